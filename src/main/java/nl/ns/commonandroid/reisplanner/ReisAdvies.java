package nl.ns.commonandroid.reisplanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nl.ns.commonandroid.util.functional.FArrayList;

/**
 * Een reis advies geeft aan welke reisopties beschikbaar zijn voor een bepaalde reisvraag.
 * 
 */
public class ReisAdvies implements Serializable {

	private static final long serialVersionUID = -1092432173032394433L;

	public List<ReisMogelijkheid> reisMogelijkheden;

	/**
	 * @return deze methode kijkt of er reismogelijkheden zijn.
	 */
	public boolean hasReisMogelijkheden() {
		return (this.reisMogelijkheden != null) && (this.reisMogelijkheden.size() != 0);
	}

	/**
	 * @return deze methode geeft de eerst volgende reismogelijkheid terug, en deze is
	 *         null wanneer er geen reismogelijkheden zijn
	 */
	public ReisMogelijkheid getEersteReisMogelijkheid() {
		ReisMogelijkheid reisMogelijkheid = null;
		if ((reisMogelijkheden != null) && (reisMogelijkheden.size() > 0)) {
			reisMogelijkheid = reisMogelijkheden.get(0);
		}
		return reisMogelijkheid;
	}

	/**
	 * @return deze methode geeft de laatste reismogelijkheid terug. Deze retourneert null wanneer er geen
	 *         reismogelijkheden zijn.
	 */
	public ReisMogelijkheid getLaatsteReisMogelijkheid() {
		ReisMogelijkheid reisMogelijkheid = null;
		if ((reisMogelijkheden != null) && (reisMogelijkheden.size() > 0)) {
			reisMogelijkheid = reisMogelijkheden.get(reisMogelijkheden.size() - 1);
		}
		return reisMogelijkheid;
	}

	public ReisMogelijkheid getOptimaleReismogelijkheid(ReisVraag reisVraag) {
		ReisMogelijkheid resultaat = null;

		if (reisMogelijkheden != null) {
			// When several options are marked optimal, the last one in the list wins.
			for (ReisMogelijkheid reismogelijkheid : this.reisMogelijkheden) {
				if (reismogelijkheid.isOptimaal()) {
					resultaat = reismogelijkheid;
				}
			}
		}

		if (resultaat == null) {
			resultaat = this.calculateOptimaleReisMogelijkheid(reisVraag);
		}

		return resultaat;
	}

	/**
	 * Methode berekent de optimale reismogelijkheid
	 * 
	 * @return Retourneert "NULL" als er geen optimale reismogelijkheid is
	 */
	private ReisMogelijkheid calculateOptimaleReisMogelijkheid(ReisVraag reisVraag) {
		if (this.reisMogelijkheden == null) {
			return null;
		}
		long optimaal = Long.MAX_VALUE;
		ReisMogelijkheid optimaleReisMogelijkheid = null;
		Date reisdatum = reisVraag.getReisdatum();
		for (ReisMogelijkheid reisMogelijkheid : this.reisMogelijkheden) {
			Date actueleVertrekTijd = reisMogelijkheid.actueleVertrektijd.getTime();
			// Only departures strictly after the requested date count. The closest one is chosen,
			// and null is returned when none qualify.
			if (actueleVertrekTijd.after(reisdatum)) {
				long diff = actueleVertrekTijd.getTime() - reisdatum.getTime();
				if (diff < optimaal) {
					optimaal = diff;
					optimaleReisMogelijkheid = reisMogelijkheid;
					// Each new best option is flagged optimal, but earlier candidates are not
					// reset, so several options can end up marked.
					optimaleReisMogelijkheid.setOptimaal(true);
				}
			}
		}
		return optimaleReisMogelijkheid;
	}

	/**
	 * De reis mogelijke waarvoor dit reis advies geldt.
	 * 
	 * @return Een lijst met reismogelijkheden.
	 */
	public List<ReisMogelijkheid> getReismogelijkheden() {
		return this.reisMogelijkheden;
	}

	/**
	 * Verwijder de reis mogelijkheden in het verleden.
	 */
	public void verwijderReismogelijkhedenInHetVerleden() {
		List<ReisMogelijkheid> gefilterdeReismogelijkheden = new ArrayList<ReisMogelijkheid>();
		Calendar calnow = Calendar.getInstance();
		// Departures up to one minute in the past are kept.
		calnow.add(Calendar.MINUTE, -1); // Marge van een minuut

		// A null list stays null.
		if (this.reisMogelijkheden == null) {
			return;
		}
		for (ReisMogelijkheid reisMogelijkheid : getReismogelijkheden()) {
			if (reisMogelijkheid.actueleVertrektijd.after(calnow)) {
				gefilterdeReismogelijkheden.add(reisMogelijkheid);
			}
		}
		this.reisMogelijkheden = gefilterdeReismogelijkheden;
	}

	public void verwijderVervallenReisMogelijkheden() {
		// This replaces the list with a new filtered list in which cancelled options have been
		// removed; a null list stays null.
		if (this.reisMogelijkheden == null) {
			return;
		}
		this.reisMogelijkheden = new FArrayList<ReisMogelijkheid>(this.reisMogelijkheden)
				.filter(new FArrayList.PredicateFunction<ReisMogelijkheid>() {
					@Override
					public boolean matches(ReisMogelijkheid reisMogelijkheid) {
						return !reisMogelijkheid.vervalt();
					}
				});
	}

}
