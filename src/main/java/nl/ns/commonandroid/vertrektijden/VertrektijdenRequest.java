/*
 * Fetches departures for one station over HTTP, parses the XML reply with DOM and returns the
 * departures that have not yet left. loadDataFromNetwork calls getVertrektijden, which builds the
 * URL from the configured endpoint and sends the request with the endpoint's authorization header.
 * It then parses the body and hands each departure element to parseDeparture. Departures that fail
 * to parse or are no longer current are dropped, and an XML parse failure ends as an empty list.
 */
package nl.ns.commonandroid.vertrektijden;

import android.util.Log;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import nl.ns.commonandroid.configuration.CommonConfiguration;
import nl.ns.commonandroid.configuration.domain.Endpoint;
import nl.ns.commonandroid.robospice.NsBaseSpiceRequest;
import nl.ns.commonandroid.util.DateParser;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The list type is raw because the result class passed to super is List.class; the list itself
 * holds only Vertrektijd objects.
 */
public class VertrektijdenRequest extends NsBaseSpiceRequest<List> {

    public static final String TAG = VertrektijdenRequest.class.getSimpleName();

    private String station;

    public VertrektijdenRequest(String station) {
        super(List.class);
        this.station = station;
    }

    @Override
    public List loadDataFromNetwork() throws Exception {
        List<Vertrektijd> vertrektijden = getVertrektijden(station);

        if (vertrektijden == null) {
            vertrektijden = Collections.emptyList();
        } else {
            Log.d(TAG, "Aantal opgehaald vertrektijden: " + vertrektijden.size());
        }

        return vertrektijden;
    }

    /**
     * I/O errors from executing the request or reading the body propagate as IOException. Once
     * execute succeeds, the response is disconnected whether parsing succeeds or not.
     */
    public List<Vertrektijd> getVertrektijden(String stationCode) throws IOException {

        Log.i(TAG, "Getting AVT information for " + stationCode);

        CommonConfiguration config = CommonConfiguration.getInstance();
        Endpoint endpoint = config.getPrivateApi().getEndpoint("vertrekTijden");
        StringBuilder url = new StringBuilder();

        url.append(endpoint.getUrl()).append("?station=").append(stationCode);
        Log.i("VertrektijdenService", "fetching url " + url);
        HttpRequest request = getHttpRequestFactory().buildGetRequest(new GenericUrl(url.toString()));

        HttpHeaders headers = request.getHeaders();
        headers.setAuthorization(endpoint.getAuthorization().get());

        HttpResponse response = request.execute();

        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities from the response
        documentBuilderFactory.setExpandEntityReferences(false);
        try {
            // Rejects any DOCTYPE in the reply where the parser supports this feature. Otherwise
            // parsing goes on with only the entity-reference setting.
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            Log.d(TAG, "Parser does not support disallowing doctype declarations");
        }

        // Stays null if building the parser or parsing fails, and the method then reports this by
        // returning null.
        Document xmlDocument = null;
        try {
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            xmlDocument = documentBuilder.parse(response.getContent());
        } catch (ParserConfigurationException e) {
            Log.e(TAG, "Parse error", e);
        } catch (SAXException e) {
            Log.e(TAG, "Parse error", e);
        } finally {
            response.disconnect();
        }

        if (xmlDocument == null) {
            return null;
        }

        // Collects every VertrekkendeTrein element at any depth, in document order.
        NodeList departureNodeList = xmlDocument.getElementsByTagName("VertrekkendeTrein");

        List<Vertrektijd> departureList = new ArrayList<Vertrektijd>(departureNodeList.getLength());
        for (int index = 0; index < departureNodeList.getLength(); index++) {
            Node departureNode = departureNodeList.item(index);
            // An exception from one departure, such as an empty VertrekTijd, a failed date parse
            // or a missing wijziging attribute, skips only that departure.
            try {
                Vertrektijd departure = parseDeparture(departureNode);

                // Departures that have already left, judged by isActueel's minute comparison, are
                // left out.
                if (departure.isActueel()) {
                    departureList.add(departure);
                }
            } catch (Exception e) {
                Log.i(TAG, "Error parsing departure node");
            }
        }

        return departureList;
    }

    /**
     * Walks the direct children of one departure element, including whitespace text nodes.
     * Children whose names match no case are skipped, and a repeated child overwrites the earlier
     * value.
     */
    private Vertrektijd parseDeparture(Node departureNode) throws ParseException {
        Vertrektijd departure = new Vertrektijd();
        NodeList departureElements = departureNode.getChildNodes();

        for (int i = 0; i < departureElements.getLength(); i++) {
            Node element = departureElements.item(i);
            String nodeName = element.getNodeName();
            if ("VertrekTijd".equals(nodeName)) {
                // There is no hasChildNodes check here, so an empty VertrekTijd throws and the
                // caller drops the departure.
                String time = element.getFirstChild().getNodeValue();
                departure.setTijd(DateParser.parseXmlToCalendar(time));
            } else if ("VertrekVertragingTekst".equals(nodeName)) {
                if (element.hasChildNodes()) {
                    departure.setVertraging(element.getFirstChild().getNodeValue());
                }
            } else if ("EindBestemming".equals(nodeName)) {
                if (element.hasChildNodes()) {
                    departure.setAankomst(element.getFirstChild().getNodeValue());
                }
            } else if ("TreinSoort".equals(nodeName)) {
                if (element.hasChildNodes()) {
                    departure.setTreinSoort(element.getFirstChild().getNodeValue());
                }
            } else if ("ReisTip".equals(nodeName)) {
                if (element.hasChildNodes()) {
                    departure.setDetails(element.getFirstChild().getNodeValue());
                }
            } else if ("Vervoerder".equals(nodeName)) {
                if (element.hasChildNodes()) {
                    departure.setVervoerder(element.getFirstChild().getNodeValue());
                }
            } else if ("RitNummer".equals(nodeName)) {
                if (element.hasChildNodes()) {
                    departure.setRitnummer(element.getFirstChild().getNodeValue());
                }
            } else if ("RouteTekst".equals(nodeName)) {
                if (element.hasChildNodes()) {
                    departure.setVia(element.getFirstChild().getNodeValue());
                }
            } else if ("VertrekSpoor".equals(nodeName)) {
                if (element.hasChildNodes()) {
                    // The wijziging attribute must be present, because getNamedItem otherwise
                    // returns null and this call throws. Only the exact text "true" marks the
                    // track as changed.
                    boolean changed = "true".equals(element.getAttributes().getNamedItem("wijziging").getNodeValue());
                    departure.setGeplandSpoor(!changed);
                    departure.setSpoor(element.getFirstChild().getNodeValue());
                }
            } else if ("Opmerkingen".equals(nodeName)) {
                if (element.hasChildNodes()) {
                    // only the remark at child index 1 is used, the first child in XML without
                    // whitespace
                    Node opmerkingen = element.getChildNodes().item(1);
                    // For <Opmerkingen><Opmerking>x</Opmerking></Opmerkingen> there is only one
                    // child, so item(1) is null and the first child is used instead.
                    if (opmerkingen == null) {
                        opmerkingen = element.getFirstChild();
                    }
                    if (opmerkingen.hasChildNodes()) {
                        String opmerking = opmerkingen.getFirstChild().getNodeValue();
                        if (opmerking != null) {
                            // Trimmed so the exact-text remark checks in Vertrektijd still match
                            // when the text has surrounding whitespace.
                            departure.setOpmerking(opmerking.trim());
                        }
                    }
                }
            }
        }

        return departure;
    }
}
