/*
 * Lists the supported travel modes. Each mode carries the code used by the planner API, a short
 * one-letter code, a resource id, a display text and a directions keyword.
 * getReisMethodByApiRepresentatie turns an API code back into a mode.
 */
package nl.ns.commonandroid.reisplanner;

import java.io.Serializable;

public enum ReisMethode implements Serializable {
	lopen("WALK", "w", 0, "Lopend", "walking"),
	fietsen("BICYCLE", "b", 0, "Met de fiets", "biking"),
	auto("CAR", "c", 0, "Met de auto", "driving"),
	trein("TRAIN", "t", 0, "Met de trein", ""),
    ov9292("OV9292", "o", 0, "Met het openbaar vervoer", "");

	public String apiRepresentatie;
	public String googleRepresentatie;
	public int resourceId;
	public String tekst;
	private String googleDirections;
	
	private ReisMethode(String apiRepresentatie, String googleRepresentatie, int resourceId, String tekst, String googleDirections) {
		this.apiRepresentatie = apiRepresentatie;
		this.googleRepresentatie = googleRepresentatie;
		this.resourceId = resourceId;
		this.tekst = tekst;
		this.googleDirections = googleDirections;
	}
	
	/**
	 * Searches the constants in declaration order for a case-sensitive exact match. No constant
	 * matches an unknown code or null, so both of those reach the IllegalArgumentException.
	 */
	public static ReisMethode getReisMethodByApiRepresentatie(String apiRepresentatie) {
        for (ReisMethode reisMethode : values()) {
            if (reisMethode.apiRepresentatie.equals(apiRepresentatie)) {
                return reisMethode;
            }
        }
        throw new IllegalArgumentException("Geen juiste reismethode opgegeven. (" + apiRepresentatie + ")");
	}
	
	public String getGoogleDirections() {
		return this.googleDirections;
	}
}
