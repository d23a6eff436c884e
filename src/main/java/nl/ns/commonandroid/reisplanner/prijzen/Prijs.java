/*
 * Holds one price offer as a serializable bean: the pricing scheme, the travel class and the
 * product amount as a BigDecimal, each read and written through a getter and setter. Prijzen.find
 * selects an offer by comparing its class and scheme.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import java.io.Serializable;
import java.math.BigDecimal;

import nl.ns.commonandroid.reisplanner.Klasse;

public class Prijs implements Serializable {

    /**
     * A fixed serial version lets stored instances be read back as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -1544362567211500138L;

    private PrijsStelling prijsStelling;
    private Klasse prijsKlasse;
    public String prijs;
    private BigDecimal productPrijs;

    public Prijs() {
        // noop
    }

    public PrijsStelling getPrijsStelling() {
        return prijsStelling;
    }

    public void setPrijsStelling(PrijsStelling prijsStelling) {
        this.prijsStelling = prijsStelling;
    }

    public BigDecimal getProductPrijs() {
        return productPrijs;
    }

    public void setProductPrijs(BigDecimal productPrijs) {
        this.productPrijs = productPrijs;
    }

    public Klasse getPrijsKlasse() {
        return prijsKlasse;
    }

    public void setPrijsKlasse(Klasse prijsKlasse) {
        this.prijsKlasse = prijsKlasse;
    }

}
