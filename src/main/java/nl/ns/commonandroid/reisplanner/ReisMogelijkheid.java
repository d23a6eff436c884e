/*
 * Holds one planned journey option: its legs (ReisDeel), its planned and actual times, its notices
 * (Melding) and its prices. Most queries either walk the legs or walk the notices. Filters on the
 * train legs, looking at carrier and count, build on treinReisDelen. Delay and travel-time answers
 * are worked out from the four Calendar fields in milliseconds. Several methods call get(0) or
 * get(size-1) on the leg list, so they need at least one leg. Equality and hashing use only the
 * transfer count and the planned departure and arrival times.
 */
package nl.ns.commonandroid.reisplanner;

import com.google.api.client.repackaged.com.google.common.base.Objects;
import com.google.api.client.repackaged.com.google.common.base.Preconditions;
import com.google.api.client.repackaged.com.google.common.base.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nl.ns.commonandroid.reisplanner.prijzen.Prijs;
import nl.ns.commonandroid.reisplanner.prijzen.PrijsDeel;
import nl.ns.commonandroid.reisplanner.prijzen.PrijsDelen;
import nl.ns.commonandroid.reisplanner.prijzen.Prijzen;
import nl.ns.commonandroid.util.DateUtil;
import nl.ns.commonandroid.util.VertragingParser;

public class ReisMogelijkheid implements Serializable {

	private static final long serialVersionUID = 4721140649503242874L;
	private Prijzen prijzen = new Prijzen();
	private PrijsDelen prijsDelen = new PrijsDelen();
	private boolean optimaal;
	private List<ReisDeel> reisdelen = new ArrayList<ReisDeel>(5);
	public String vertrekVertraging;
	public String aankomstVertraging;
	public Calendar geplandeVertrektijd;
	public Calendar geplandeAankomsttijd;
	public Calendar actueleVertrektijd;
	public Calendar actueleAankomsttijd;
	public String geplandeReistijd;
	public String actueleReistijd;
	public int aantalOverstappen;
	public List<Melding> meldingen = new ArrayList<Melding>();
	
	/**
	 * Two options count as equal when their transfer count and planned departure and arrival
	 * instants match. Legs, prices and notices are ignored, which keeps equals consistent with
	 * hashCode.
	 */
	@Override
	public boolean equals(Object object) {
		boolean gelijk = true;
		if (object != this) {
			if (object instanceof ReisMogelijkheid) {
				ReisMogelijkheid reisMogelijkheid = (ReisMogelijkheid) object;
				gelijk &= Objects.equal(this.aantalOverstappen, reisMogelijkheid.aantalOverstappen);
				gelijk &= Objects.equal(this.geplandeVertrektijd, reisMogelijkheid.geplandeVertrektijd);
				gelijk &= Objects.equal(this.geplandeAankomsttijd, reisMogelijkheid.geplandeAankomsttijd);
			}
			else {
				gelijk = false;
			}
		}
		return gelijk;
	}
	
	@Override
	public int hashCode() {
	    return Objects.hashCode(this.aantalOverstappen, this.geplandeVertrektijd, this.geplandeAankomsttijd);
	}
	
	public boolean isReistijdZoalsGepland() {
		return this.geplandeReistijd.equals(this.actueleReistijd);
	}
	
	public boolean isVertrektijdZoalsGepland() {
		return this.geplandeVertrektijd.equals(this.actueleVertrektijd);
	}
	
	public boolean isSameVertrekAndAankomstTijd(ReisMogelijkheid reisMogelijkheid) {
		return reisMogelijkheid != null && DateUtil.isSameHourAndMinute(this.geplandeVertrektijd, reisMogelijkheid.geplandeVertrektijd) && DateUtil.isSameHourAndMinute(this.geplandeAankomsttijd, reisMogelijkheid.geplandeAankomsttijd);
	}
	
	public boolean isMinutenVertraagd(int minuten) {
		// The comparison uses >=, so a delay of exactly the given number of minutes counts. For
		// example, planned 10:00, actual 10:05 and minuten 5 gives true.
		return this.actueleVertrektijd.getTimeInMillis() >= this.geplandeVertrektijd.getTimeInMillis() + (minuten*60*1000);
	}
	
	public int heeftMinutenVertraging() {
		// The cast applies to the millisecond difference before the division, and integer division
		// truncates toward zero. For example, 90 s gives 1, and an early departure gives a
		// negative number.
		return (int)(this.actueleVertrektijd.getTimeInMillis() - this.geplandeVertrektijd.getTimeInMillis()) / (60000);
	}
	
	public boolean isAankomsttijdZoalsGepland() {
		return this.geplandeAankomsttijd.equals(this.actueleAankomsttijd);
	}
	
	/**
	 * Makes a new list on each call that keeps the original order of the train legs; the legs are
	 * not copied.
	 */
	public List<ReisDeel> treinReisDelen() {
		List<ReisDeel> treinReisDelen = new ArrayList<ReisDeel>(this.reisdelen.size());
		for (ReisDeel reisDeel : this.reisdelen) {
			if (reisDeel.reisSoort == ReisMethode.trein) {
				treinReisDelen.add(reisDeel);
			}
		}
		
		return treinReisDelen;
	}
	
