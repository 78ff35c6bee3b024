package tech.brironor.drumportable;

/**
 * The build constants that Gradle would generate; the Maven build has none of its own.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "tech.brironor.drumportable";
}
