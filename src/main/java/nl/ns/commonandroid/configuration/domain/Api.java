package nl.ns.commonandroid.configuration.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * The endpoints of one API, by name.
 */
public class Api {

    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

    void addEndpoint(String name, Endpoint endpoint) {
        // A later endpoint with the same name replaces the earlier one.
        endpoints.put(name, endpoint);
    }

    /**
     * @throws IllegalArgumentException when the settings name no such endpoint
     */
    public Endpoint getEndpoint(String name) {
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            throw new IllegalArgumentException("Onbekend endpoint: " + name);
        }
        return endpoint;
    }

    /**
     * Reads the endpoints of one API from settings such as {@code <prefix>.stations.url} and
     * {@code <prefix>.stations.authorization}.
     */
    public static Api fromSettings(java.util.Properties settings, String prefix) {
        Api api = new Api();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith(prefix + ".") && key.endsWith(".url")) {
                // Example: prefix privateApi and key privateApi.stations.url give the name
                // stations.
                String name = key.substring(prefix.length() + 1, key.length() - ".url".length());
                // A missing authorization gives null; the endpoint then has no Authorization
                // header.
                String authorization = settings.getProperty(prefix + "." + name + ".authorization");
                api.addEndpoint(name, new Endpoint(settings.getProperty(key), authorization));
            }
        }
        return api;
    }
}
