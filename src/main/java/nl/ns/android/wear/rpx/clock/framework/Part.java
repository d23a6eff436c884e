package nl.ns.android.wear.rpx.clock.framework;

import android.view.View;

import hirondelle.date4j.DateTime;

/**
 * Een onderdeel van een klok: de wijzerplaat, een wijzer of een tekst.
 */
public interface Part {

    void dim();

    void unDim();

    /**
     * Zet het onderdeel op de gegeven tijd.
     */
    void update(DateTime dateTime);

    /**
     * The clock lays this view over its whole area, above the earlier parts.
     */
    View getView();
}