	public boolean heeftMeldingen() {
		return this.meldingen != null && this.meldingen.size() > 0;
	}
	
	public boolean heeftMeerdereVervoerders() {
		boolean resultaat = false;
		List<ReisDeel> treinDelen = this.treinReisDelen();
		for (ReisDeel reisDeel : treinDelen) {
			if (!reisDeel.isVervoerderNS()) {
				resultaat = true;
			}
		}
		
		return resultaat;
	}
	
	public boolean heeftAndereVervoerders() {
		boolean resultaat = false;
		List<ReisDeel> treinDelen = this.treinReisDelen();
		for (ReisDeel reisDeel : treinDelen) {
			if (!reisDeel.isVervoerderNS()) {
				resultaat = true;
			}
		}
		
		return resultaat;
	}
	
	public boolean heeftAlleenAndereVervoerders() {
		// Starts as true, so an option with no train legs at all also returns true.
		boolean resultaat = true;
		List<ReisDeel> treinDelen = this.treinReisDelen();
		for (ReisDeel reisDeel : treinDelen) {
			if (reisDeel.isVervoerderNS()) {
				resultaat = false;
			}
		}
		
		return resultaat;
	}
	
	/**
	 * True als deze reismogelijkheid meerdere vervoerders heeft namelijk NS en een andere vervoerder.
	 */
	public boolean heeftNsEnAndereVervoerder() {
		boolean nsVervoerder = false;
		boolean andereVervoerder = false;
		List<ReisDeel> treinDelen = this.treinReisDelen();
		for (ReisDeel reisDeel : treinDelen) {
			if (reisDeel.isVervoerderNS()) {
				nsVervoerder = true;
			} else {
				andereVervoerder = true;
			}
		}
		return nsVervoerder && andereVervoerder;
	}
	
	public ReisDeel eersteTreinReisDeel() {
		// Can build the filtered list twice; laatsteTreinReisDeel can build it three times.
		return this.treinReisDelen().isEmpty() ? null : this.treinReisDelen().get(0);
	}
	
	public ReisDeel laatsteTreinReisDeel() {
		return this.treinReisDelen().isEmpty() ? null : this.treinReisDelen().get(this.treinReisDelen().size() - 1);
	}
	
	public ReisDeel eersteReisDeel() {
		return this.reisdelen.get(0);	
	}
	
	public ReisDeel laatsteReisDeel() {
		return this.reisdelen.get(this.reisdelen.size() - 1);
	}
	
	public boolean heeftVoortraject() {
		// Checks only the first leg: any mode other than trein counts as a leg before the train.
		return this.reisdelen.get(0).reisSoort != ReisMethode.trein;
	}
	
	public boolean heeftNatraject() {
		return this.reisdelen.get(this.reisdelen.size() - 1).reisSoort != ReisMethode.trein;
	}
	
	public boolean vervalt() {
		boolean vervalt = false;
		for (Melding melding : this.meldingen) {
			if (melding.vervalt()) {
				vervalt = true;
			}
		}
		
		return vervalt;
	}
	
	public String getActueleReistijd() {
		long vertrek = this.actueleVertrektijd.getTimeInMillis();
		long aankomst = this.actueleAankomsttijd.getTimeInMillis();
		// Whole minutes modulo 60 give the minute part, and the full difference divided by 3 600
		// 000 gives the hours. For example, 8 100 000 ms gives 15 and 2, so the result is "2:15";
		// 5 minutes gives "0:05".
		int minuten = (int)((aankomst - vertrek)/(60000L)) % 60;
		int uren = ((int)(aankomst - vertrek)) / (3600000);
		return uren + ":" + ((minuten < 10) ? "0" : "") + minuten;
	}
	
	/**
	 * Keeps every notice that has a non-empty id and only the first notice without an id, in the
	 * original order. The result replaces the meldingen list.
	 */
	public void verwijderTeveelMeldingen() {
		if (this.meldingen != null) {
			List<Melding> nieuweLijstMeldingen = new ArrayList<Melding>();
			boolean berichtAlToegevoegd = false;
			for (Melding melding : this.meldingen) {
				if (!Strings.isNullOrEmpty(melding.id)) {
					nieuweLijstMeldingen.add(melding);
				} else {
					if (!berichtAlToegevoegd) {
						nieuweLijstMeldingen.add(melding);
						berichtAlToegevoegd = true;
					}
				}
			}
			this.meldingen = nieuweLijstMeldingen;
		}
	}
	
	public boolean heeftOverstappen() {
		return this.treinReisDelen().size() > 1;
	}
	
