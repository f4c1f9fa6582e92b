/*
 * Sends the list of relevé codes to the server for a visit report PDF and saves the returned bytes
 * to a temporary file in the app's external files directory. It then opens an ACTION_SEND chooser
 * on that file through a FileProvider URI. Everything happens inside action, which returns false
 * on every path.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.normetec.prismandroid.model.Visite;
import com.normetec.prismandroid.model.echanges.RapportVisiteReponse;
import com.normetec.prismandroid.model.echanges.RapportVisiteRequete;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.vue.evenements.ActionEnCoursImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ActionEnCoursRapportVisite extends ActionEnCoursImpl{
	private static final String LOGCAT_TAG = "ACT_RAP_VISIT";
	private Visite visite;
	private List<String> codesReleves; 
	private Context context;
	
	public ActionEnCoursRapportVisite(Context context, List<String> codesReleves,Visite visite) {
		super();
		this.visite = visite;
		this.codesReleves = codesReleves;
		this.context = context;
	}
	
	@Override
	public boolean action(int optionMenu, Object source) {
		HttpCommunication httpCommunication = new HttpCommunication();
		RapportVisiteRequete req = new RapportVisiteRequete();
		req.setListeCodesReleves(codesReleves);
		RapportVisiteReponse rep = httpCommunication.mailRapportVisite(req);
		// With no response or no PDF bytes, nothing is written or shared.
		if(rep != null && rep.getPdf() != null){
			File f = null;
			try {
				// sauvegarde du pdf en local
				f = File.createTempFile("prism-rapport-visite-tx-neuf", ".pdf", context.getExternalFilesDir(null));
				if(!f.exists()){
					f.createNewFile();
				}
				try (FileOutputStream fos = new FileOutputStream(f)) {
					fos.write(rep.getPdf());
				}
			} catch (Exception e) {
				// Any failure while creating or writing the file sets f to null, so the share
				// below is skipped.
				Log.e(LOGCAT_TAG,e.getMessage());
				f = null;
			}
			// Si f est non null alors le fichier est écrit et on peut faire le partage
			if(f != null){
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				// These flags grant the receiving app access to the content URI.
				shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getLibelleRapport());
				// The message body gives the number of relevés, for example "3 relevé(s)".
				shareIntent.putExtra(Intent.EXTRA_TEXT, "" + codesReleves.size() + " relevé(s)");
				shareIntent.setType("application/pdf");
				
				// The authority must match a FileProvider declared for the app; otherwise
				// getUriForFile throws IllegalArgumentException.
				Uri uri = FileProvider.getUriForFile(context,
	                    "com.normetec.prismandroid.cd41.provider", f);
				
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			    
			    context.startActivity(shareIntent);
			}
		}
		return false;
	}

	/**
	 * @return Le libellé du rapport
	 */
	private String getLibelleRapport() {
		// The subject is the visit's string form when it is non-empty, and a fixed export label
		// otherwise.
		StringBuffer sb = new StringBuffer();
		if(this.visite != null && !this.visite.toString().isEmpty()){
			sb.append(visite.toString());
		}else{
			sb.append("Export des relevés");
		}
		return sb.toString();
	}
	
	
}
