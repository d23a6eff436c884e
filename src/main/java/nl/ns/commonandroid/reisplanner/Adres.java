package nl.ns.commonandroid.reisplanner;

import java.net.URLEncoder;

public class Adres extends Locatie {

    private static final long serialVersionUID = -8549182728077669189L;

    private String straatnaam;
    private String woonplaats;

    @Override
    public String toString() {
        // A missing street name gives an empty string, while a missing city prints as "null".
        return (straatnaam != null) ? straatnaam + ", " + woonplaats : "";
    }

    @Override
    public String apiUrl(LocatiePositie positie, ReisMethode reisMethode) {
        String apiUrl = null;
        switch (positie) {
            case van:
                // URLEncoder.encode throws NullPointerException when straatnaam or woonplaats is
                // null.
                apiUrl = "fromStreet=" + URLEncoder.encode(straatnaam) + "&fromCity=" + URLEncoder.encode(woonplaats)
                        + "&travelMethodFrom=" + reisMethode.apiRepresentatie;
                break;
            case naar:
                apiUrl = "toStreet=" + URLEncoder.encode(straatnaam) + "&toCity=" + URLEncoder.encode(woonplaats)
                        + "&travelMethodTo=" + reisMethode.apiRepresentatie;
                break;
            // An address cannot act as a via point, so null is returned for via.
            case via:
                break;
            default:
                break;
        }
        return apiUrl;
    }

    public String getWoonplaats() {
        return woonplaats;
    }

    public void setWoonplaats(String woonplaats) {
        this.woonplaats = woonplaats;
    }

    public String getStraatnaam() {
        return straatnaam;
    }

    public void setStraatnaam(String straatnaam) {
        this.straatnaam = straatnaam;
    }

}
