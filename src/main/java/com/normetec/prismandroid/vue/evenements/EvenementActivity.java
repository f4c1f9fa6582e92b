/*
 * Shows the fields of an event in a ListView built from the intent extras, and adds a menu entry
 * that builds the visit report through ActionEnCoursRapportVisite.
 */
package com.normetec.prismandroid.vue.evenements;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.normetec.prismandroid.model.Visite;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.vue.util.ActionEnCoursRapportVisite;
import com.tallevio.prismandroid.R;

import java.util.ArrayList;
import java.util.List;

/** Formulaire d'un événement ; l'intent porte "champs", "lectureSeule", "codesReleves" et "visite" */
public class EvenementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing champs extra gives an empty list, so the form shows no rows instead of
		// failing.
		List<Champ> champs = (List<Champ>) getIntent().getSerializableExtra("champs");
		ListView liste = new ListView(this);
		liste.setAdapter(new ChampEvenementListAdapter(this, champs == null ? new ArrayList<>() : champs,
				getIntent().getBooleanExtra("lectureSeule", false)));
		setContentView(liste);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Menu.FIRST is the item id that onOptionsItemSelected later passes on, and the one the
		// test clicks.
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.rapportvisite);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The extras are read again on each selection; a missing codesReleves gives an empty list,
		// while a missing visite is passed as null.
		List<String> codes = (List<String>) getIntent().getSerializableExtra("codesReleves");
		return new ActionEnCoursRapportVisite(this, codes == null ? new ArrayList<>() : codes,
				(Visite) getIntent().getSerializableExtra("visite")).action(item.getItemId(), item);
	}
}
