/*
 * Posts the relevé codes as JSON to /rapportVisite on the server and reads the whole response as
 * PDF bytes. Any exception, an unreachable server included, is logged and turned into null, so
 * callers only need to check for null.
 */
package com.normetec.prismandroid.service;

import android.util.Log;

import com.normetec.prismandroid.model.echanges.RapportVisiteReponse;
import com.normetec.prismandroid.model.echanges.RapportVisiteRequete;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/** Echanges avec le serveur, à l'adresse de la propriété "prism.serveur" */
public class HttpCommunication {

	/** PDF du rapport de visite des relevés, null en cas d'échec */
	public RapportVisiteReponse mailRapportVisite(RapportVisiteRequete req) {
		try {
			JSONObject json = new JSONObject();
			json.put("listeCodesReleves", new JSONArray(req.getListeCodesReleves()));
			// The base URL comes from the system property prism.serveur, with localhost port 8080
			// as the default; the test points it at its own server.
			URLConnection connexion = new URL(System.getProperty("prism.serveur", "http://localhost:8080") + "/rapportVisite").openConnection();
			// This must come before getOutputStream; for HTTP, writing a body turns the request
			// into a POST.
			connexion.setDoOutput(true);
			try (OutputStream os = connexion.getOutputStream()) {
				os.write(json.toString().getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream pdf = new ByteArrayOutputStream();
			// getInputStream completes the request, and on an HTTP error status it throws into the
			// catch below.
			try (InputStream is = connexion.getInputStream()) {
				// Copies one byte at a time until read returns -1 at the end of the stream.
				for (int octet; (octet = is.read()) >= 0; ) {
					pdf.write(octet);
				}
			}
			return new RapportVisiteReponse(pdf.toByteArray());
		} catch (Exception e) {
			Log.e("HTTP_COM", "Rapport de visite indisponible", e);
			return null;
		}
	}
}
