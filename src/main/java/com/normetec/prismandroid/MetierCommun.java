/*
 * Treats a null list the same as an empty one.
 */
package com.normetec.prismandroid;

import java.util.List;

public class MetierCommun {

	public static boolean estVide(List<?> liste) {
		return liste == null || liste.isEmpty();
	}
}
