/*
 * Robolectric tests that start EvenementActivity with date-time fields and check the components,
 * mandatory errors, action forwarding, the report shared after ServeurRapportVisite answers, and
 * FlowLayout wrapping. demarrer must run first in each test, because it stores the activity and
 * its ListView in the fields that valeur and the assertions read.
 */
package com.normetec.prismandroid.vue.evenements;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.normetec.prismandroid.model.PrismAction;
import com.normetec.prismandroid.model.Visite;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.util.FlowLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serveur.ServeurRapportVisite;

@RunWith(RobolectricTestRunner.class)
public class EvenementActivityTest {

	private EvenementActivity activite;
	private ListView liste;

	/** Démarre le formulaire et rend le composant du premier champ */
	private ComposantManager demarrer(boolean lectureSeule, ChampDateHeure... champs) {
		// The extras are ArrayLists so they are Serializable; the codes R1 to R3 and Visite 3 are
		// what the report test checks.
		Intent intent = new Intent().putExtra("champs", new ArrayList<>(Arrays.asList(champs)))
				.putExtra("lectureSeule", lectureSeule).putExtra("visite", new Visite("Visite 3"))
				.putExtra("codesReleves", new ArrayList<>(Arrays.asList("R1", "R2", "R3")));
		activite = Robolectric.buildActivity(EvenementActivity.class, intent).setup().get();
		// The ListView is the only child of the content frame, since the activity passes it
		// straight to setContentView.
		liste = (ListView) ((ViewGroup) activite.findViewById(android.R.id.content)).getChildAt(0);
		// With no fields there is no manager, so the report and FlowLayout tests only get the
		// activity.
		return champs.length == 0 ? null : (ComposantManager) liste.getItemAtPosition(0);
	}

	/** Case (0), date (1) ou heure (2) du champ à cette position */
	private View valeur(int position, int index) {
		View vue = ((ComposantManager) liste.getItemAtPosition(position)).getView();
		// Relies on the valeurDateHeure group holding the checkbox, the date picker and the time
		// picker in this order.
		return ((ViewGroup) vue.findViewById(com.tallevio.prismandroid.R.id.valeurDateHeure)).getChildAt(index);
	}

