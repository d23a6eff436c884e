/*
 * Checks how Commando.getByPath maps message paths to commands: a command's path may be followed
 * by more segments, and a path that matches no command throws IllegalArgumentException.
 */
package nl.ns.android.wear.rpx.communicatie;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommandoTest {

    @Test
    public void pathsMatchByPrefixInDeclarationOrder() {
        // This holds only if the speech command is checked first, since its path also starts with
        // /selectlocation.
        assertEquals(Commando.SELECTLOCATIESSPEECH, Commando.getByPath("/selectlocationspeech/naar%20utrecht"));
        assertEquals(Commando.SELECTLOCATIES, Commando.getByPath("/selectlocation/ut"));
        assertEquals(Commando.SELECTLOCATIES, Commando.getByPath("/selectlocation"));
        assertEquals(Commando.SELECT, Commando.getByPath("/selecttrip/1418025600000"));
        assertEquals(Commando.DESELECT, Commando.getByPath("/deselecttrip"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownPathThrows() {
        Commando.getByPath("/onbekend");
    }
}
