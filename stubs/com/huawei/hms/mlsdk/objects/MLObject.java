// Stand-in for the ML SDK's MLObject: one detected object.
package com.huawei.hms.mlsdk.objects;

import android.graphics.Rect;

/**
 * Unlike ML Kit, tracing identity and type possibility have no getters here.
 */
public class MLObject {
    private final Rect border;

    private final Integer tracingIdentity;

    private final Float typePossibility;

    private final int typeIdentity;

    public MLObject(Rect border, Integer tracingIdentity, Float typePossibility, int typeIdentity) {
        this.border = border;
        this.tracingIdentity = tracingIdentity;
        this.typePossibility = typePossibility;
        this.typeIdentity = typeIdentity;
    }

    public Rect getBorder() {
        return border;
    }

    public int getTypeIdentity() {
        return typeIdentity;
    }
}
