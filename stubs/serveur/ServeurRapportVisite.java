// Stand-in for the report server (not available here), JDK only: POST /rapportVisite with
// {"listeCodesReleves": [...]} answers a one-page PDF that lists the requested codes.
// Alone: java stubs/serveur/ServeurRapportVisite.java PORT (listens on localhost).
package serveur;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServeurRapportVisite {

	public static void main(String[] args) throws IOException {
		demarrer(Integer.parseInt(args[0]));
	}

	public static HttpServer demarrer(int port) throws IOException {
		HttpServer serveur = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		serveur.createContext("/rapportVisite", echange -> {
			String json = new String(echange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] pdf = pdf(json.substring(json.indexOf('[') + 1, json.indexOf(']')));
			echange.sendResponseHeaders(200, pdf.length);
			echange.getResponseBody().write(pdf);
			echange.close();
		});
		serveur.start();
		return serveur;
	}

	/** Une ligne de texte par code de la liste JSON */
	private static byte[] pdf(String codes) {
		StringBuilder texte = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL (Rapport de visite) Tj");
		for (Matcher code = Pattern.compile("\"([^\"]*)\"").matcher(codes); code.find(); ) {
			texte.append(" T* (").append(code.group(1).replaceAll("([()\\\\])", "\\\\$1")).append(") Tj");
		}
		texte.append(" ET");
		String[] objets = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
						+ " /Resources << /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >> >>",
				"<< /Length " + texte.length() + " >>\nstream\n" + texte + "\nendstream"};
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
		for (int i = 0; i < objets.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objets[i]).append("\nendobj\n");
		}
		int debutXref = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size 5 /Root 1 0 R >>\nstartxref\n").append(debutXref).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
