package nl.ns.commonandroid.util;

import android.content.Context;

import org.w3c.dom.Document;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import nl.ns.commonandroid.exceptions.CommunicationException;
import nl.ns.commonandroid.exceptions.NetwerkException;
import nl.ns.commonandroid.stations.StationsProvider;

/**
 * Haalt XML-documenten van het netwerk.
 */
public final class NetwerkUtil {

    private NetwerkUtil() {
    }

    /**
     * @throws NetwerkException als er geen netwerk is
     * @throws CommunicationException als het document niet op te halen of te lezen is
     */
    public static Document getDomDocument(Context context, String url) {
        // The check runs outside the try, so whatever it throws reaches the caller unwrapped and
        // never becomes a CommunicationException.
        StationsProvider.controleerBeschikbaarheidNetwerk(context);
        InputStream input = null;
        try {
            input = new URL(url).openStream();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities from the response
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder().parse(input);
        } catch (Exception e) {
            // Every failure inside the try becomes a CommunicationException with the cause kept.
            // That covers a malformed URL, a failed connection and a parse error.
            throw new CommunicationException(e);
        } finally {
            // input is still null when the URL or the connection fails; close accepts that.
            StreamUtil.close(input);
        }
    }
}
