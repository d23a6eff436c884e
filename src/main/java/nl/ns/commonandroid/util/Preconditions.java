package nl.ns.commonandroid.util;

/**
 * Argument checks that fail early with a clear message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the reference so the check can be used inline, as Optional.of does.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
