/*
 * Shows a train time as hours and minutes with an optional signed delay below it, both in a layout
 * inflated into this LinearLayout. The constructors run createLayout once to cache the two text
 * views and the colors, and each later call to update only reads that cached state. A non-zero
 * delay is shown in red when positive and in a configurable color when negative. A cancelled train
 * greys out both lines.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hirondelle.date4j.DateTime;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * View die tijden van trein als volgt toont.
 * |-----------------------|
 * | 16:14                 |
 * | +3 vertraging         |
 * |-----------------------|.
 *
 * Onder normale condities is vertraging in het rood, met negatieve vertraging kan ingesteld worden
 * dat het in een ander kleur weergegeven wordt.
 */
public class TreinTijdView extends LinearLayout {
    private TextView tijdTextView;
    private TextView vertragingTextView;
    /**
     * Color the layout gave the time text, captured before any update so it can be restored after
     * a cancelled train turned the time grey.
     */
    private int tijdTextColor;
    private int vertragingTextColor;
    /**
     * Starts from a color resource and can be replaced by the treintijd_negatieve_vertraging_color
     * attribute.
     */
    private int negatieveVertragingTextColor;
    private static final int VERVALLEN_TEXT_COLOR = R.color.outGreyed;

    public TreinTijdView(Context context) {
        super(context);
        // With no attributes the styled-attribute block in createLayout is skipped, so the
        // layout's own text sizes stay.
        createLayout(context, null);
    }

    public TreinTijdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createLayout(context, attrs);
    }

    /**
     * Opbouwen van de view.
     * @param context context
     * @param attrs attributes
     */
    private void createLayout(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children directly to this view, where
        // the ids below are looked up.
        View rootView = View.inflate(context, R.layout.treintijdview, this);
        SuperAndroidQuery saq = new SuperAndroidQuery(rootView);
        tijdTextView = saq.id(R.id.tijd).getTextView();
        vertragingTextView = saq.id(R.id.vertraging).getTextView();
        tijdTextColor = tijdTextView.getCurrentTextColor();

        vertragingTextColor = context.getResources().getColor(R.color.ns_rood);
        negatieveVertragingTextColor = context.getResources().getColor(R.color.negatieveVertraging);

        if (!isInEditMode() && attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TreinTijdView);
            // Falls back to 16 converted to pixels by ScreenDensityUtil; the size is set with
            // COMPLEX_UNIT_PX so it is not scaled a second time.
            float tijdTextSize = attributes.getDimensionPixelSize(R.styleable.TreinTijdView_treintijd_tijd_textsize, ScreenDensityUtil.convertToPixels(16, context));
            tijdTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tijdTextSize);

            float vertragingTextSize = attributes.getDimensionPixelSize(R.styleable.TreinTijdView_treintijd_vertraging_textsize, ScreenDensityUtil.convertToPixels(14, context));
            vertragingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, vertragingTextSize);

            negatieveVertragingTextColor = attributes.getColor(R.styleable.TreinTijdView_treintijd_negatieve_vertraging_color,
                    negatieveVertragingTextColor);
            /** clean up. */
            attributes.recycle();
        }
    }

    /**
     * Update de tijd en vertraging met de juiste stijl (bold of niet).
     * @param selected force bold
     */
    public void update(DateTime tijd, Optional<Integer> vertraging, boolean vervallen, boolean selected) {
        tijdTextView.setText(tijd.format("hh:mm"));

        tijdTextView.setTypeface(null, (selected) ? Typeface.BOLD : Typeface.NORMAL);

        if (hasDelay(vertraging)) {
            vertragingTextView.setVisibility(VISIBLE);
            // getSign gives "+" only for positive values; a negative value already carries its
            // minus from String.valueOf, so 3 shows "+3" and -2 shows " -2".
            vertragingTextView.setText(getSign(vertraging.get()) + String.valueOf(vertraging.get()));
            vertragingTextView.setTypeface(null, (selected) ? Typeface.BOLD : Typeface.NORMAL);
            vertragingTextView.setTextColor(vertraging.get() < 0 ? negatieveVertragingTextColor : vertragingTextColor);
        } else {
            // An absent or zero delay hides the line with GONE, so it takes no space.
            vertragingTextView.setVisibility(GONE);
        }

        // Applied last so the cancelled grey overrides both the delay colors; when not cancelled,
        // the time gets its own color back.
        if (vervallen) {
            tijdTextView.setTextColor(getResources().getColor(VERVALLEN_TEXT_COLOR));
            vertragingTextView.setTextColor(getResources().getColor(VERVALLEN_TEXT_COLOR));
        } else {
            tijdTextView.setTextColor(tijdTextColor);
        }
    }

    private String getSign(Integer vertraging) {
        return vertraging > 0 ? "+" : " ";
    }

    private boolean hasDelay(Optional<Integer> vertraging) {
        return vertraging.isPresent() && vertraging.get() != 0;
    }
}
