/*
 * Holds the JSON media type string; the private constructor blocks instantiation.
 */
package nl.ns.commonandroid.http;

public class MediaTypes {

    public final static String APPLICATION_JSON = "application/json";

    private MediaTypes() {
        // private
    }

}
