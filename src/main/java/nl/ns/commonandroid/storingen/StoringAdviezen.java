package nl.ns.commonandroid.storingen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable container for a travel-advice section: an optional text and an ordered list of
 * StoringAdvies blocks.
 */
public class StoringAdviezen implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String tekst;
    private List<StoringAdvies> adviezen = new ArrayList<StoringAdvies>(3);

    public String getTekst()
    {
        return tekst;
    }

    public void setTekst(String tekst)
    {
        this.tekst = tekst;
    }

    public List<StoringAdvies> getAdviezen()
    {
        return adviezen;
    }

    /**
     * Later addStoringAdviezen calls write into the list passed here, and passing null makes them
     * throw.
     */
    public void setAdviezen(List<StoringAdvies> adviezen)
    {
        this.adviezen = adviezen;
    }

    /**
     * Appends in call order; the parser calls it once per advice element, so document order is
     * kept.
     */
    public void addStoringAdviezen(StoringAdvies parseAdvice)
    {
        adviezen.add(parseAdvice);
    }
}
