package nl.ns.commonandroid.stations.v2.markers;

import android.content.Context;

import nl.ns.commonandroid.spoorkaart.MarkerEnum;
import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * Container om alle resources voor de marker te bundelen
 */
public final class StationMarker {
    private final int regularStationResource;
    private final int overstapStationResource;
    private final int eigenPlaatjeResource;
    private final MarkerEnum markerEnum;

    public StationMarker(int regularStationResource, int overstapStationResource, int eigenPlaatjeResource, MarkerEnum markerEnum) {
        this.regularStationResource = regularStationResource;
        this.overstapStationResource = overstapStationResource;
        this.eigenPlaatjeResource = eigenPlaatjeResource;
        this.markerEnum = markerEnum;
    }

    public int getRegularStationResource() {
        return regularStationResource;
    }

    public int getOverstapStationResource() {
        return overstapStationResource;
    }

    public int getEigenPlaatjeResource() {
        return eigenPlaatjeResource;
    }

    /**
     * Bereken de anchor op het eigen plaatje.
     * Voor rechter accenten is er op de x as een afstand van 20 dp ingesteld.
     * Voor overige accenten wordt deze afstand bepaald op basis van de breedte van de marker
     *
     * @param context
     * @param width   de breedte van de marker
     * @return de anchor van de marker op basis van de x as
     */
    public float getAnchorX(Context context, int width) {
        float anchorX;

        if (markerEnum == MarkerEnum.RECHTSONDER || markerEnum == MarkerEnum.RECHTSBOVEN || markerEnum == MarkerEnum.RECHTS) {
            // Right-side markers anchor 20 dp from the left edge, as a fraction of the width; for
            // example 40 px in a 200 px wide image gives 0.2.
            anchorX = ScreenDensityUtil.convertToPixels(20, context) / (float) width;
        } else {
            // Other markers anchor 20 dp from the right edge; for example (200 - 40) / 200 gives
            // 0.8.
            anchorX = (width - ScreenDensityUtil.convertToPixels(20, context)) / (float) width;
        }

        return anchorX;
    }

    /**
     * Bereken de anchor op het eigen plaatje.
     * Voor bovenste accenten wordt op de y as de afstand bepaald op basis van de hoogte van de marker.
     * Voor overige accenten is deze afstand 20 dp
     *
     * @param context
     * @param height  de hoogte van de marker
     * @return de anchor van de marker op basis van de y as
     */
    public float getAnchorY(Context context, int height) {
        float anchorY;

        if (markerEnum == MarkerEnum.LINKSBOVEN || markerEnum == MarkerEnum.RECHTSBOVEN) {
            // Top markers anchor 20 dp above the bottom edge; others anchor 20 dp below the top.
            anchorY = (height - ScreenDensityUtil.convertToPixels(20, context)) / (float) height;
        } else {
            anchorY = ScreenDensityUtil.convertToPixels(20, context) / (float) height;
        }

        return anchorY;
    }
}
