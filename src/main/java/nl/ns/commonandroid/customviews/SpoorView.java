/*
 * Shows a track number as a digit part and an upper-cased letter part, parsed from one text by two
 * regular expressions. setText fills both text views and, on tablets, shows or hides a label.
 * update also colours both parts, with either the colour passed in or the digit view's colour
 * captured once after inflation. The setters return this, so calls can be chained.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.api.client.repackaged.com.google.common.base.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class SpoorView extends RelativeLayout {
    private SuperAndroidQuery aq;
    private static final Pattern letterPattern = Pattern.compile("([a-zA-Z]+)");
    private static final Pattern cijferPattern = Pattern.compile("[\\d\\-]+");

    public SpoorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!this.isInEditMode()) {
            // This typeface is only used for the tablet label, and it stays null in the layout
            // editor.
            typeFace = Typeface.createFromAsset(context.getAssets(), PrivateFonts.Roboto_Light.getFontFile());
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        creeerLayout();
    }

    private void creeerLayout() {
        View view = inflate(getContext(), R.layout.reisplanner_spoor, this);
        aq = new SuperAndroidQuery(view);
        // Read right after inflation, before any setTextColor call, so it holds the layout's own
        // colour.
        geplandSpoorColor = aq.id(R.id.cijfer).getTextView().getCurrentTextColor();
    }

    public SpoorView setText(String text) {
        String letter = "";
        String cijfer = "";
        if (text != null) {
            // Each loop keeps the last match: "14-15b" gives 14-15 and B, and "12a 13b" gives 13
            // and B; null text leaves both parts empty.
            Matcher m = cijferPattern.matcher(text);
            while (m.find())
                cijfer = m.group();

            m = letterPattern.matcher(text);

            while (m.find())
                letter = m.group();
        }

        aq.id(R.id.letter).text(letter.toUpperCase());
        aq.id(R.id.cijfer).text(cijfer);

        if (getResources().getBoolean(R.bool.isTablet)) {
            aq.id(R.id.spoorTekst).getTextView().setTypeface(typeFace);
            aq.id(R.id.spoorTekst).text(R.string.spoor);
            // The label hides only for null or empty text; text that has no digits or letters
            // still shows it.
            if (Strings.isNullOrEmpty(text)) {
                aq.id(R.id.spoorTekst).gone();
            } else {
                aq.id(R.id.spoorTekst).visible();
            }
        }

        return this;
    }

    public void update(String text, boolean isGeplandSpoor, int spoorWijzigingColor){
        setText(text);
        // A planned track gets the layout's colour back after an earlier changed-track update.
        if (!isGeplandSpoor){
            setTextColor(spoorWijzigingColor);
        } else {
            setTextColor(geplandSpoorColor);
        }
    }

    private Typeface typeFace;
    private int geplandSpoorColor;

    public SpoorView setTypeface(Typeface typeface) {
        aq.id(R.id.cijfer).typeface(typeface);
        aq.id(R.id.letter).typeface(typeface);
        return this;
    }

    public SpoorView setTextColor(int color) {
        aq.id(R.id.cijfer).textColor(color);
        aq.id(R.id.letter).textColor(color);
        return this;
    }
}
