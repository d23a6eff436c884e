package nl.ns.commonandroid.configuration.domain;

import nl.ns.commonandroid.util.Optional;

/**
 * One API address with the Authorization header it needs, if any.
 */
public class Endpoint {

    private final String url;
    private final Optional<String> authorization;

    public Endpoint(String url, String authorization) {
        this.url = url;
        // A null authorization becomes an absent Optional, so getAuthorization never returns null.
        this.authorization = Optional.fromNullable(authorization);
    }

    public String getUrl() {
        return url;
    }

    public Optional<String> getAuthorization() {
        return authorization;
    }
}
