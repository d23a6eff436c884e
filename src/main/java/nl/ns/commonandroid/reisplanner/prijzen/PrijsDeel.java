/*
 * Describes one share of a trip's total price: an amount, the points it runs from and to, and the
 * carrier that bills it. The private constructor means instances come only from create. create
 * resolves the carrier code once, so later readers get an Optional instead of a raw code.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import java.io.Serializable;
import java.math.BigDecimal;

import nl.ns.commonandroid.util.Optional;

/**
 * Deel van een totale reis prijs.
 */
public class PrijsDeel implements Serializable {

    private static final long serialVersionUID = -3872368939465505407L;

    private BigDecimal bedrag;
    private String van;
    private String naar;
    private Optional<FinancieleVervoerder> financieleVervoerder;

    private PrijsDeel() {
    }

    public static PrijsDeel create(BigDecimal bedrag, String van, String naar, String vervoerCode) {
        PrijsDeel prijsDeel = new PrijsDeel();
        prijsDeel.bedrag = bedrag;
        prijsDeel.van = van;
        prijsDeel.naar = naar;
        // The lookup ignores case, so "ns" and "NS" both give NS. A null or unknown code gives
        // absent rather than failing.
        prijsDeel.financieleVervoerder = FinancieleVervoerder.fromCode(vervoerCode);
        return prijsDeel;
    }

    public BigDecimal getBedrag() {
        return bedrag;
    }

    public String getVan() {
        return van;
    }

    public String getNaar() {
        return naar;
    }

    public Optional<FinancieleVervoerder> getFinancieleVervoerder() {
        return financieleVervoerder;
    }

}
