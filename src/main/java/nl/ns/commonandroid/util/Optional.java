/*
 * Wraps one reference that may be null. Every absent instance is the shared ABSENT, of rejects
 * null through Preconditions, and fromNullable maps null to absent. get throws rather than return
 * null, so a value obtained from it is never null.
 */
package nl.ns.commonandroid.util;

import java.io.Serializable;

/**
 * A value that may be absent, so callers check instead of passing null around.
 */
public final class Optional<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One instance serves every type parameter because it holds no value; absent() casts it to the
     * requested type.
     */
    private static final Optional<Object> ABSENT = new Optional<Object>(null);

    private final T reference;

    private Optional(T reference) {
        this.reference = reference;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> of(T reference) {
        return new Optional<T>(Preconditions.checkNotNull(reference, "reference is null"));
    }

    public static <T> Optional<T> fromNullable(T nullableReference) {
        return nullableReference == null ? Optional.<T>absent() : new Optional<T>(nullableReference);
    }

    public boolean isPresent() {
        return reference != null;
    }

    /**
     * @throws IllegalStateException when the value is absent
     */
    public T get() {
        if (reference == null) {
            throw new IllegalStateException("Optional.get() on an absent value");
        }
        return reference;
    }
}
