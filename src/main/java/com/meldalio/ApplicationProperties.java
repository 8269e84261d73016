/*
 * Keeps one process-wide Properties table in a lazily created singleton, which
 * BaseApplication.onCreate fills and getProperty reads by key.
 */
package com.meldalio;

import java.util.Properties;

public class ApplicationProperties {

    /**
     * Set directly by BaseApplication in the same package; it stays null until a load succeeds, so
     * getProperty works only after onCreate.
     */
    Properties properties;

    private static ApplicationProperties instance;

    private final String defaultValue = "true";

    private ApplicationProperties() {
    }

    public static ApplicationProperties getInstance() {
        synchronized (ApplicationProperties.class) {
            if (instance == null) {
                instance = new ApplicationProperties();
            }
        }
        return instance;
    }

    public final String getProperty(final String key) {
        final Object value = properties.get(key);
        if (value == null) {
            throw new IllegalArgumentException("No value found for key '" + key + "'");
        }
        return value.toString();
    }
}
