/*
 * Fetches the service information for one train run number at a given moment. It builds a GET URL
 * from the run number, a fixed company code and a formatted date-time, sends it with a Basic
 * Authorization header through the service's request factory, and parses the XML reply with Simple
 * XML into a ServiceInfoList. Parse errors are logged and rethrown, and the response is
 * disconnected in every case.
 */
package nl.ns.commonandroid.serviceinfo;

import android.util.Log;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;

import hirondelle.date4j.DateTime;

import nl.ns.commonandroid.robospice.NsBaseSpiceRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class RitInformatieRequest extends NsBaseSpiceRequest<ServiceInfoList>
{
    private static final String TAG = RitInformatieRequest.class.getSimpleName();

    private static String SERVICEINFO = "https://serviceinfo.example/mobile-api-serviceinfo";

    private String ritnummer;
    private DateTime datum;

    public RitInformatieRequest(String ritnummer, DateTime datum)
    {
        super(ServiceInfoList.class);
        this.ritnummer = ritnummer;
        this.datum = datum;
    }

    @Override
    public ServiceInfoList loadDataFromNetwork() throws Exception
    {
        // For example, run number 1234 gives the query ?ritnummer=1234&companycode=ns&datetime=
        // followed by the formatted date-time.
        String url = SERVICEINFO + maakParameters(ritnummer, datum);

        Log.i(TAG, "Getting ritinfo: " + url);
        // RoboSpice injects this factory from the service that runs the request; under
        // SpiceService it is the factory chosen by API level.
        HttpRequestFactory factory = getHttpRequestFactory();
        HttpRequest httpRequest = factory.buildGetRequest(new GenericUrl(url));
        httpRequest.getHeaders().setAuthorization("Basic <BASIC_AUTH_CREDENTIALS>");
        HttpResponse response = httpRequest.execute();

        Serializer serial = new Persister();
        ServiceInfoList serviceInfoList = null;
        try
        {
            // With strict set to false, Simple skips XML elements and attributes that
            // ServiceInfoList does not map instead of failing on them.
            serviceInfoList = serial.read(ServiceInfoList.class, response.getContent(), false);
        } catch (Exception e)
        {
            Log.e(TAG, "Fout tijdens het ophale van serviceinfo", e);
            throw e;
        } finally
        {
            // Runs on both success and failure, so the connection is released before the result or
            // the exception leaves the method.
            response.disconnect();
        }

        return serviceInfoList;
    }

    private String maakParameters(String ritnummer, DateTime datum)
    {
        // date4j pattern: four-digit year, month and day, a literal T, then hour (0–23) and
        // minutes, with no seconds.
        String geformateerdeDatum = datum.format("YYYY-MM-DDThh:mm");
        return "?ritnummer=" + ritnummer + "&companycode=ns" + "&datetime=" + geformateerdeDatum;
    }

}
