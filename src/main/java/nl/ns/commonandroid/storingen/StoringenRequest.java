/*
 * Loads disruption messages over the network, parses the XML into Storing and Nieuws objects, and
 * caches the combined list under a per-request key. Three factory methods fix the query suffix,
 * the cache key and whether the RSS feed is fetched too. loadDataFromNetwork first checks the
 * cache, and only on a miss or with reload set does it fetch: feed items first, then disruptions.
 * evaluateStoringen splits the response into its planned and unplanned sections and hands each to
 * evaluateNodes. From there parseDisruption, parseTravelAdvice and parseAdvice walk nested child
 * elements by exact tag name.
 */
package nl.ns.commonandroid.storingen;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.exceptions.CommunicationException;
import nl.ns.commonandroid.exceptions.NetwerkException;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.robospice.NsBaseSpiceRequest;
import nl.ns.commonandroid.util.NetwerkUtil;
import nl.ns.commonandroid.util.cache.Cache;
import nl.ns.commonandroid.util.cache.CacheElement;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The raw List result can hold both Nieuws and Storing objects, so consumers must check each
 * element's type.
 */
public class StoringenRequest extends NsBaseSpiceRequest<List>
{
    private final static String     TAG                         = StoringenRequest.class.getSimpleName();
    /**
     * Only the base address; evaluateStoringen appends the query suffix held in uri.
     */
    private final static String     URL_STORINGEN               = "https://disruptions.example/mobile-api-disruptions-v2";
    private final static String     ACTUELE_BERICHTEN           = "?planned=true&unplanned=true&actual=true";
    private final static String     ACTUEEL_CACHE               = "ACTUELE_CACHE";
    private final static String     STORINGEN_CACHE_KEY         = "Storingen";
    private final static String     WERKZAAMHEDEN               = "?planned=true";
    private static final String     WERKZAAMHEDEN_CACHE         = "WERKZAAMHEDEN_CACHE";
    private static final String     WERKZAAMHEDEN_CACHE_KEY     = "Werkzaamheden";
    private static final String     STATIONSBERICHTEN           = "?station=";
    private static final String     STATIONSBERICHTEN_CACHE     = "STATIONSBERICHTEN_CACHE";
    private static final String     STATIONS_BERICHTEN_CACHE_KEY= "stationsBerichten";

    private static final String     URL_OCCR                    = "https://news.example/reizigers/mobielenieuwsberichtenXtra.rss";

    /**
     * Passed on to both the cache and NetwerkUtil for every lookup and download.
     */
    private Context                 context;

    private final boolean           reload;
    private final String            uri;
    /**
     * Only forActueleBerichten sets this, so the other two request kinds return disruptions
     * without feed items.
     */
    private boolean                 retrieveNsInformatie        = false;
    private final String            cachekey;

    /**
     * Entries are looked up and stored by cachekey, so requests that share a key share cached
     * data.
     */
    private final Cache cache                   = Cache.getMemoryCache();

    /**
     * Private, so instances come only from the factories, which pair each query suffix with its
     * cache key.
     */
    private StoringenRequest(Context context, String uri, String cachekey, boolean reload)
    {
        super(List.class);
        this.context = context;
        this.uri = uri;
        this.cachekey = cachekey;
        this.reload = reload;
    }

    /**
     * Verwacht in een 200 response een complete lijsten Storingen, Werkzaamheden en NS Berichten.
     */
    public static StoringenRequest forActueleBerichten(Context context, boolean reload)
    {
        StoringenRequest storingenRequest = new StoringenRequest(context, ACTUELE_BERICHTEN, ACTUEEL_CACHE, reload);
        // Set after construction because the constructor takes no parameter for it.
        storingenRequest.retrieveNsInformatie = true;
        return storingenRequest;
    }

    /**
     * Verwacht in een 200 response een complete lijst van berichten voor het opgegeven station.
     */
    public static StoringenRequest forStationsBerichten(Context context, Station station)
    {
        // The station code goes into both the query and the key, giving each station its own cache
        // entry: code "ut" yields "?station=ut" and "STATIONSBERICHTEN_CACHEut". A null station
        // throws.
        return new StoringenRequest(context, STATIONSBERICHTEN + station.getCode(), STATIONSBERICHTEN_CACHE + station.getCode(), false);
    }

    /**
     * Verwacht in een 200 response een complete lijst van werkzaamheden.
     */
    public static StoringenRequest forWerkzaamheden(Context context)
    {
        // With reload false, a cached entry under this key is returned without any network call.
        return new StoringenRequest(context, WERKZAAMHEDEN, WERKZAAMHEDEN_CACHE, false);
    }
    
