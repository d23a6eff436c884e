package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.google.android.gms.maps.MapView;

/**
 * Een aangepaste MapView
 * 
 */
public class ScrollInterceptorMapView extends MapView {
    /**
     * Constructor
     */
    public ScrollInterceptorMapView(Context context) {
        super(context);
    }

    /**
     * Constructor
     */
    public ScrollInterceptorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //Omdat Google Maps als custom View binnen een ScrollView erg lijkt te conflicteren met de ScrollView,
    //is het nodig om deze oplossing te implementeren:
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction() includes the pointer index bits, so multi-touch actions such as
        // ACTION_POINTER_DOWN match neither case.
        int action = ev.getAction();
        // The nearest ScrollView ancestor is looked up on every touch event, at any depth.
        ViewParent parentScrollView = getParentScrollViewRecursive(getParent());

        if (parentScrollView != null) {
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Disallow ScrollView to intercept touch events.
                parentScrollView.requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                // Keep disallowing ScrollView to intercept touch events.
                parentScrollView.requestDisallowInterceptTouchEvent(true);
                break;
            }
        }
        // Handle the event and return true as this MapView is interested in all touch events.
        super.dispatchTouchEvent(ev);
        // Every event is reported as consumed, whatever the map did with it.
        return true;

    }

    private ViewParent getParentScrollViewRecursive(ViewParent viewParent) {
        // Recursion stops at the first ScrollView, or returns null when the view tree has none.
        if (viewParent == null || viewParent instanceof ScrollView) {
            return viewParent;
        } else {
            return getParentScrollViewRecursive(viewParent.getParent());
        }
    }
}
