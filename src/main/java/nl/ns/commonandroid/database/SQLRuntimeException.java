package nl.ns.commonandroid.database;

/**
 * Runtime exception from the database package. Use this exception to allow companies using the
 * library to
 * distinguish between errors in managing the database and other runtime exceptions.
 */
public class SQLRuntimeException extends RuntimeException {

    /**
	 * Constructor.
	 */
    public SQLRuntimeException() {
        // NOP.
    }

    public SQLRuntimeException(final String message) {
        super(message);
    }

    public SQLRuntimeException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * The cause is wrapped unchecked, so callers are not forced to catch database errors.
     */
    public SQLRuntimeException(final Throwable cause) {
        super(cause);
    }

}
