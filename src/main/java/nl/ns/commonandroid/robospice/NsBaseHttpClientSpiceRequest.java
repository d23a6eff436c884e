/*
 * Template for JSON requests made with the Google HTTP client. loadDataFromNetwork asks the
 * subclass for a request, sets Accept, Accept-Encoding and Connection headers on it, and then
 * hands it to doLoadDataFromNetwork to execute and parse. Subclasses supply only these two
 * abstract steps.
 */
package nl.ns.commonandroid.robospice;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;

import java.io.IOException;

import nl.ns.commonandroid.http.MediaTypes;

public abstract class NsBaseHttpClientSpiceRequest<RESULT> extends NsBaseSpiceRequest<RESULT>
{

    public NsBaseHttpClientSpiceRequest(final Class<RESULT> clazz)
    {
        super(clazz);
    }

    @Override
    public RESULT loadDataFromNetwork() throws Exception
    {
        HttpRequest httpRequest = createHttpRequest();

        addHeaders(httpRequest);

        return doLoadDataFromNetwork(httpRequest);
    }

    private void addHeaders(HttpRequest httpRequest)
    {
        // A null request skips the headers but is still passed on to doLoadDataFromNetwork.
        if (httpRequest != null)
        {
            HttpHeaders headers = httpRequest.getHeaders();
            if (headers == null)
            {
                headers = new HttpHeaders();
            }
            headers.setAccept(MediaTypes.APPLICATION_JSON);
            headers.setAcceptEncoding("gzip,deflate,sdch");
            // Asks the server to close the connection after the response instead of keeping it
            // open for reuse.
            headers.put("Connection", "Close");
        }
    }

    protected abstract HttpRequest createHttpRequest() throws IOException;

    protected abstract RESULT doLoadDataFromNetwork(HttpRequest httpRequest) throws Exception;

}
