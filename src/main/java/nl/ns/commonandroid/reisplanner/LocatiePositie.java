package nl.ns.commonandroid.reisplanner;

/**
 * De values moeten exact hetzelfde heten als in de API.
 * 
 */
public enum LocatiePositie {

    /**
     * The constant names are used in API parameters, so renaming one changes the API contract.
     */
    van, naar, via

}
