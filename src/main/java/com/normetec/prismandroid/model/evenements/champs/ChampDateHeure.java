/*
 * Date-time field whose parts the UI sets one by one, serialised by valueOf as a single code/value
 * row.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.Collections;
import java.util.List;

/** Champ date et heure : l'année 0 veut dire vide, le mois commence à 0 */
public class ChampDateHeure extends Champ {

	/**
	 * Set through the checkbox; valueOf ignores it, and only annee decides whether the value is
	 * empty.
	 */
	private boolean checked;
	/**
	 * Fixed at construction, with no setter.
	 */
	private boolean afficheCheckBox;
	private int annee;
	private int mois;
	private int jour;
	private int heure;
	private int minute;

	public ChampDateHeure(String code, String libelle, boolean obligatoire, boolean afficheCheckBox) {
		super(code, libelle, obligatoire);
		this.afficheCheckBox = afficheCheckBox;
	}

	@Override
	public List<String[]> valueOf() {
		// Example: annee 2024, mois 0, jour 15, heure 9, minute 5 gives 2024-01-15 09:05, the
		// 0-based month getting +1; annee 0 gives an empty value whatever the other parts hold.
		return Collections.singletonList(new String[] {code,
				annee == 0 ? "" : String.format("%04d-%02d-%02d %02d:%02d", annee, mois + 1, jour, heure, minute)});
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isAfficheCheckBox() {
		return afficheCheckBox;
	}

	public int getAnnee() {
		return annee;
	}

	public void setAnnee(int annee) {
		this.annee = annee;
	}

	public int getMois() {
		return mois;
	}

	public void setMois(int mois) {
		this.mois = mois;
	}

	public int getJour() {
		return jour;
	}

	public void setJour(int jour) {
		this.jour = jour;
	}

	public int getHeure() {
		return heure;
	}

	public void setHeure(int heure) {
		this.heure = heure;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}
}
