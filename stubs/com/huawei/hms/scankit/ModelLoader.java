// Stand-in for the scan SDK's detector model loader (obfuscated names): the vendor's model is not
package com.huawei.hms.scankit;

// available here, so each part is empty.
final class ModelLoader {
    private ModelLoader() {
    }

    static byte[] a() {
        return new byte[0];
    }

    static float[] b() {
        return new float[0];
    }

    static byte[] c() {
        return new byte[0];
    }

    static int d() {
        return 0;
    }
}
