/*
 * Reads the text of a PrismAction as onchange:operation and tells whether that operation is ajout.
 */
package com.normetec.prismandroid.model;

/** Action "onchange:operation" d'un champ */
public class PrismActionOnChange {

	private final String operation;

	private PrismActionOnChange(String operation) {
		this.operation = operation;
	}

	public static PrismActionOnChange parse(PrismAction action) {
		// String.valueOf turns a null text into the string null, so split never throws; limit 2
		// keeps later colons, so onchange:a:b gives a:b.
		String[] parties = String.valueOf(action.getTexte()).split(":", 2);
		// Any other prefix, or no colon, leaves operation null and estAjout false.
		return new PrismActionOnChange(parties[0].equals("onchange") && parties.length == 2 ? parties[1] : null);
	}

	public boolean estAjout() {
		return "ajout".equals(operation);
	}
}