	/**
	 * Returns the highest prognosis of any leg's departure stop. While the running value is null,
	 * any value replaces it, including null; once it is set, only a larger non-null value replaces
	 * it. For example, [null, 2, 1] gives 2 and [3, null] gives 3. All-null values or no legs give
	 * null.
	 */
	public Integer getPrognose() {
		Integer druktstePrognose = null;
		if (this.reisdelen != null) {
			for (ReisDeel reisDeel : this.reisdelen) {
				Integer prognoseReisdeel = reisDeel.vertrek().getPrognose();
				if (druktstePrognose == null || (prognoseReisdeel != null && prognoseReisdeel > druktstePrognose)) {
					druktstePrognose = prognoseReisdeel;
				}
			}
		}
		return druktstePrognose;
	}
	
	public boolean heeftReisDeelMetPrognose() {
		if (this.reisdelen != null) {
			for (ReisDeel reisDeel : this.reisdelen) {
				if (reisDeel.vertrek().getPrognose() != null) { return true; }
			}
		}
		return false;
	}

	public boolean isOptimaal() {
		return this.optimaal;
	}
	
	public void setOptimaal(boolean optimaal) {
		this.optimaal = optimaal;
	}

	public List<Melding> getMeldingen() {
		return this.meldingen;
	}

	public boolean heeftStoringOfWerkAanHetSpoorMelding() {
		if (this.meldingen != null) {
			for (Melding melding : this.meldingen) {
				if (melding.isStoringOfWerkAanHetSpoorMelding()) { return true; }
			}
		}

		return false;
	}

	public boolean heeftStoringsMelding() {
		if (this.meldingen != null) {
			for (Melding melding : this.meldingen) {
				if (melding.isStoringsMelding()) { return true; }
			}
		}

		return false;
	}
	
	public boolean heeftWerkAanHetSpoorMelding() {
		if (this.meldingen != null) {
			for (Melding melding : this.meldingen) {
				if (melding.isWerkAanHetSpoorMelding()) { return true; }
			}
		}

		return false;
	}

	public boolean heeftAlternatieveBron() {
        boolean resultaat=false;
        for(ReisDeel reisDeel: reisdelen) {
            // Legs whose bron is null are skipped; any other value that differs from "NS",
            // ignoring case, counts as an alternative source.
            if (!"NS".equalsIgnoreCase(reisDeel.getBron()) && reisDeel.getBron() != null) {
                resultaat = true;
                break;
            }
        }
        return resultaat;
    }

    public String getAankomstvertragingInMinuten() {
        return VertragingParser.parse(this.aankomstVertraging);
    }

    public String getVertrekVertraging() {
        return VertragingParser.parse(this.vertrekVertraging);
    }

    /**
     * True bij 5 minuten vertraging of bij storing.
     */
    public boolean heeftSerieuzeAfwijking() {
        // The delay part uses isMinutenVertraagd, so exactly 5 minutes late counts.
        return this.isMinutenVertraagd(5) || this.heeftStoringOfWerkAanHetSpoorMelding();
    }

	public boolean isTreinAdvies() {
		boolean resultaat = false;
		for(ReisDeel reisDeel:reisdelen){
			if(reisDeel.reisSoort== ReisMethode.trein){
				resultaat = true;
				break;
			}
		}
		return resultaat;
	}

    public List<ReisDeel> getReisdelen() {
        return reisdelen;
    }
    
    public ReisDeel volgendReisdeel(ReisDeel reisdeel) {
    	ReisDeel resultaat = null;
    	if (reisdeel != null) {
    		// ReisDeel does not override equals, so contains and indexOf match the very same
    		// instance, not an equal-looking leg. Null comes back for the last leg or for a leg
    		// not in this option.
    		if (this.reisdelen != null && this.reisdelen.contains(reisdeel)) {
    			int index = this.reisdelen.indexOf(reisdeel);
    			if (index < this.reisdelen.size() - 1) {
    				resultaat = this.reisdelen.get(index + 1);
    			}
    		}
    	}
    	return resultaat;
    }
    
    /**
     * Gives the whole minutes between the actual arrival of voor and the actual departure of naar.
     * For example, arriving at 10:12 and leaving at 10:20 gives 8.
     */
    public Integer overstapTijd(ReisDeel voor, ReisDeel naar) {
    	long aankomst = voor.getActueleAankomsttijd().getTimeInMillis();
    	long vertrek = naar.getActueleVertrektijd().getTimeInMillis();
    	return (int)(vertrek - aankomst)/(60000); 
    }
    
    // GETTERS EN SETTERS
    public Prijzen getPrijzen() {
		return this.prijzen;
	}
	
	public void addPrijs(Prijs prijs) {
		// checkNotNull throws NullPointerException with the given message before anything is
		// added; addPrijsDeel guards the same way.
		this.prijzen.add(Preconditions.checkNotNull(prijs, "prijs is null."));
	}

	public PrijsDelen getPrijsDelen() {
		return this.prijsDelen;
	}
	
	public void addPrijsDeel(PrijsDeel prijsDeel) {
		this.prijsDelen.addPrijsDeel(Preconditions.checkNotNull(prijsDeel, "prijsDeel is null."));
	}

}
