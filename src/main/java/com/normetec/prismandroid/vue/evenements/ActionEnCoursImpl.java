/*
 * Base of menu actions: given the menu item id and its source, it returns the result that
 * onOptionsItemSelected hands back.
 */
package com.normetec.prismandroid.vue.evenements;

/** Base des actions du menu */
public abstract class ActionEnCoursImpl {

	public abstract boolean action(int optionMenu, Object source);
}
