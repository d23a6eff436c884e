package nl.ns.commonandroid.util.functional;

/**
 * Twee waarden bij elkaar, bijvoorbeeld de breedte en hoogte van een scherm.
 */
public final class Tuple<A, B> {

    private final A first;
    private final B second;

    /**
     * Either value may be null; nothing is checked. Only the references are final, not the objects
     * they hold.
     */
    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
