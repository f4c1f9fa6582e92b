package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.normetec.prismandroid.model.PrismAction;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.tallevio.prismandroid.R;

import java.util.List;

/**
 * Subclasses assign view in their constructor and provide the field, the title and the filled
 * state.
 */
public abstract class ComposantManager {

	protected View view;
	protected boolean lectureSeule;
	protected Context context;
	protected ChampEvenementListAdapter adapter;

	protected abstract boolean estRenseigne();

	public abstract Champ getChamp();

	public abstract TextView getTitre();

	public View getView() {
		return view;
	}

	protected ComposantManager(Context context, ChampEvenementListAdapter adapter, boolean lectureSeule) {
		this.context = context;
		this.adapter = adapter;
		this.lectureSeule = lectureSeule;
	}

	/**
	 * Méthode utilisée pour la vérification
	 * @return message d'erreur
	 */
	public String getErreur() {
		Log.d("ComposantManager", "Appel de getErreur");
		// Null means no error. Only a mandatory field that is not filled fails here.
		if (estObligatoireEtNonRenseigne()) {
			return getErreurChampObligatoire();
		} else {
			return null;
		}
	}

	protected String getErreurChampObligatoire() {
		// The field label is passed as the format argument of the message.
		return context.getResources().getString(R.string.erreurchampobligatoire, getChamp().getLibelle());
	}

	protected boolean estObligatoireEtNonRenseigne() {
		return (getChamp().estObligatoire() && !estRenseigne());

	}

	/**
	 * Indique si le manager de ce composant est lecture seule
	 */
	public boolean estLecureSeule() {
		return this.lectureSeule;
	}

	/**
	 * Demande le rafraichissement de la liste et notamment des champs associes
	 */
	public void refilter() {
		// With no adapter, refilter and action do nothing.
		if (adapter != null) {
			adapter.refilter();
		}
	}

	/**
	 * Transmet l'action du composant à l'adapter s'il existe
	 */
	public void action(ComposantManager composantManager) {
		if (adapter != null) {
			adapter.action(composantManager);
		}
	}

	/**
	 * Mise à jour du titre avec notamment ajout * si champ obligatoire
	 *
	 * @return le libellé affiché
	 */
	public String majLibelleTitre() {
		// A null or empty label hides the title and returns "". Read-only disables the title and
		// never adds " *". Example: editable, mandatory label "Date" gives "Date *".
		StringBuffer buffer = new StringBuffer();
		if (getChamp().getLibelle() != null && !getChamp().getLibelle().isEmpty()) {
			buffer.append(getChamp().getLibelle());
			if (!estLecureSeule()) {
				if (getChamp().estObligatoire()) {
					buffer.append(" *");
				}
			} else {
				getTitre().setEnabled(false);
			}
			getTitre().setText(buffer.toString());
		} else {
			getTitre().setVisibility(View.GONE);
		}
		return buffer.toString();
	}

	public void action(List<PrismAction> list) {

	}

	public void dispose() {

	}
}