	@Test
	public void champDateHeure() {
		// Year 2020 makes this field non-empty, so its row must show that year.
		ChampDateHeure rempli = new ChampDateHeure("R", "", false, false);
		rempli.setChecked(true);
		rempli.setAnnee(2020);
		rempli.setJour(1);
		// Mandatory, with a checkbox, and still empty.
		ChampDateHeure champ = new ChampDateHeure("D", "Date", true, true);
		ChampDateHeure sansCase = new ChampDateHeure("S", "", false, false);
		ComposantManager manager = demarrer(false, champ, sansCase, rempli);
		CheckBox cb = (CheckBox) valeur(0, 0);
		DatePicker date = (DatePicker) valeur(0, 1);
		TimePicker heure = (TimePicker) valeur(0, 2);
		int[] rafraichis = {0};
		liste.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				rafraichis[0]++;
			}
		});
		// The adapter hands the ListView the own view of the manager.
		assertSame(manager.getView(), liste.getChildAt(0));
		// Mandatory fields get an asterisk after their label.
		assertEquals("Date *", manager.getTitre().getText().toString());
		// A field without a checkbox is expected to start checked and filled from its pickers,
		// while the field with a checkbox keeps year 0 until it is checked.
		assertTrue(cb.isShown() && heure.is24HourView() && sansCase.isChecked());
		assertEquals(Arrays.asList(date.getYear(), 2020), Arrays.asList(sansCase.getAnnee(), ((DatePicker) valeur(2, 1)).getYear()));

		// Checking the box copies the values of the pickers into the field.
		cb.setChecked(true);
		assertEquals(date.getYear(), champ.getAnnee());
		// Each picker change is expected to write through to the field, with the month kept
		// 0-based.
		date.updateDate(2024, 0, 15);
		// Adding one hour modulo 24 changes the hour even at 23.
		heure.setHour((heure.getHour() + 1) % 24);
		// rafraichis counts adapter notifications after registration: the check, the date change
		// and the hour change are expected to give 3.
		assertEquals(Arrays.asList(2024, 0, 15, heure.getHour(), 3),
				Arrays.asList(champ.getAnnee(), champ.getMois(), champ.getJour(), champ.getHeure(), rafraichis[0]));
		cb.setChecked(false);
		// Unchecking clears checked and disables both pickers.
		assertFalse(champ.isChecked() || date.isEnabled() || heure.isEnabled());
	}

	@Test
	public void lectureSeule() {
		ComposantManager manager = demarrer(true, new ChampDateHeure("D", "Date", true, true));
		assertEquals("Date", manager.getTitre().getText().toString());
		// In read-only mode there is no asterisk, the title and pickers are disabled and the
		// checkbox is gone.
		assertFalse(manager.getTitre().isEnabled() || valeur(0, 1).isEnabled() || valeur(0, 2).isEnabled());
		assertEquals(View.GONE, valeur(0, 0).getVisibility());
	}

	@Test
	public void erreurChampObligatoire() {
		ComposantManager manager = demarrer(false, new ChampDateHeure("D", "Date", true, true));
		// An empty mandatory field reports this error until its box is checked.
		assertEquals("Le champ Date est obligatoire", manager.getErreur());
		((CheckBox) valeur(0, 0)).setChecked(true);
		assertNull(manager.getErreur());
	}

	@Test
	public void actionAjoutTransmiseAuxAutresChamps() {
		int[] lectures = {0};
		ChampDateHeure[] champs = new ChampDateHeure[2];
		for (int i = 0; i < 2; i++) {
			// The anonymous subclass counts valueOf calls, to measure how often forwarding reads a
			// field.
			champs[i] = new ChampDateHeure("C" + i, "", false, true) {
				@Override
				public List<String[]> valueOf() {
					lectures[0]++;
					return super.valueOf();
				}
			};
		}
		// Only onchange:ajout is an add action; the other texts check that another operation, a
		// missing prefix and a null text are ignored.
		for (String texte : new String[] {"onchange:ajout", "onchange:suppression", "ajout", null}) {
			champs[0].getActions().add(new PrismAction(texte));
		}
		ComposantManager manager = demarrer(false, champs);
		manager.action(manager);
		// One read in total is expected for the single ajout action across both fields.
		assertEquals(1, lectures[0]);
	}

	@Test
	public void rapportDeVisitePuisSansServeur() throws Exception {
		// Port 0 lets the system choose a free port, read back from the address.
		HttpServer serveur = ServeurRapportVisite.demarrer(0);
		System.setProperty("prism.serveur", "http://localhost:" + serveur.getAddress().getPort());
		demarrer(false);
		// The menu action is expected to return false even though it starts the share.
		assertFalse(shadowOf(activite).clickMenuItem(Menu.FIRST));
		Intent partage = shadowOf(activite).getNextStartedActivity();
		// The PDF is expected to be the only file in the external files directory.
		File pdf = activite.getExternalFilesDir(null).listFiles()[0];
		// Flags 3 is the read plus write URI grant (1 | 2), and the URI places the file under the
		// rapports path of the provider.
		assertEquals(Arrays.asList(Intent.ACTION_SEND, "application/pdf", "Visite 3", "3 relevé(s)", 3,
				Uri.parse("content://com.normetec.prismandroid.cd41.provider/rapports/" + pdf.getName())),
				Arrays.asList(partage.getAction(), partage.getType(), partage.getStringExtra(Intent.EXTRA_SUBJECT),
						partage.getStringExtra(Intent.EXTRA_TEXT), partage.getFlags(), (Uri) partage.getParcelableExtra(Intent.EXTRA_STREAM)));
		String contenu = new String(Files.readAllBytes(pdf.toPath()));
		// The server writes each code as its own text line, so the three codes appear in order.
		assertTrue(contenu.startsWith("%PDF") && contenu.contains("(R1) Tj T* (R2) Tj T* (R3) Tj"));

		// With the server stopped the request fails, HttpCommunication returns null and no share
		// starts.
		serveur.stop(0);
		assertFalse(shadowOf(activite).clickMenuItem(Menu.FIRST));
		assertNull(shadowOf(activite).getNextStartedActivity());
	}

	@Test
	public void flowLayoutPasseALaLigne() {
		demarrer(false);
		FlowLayout flow = new FlowLayout(activite, null);
		for (int i = 0; i < 3; i++) {
			// Three children 40 px wide, with heights 10, 11 and 12.
			flow.addView(new View(activite), new ViewGroup.LayoutParams(40, 10 + i));
		}
		// A height spec of 0 is UNSPECIFIED with size 0, so resolveSize keeps the content height.
		flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), 0);
		flow.layout(0, 0, 100, flow.getMeasuredHeight());
		// Width 100 holds two children; the third would end at 120, so it wraps to x 0 and y 11,
		// the tallest of the first row, giving a height of 11 + 12 = 23.
		assertEquals(Arrays.asList(40, 0, 11, 23), Arrays.asList(flow.getChildAt(1).getLeft(),
				flow.getChildAt(2).getLeft(), flow.getChildAt(2).getTop(), flow.getMeasuredHeight()));
	}
}