    @Override
    public List loadDataFromNetwork() throws Exception
    {
        // The cache is always consulted, but with reload true the entry found is discarded and
        // rebuilt.
        CacheElement element = cache.get(context, cachekey);
        if (reload || element == null)
        {
            // A capacity of 10 is only an initial size; the list grows as needed.
            List lijst = new ArrayList(10);
            if (retrieveNsInformatie)
            {
                // Feed items come before disruptions. If the feed download throws, the whole load
                // fails and nothing is cached.
                lijst.addAll(getNSInformatie());
            }
            // Within this part, unplanned disruptions precede planned ones, following
            // getAlleStoringen.
            lijst.addAll(evaluateStoringen(uri, 60, false).getAlleStoringen());
            Log.i(TAG, "Totaal aantal storingen " + lijst.size());
            element =  new CacheElement(cachekey, lijst, 900);
            // Stores the fresh list under the same key, so later requests with that key and reload
            // false skip the network.
            cache.put(context, element);
        }
        return (List) element.getValue();
    }
    
    /**
     * Roept de NS OCCR informatie op
     * @return Een list of Nieuws.
     * @throws CommunicationException Bij een communicatie probleem.
     * @throws NetwerkException Bij een Netwerk probleem.
     */
    public List<Nieuws> getNSInformatie() throws CommunicationException, NetwerkException
    {
        // Ophalen informatie
        Document domDocument = NetwerkUtil.getDomDocument(context, URL_OCCR);
        // Matches every item element at any depth, in document order.
        NodeList itemNodes = domDocument.getElementsByTagName("item");

        // transformeren
        List<Nieuws> rssItems = new ArrayList<Nieuws>(itemNodes.getLength());
        Node itemNode = null;
        for (int itemIndex = 0; itemIndex < itemNodes.getLength(); itemIndex++)
        {
            // transformeer node
            itemNode = itemNodes.item(itemIndex);
            // Each item is parsed in its own try, so one bad item is logged and skipped while the
            // rest are kept.
            try
            {
                Nieuws rssItem = parseRssItem(itemNode);
                rssItems.add(rssItem);
            }
            catch (Exception e)
            {
                Log.e(TAG, "Probleem bij het ophalen van OCCR informatie", e);
            }
        }
        Log.i(TAG, "Aantal gevonden OCCR berichten " + rssItems.size());
        return rssItems;
    }
    
