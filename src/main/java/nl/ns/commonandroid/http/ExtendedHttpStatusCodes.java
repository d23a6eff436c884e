/*
 * Adds the HTTP 201 Created code to the google-api-client HttpStatusCodes constants.
 */
package nl.ns.commonandroid.http;

import com.google.api.client.http.HttpStatusCodes;

public class ExtendedHttpStatusCodes extends HttpStatusCodes {

    public static final int STATUS_CODE_CREATED = 201;

}
