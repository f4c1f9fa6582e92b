// Stand-in for androidx.core's FileProvider (Google's Maven is not reachable here): getUriForFile
// only, from the manifest's provider and its paths xml (external-files-path). Opens no URI.
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;

import java.io.File;

public class FileProvider {

	public static Uri getUriForFile(Context context, String authority, File file) {
		PackageManager pm = context.getPackageManager();
		// Unknown authority: no ProviderInfo, so IllegalArgumentException below.
		try (XmlResourceParser xml = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA)
				.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
			String chemin = file.getCanonicalPath();
			for (int type; (type = xml.next()) != XmlResourceParser.END_DOCUMENT; ) {
				// Only external-files-path entries count and the first match wins, whereas the
				// androidx FileProvider also reads files-path, cache-path and the other tags and
				// picks the longest matching root.
				if (type == XmlResourceParser.START_TAG && "external-files-path".equals(xml.getName())) {
					String racine = new File(context.getExternalFilesDir(null), xml.getAttributeValue(null, "path")).getCanonicalPath();
					if (chemin.startsWith(racine + "/")) {
						return new Uri.Builder().scheme("content").authority(authority)
								.appendPath(xml.getAttributeValue(null, "name"))
								.appendEncodedPath(Uri.encode(chemin.substring(racine.length() + 1), "/")).build();
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Pas de chemins pour " + authority, e);
		}
		throw new IllegalArgumentException("Fichier hors des chemins de " + authority + " : " + file);
	}
}
