/*
 * An ImageView part that shows the clock face from SVG resources. Both versions are parsed once
 * when the view is built, and dim and unDim just swap which drawable is shown. update ignores the
 * time, because the face does not change with it.
 */
package nl.ns.android.wear.rpx.clock;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.larvalabs.svgandroid.SVGBuilder;

import hirondelle.date4j.DateTime;

import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.clock.framework.Part;

public class NsFace extends ImageView implements Part {

    private PictureDrawable clockFaceImageUnDimmed;
    private PictureDrawable clockFaceImageDimmed;

    public NsFace(Context context) {
		super(context);
        createView();
	}

    private void createView() {
        // Software layer so the PictureDrawable built from the SVG is rendered through the
        // software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.CENTER_CROP);
        // In the layout editor no resources are parsed, so both drawables stay null and dim or
        // unDim would then set a null image.
        if(!isInEditMode()) {
            // Parsing both versions up front keeps dim and unDim to a reference swap plus
            // invalidate.
            clockFaceImageUnDimmed = new SVGBuilder().readFromResource(getResources(), R.raw.ns_clock_face_undimmed).build().getDrawable();
            clockFaceImageDimmed = new SVGBuilder().readFromResource(getResources(), R.raw.ns_clock_face_dimmed).build().getDrawable();
            setImageDrawable(clockFaceImageUnDimmed);
        }
    }

    @Override
	public void dim() {
        setImageDrawable(clockFaceImageDimmed);
		invalidate();
	}

	@Override
	public void unDim() {
        setImageDrawable(clockFaceImageUnDimmed);
		invalidate();
	}

	@Override
	public void update(DateTime dateTime) {

	}

	@Override
	public View getView() {
		return this;
	}

}
