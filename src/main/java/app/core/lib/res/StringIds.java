/*
 * Holds one int id constant that is inlined into callers at compile time.
 */
package app.core.lib.res;

/**
 * Resource ids.
 */
public final class StringIds {
    public static final int stringId = 2131755008;
}
