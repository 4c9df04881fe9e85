// Stand-in for the account SDK's AccountAuthParams: the sign-in options.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
}
