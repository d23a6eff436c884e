package nl.ns.commonandroid.reisplanner;

import com.google.api.client.repackaged.com.google.common.base.Strings;

import java.io.Serializable;

/**
 * De class die omgaat met de meldingen.
 * 
 */
public class Melding implements Serializable {

	private static final String VERVALT_IDENTIFIER = "vervalt";

	private static final long serialVersionUID = 3178649881919433171L;

	// uniek id voor een melding
	public String id; // Unique.

	// true betekent dat het een ernstige melding is, kan alleen toegepast worden
	// bij storingen.
	public boolean ernstig;

	// beschrijving van de melding
	public String text;

	/**
	 * @return Of de melding vervalt is of niet.
	 */
	public boolean vervalt() {
        // The check is a case-sensitive substring match on the text, so "Vervalt" with a capital V
        // does not match.
        return !Strings.isNullOrEmpty(text) && text.contains(VERVALT_IDENTIFIER);
	}

	/**
	 * @return Of de melding een melding is over een storing of werkzaamheden.
	 */
	public boolean isStoringOfWerkAanHetSpoorMelding() {
		// Any non-empty id counts, whether it is a disruption or a works notice.
		return !Strings.isNullOrEmpty(id);
	}

	/**
	 * @return Of de melding over een storing gaat en geen werkzaamheden.
	 */
	public boolean isStoringsMelding() {
		// Ids without an underscore are disruptions and ids with one are works. An empty id still
		// counts as a disruption here.
		return id != null && !id.contains("_");
	}

	/**
	 * @return Of de melding over werkzaamheden gaat, en geen storing.
	 */
	public boolean isWerkAanHetSpoorMelding() {
		return id != null && id.contains("_");
	}
}
