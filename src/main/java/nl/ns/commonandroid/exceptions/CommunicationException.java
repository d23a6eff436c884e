/*
 * Unchecked exception that is thrown either bare or wrapping a cause throwable.
 */
package nl.ns.commonandroid.exceptions;

public class CommunicationException extends RuntimeException {

	private static final long serialVersionUID = -6984135224201340907L;

	public CommunicationException() {
		super();
	}

	public CommunicationException(Throwable throwable) {
		super(throwable);
	}
}
