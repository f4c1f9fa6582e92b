/*
 * Request for the visit report: the list of relevé codes that HttpCommunication sends as a JSON
 * array.
 */
package com.normetec.prismandroid.model.echanges;

import java.util.List;

public class RapportVisiteRequete {

	private List<String> listeCodesReleves;

	public List<String> getListeCodesReleves() {
		return listeCodesReleves;
	}

	public void setListeCodesReleves(List<String> listeCodesReleves) {
		this.listeCodesReleves = listeCodesReleves;
	}
}
