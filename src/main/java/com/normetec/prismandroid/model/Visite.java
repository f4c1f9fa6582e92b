/*
 * Serializable visit label, carried in intents; toString gives an empty string for a null label.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

public class Visite implements Serializable {

	private String libelle;

	public Visite(String libelle) {
		this.libelle = libelle;
	}

	@Override
	public String toString() {
		return libelle == null ? "" : libelle;
	}
}
