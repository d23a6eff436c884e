/*
 * Serializable record of one disruption, filled field by field through setters by the XML parser
 * in StoringenRequest. It owns an optional StoringAdviezen tree holding travel advice. Every text
 * field stays null when the matching XML element is absent or empty, so callers must allow for
 * null. The static selected field is one slot shared process-wide, not per instance.
 */
package nl.ns.commonandroid.storingen;

import java.io.Serializable;

public class Storing implements Serializable
{
    public static final String STORING_ID = "storing_id";
    public static final String ID = "id";
    public static final String PRIO = "prio";
    private static final long serialVersionUID = 4968300446764643837L;

    /**
     * Static, so one value is shared by all code in the process; whatever is assigned last is what
     * every reader sees.
     */
    public static Storing selected;

    private String id;
    private String traject;
    private String period;
    private String cause;
    private String delay;
    /**
     * Stays null unless the parsed disruption had a travelAdvice element.
     */
    private StoringAdviezen storingAdviezen;
    private String hashtag;
    private String prognose;
    private String alternatiefTransport;

    /**
     * Classifies by id alone: "a_1" gives true, "123" gives false. Throws if the id was never set,
     * which happens when the id element is missing or empty.
     */
    public boolean isWerkzaamheid()
    {
        return id.contains("_");
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getTraject()
    {
        return traject;
    }

    public void setTraject(String traject)
    {
        this.traject = traject;
    }

    public String getPeriod()
    {
        return period;
    }

    public void setPeriod(String period)
    {
        this.period = period;
    }

    public String getCause()
    {
        return cause;
    }

    public void setCause(String cause)
    {
        this.cause = cause;
    }

    public String getDelay()
    {
        return delay;
    }

    public void setDelay(String delay)
    {
        this.delay = delay;
    }

    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }

    public StoringAdviezen getStoringAdviezen()
    {
        return storingAdviezen;
    }

    public void setStoringAdviezen(StoringAdviezen storingAdviezen)
    {
        this.storingAdviezen = storingAdviezen;
    }

    public String getHashtag()
    {
        return hashtag;
    }

    public void setHashtag(String hashtag)
    {
        this.hashtag = hashtag;
    }

    public String getPrognose()
    {
        return prognose;
    }

    public void setPrognose(String prognose)
    {
        this.prognose = prognose;
    }

    public String getAlternatiefTransport()
    {
        return alternatiefTransport;
    }

    public void setAlternatiefTransport(String alternatiefTransport)
    {
        this.alternatiefTransport = alternatiefTransport;
    }
}
