/*
 * Holds the PDF bytes that HttpCommunication.mailRapportVisite reads back.
 */
package com.normetec.prismandroid.model.echanges;

public class RapportVisiteReponse {

	private byte[] pdf;

	public RapportVisiteReponse(byte[] pdf) {
		this.pdf = pdf;
	}

	public byte[] getPdf() {
		return pdf;
	}
}
