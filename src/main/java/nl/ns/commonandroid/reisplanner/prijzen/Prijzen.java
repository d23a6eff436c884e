/*
 * Holds the price offers found for a trip and picks one out by travel class and pricing scheme.
 * Offers are appended with add in arrival order. find walks them and returns the first whose class
 * and scheme both match the Query, so with duplicates the earliest added offer wins.
 * getTweedeKlasVolTarief is find with a shared query for second class at full fare.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import com.google.api.client.repackaged.com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nl.ns.commonandroid.reisplanner.Klasse;
import nl.ns.commonandroid.util.Optional;

public final class Prijzen implements Iterable<Prijs>, Serializable {

    /**
     * Key for find, pairing a travel class with a pricing scheme.
     */
    public static class Query {

        private final Klasse klasse;
        private final PrijsStelling prijsStelling;

        public Query(Klasse klasse, PrijsStelling prijsStelling) {
            this.klasse = klasse;
            this.prijsStelling = prijsStelling;
        }
    }

    private static final long serialVersionUID = 1747278647801240510L;

    private List<Prijs> prijzen = new ArrayList<>(6);
    private static final Query TWEEDE_KLAS_VOL_TARIEF = new Query(Klasse.KLASSE_2, PrijsStelling.VOL_TARIEF);

    public Prijzen() {
        // noop
    }

    public void add(Prijs prijs) {
        Preconditions.checkNotNull(prijs, "prijs is null.");
        prijzen.add(prijs);
    }

    /**
     * Prijzen kunnen gefilterd worden op bekende query's zoals {@link #TWEEDE_KLAS_VOL_TARIEF}. Deze lijst is niet
     * volledig.
     */
    public Optional<Prijs> find(Query query) {
        Preconditions.checkNotNull(query, "query is null.");

        for (Prijs prijs : prijzen) {
            // Both fields are compared with ==, so an offer with a null class or scheme matches
            // only a query that also holds null there.
            if (prijs.getPrijsKlasse() == query.klasse && prijs.getPrijsStelling() == query.prijsStelling) {
                return Optional.of(prijs);
            }
        }

        return Optional.absent();
    }

    @Override
    public Iterator<Prijs> iterator() {
        return prijzen.iterator();
    }

    public Optional<Prijs> getTweedeKlasVolTarief() {
        return find(TWEEDE_KLAS_VOL_TARIEF);
    }

    public boolean isEmpty() {
        return prijzen.isEmpty();
    }
}
