/*
 * Shows a loading indicator inflated into itself: an image taken from an attribute, and a child
 * with id lijn that runs the loader animation while the whole view fades in. The constructor loads
 * both animations and applies the attribute fade-in timing before creeerLayout starts them. show
 * and hide restart or stop the animations together with the visibility.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class LoaderView extends RelativeLayout {
    private SuperAndroidQuery aq;
    private View view;
    private Animation fadeinAnimation;
    private Animation loaderAnimation;
    private int imageResource;

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            fadeinAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            loaderAnimation = AnimationUtils.loadAnimation(context, R.anim.loader_anim);
            TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.LoaderView);
            // Duration and start offset default to the values in the fade_in resource, so the
            // attributes only override what they set.
            Integer inAnimationDuration = attributes.getInteger(R.styleable.LoaderView_inanimation_duration,
                    (int) fadeinAnimation.getDuration());
            Integer inAnimationStartOffset = attributes.getInteger(R.styleable.LoaderView_inanimation_startOffset,
                    (int) fadeinAnimation.getStartOffset());
            imageResource = attributes.getResourceId(R.styleable.LoaderView_src, R.drawable.loader_nslogo);
            attributes.recycle();

            fadeinAnimation.setDuration(inAnimationDuration);
            fadeinAnimation.setStartOffset(inAnimationStartOffset);
        }
        creeerLayout();
    }

    private void creeerLayout() {
        // Inflating with this as root attaches the layout and returns this view, so the fade-in
        // animates the whole loader.
        view = inflate(getContext(), R.layout.loader_view, this);
        aq = new SuperAndroidQuery(view);
        aq.id(R.id.image).image(imageResource);
        if (!this.isInEditMode()) {
            view.startAnimation(fadeinAnimation);
            aq.id(R.id.lijn).getView().startAnimation(loaderAnimation);
        }
    }

    private void startAnimation() {
        // Stopping first clears and resets both animations, so a repeated show plays them again
        // from their start.
        stopAnimation();
        view.startAnimation(fadeinAnimation);
        aq.id(R.id.lijn).getView().startAnimation(loaderAnimation);
    }

    private void stopAnimation() {
        view.clearAnimation();
        fadeinAnimation.reset();
        loaderAnimation.reset();
    }

    public void show() {
        startAnimation();
        setVisibility(VISIBLE);
    }

    public void hide() {
        stopAnimation();
        setVisibility(GONE);
    }
}
