/*
 * Declares a native method with no arguments whose String result the API client sends as its
 * x-api-key header.
 */
package com.garvavia.nctbbooks.api;

public final class ApiInterfaceKt {
    public static final native String getTimeStamp();
}
