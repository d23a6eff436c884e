/*
 * Serializable holder for one item of an RSS feed, with public fields filled directly by the
 * parser and a static selected slot shared across the process.
 */
package nl.ns.commonandroid.storingen;

import java.io.Serializable;

public class Nieuws implements Serializable
{
    public static final String NIEUWS = "nieuws";
    private static final long serialVersionUID = -6428637930080686732L;

    public static Nieuws selected;
    public String title;
    public String description;
    public String pubDate;
    public String guid;

    public String getDescription()
    {
        return description.replaceAll("\\<http.*\\>","");
    }
}
