package nl.ns.commonandroid.util.formatting;

/**
 * Interface describing formatting of an object of type T into a string representation.
 */
public interface Formatter<T> {

    /**
     * Formats the given object to a string.
     * @param object Object to be formatted to a string.
     * @return String representation of the given object.
     */
    String format(T object);
}
