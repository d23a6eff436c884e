/*
 * Holds one location's code, name, distance and planbaar flag. Every field is set once by the
 * constructor and only read afterwards. toString renders all four fields.
 */
package nl.ns.android.wear.rpx.domein;

public class Locatie {
    private String code;
    private String naam;
    private float afstand;
    private boolean planbaar;

    public Locatie(String code, String naam, float afstand, boolean planbaar) {
        this.code = code;
        this.naam = naam;
        this.afstand = afstand;
        this.planbaar = planbaar;
    }

    public String getCode() {
        return code;
    }

    public String getNaam() {
        return naam;
    }

    public float getAfstand() {
        return afstand;
    }

    public boolean isPlanbaar() {
        return planbaar;
    }

    @Override
    public String toString() {
        return "Locatie{" +
                "code='" + code + '\'' +
                ", naam='" + naam + '\'' +
                ", afstand=" + afstand +
                ", planbaar=" + planbaar +
                '}';
    }
}
