// Stand-in for the account SDK's internal client factory (obfuscated package), from its call sites.
package com.huawei.hms.account.internal.b;

public class AccountClientFactory {
}
