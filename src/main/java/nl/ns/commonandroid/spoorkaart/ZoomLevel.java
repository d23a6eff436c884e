package nl.ns.commonandroid.spoorkaart;

/**
 * Enum met predefinieerde zoom levels.
 */
public enum ZoomLevel {
    /**
     * Zoomniveau voor 'heel' Nederland.
     */
    LAND(8f),
    /**
     * Verder ingezoomd landniveau.
     */
    LAND_2(10f),
    /**
     * Nog verder ingezoomd landniveau.
     */
    LAND_3(13f),
    /**
     * Zoomniveau voor een stad.
     */
    CITY(15.0f),
    /**
     * Zoomniveau voor een station.
     */
    STATION(18f);

    /**
     * Zoom values follow the GoogleMap zoom scale, where each step up doubles the scale; 8 shows
     * the whole country, 18 a single station.
     */
    private float zoom;

    /**
     * Constructor.
     *
     * @param zoom Het zoomniveau
     */
    ZoomLevel(final float zoom) {
        this.zoom = zoom;
    }

    /**
     * Getter voor zoom.
     *
     * @return de waarde van het zoom niveau
     */
    public float getZoom() {
        return zoom;
    }
}
