package nl.ns.commonandroid.storingen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable advice block: a text line plus advice lines kept in the order they were added.
 */
public class StoringAdvies implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String tekst;
    /**
     * An initial capacity of 3 is only a sizing hint; the list grows without limit.
     */
    private List<String> adviesRegels = new ArrayList<String>(3);

    public String getTekst()
    {
        return tekst;
    }

    public void setTekst(String tekst)
    {
        this.tekst = tekst;
    }

    public List<String> getAdviesRegels()
    {
        return adviesRegels;
    }

    /**
     * Replaces the list reference itself, so later addAdviesRegel calls append to the caller's
     * list; passing null makes them throw.
     */
    public void setAdviesRegels(List<String> adviesRegels)
    {
        this.adviesRegels = adviesRegels;
    }

    public void addAdviesRegel(String nodeValue)
    {
        adviesRegels.add(nodeValue);
    }
}
