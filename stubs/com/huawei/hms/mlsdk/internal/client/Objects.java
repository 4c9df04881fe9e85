// Stand-in for the ML SDK's Objects: hash and toString helpers.
package com.huawei.hms.mlsdk.internal.client;

import java.util.Arrays;

public final class Objects {
    private Objects() {
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object.getClass().getSimpleName());
    }

    /** Builds "Name{key=value, ...}". */
    public static final class ToStringHelper {
        private final StringBuilder builder;

        private boolean first = true;

        ToStringHelper(String name) {
            builder = new StringBuilder(name).append('{');
        }

        public ToStringHelper attribute(String key, Object value) {
            builder.append(first ? "" : ", ").append(key).append('=').append(value);
            first = false;
            return this;
        }

        @Override
        public String toString() {
            return builder.toString() + '}';
        }
    }
}
