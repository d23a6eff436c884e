/*
 * Unchecked exception with the same two constructors as CommunicationException: no arguments, or a
 * wrapped cause.
 */
package nl.ns.commonandroid.exceptions;

public class NetwerkException extends RuntimeException {

    private static final long serialVersionUID = -6984135224201340907L;

    public NetwerkException() {
        super();
    }

    public NetwerkException(Throwable throwable) {
        super(throwable);
    }
}
