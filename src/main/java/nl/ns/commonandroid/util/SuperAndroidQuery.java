/*
 * Adds view helpers to the AndroidQuery fluent wrapper: text styling, applying a callback to views
 * found by id, and walking the tree below the current view to apply a callback to views matched by
 * exact class or by String tag. Methods that return SuperAndroidQuery return this, so calls can be
 * chained. findAndApplyRecursively pairs a Matcher with the nested Function and serves both the
 * class and the tag searches, while applyToAll walks the tree separately. The nested Function
 * returns nothing and is separate from the package's generic Function.
 */
package nl.ns.commonandroid.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.AbstractAQuery;

import java.util.ArrayList;
import java.util.List;

public class SuperAndroidQuery extends AbstractAQuery<SuperAndroidQuery> {

    /**
     * Uses GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public static final Function<View> SET_INVISIBLE = new Function<View>() {

        @Override
        public void apply(View view) {
            view.setVisibility(View.GONE);
        }
    };
    public static final Function<View> SET_VISIBLE = new Function<View>() {

        @Override
        public void apply(View view) {
            view.setVisibility(View.VISIBLE);

        }
    };

    public static final Function<TextView> SET_BOLD = new Function<TextView>() {
        @Override
        public void apply(TextView textView) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    };

    /**
     * Decides which views a tree walk passes to the callback; TypeMatcher and TagMatcher are the
     * two implementations.
     */
    private interface Matcher {
        boolean matches(final View view);
    }

    public SuperAndroidQuery(View view) {
        super(view);

    }

    public SuperAndroidQuery(Activity act) {
        super(act);
    }

    public SuperAndroidQuery clearAnimation() {
        view.clearAnimation();
        return this;
    }

    public SuperAndroidQuery touched(View.OnTouchListener onTouchListener) {
        view.setOnTouchListener(onTouchListener);
        return this;
    }


    /**
     * Throws ClassCastException if the current view is not a TextView; the same holds for the
     * PrivateFonts overload.
     */
    public SuperAndroidQuery textStyle(Typeface typeface) {
        ((TextView) view).setTypeface(typeface);
        return this;
    }

    public SuperAndroidQuery textStyle(PrivateFonts privateFont) {
        Typeface typeFace = Typeface.createFromAsset(view.getContext().getAssets(), privateFont.getFontFile());
        ((TextView) view).setTypeface(typeFace);
        return this;
    }

    public RadioButton getRadioButton() {
        return (RadioButton) getView();
    }

    /**
     * id(id) moves this query's current view to each found view in turn, so after the call the
     * query points at the view of the last id, and later chained calls act on it.
     */
    public <T> SuperAndroidQuery ids(Function<T> function, int... ids) {
        Preconditions.checkNotNull(function, "function is null");
        Preconditions.checkNotNull(ids, "ids is null");

        T view;
        for (int id : ids) {
            // The cast to T is unchecked; a view of the wrong class fails with ClassCastException
            // when apply runs.
            view = (T) id(id).getView();
            function.apply(view);
        }
        return this;
    }


    public <T> void applyToAllViewsOfType(Class<T> type, Function<T> function) {
        Preconditions.checkNotNull(function, "function is null");
        Preconditions.checkNotNull(type, "type is null");

        findAndApplyRecursively(new TypeMatcher(type), view, function);
    }

    /**
     * Geeft alle views terug met de {@code tag} bij zich.
     * <b>Eigenlijk een soort filter.</b>
     * De huidige view en al zijn subviews worden doorzocht op views met een gelijke {@code tag}.
     *
     * @return Een {@link java.util.List} van alle views welke een bepaalde tag hebben meegekregen.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAllViewsWithTag(final String tag) {

        final List<T> views = new ArrayList<T>(6);
        // Collects every match. The cast to T is unchecked, so T must fit every view that carries
        // the tag.
        final Function<View> memorizationFunction = new Function<View>() {

            @Override
            public void apply(View view) {
                views.add((T) view);
            }
        };
        findAndApplyRecursively(new TagMatcher(tag), view, memorizationFunction);
        return views;

    }

    /**
     * Depth-first in child order: every child is tested, and a child ViewGroup is tested before
     * its own children are searched. The starting view is tested only when it is not a ViewGroup.
     * Example: root > [LinearLayout tagged "a" > [TextView tagged "a"]] yields the LinearLayout,
     * then the TextView, and never the root.
     */
    private <T> void findAndApplyRecursively(final Matcher matcher, final View view, final Function<T> function) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            View childAt;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    if (matcher.matches(childAt)) {
                        function.apply((T) childAt);
                    }
                    findAndApplyRecursively(matcher, childAt, function);
                } else {
                    if (matcher.matches(childAt)) {
                        function.apply((T) childAt);
                    }
                }
            }
        } else {
            if (matcher.matches(view)) {
                function.apply((T) view);
            }
        }
    }

    public <T> void applyToAllViewsWithTag(String tag, Function<T> function) {

        Preconditions.checkNotNull(function, "function is null");
        Preconditions.checkNotNull(tag, "tag is null");

        findAndApplyRecursively(new TagMatcher(tag), view, function);

    }

    /**
     * Compares class names, so only the exact class matches: a search for TextView skips a Button,
     * which extends TextView.
     */
    private static class TypeMatcher implements Matcher {

        private final Class type;

        private TypeMatcher(final Class type) {
            this.type = type;
        }

        @Override
        public boolean matches(View view) {
            return type.getName().equals(view.getClass().getName());
        }
    }

    private static class TagMatcher implements Matcher {

        private final String tag;

        private TagMatcher(final String tag) {
            this.tag = tag;
        }

        @Override
        public boolean matches(View view) {
            // Case-insensitive compare. A view with no tag, or with a tag that is not a String,
            // never matches.
            return view.getTag() instanceof String && tag.equalsIgnoreCase((String) view.getTag());
        }
    }

    /**
     * Callback applied to each selected view for its side effects; it returns nothing.
     */
    public interface Function<T> {
        void apply(T t);
    }


    /**
     * false sets the view GONE, not INVISIBLE.
     */
    public void visibleOrGone(boolean visibleOrGone) {
        if (visibleOrGone) {
            visible();
        } else {
            gone();
        }
    }

    /**
     * type only fixes T for the caller and nothing is checked, so a wrong type fails with
     * ClassCastException where the result is used.
     */
    public <T> T getView(Class<T> type) {
        return (T) getView();
    }

    public <T> void applyToAll(Class<T> type, Function<T> function) {
        applyRecursively(type, view, function);
    }

    /**
     * Unlike findAndApplyRecursively, ViewGroups are only descended into and never tested, and a
     * starting view that is not a ViewGroup is ignored entirely.
     */
    private <T> void applyRecursively(final Class<T> type, final View view, final Function<T> function) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            View childAt;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    applyRecursively(type, childAt, function);
                } else {
                    if (type.getName().equals(childAt.getClass().getName())) {
                        function.apply((T) childAt);
                    }
                }
            }
        }
    }
}
