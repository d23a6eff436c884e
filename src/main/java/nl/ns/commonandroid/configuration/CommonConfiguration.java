package nl.ns.commonandroid.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import nl.ns.commonandroid.configuration.domain.Api;
import nl.ns.commonandroid.util.StreamUtil;

/**
 * The API settings of the apps, read once from {@code commonconfiguration.properties}, which ships
 * with the app beside this class.
 */
public final class CommonConfiguration {

    private static final String SETTINGS = "commonconfiguration.properties";

    private static CommonConfiguration instance;

    private final Api privateApi;
    private final Api privateApiJson;

    private CommonConfiguration(Properties settings) {
        privateApi = Api.fromSettings(settings, "privateApi");
        privateApiJson = Api.fromSettings(settings, "privateApiJson");
    }

    /**
     * Synchronized, so the file is read only once even when the first calls come from several
     * threads.
     */
    public static synchronized CommonConfiguration getInstance() {
        if (instance == null) {
            Properties settings = new Properties();
            // A relative name, looked up in this class's package rather than at the classpath
            // root.
            InputStream input = CommonConfiguration.class.getResourceAsStream(SETTINGS);
            try {
                settings.load(input);
            } catch (IOException e) {
                // A read failure leaves instance null, so the next call tries again.
                throw new IllegalStateException("Kan " + SETTINGS + " niet lezen", e);
            } finally {
                StreamUtil.close(input);
            }
            instance = new CommonConfiguration(settings);
        }
        return instance;
    }

    /**
     * The API that answers in XML.
     */
    public Api getPrivateApi() {
        return privateApi;
    }

    /**
     * The API that answers in JSON.
     */
    public Api getPrivateApiJson() {
        return privateApiJson;
    }
}
