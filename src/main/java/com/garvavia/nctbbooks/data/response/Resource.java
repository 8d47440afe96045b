/*
 * Wraps a value with a load status and an optional message, for callers that report loading,
 * success or failure. Instances come from the Companion factory: success and loading leave the
 * message null, error requires a non-null message, and data may be null in all three.
 */
package com.garvavia.nctbbooks.data.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    private final Status status;

    private final T data;

    private final String message;
    public static final Factory Companion = new Factory(null);

    public Status getStatus() {
        return this.status;
    }

    public T getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public Resource(Status status, T data, String message) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static enum Status {
        SUCCESS,
        ERROR,
        LOADING;
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final <T> Resource<T> success(T data) {
            return new Resource<>(Status.SUCCESS, data, null);
        }

        public final <T> Resource<T> loading(T data) {
            return new Resource<>(Status.LOADING, data, null);
        }

        /**
         * Bit 1 of mask marks data as omitted, so it is replaced with null; for example, mask 1
         * gives a LOADING resource with no data.
         */
        public static Resource loading$default(Factory factory, Object data, int mask, Object handler) {
            if ((mask & 1) != 0) {
                data = null;
            }
            return factory.loading(data);
        }

        public final <T> Resource<T> error(String msg, T data) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            return new Resource<>(Status.ERROR, data, msg);
        }

        public static Resource error$default(Factory factory, String msg, Object data, int mask, Object handler) {
            // Here data is the second parameter, so bit 2 of the mask clears it; mask 2 yields an
            // ERROR resource that carries only msg.
            if ((mask & 2) != 0) {
                data = null;
            }
            return factory.error(msg, data);
        }
    }
}
