// Stand-in for the ML SDK's internal class renamed a_2 (obfuscated), from its one call site:
package com.huawei.hms.mlsdk.internal.client;

// a(int) maps a face id to the detector's id, here the same id.
public class a_2 {
    public int a(int id) {
        return id;
    }
}
