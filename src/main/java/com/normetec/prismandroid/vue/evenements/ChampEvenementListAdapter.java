/*
 * Builds one ComposantManager per supported field and serves their views to a ListView. Managers
 * call back through refilter after a change and through action, which passes the actions of the
 * changed field to every other manager.
 */
package com.normetec.prismandroid.vue.evenements;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDateHeureManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;

import java.util.ArrayList;
import java.util.List;

/** Un composant par champ de l'événement */
public class ChampEvenementListAdapter extends BaseAdapter {

	private List<ComposantManager> managers = new ArrayList<>();

	public ChampEvenementListAdapter(Context context, List<Champ> champs, boolean lectureSeule) {
		// Only ChampDateHeure gets a manager and other field types are skipped, so positions count
		// date-time fields only.
		for (Champ champ : champs) {
			if (champ instanceof ChampDateHeure) {
				managers.add(new ComposantDateHeureManager((ChampDateHeure) champ, context, lectureSeule, this));
			}
		}
	}

	@Override
	public int getCount() {
		return managers.size();
	}

	@Override
	public ComposantManager getItem(int position) {
		return managers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if managers change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored because each manager keeps its own view, so a position always
		// gets the same view object.
		return managers.get(position).getView();
	}

	public void refilter() {
		// Notifies observers so the ListView redraws after a component changed its field.
		notifyDataSetChanged();
	}

	/** Transmet les actions du champ du composant aux autres composants */
	public void action(ComposantManager composantManager) {
		for (ComposantManager manager : managers) {
			// The identity check skips the manager that sent the actions.
			if (manager != composantManager) {
				manager.action(composantManager.getChamp().getActions());
			}
		}
	}
}
