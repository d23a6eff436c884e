package nl.ns.commonandroid.reisplanner;

import java.io.Serializable;

/**
 * The links part of an API representation: the address of the representation itself.
 */
public class Link implements Serializable {

    /**
     * Kept fixed so that serialised forms stay readable after changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String self;
}
