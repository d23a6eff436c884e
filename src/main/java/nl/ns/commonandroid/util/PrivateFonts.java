/*
 * Maps each bundled font to its asset file name, which SuperAndroidQuery.textStyle loads through
 * Typeface.createFromAsset.
 */
package nl.ns.commonandroid.util;

public enum  PrivateFonts {
    Roboto_Light("Roboto-Light.ttf"),
    Roboto_Thin("Roboto-Thin.ttf");

    private String fontFile;
    PrivateFonts(String fontFile) {
        this.fontFile = fontFile;
    }

    public String getFontFile() {
        return fontFile;
    }
}
