package nl.ns.commonandroid.util.animation;

import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to create an array of {@link Pair} for shared element transition options.
 */
public class SharedElementTransitionPairBuilder {

    private final List<Pair> pairs;

    public SharedElementTransitionPairBuilder() {
        pairs = new ArrayList<Pair>();
    }

    /**
     * Add a pair to the builder.
     *
     * @param view               The view. Null views will be ignored.
     * @param viewTransitionName The view transition name.
     * @return The builder.
     */
    public SharedElementTransitionPairBuilder add(final View view, final String viewTransitionName) {
        // Null views are dropped rather than failing, so an optional view can be passed without a
        // check.
        if (view != null) {
            pairs.add(Pair.create(view, viewTransitionName));
        }
        return this;
    }

    /**
     * @return The built array of pairs.
     */
    @SuppressWarnings("unchecked")
    public Pair[] build() {
        // The array is sized to the pairs added; with none added it is empty, not null.
        return pairs.toArray(new Pair[pairs.size()]);
    }

}
