package nl.ns.commonandroid.reisplanner;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;

/**
 * Enum voor de waarden van de overstap tijden.
 * 
 */
public enum OverstaptijdEnum {

	/**
	 * The order of declaration is the order of the drop-down items returned by getI18nNamen.
	 */
	DIRECT(0, R.string.reisplanner_overstap_direct), VIJF_MINUTEN(5, R.string.reisplanner_overstap_5), TIEN_MINUTEN(10,
			R.string.reisplanner_overstap_10), VIJFTIEN_MINUTEN(15, R.string.reisplanner_overstap_15), TWINTIG_MINUTEN(20,
			R.string.reisplanner_overstap_20);

	/** De duur van de overstaptijd in minuten. */
	private int duur;

	/** De resourceDId van de tekstuele representatie. */
	private int tekstId;

	/**
	 * Constructor.
	 * 
	 * @param duur
	 *            de duur
	 * @param tekstId
	 *            de tekst
	 */
	OverstaptijdEnum(int duur, int tekstId) {
		this.duur = duur;
		this.tekstId = tekstId;
	}

	/**
	 * Deze methode wordt aangeroepen om de I18n namen te krijgen voor de
	 * drop down
	 * list items.
	 * 
	 * @param context
	 *            de context
	 * @return de namen
	 */
	public static List<String> getI18nNamen(Context context) {
		List<String> values = new ArrayList<String>(OverstaptijdEnum.values().length);

		for (OverstaptijdEnum overstaptijdEnum : OverstaptijdEnum.values()) {
			values.add(context.getString(overstaptijdEnum.tekstId));
		}

		return values;
	}

	/**
	 * Deze methode wordt aangeroepen om de enum uit een string te krijgen.
	 * 
	 * @param context
	 *            de context
	 * @param i18nNaam
	 *            de naam
	 * @return de enum
	 */
	public static OverstaptijdEnum getOverstaptijdEnum(Context context, String i18nNaam) {
		for (OverstaptijdEnum overstaptijdEnum : values()) {
			// The lookup compares against the localized text, so it only works with the same
			// locale that produced the name.
			if (context.getString(overstaptijdEnum.tekstId).equalsIgnoreCase(i18nNaam)) {
				return overstaptijdEnum;
			}
		}

		// An unknown name throws instead of returning null.
		throw new IllegalArgumentException("OverstaptijdEnum met deze naam kan niet gevonden worden: " + i18nNaam);
	}

	/**
	 * @param context
	 *            de context
	 * @return de I18n naam
	 */
	public String getI18nNaam(Context context) {
		return context.getString(tekstId);
	}

	/**
	 * @return de duur
	 */
	public int getDuur() {
		return duur;
	}
}
