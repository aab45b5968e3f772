/*
 * Exposes one int, set once at class initialization, not inlined.
 */
package app.resources.id;

public final class LegalResources {
    public static final int terms_of_service;

    static {
        terms_of_service = 2130903041;
    }
}
