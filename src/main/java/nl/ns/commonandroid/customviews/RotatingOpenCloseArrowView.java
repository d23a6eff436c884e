/*
 * An arrow image that turns 180 degrees to show an expanded or collapsed state, toggled by taps or
 * by expand and collapse. Every change goes through doExpandOrCollapse, which starts the turn and
 * then tells the listener. The expanded flag and the running animator are shared between those
 * calls.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Open of dichtklap pijl
 * 
 */
public class RotatingOpenCloseArrowView extends ImageView {
    private OnRotatingViewClickListener onRotatingViewClickListener;
    private boolean expanded;
    private ViewPropertyAnimator arrowAnimator;

    /**
     * Constructor
     */
    public RotatingOpenCloseArrowView(Context context) {
        super(context);
    }

    /**
     * Constructor
     */
    public RotatingOpenCloseArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     */
    public RotatingOpenCloseArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set listener
     * 
     * @param onRotatingViewClickListener
     */
    public void setOnRotatingViewClickListener(OnRotatingViewClickListener onRotatingViewClickListener) {
        this.onRotatingViewClickListener = onRotatingViewClickListener;
        // Taps are handled only once this is called, and it replaces any click listener set on the
        // view before.
        this.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                expanded = !expanded;
                doExpandOrCollapse(onRotatingViewClickListener);
            }
        });
    }

    private void doExpandOrCollapse(OnRotatingViewClickListener onRotatingViewClickListener) {
        float desiredRotation;
        if (!expanded) {
            desiredRotation = 180;
        } else {
            desiredRotation = 0;
        }

        // A still running animation is cancelled and the rotation set to 180 when collapsing or 0
        // when expanding, then turned a further 180, so a collapse ends at 360, drawn like 0, and
        // an expand at 180.
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
            ViewHelper.setRotation(this, desiredRotation);
        }

        // The animator starts by itself and runs for 300 ms; it is kept so the next change can
        // cancel it.
        arrowAnimator = ViewPropertyAnimator.animate(this).setDuration(300).rotationBy(180).setInterpolator(new AccelerateInterpolator());

        // The listener, once set, is called right away, not at the end of the animation.
        if (onRotatingViewClickListener == null) {
            return;
        }
        if (expanded) {
            onRotatingViewClickListener.onExpand();
        } else {
            onRotatingViewClickListener.onCollapse();
        }

    }

    /**
     * Fold out
     */
    public void expand() {
        expanded = true;
        doExpandOrCollapse(onRotatingViewClickListener);
    }

    /**
     * Fold in
     */
    public void collapse() {
        expanded = false;
        doExpandOrCollapse(onRotatingViewClickListener);
    }

    //Callback
    public interface OnRotatingViewClickListener {
        void onExpand();

        void onCollapse();
    }
}
