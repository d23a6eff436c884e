/*
 * Models one leg of a journey as an ordered list of stops plus carrier, trip-number and transport
 * details, and derives that leg's departure and arrival times from the stops. The first stop is
 * the departure and the last is the arrival. How a time is derived depends on reisSoort: walking,
 * car and cycling legs read the first stop only, ov9292 legs parse an "HH:mm" string from the
 * stop, and other legs use ReisStop.getActueleTijd. A single static field keeps one selected leg
 * for the whole process, set through setSelected and read through getSelected.
 */
package nl.ns.commonandroid.reisplanner;

import android.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReisDeel implements Serializable {
	
	private static final long serialVersionUID = 1L;
    private static final String TAG = ReisDeel.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and is not written out when a ReisDeel is
     * serialized.
     */
    private static ReisDeel huidige;

    public ReisMethode reisSoort;
	public String vervoersType; // KAR =  de karakteristiek van de reis.
	public List<ReisStop> reisStops = new ArrayList<ReisStop>(5);
	public List<String> reisdetails = new ArrayList<String>(3);
    private String vervoerder; // \"NS\",
    private String ritnummer;  // \"2344\"
    private boolean zijnMeldingenToegevoegd;
    private String bron;
    private String richting;
    private String transportType;

	/**
	 * Throws IndexOutOfBoundsException when reisStops is empty; aankomst does the same.
	 */
	public ReisStop vertrek() {
		return this.reisStops.get(0);
	}
	
	public ReisStop aankomst() {
		return this.reisStops.get(this.reisStops.size() - 1);
	}
	
	/**
	 * For walking, car and cycling legs the result is the first stop's aankomstTijd, so the leg's
	 * end time is kept on its departure stop.
	 */
	public Calendar getActueleAankomsttijd() {
		if (this.reisSoort == ReisMethode.lopen || this.reisSoort == ReisMethode.auto || this.reisSoort == ReisMethode.fietsen) {
			return this.vertrek().aankomstTijd;
		}
        else {
            if (this.reisSoort == ReisMethode.ov9292) {
                // A Date parsed from only "HH:mm" falls on 1 January 1970 in the default time
                // zone, so the result carries that date, not the travel date. For example, "14:05"
                // gives 14:05 on that day.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Calendar resultaat = Calendar.getInstance();
                try {
                    resultaat.setTime(sdf.parse(aankomst().getRigArrivalTime()));
                } catch (ParseException e) {
                    // When parsing fails, resultaat still holds the current time from
                    // Calendar.getInstance, and that is what the method returns.
                    Log.e(TAG, "Kan aankomsttijd niet parsen");
                }
                return resultaat;
            }
            else {
                return aankomst().getActueleTijd();
            }
        }
	}
	
	/**
	 * Non-ov9292 legs use the first stop's getActueleTijd, which adds any departure delay. The
	 * ov9292 branch parses the first stop's departure string in the same way as
	 * getActueleAankomsttijd.
	 */
	public Calendar getActueleVertrektijd() {
        Calendar resultaat;
		if (this.reisSoort == ReisMethode.lopen || this.reisSoort == ReisMethode.auto || this.reisSoort == ReisMethode.fietsen) {
            resultaat=  this.vertrek().getActueleTijd();
		}
        else {
            if (this.reisSoort == ReisMethode.ov9292) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                resultaat = Calendar.getInstance();
                try {
                    resultaat.setTime(sdf.parse(vertrek().getRigDepartureTime()));
                } catch (ParseException e) {
                    Log.e(TAG, "Kan aankomsttijd niet parsen");
                }
            }
            else  {
                resultaat=  this.vertrek().getActueleTijd();
            }
        }
        return resultaat;
    }
	
	/**
	 * Returns null, not an empty list, when there are two stops or fewer. Otherwise it copies
	 * every stop and removes the first and last, so stops A,B,C,D give B,C.
	 */
	public List<ReisStop> tussenStops() {
		List<ReisStop> tussenStops = null;
		if (this.reisStops.size() > 2) {
			tussenStops = new ArrayList<ReisStop>(this.reisStops.size() - 2);
			for (ReisStop reisStop : this.reisStops) {
				tussenStops.add(reisStop);
			}
			tussenStops.remove(0);
			tussenStops.remove(tussenStops.size() - 1);
		}
		return tussenStops;
	}
	
	public Integer getPrognose() {
		return this.vertrek().getPrognose();
	}
	
	/**
	 * Replaces whatever leg was selected before; the last caller wins.
	 */
	public void setSelected() {
		huidige = this;
	}
	
	public static ReisDeel getSelected() {
		return huidige;
	}
	
	// Helper methoden
    public boolean isVervoerderNS() {
    	return "NS".equalsIgnoreCase(this.vervoerder);
    }

    public String getVervoerder() {
        return vervoerder;
    }

    public void setVervoerder(String vervoerder) {
        this.vervoerder = vervoerder;
    }

    public String getRitnummer() {
        return ritnummer;
    }

    public void setRitnummer(String ritnummer) {
        this.ritnummer = ritnummer;
    }

    public boolean isAlternatiefVervoer() {
        // The check is a case-sensitive substring search for the literal "i.p.v. Trein" in
        // vervoersType.
        return this.vervoersType != null && this.vervoersType.contains("i.p.v. Trein");
    }

    public List<String> getReisdetails() {
        return reisdetails;
    }

    public String getRichting() {
        return richting;
    }

    public void setRichting(String richting) {
        this.richting = richting;
    }

    public String getBron() {
        return bron;
    }

    public void setBron(String bron) {
        this.bron = bron;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }
}
