/*
 * Builds the watch-side Reisadvies from a mobile ReisAdvies by walking each option that is not
 * cancelled, and each of its parts in order. A one-part option becomes one VERTREKAANKOMST phase.
 * In a multi-part option the first part becomes a VERTREKOVERSTAP phase, and each later part
 * becomes an OVERSTAP phase followed by a DOORREIS or OVERSTAPAANKOMST phase. The OVERSTAP phase
 * pairs the previous part's arrival with this part's departure. Every option ends with an
 * UITCHECKEN phase, station names are shortened through the station lookup, and delay strings are
 * parsed to integers.
 */
package nl.ns.android.wear.rpx;

import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.domein.Reisfase;
import nl.ns.android.wear.rpx.domein.ReisfaseEnum;
import nl.ns.android.wear.rpx.domein.Reismogelijkheid;
import nl.ns.commonandroid.reisplanner.ReisAdvies;
import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.Station;

public class ReisAdviesConverter {
    private static final String TAG = ReisAdviesConverter.class.getSimpleName();

    /**
     * Example: parts A→B, B→C, C→D give six phases. These are VERTREKOVERSTAP(A→B),
     * OVERSTAP(arrive B, depart B), DOORREIS(B→C), OVERSTAP(arrive C, depart C),
     * OVERSTAPAANKOMST(C→D) and UITCHECKEN.
     */
    public static Reisadvies convert(ReisAdvies reisAdvies) {
        Reisadvies wearReisadvies = new Reisadvies();

        for (ReisMogelijkheid mobReismogelijkheid : reisAdvies.getReismogelijkheden()) {
            // Cancelled options are skipped before any watch option is created, so index i in the
            // result need not be index i in the input.
            if (mobReismogelijkheid.vervalt()) {
                continue;
            }

            // Nieuwe reismogelijkheid
            Reismogelijkheid wearReismogelijkheid = wearReisadvies.createReismogelijkheid();

            // Debugmode voor 1 keuze
            boolean debugmode = false;
            if (debugmode) {
                if (mobReismogelijkheid != reisAdvies.getEersteReisMogelijkheid())
                    continue;
            }

            // Reisdelen van de reisfase wat voor reisfase het ook is.
            ReisDeel vorigReisdeel = null;
            // vorigReisdeel carries the part from the previous pass, so an OVERSTAP phase can read
            // the arrival that ends the previous part.
            for (ReisDeel reisdeel : mobReismogelijkheid.getReisdelen()) {
                Reisfase fase;
                // Enkele fase?
                if (mobReismogelijkheid.getReisdelen().size() == 1) {
                    // With exactly one part there is no transfer, so the whole trip is one phase
                    // holding both departure and arrival.
                    fase = wearReismogelijkheid.createReisfase();
                    fase.setReisfaseEnum(ReisfaseEnum.VERTREKAANKOMST);
                    fase.setVertrekstation(geefKorteStationsnaam(reisdeel.vertrek().naam));
                    fase.setVertrektijd(reisdeel.vertrek().tijd);
                    fase.setVertrekvertraging(vertrekvertraging(reisdeel.vertrek().getVertrekVertraging()));
                    fase.setVertrekspoor(reisdeel.vertrek().spoor);
                    // The changed-track flag is the negation of isGeplandSpoor, so true means the
                    // track differs from the planned one.
                    fase.setGewijzigdVertrekspoor(!reisdeel.vertrek().isGeplandSpoor);

                    fase.setAankomststation(geefKorteStationsnaam(reisdeel.aankomst().naam));
                    fase.setAankomsttijd(reisdeel.aankomst().tijd);
                    fase.setAankomstvertraging(vertrekvertraging(reisdeel.aankomst().getVertrekVertraging()));
                    fase.setAankomstspoor(reisdeel.aankomst().spoor);
                    fase.setGewijzigdAankomstspoor(!reisdeel.aankomst().isGeplandSpoor);
                } else {
                    // Parts are matched by identity against eersteReisDeel, not by equals, so this
                    // branch fires only for that exact object.
                    if (mobReismogelijkheid.eersteReisDeel() == reisdeel) {
                        // Eerste fase, heeft geen overstapaankomst
                        fase = wearReismogelijkheid.createReisfase();
                        fase.setReisfaseEnum(ReisfaseEnum.VERTREKOVERSTAP);
                        fase.setVertrekstation(geefKorteStationsnaam(reisdeel.vertrek().naam));
                        fase.setVertrektijd(reisdeel.vertrek().tijd);
                        fase.setVertrekvertraging(vertrekvertraging(reisdeel.vertrek().getVertrekVertraging()));
                        fase.setVertrekspoor(reisdeel.vertrek().spoor);
                        fase.setGewijzigdVertrekspoor(!reisdeel.vertrek().isGeplandSpoor);

                        fase.setAankomststation(geefKorteStationsnaam(reisdeel.aankomst().naam));
                        fase.setAankomsttijd(reisdeel.aankomst().tijd);
                        fase.setAankomstvertraging(vertrekvertraging(reisdeel.aankomst().getVertrekVertraging()));
                        fase.setAankomstspoor(reisdeel.aankomst().spoor);
                        fase.setGewijzigdAankomstspoor(!reisdeel.aankomst().isGeplandSpoor);
                    } else if (reisdeel != mobReismogelijkheid.eersteReisDeel()) {
                        // Overstapfase: aankomst van het vorige reisdeel en vertrek van dit reisdeel.
                        // Daarna volgt een doorreisfase, of een overstapaankomstfase bij het laatste reisdeel.
                        fase = wearReismogelijkheid.createReisfase();
                        fase.setReisfaseEnum(ReisfaseEnum.OVERSTAP);
                        // Relies on vorigReisdeel having been set in the previous
                        // pass. This always holds here, because this branch is never reached for
                        // the first part.
                        fase.setAankomststation(geefKorteStationsnaam(vorigReisdeel.aankomst().naam));
                        fase.setAankomsttijd(vorigReisdeel.aankomst().tijd);
                        fase.setAankomstvertraging(vertrekvertraging(vorigReisdeel.aankomst().getVertrekVertraging()));
                        fase.setAankomstspoor(vorigReisdeel.aankomst().spoor);
                        fase.setGewijzigdAankomstspoor(!vorigReisdeel.aankomst().isGeplandSpoor);

                        fase.setVertrekstation(geefKorteStationsnaam(reisdeel.vertrek().naam));
                        fase.setVertrektijd(reisdeel.vertrek().tijd);
                        fase.setVertrekvertraging(vertrekvertraging(reisdeel.vertrek().getVertrekVertraging()));
                        fase.setVertrekspoor(reisdeel.vertrek().spoor);
                        fase.setGewijzigdVertrekspoor(!reisdeel.vertrek().isGeplandSpoor);
                        // Nu de tweede fase
                        fase = wearReismogelijkheid.createReisfase();
                        // The second phase of a transfer is OVERSTAPAANKOMST only when this part
                        // is the very object returned by laatsteReisDeel, and DOORREIS otherwise.
                        if (reisdeel == mobReismogelijkheid.laatsteReisDeel())
                            fase.setReisfaseEnum(ReisfaseEnum.OVERSTAPAANKOMST);
                        else
                            fase.setReisfaseEnum(ReisfaseEnum.DOORREIS);

                        fase.setVertrekstation(geefKorteStationsnaam(reisdeel.vertrek().naam));
                        fase.setVertrektijd(reisdeel.vertrek().tijd);
                        fase.setVertrekvertraging(vertrekvertraging(reisdeel.vertrek().getVertrekVertraging()));
                        fase.setVertrekspoor(reisdeel.vertrek().spoor);
                        fase.setGewijzigdVertrekspoor(!reisdeel.vertrek().isGeplandSpoor);

                        fase.setAankomststation(geefKorteStationsnaam(reisdeel.aankomst().naam));
                        fase.setAankomsttijd(reisdeel.aankomst().tijd);
                        fase.setAankomstvertraging(vertrekvertraging(reisdeel.aankomst().getVertrekVertraging()));
                        fase.setAankomstspoor(reisdeel.aankomst().spoor);
                        fase.setGewijzigdAankomstspoor(!reisdeel.aankomst().isGeplandSpoor);
                    }
                }

                // This must run after the branches above, because the next pass's OVERSTAP phase
                // reads the arrival of this part.
                vorigReisdeel = reisdeel;
            }

            // Laatste stap is uitchecken
            Reisfase fase = wearReismogelijkheid.createReisfase();
            // Only the kind is set here; stations, times and tracks stay at their defaults.
            // Reisfase.isNogGeldig treats this kind as valid without reading any time.
            fase.setReisfaseEnum(ReisfaseEnum.UITCHECKEN);
        }

        return wearReisadvies;
    }


    /**
     * An empty string gives 0 and anything else goes through Integer.parseInt, so "3" gives 3. A
     * null or non-numeric value throws NumberFormatException, because "".equals(null) is false.
     */
    private static int vertrekvertraging(String vertrekVertraging) {
        int res = 0;
        if (!"".equals(vertrekVertraging)) {
            res = Integer.parseInt(vertrekVertraging);
        }
        return res;
    }

    private static String geefKorteStationsnaam(String naam) {
        // Looks up the full station name and returns its short name. A null lookup result would
        // throw NullPointerException here.
        Station station = MobileApplication.getStationByName(naam);
        return station.getNamen().getKort();
    }
}
