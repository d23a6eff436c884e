/*
 * Chooses one of six pointer directions for a whole-degree angle and supplies that direction's
 * drawable resources and the anchor point for a marker bitmap drawn with it. Each constant owns a
 * half-open range from hoekVan up to but not including hoekTot. getMarkerBijGegevenHoek finds the
 * constant for an angle, and the instance methods are then read off that constant.
 */
package nl.ns.commonandroid.spoorkaart;

import android.content.Context;
import android.util.Log;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.ScreenDensityUtil;

public enum MarkerEnum
{
    /**
     * The six ranges together cover -180 up to 180 with no overlap. In each constant the last two
     * drawables are the same resource.
     */
    RECHTS(-135, -45, R.drawable.pointer_bluedark_right, R.drawable.pointer_bluedark_stroke_right, R.drawable.pointer_bluedark_stroke_right),
    RECHTSBOVEN(-180, -135, R.drawable.pointer_bluedark_topright, R.drawable.pointer_bluedark_stroke_topright, R.drawable.pointer_bluedark_stroke_topright),
    LINKSBOVEN(135, 180, R.drawable.pointer_bluedark_topleft, R.drawable.pointer_bluedark_stroke_topleft, R.drawable.pointer_bluedark_stroke_topleft),
    LINKS(45, 135, R.drawable.pointer_bluedark_left, R.drawable.pointer_bluedark_stroke_left, R.drawable.pointer_bluedark_stroke_left),
    LINKSONDER(0, 45, R.drawable.pointer_bluedark_bottomleft, R.drawable.pointer_bluedark_stroke_bottomleft, R.drawable.pointer_bluedark_stroke_bottomleft),
    RECHTSONDER(-45, 0, R.drawable.pointer_bluedark_bottomright, R.drawable.pointer_bluedark_stroke_bottomright, R.drawable.pointer_bluedark_stroke_bottomright);

    private static final String TAG = MarkerEnum.class.getSimpleName();

    private int hoekTot;
    private int hoekVan;
    private int donkerPlaatje;
    private int lichtPlaatje;
    private int eigenPlaatje;

    MarkerEnum(int hoekVan, int hoekTot, int donkerPlaatje, int lichtPlaatje, int eigenPlaatje)
    {
        this.hoekTot = hoekTot;
        this.hoekVan = hoekVan;
        this.donkerPlaatje = donkerPlaatje;
        this.lichtPlaatje = lichtPlaatje;
        this.eigenPlaatje = eigenPlaatje;
    }

    /**
     * Angles outside -180..180 throw. Exactly 180 passes that check but lies in no range, so null
     * is returned. At most one constant can match, so keeping the last match gives the same result
     * as keeping the first. Example: 20 meets 0 <= 20 < 45 and gives LINKSONDER, and -45 gives
     * RECHTSONDER.
     */
    public static MarkerEnum getMarkerBijGegevenHoek(int hoek)
    {
        Log.d(TAG, "Opgevraagde hoek = " + hoek);
        if (hoek > 180 || hoek < -180)
        {
            throw new IllegalArgumentException("Hoek moet tussen -180 en 180 graden in liggen.");
        }

        MarkerEnum resultaat = null;
        for (MarkerEnum marker : MarkerEnum.values())
        {
            if (marker.hoekVan <= hoek && marker.hoekTot > hoek)
            {
                resultaat = marker;
            }
        }

        return resultaat;
    }

    public int getDonkerResource()
    {
        return donkerPlaatje;
    }

    public int getLichtResource()
    {
        return lichtPlaatje;
    }

    public int getEigenPlaatje()
    {
        return eigenPlaatje;
    }

    /**
     * Returns a fraction of the width. The offset is 8 as converted by ScreenDensityUtil, taken
     * from the left edge for the three right-hand constants and from the right edge otherwise.
     * With a conversion of 16 px and a width of 200, that is 0.08 or 0.92.
     */
    public float getAnchorX(Context context, int width)
    {
        return (this == RECHTSONDER || this == RECHTSBOVEN || this == RECHTS) ?
                (float) ScreenDensityUtil.convertToPixels(8.0F, context) / width :
                ((float) width - ScreenDensityUtil.convertToPixels(8.0F, context)) / width;
    }

    /**
     * Works the same way vertically: the two top constants anchor 8 converted units up from the
     * bottom edge, and the rest 8 down from the top.
     */
    public float getAnchorY(Context context, int height)
    {
        return (this == LINKSBOVEN || this == RECHTSBOVEN) ?
                ((float) height - ScreenDensityUtil.convertToPixels(8.0F, context)) / height :
                (float) ScreenDensityUtil.convertToPixels(8.0F, context) / height;
    }

    public enum MarkerType
    {
        START_STOP_TREINSTATION, OVERSTAP_STATION, EIGEN_VERVOER_LOCATIE, PASSING_STATION
    }
}
