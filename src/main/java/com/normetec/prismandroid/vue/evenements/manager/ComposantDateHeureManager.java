/*
 * Builds an editable date-and-time row for a ChampDateHeure: an inflated layout whose FlowLayout
 * holds a CheckBox, a DatePicker and a 24-hour TimePicker. The field object is the shared state.
 * The constructor loads the pickers from the field when it is checked and holds a complete date,
 * and the picker listeners write each change back to the field and then ask the adapter to
 * refilter. The checkbox enables or disables both pickers and records that choice on the field.
 * When the field shows no checkbox, it always counts as filled and the pickers' values are copied
 * into it.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.view.ContextThemeWrapper;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.PrismAction;
import com.normetec.prismandroid.model.PrismActionOnChange;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.FlowLayout;
import com.tallevio.prismandroid.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ComposantDateHeureManager extends ComposantManager {

	private DatePicker choixDate;
	private TimePicker choixHeure;
	private FlowLayout valeur;
	private ChampDateHeure champ;
	private TextView titre;
	private CheckBox cb;

	public ComposantDateHeureManager(ChampDateHeure champ, Context context, boolean lectureSeule,
									 ChampEvenementListAdapter champEvenementListAdapter) {
		super(context, champEvenementListAdapter, lectureSeule);
		this.champ = champ;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantdateheure, null);
		titre = view.findViewById(R.id.titre);
		valeur = view.findViewById(R.id.valeurDateHeure);
		// Storing the manager as the view's tag lets code that holds only the row view get back to
		// this manager through getTag.
		view.setTag(this);
		choixDate = new DatePicker(new ContextThemeWrapper(context, R.style.MySpinnerDatePicker));
		choixHeure = new TimePicker(new ContextThemeWrapper(context, R.style.timepicker));
		cb = new CheckBox(context);
		cb.setChecked(champ.isChecked());
		// Ticking the box copies the pickers' current values into the field, so the field stores
		// what is on screen. Unticking only clears the flag and leaves the stored date and time as
		// they were.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				choixDate.setEnabled(isChecked);
				choixHeure.setEnabled(isChecked);
				ComposantDateHeureManager.this.champ.setChecked(isChecked);
				if (isChecked) {
					update();
				}
			}

		});
		// The box is hidden in read-only mode or when the field asks for no checkbox. In the
		// second case it is forced checked, which fires the listener if it was unchecked: that
		// marks the field checked and copies the pickers into it.
		cb.setVisibility(lectureSeule || !champ.isAfficheCheckBox() ? View.GONE : View.VISIBLE);
		if (!champ.isAfficheCheckBox()) {
			cb.setChecked(true);
		}
		// The 24-hour view means the hour values passed to the listener and read by update are 0
		// to 23 as they stand.
		choixHeure.setIs24HourView(true);

		// This must come after titre is found, because majLibelleTitre reads it through getTitre.
		majLibelleTitre();

		// The pickers are editable only outside read-only mode and while the box is checked.
		choixDate.setEnabled(!lectureSeule && cb.isChecked());
		choixHeure.setEnabled(!lectureSeule && cb.isChecked());

		// A checked field shows its stored value. Otherwise the time picker starts at the current
		// time, and the field is filled from the pickers only when there is no checkbox.
		if (champ.isChecked()) {
			initDateWithChamp();
		} else {
			initDateIfNotChecked();
			if (!champ.isAfficheCheckBox()) {
				update();
			}
		}

		try {
			choixDate.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {

				@Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// DatePicker months are 0-based, as in Calendar, so March arrives as 2 and is
					// stored as 2.
					ComposantDateHeureManager.this.champ.setAnnee(year);
					ComposantDateHeureManager.this.champ.setMois(monthOfYear);
					ComposantDateHeureManager.this.champ.setJour(dayOfMonth);
					refilter();
				}

			});
		} catch (Throwable t) {

		}
		choixHeure.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				// Each time change is written straight to the field, and then dependent fields are
				// refreshed.
				ComposantDateHeureManager.this.champ.setHeure(hourOfDay);
				ComposantDateHeureManager.this.champ.setMinute(minute);
				refilter();
			}
		});
		// The order of the addView calls sets the display order: checkbox, then date, then time.
		valeur.addView(cb);
		valeur.addView(choixDate);
		valeur.addView(choixHeure);

	}

	/**
	 * Only the time is set here; the date picker keeps the date it was created with.
	 */
	protected void initDateIfNotChecked() {
		choixHeure.setCurrentHour(GregorianCalendar.getInstance().get(Calendar.HOUR_OF_DAY));
		choixHeure.setCurrentMinute(GregorianCalendar.getInstance().get(Calendar.MINUTE));
	}

	/**
	 * When no complete date is stored and no checkbox is shown, the pickers' values are copied
	 * into the field so it is never left empty.
	 */
	protected void initDateWithChamp() {
		if (aUneDateRemplie()) {
			choixDate.updateDate(champ.getAnnee(), champ.getMois(), champ.getJour());
			choixHeure.setCurrentHour(champ.getHeure());
			choixHeure.setCurrentMinute(champ.getMinute());
		} else {
			if (!champ.isAfficheCheckBox()) {
				update();
			}
		}

	}

	private void update() {
		champ.setAnnee(choixDate.getYear());
		champ.setMois(choixDate.getMonth());
		champ.setJour(choixDate.getDayOfMonth());
		champ.setHeure(choixHeure.getCurrentHour());
		champ.setMinute(choixHeure.getCurrentMinute());
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	/**
	 * Indique si la Date Heure est remplie
	 */
	protected boolean aUneDateRemplie() {
		// The year must be positive, while month, day, hour and minute need only be non-negative.
		// For example, a year of 0 fails the test whatever the other values are.
		if (champ.getAnnee() > 0 && champ.getMois() >= 0 && champ.getJour() >= 0 && champ.getHeure() >= 0 && champ.getMinute() >= 0)
			return true;
		else
			return false;
	}

	@Override
	protected boolean estRenseigne() {
		// With no checkbox the field always counts as filled. Otherwise it is filled only when
		// checked, so a mandatory field whose box is unticked produces the mandatory-field error.
		if (!champ.isAfficheCheckBox()) {
			return true;
		} else {
			return champ.isChecked();
		}
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

	@Override
	public String getErreur() {
		Log.d("ComposantManager", "Appel de getErreur");
		// la date peut être champ obligatoire ou juste avec la case
		// à cocher non vide sinon le champ n'est pas obligatoire
		if (estObligatoireEtNonRenseigne()) {
			return getErreurChampObligatoire();
		}

		// Reached only once the mandatory check has passed.
		return verificationDate();
	}

	@Override
	public void action(List<PrismAction> list) {

		if (!MetierCommun.estVide(list)) {
			for (PrismAction action : list) {
				if (PrismActionOnChange.parse(action).estAjout()) {
					List<String[]> listePrismCode = champ.valueOf();
					String code = listePrismCode.get(0)[1];

				}
			}
		}

	}

	private String verificationDate() {
		return null;
	}
}
