/*
 * Holds two int id constants that are inlined into callers at compile time.
 */
package app.core.lib.res;

/**
 * Resource ids.
 */
public final class ResourceIds {

    public static final int firstId = 2131361794;

    public static final int secondId = 2131361808;
}
