package nl.ns.android.wear.rpx.domein;

import java.util.ArrayList;
import java.util.List;

/**
 * Reismogelijkheid heeft een of meer reisfases.
 * In het geval van meerdere reisfases is er sprake van een of meer overstappen
 * <p>
 * Er is altijd sprake van ten minste een vertrekaankomst fase of een vertrekOverstap fase
 * <p>
 * Er is sprake van een vertrekaankomst fase als dit het enige reisdeel is
 * <p>
 * Er is altijd een overstapfase tussen twee reisdelen
 * <p>
 * Verder is er een overstapaankomst fase als het laatste reisdeel wordt toegevoegd
 */
public class Reismogelijkheid {

    /**
     * Phases are only added, in creation order; their sequence is the order of the trip.
     */
    private List<Reisfase> reisfases = new ArrayList<Reisfase>(2);

    public List<Reisfase> getReisfases() {
        return reisfases;
    }

    public Reisfase getReisfase(int index) {
        return reisfases.get(index);
    }

    public Reisfase getLaatsteReisfase() {
        // Returns null when there are no phases instead of throwing.
        if (reisfases == null || reisfases.isEmpty()) {
            return null;
        }
        return reisfases.get(reisfases.size() - 1);
    }

    public Reisfase createReisfase() {
        Reisfase res = new Reisfase();
        reisfases.add(res);
        return res;
    }


}
