// Stand-in for the scan SDK's internal decoder switches (obfuscated package and names), from their call sites.
package com.huawei.hms.scankit.p;

public final class ScanConfig {
    public static boolean a;
    public static boolean b;
    public static boolean c;
    public static boolean d;
    public static int g;
    public static boolean h;
    public static boolean i;
    public static boolean j;
    public static boolean k;
    public static boolean l;
    public static boolean m;
    public static boolean n;
    public static boolean p;
    public static boolean[] q = new boolean[2];
    public static boolean s;

    private ScanConfig() {
    }
}
