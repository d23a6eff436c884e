package nl.ns.commonandroid.reisplanner;

/**
 * Klasse, een klasse geefft de kwaliteit van de faciliteiten aan die je krijgt in een trein.
 * 
 */
public enum Klasse {

	KLASSE_1(1), KLASSE_2(2);

	private final int klasseCode;

	Klasse(int klasseCode) {
		this.klasseCode = klasseCode;
	}

	public int getKlasseCode() {
		return klasseCode;
	}

	/**
	 * The lookup is linear over the enum values. An unknown code throws instead of returning null.
	 */
	public static Klasse fromCode(int klasseCode) {
		for (Klasse klasse : Klasse.values()) {
			if (klasse.klasseCode == klasseCode) {
				return klasse;
			}
		}
		throw new IllegalArgumentException(String.format(
				"No Klasse enum found for code %d", klasseCode));
	}
	
}
