/*
 * Serializable holder for the raw text of a field action, which PrismActionOnChange later splits
 * at its first colon.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/** Action définie sur un champ, en texte (par exemple "onchange:ajout") */
public class PrismAction implements Serializable {

	private String texte;

	public PrismAction(String texte) {
		this.texte = texte;
	}

	public String getTexte() {
		return texte;
	}
}