    /**
     * Looks only at direct children and matches their names exactly. Each field takes its first
     * child's node value. An empty element leaves the field null, a repeated tag overwrites the
     * earlier value, and unknown tags are ignored.
     */
    private Nieuws parseRssItem(Node node) throws ParseException 
    {
		Nieuws rssItem = new Nieuws();
		NodeList rssItemElements = node.getChildNodes();
        Node element;
        String nodeName;
        
        for (int index = 0; index < rssItemElements.getLength(); index++)
        {
            element = rssItemElements.item(index);
            nodeName = element.getNodeName();
	        if ("title".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes()) 
	        	{
	        		rssItem.title = element.getFirstChild().getNodeValue();
				}
	        } 
	        else if ("description".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		rssItem.description = element.getFirstChild().getNodeValue();
				}
	        }
	        else if ("pubDate".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		rssItem.pubDate = element.getFirstChild().getNodeValue();
				}
	        }
	        else if ("guid".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		rssItem.guid = element.getFirstChild().getNodeValue();
				}
	        }
        }
        return rssItem;
	}
    
	
    /**
     * The full URL is URL_STORINGEN plus the suffix, e.g. base plus "?planned=true" for
     * werkzaamheden.
     */
    private StoringenInformatie evaluateStoringen(String uri, int cachetime, boolean ignoreCache) throws CommunicationException, NetwerkException {
    	StoringenInformatie storingenInformatie = new StoringenInformatie();
    	
    	String url = URL_STORINGEN + uri;
        Document document = NetwerkUtil.getDomDocument(context, url);
        
        
        NodeList plannedNode = document.getElementsByTagName("planned");        
        // A section is read only when exactly one such element exists. With zero or several, the
        // field stays null, and aantalStoringen and getAlleStoringen treat that as empty.
        if (plannedNode.getLength() == 1) 
        {
            NodeList disruptions = plannedNode.item(0).getChildNodes();
            // Planned disruptions go to werkzaamheden, unplanned ones to storingen.
            storingenInformatie.werkzaamheden = evaluateNodes(disruptions);
        }

        NodeList unplannedNode = document.getElementsByTagName("unplanned");
        if (unplannedNode.getLength() == 1)
        {
            NodeList disruptions = unplannedNode.item(0).getChildNodes();
            storingenInformatie.storingen = evaluateNodes(disruptions);
        }
        
        Log.i(TAG, "Aantal gevonden storingen " + storingenInformatie.aantalStoringen());
        return storingenInformatie;
    }

    private List<Storing> evaluateNodes(NodeList storingen)
    {
        // Sized by the full child count, which can include whitespace text nodes, so the real list
        // may be smaller.
        List<Storing> disruptionList = new ArrayList<Storing>(storingen.getLength());
        Node disruptionNode = null;
        String nodeName = "";
        
        // doorloop storingen
        for (int index = 0; index < storingen.getLength(); index++)
        {
            disruptionNode = storingen.item(index);
            nodeName = disruptionNode.getNodeName();
            // Filters out whitespace text and any other child whose name is not disruption.
            if ("disruption".equals(nodeName))
            {
                // Failures are isolated per disruption, so one malformed entry does not drop the
                // others.
                try
                {
                    Storing storing = parseDisruption(disruptionNode);
                    disruptionList.add(storing);
                }
                catch (Exception e)
                {
                    Log.e(TAG, "Probleem bij het ophalen van storingen", e);
                }
            }
        }
        return disruptionList;
    }

    
    /**
     * Maps XML tags to setters: prognosis to prognose, twitter to hashtag, alternativeTransport to
     * alternatiefTransport. An empty tag leaves its field null, and a repeated tag lets the last
     * value win.
     */
    private Storing parseDisruption(Node disruptionNode) throws ParseException 
    {
    	Storing storing = new  Storing();
        NodeList disruptionElements = disruptionNode.getChildNodes();
        
        Node element = null;
        String nodeName = "";
        for (int index = 0; index < disruptionElements.getLength(); index++) 
        {
        	element = disruptionElements.item(index);
        	nodeName = element.getNodeName();
	        if ("id".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes()) 
	        	{
	        		storing.setId(element.getFirstChild().getNodeValue());
				}
	        } 
	        else if ("traject".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		storing.setTraject(element.getFirstChild().getNodeValue());
				}
	        }
	        else if ("period".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		storing.setPeriod(element.getFirstChild().getNodeValue());
				}
	        }
	        else if ("cause".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		storing.setCause(element.getFirstChild().getNodeValue());
				}
	        }
	        else if ("delay".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		storing.setDelay(element.getFirstChild().getNodeValue());
				}
	        }
	        else if ("prognosis".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		storing.setPrognose(element.getFirstChild().getNodeValue());
				}
	        }
	        else if ("alternativeTransport".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		storing.setAlternatiefTransport(element.getFirstChild().getNodeValue());
				}
	        }
	        else if ("twitter".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes())
	        	{
	        		storing.setHashtag(element.getFirstChild().getNodeValue());
				}
	        }
	        else if ("travelAdvice".equals(nodeName)) 
	        {
	        	// Parsed even when the element has no children, which gives an empty
	        	// StoringAdviezen rather than null; a second travelAdvice replaces the first.
	        	storing.setStoringAdviezen(parseTravelAdvice(element, storing));
	        }
        }
        return storing;
	}
    
    /**
     * Text takes the last text child's value, while each advice child is appended in document
     * order.
     */
    private StoringAdviezen parseTravelAdvice(Node storingAdviezenElement, Storing storing) {
		StoringAdviezen storingAdviezen = new StoringAdviezen();
		NodeList elements = storingAdviezenElement.getChildNodes();
		
		Node element = null;
        String nodeName = "";
        for (int index = 0; index < elements.getLength(); index++) 
        {
        	element = elements.item(index);
        	nodeName = element.getNodeName();
	        if ("text".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes()) 
	        	{
	        		storingAdviezen.setTekst(element.getFirstChild().getNodeValue());
				}
	        } 
	        else if ("advice".equals(nodeName)) 
	        {
	        	storingAdviezen.addStoringAdviezen(parseAdvice(element, storingAdviezen));
	        }
        }
		return storingAdviezen;
	}

	/**
	 * Each non-empty adviceLine is appended in document order and empty ones are skipped; a
	 * repeated text tag keeps the last value.
	 */
	private StoringAdvies parseAdvice(Node storingAdvies, StoringAdviezen storingAdviezen) {
		StoringAdvies advies = new StoringAdvies();
		NodeList elements = storingAdvies.getChildNodes();
		
		Node element = null;
        String nodeName = "";
        for (int index = 0; index < elements.getLength(); index++) 
        {
        	element = elements.item(index);
        	nodeName = element.getNodeName();
	        if ("text".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes()) 
	        	{
	        		advies.setTekst(element.getFirstChild().getNodeValue());
				}
	        } 
	        else if ("adviceLine".equals(nodeName)) 
	        {
	        	if (element.hasChildNodes()) 
	        	{
	        		advies.addAdviesRegel(element.getFirstChild().getNodeValue());
				}
	        }
        }
		return advies;
	}

}
