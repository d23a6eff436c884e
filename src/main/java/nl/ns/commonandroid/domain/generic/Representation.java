/*
 * Serializable generic holder that pairs a payload of type T with its Link, both set through
 * setters; subclasses fix the payload type.
 */
package nl.ns.commonandroid.domain.generic;

import java.io.Serializable;

import nl.ns.commonandroid.reisplanner.Link;

public abstract class Representation<T> implements Serializable {
	private static final long serialVersionUID = 4478723227097692338L;
	private Link links;
	private T payload;

	public Link getLinks() {
		return links;
	}

	public void setLinks(Link links) {
		this.links = links;
	}

	public void setPayload(T payload) {
		this.payload = payload;
	}

	public T getPayload() {
		return payload;
	}
}
