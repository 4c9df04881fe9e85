package com.huawei.security.securitykit;

/**
 * class R.
 */
public final class R {

    private R() {
    }
}
