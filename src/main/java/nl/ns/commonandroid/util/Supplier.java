/*
 * A source of values of type T, obtained by calling get() with no arguments.
 */
package nl.ns.commonandroid.util;

public interface Supplier<T> {

    T get();
}
