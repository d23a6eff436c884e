/*
 * A TextView that loads its typeface from an asset file named by an XML attribute when it is built
 * from a layout.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.ns.commonandroid.R;

/**
 * Een aangepaste TextView
 * 
 */
public class TextViewExtended extends TextView {

    /**
     * Constructor
     */
    public TextViewExtended(Context context) {
        super(context);
    }

    /**
     * Constructor
     */
    public TextViewExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(this, context, attrs);
    }

    /**
     * Constructor
     */
    public TextViewExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(this, context, attrs);
    }

    /**
     * A null attribute keeps the default typeface, while a path is loaded with
     * Typeface.createFromAsset, which creates a new Typeface for each view. The layout editor and
     * the one-argument constructor skip this step.
     */
    private void setCustomFont(TextView textview, Context context, AttributeSet attrs) {
        if (!this.isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewExtended);
            String font = typedArray.getString(R.styleable.TextViewExtended_textViewFont);

            if (font != null) {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), font);
                textview.setTypeface(tf);
            }

            typedArray.recycle();
        }
    }
}
