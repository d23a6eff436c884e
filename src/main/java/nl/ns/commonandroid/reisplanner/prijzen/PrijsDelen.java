/*
 * Collects a trip's price parts in insertion order and works out each part's share of a given
 * total price. Parts are appended with addPrijsDeel and read back by iteration or getFirst.
 * getPercentagesOfBedragPrijsDelen turns the amounts into fractions in that same order.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import com.google.api.client.repackaged.com.google.common.base.Preconditions;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nl.ns.commonandroid.util.Optional;

public class PrijsDelen implements Iterable<PrijsDeel>, Serializable {

    private static final long serialVersionUID = 3298170614688262640L;

    private final List<PrijsDeel> prijsDelen = new ArrayList<>(6);

    public void addPrijsDeel(PrijsDeel prijsDeel) {
        // Null parts are refused here, so the percentage loop can call getBedrag without checks.
        prijsDelen.add(Preconditions.checkNotNull(prijsDeel, "prijsDeel is null"));
    }

    @Override
    public Iterator<PrijsDeel> iterator() {
        return prijsDelen.iterator();
    }

    public Optional<PrijsDeel> getFirst() {
        return prijsDelen.isEmpty() ? Optional.<PrijsDeel> absent() : Optional.of(prijsDelen.get(0));
    }

    public boolean isMoreThanOnePrijsDeel() {
        return prijsDelen.size() > 1;
    }

    public float[] getPercentagesOfBedragPrijsDelen(BigDecimal totaalPrijs) {
        float[] percentages;
        if (prijsDelen.isEmpty()) {
            percentages = new float[0];
        } else {
            percentages = new float[prijsDelen.size()];
            for (int i = 0; i < prijsDelen.size(); i++) {
                PrijsDeel prijsDeel = prijsDelen.get(i);
                // The first division keeps the scale of the multiplied amount and rounds half up.
                // For example, 2.50 of 10.00 gives 250.00 / 10.00 = 25.00, then 0.25, and 1 of 3
                // gives 33, then 0.33. The result is a fraction of one, not a percentage, and a
                // zero total throws an ArithmeticException.
                percentages[i] = prijsDeel
                    .getBedrag()
                    .multiply(new BigDecimal(100))
                    .divide(totaalPrijs, RoundingMode.HALF_UP)
                    .divide(new BigDecimal(100))
                    .floatValue();
            }
        }
        return percentages;
    }

}
