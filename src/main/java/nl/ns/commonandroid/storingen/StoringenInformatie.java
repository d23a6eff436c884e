/*
 * Holds the two lists parsed from a disruptions response, either of which may be null when the
 * response lacked that section, and offers null-tolerant count and merge views.
 */
package nl.ns.commonandroid.storingen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoringenInformatie implements Serializable
{
    private static final long serialVersionUID = -4143426580095193790L;
    
    public List<Storing> storingen;
    public List<Storing> werkzaamheden;
    
    /**
     * Counts a null list as zero; for example, 2 storingen and a null werkzaamheden give 2.
     */
    public int aantalStoringen() {
        int aantal = 0;
        if (storingen != null) {
            aantal += storingen.size();
        }
        if (werkzaamheden != null) {
            aantal += werkzaamheden.size();
        }
        return aantal;
    }

    /**
     * Builds a new list with storingen first, then werkzaamheden. Adding to or removing from it
     * leaves the fields untouched, but the Storing objects in it are shared with them.
     */
    public List<Storing> getAlleStoringen()
    {
        List<Storing> storingsLijst = new ArrayList<Storing>();
        if (storingen != null)
        {
            storingsLijst.addAll(storingen);
        }
        if (werkzaamheden != null)
        {
            storingsLijst.addAll(werkzaamheden);
        }
        return storingsLijst;
    }
}
