// Stand-in for the account SDK's AuthAccount: a signed-in account.
package com.huawei.hms.support.account.result;

public class AuthAccount {
}
