/*
 * Abstract base of form fields, holding a code, a label, a mandatory flag and a list of
 * PrismAction that ChampEvenementListAdapter forwards to the other components; each subclass
 * supplies valueOf.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.PrismAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class Champ implements Serializable {

	protected String code;
	private String libelle;
	private boolean obligatoire;
	/**
	 * Starts empty and getActions returns this same list, so callers add actions to it directly.
	 */
	private List<PrismAction> actions = new ArrayList<>();

	protected Champ(String code, String libelle, boolean obligatoire) {
		this.code = code;
		this.libelle = libelle;
		this.obligatoire = obligatoire;
	}

	/** Lignes {code, valeur} du champ */
	public abstract Object valueOf();

	public String getLibelle() {
		return libelle;
	}

	public boolean estObligatoire() {
		return obligatoire;
	}

	public List<PrismAction> getActions() {
		return actions;
	}
}
