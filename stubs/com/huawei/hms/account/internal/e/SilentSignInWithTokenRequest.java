// Stand-in for the account SDK's internal silent sign-in-with-token request (obfuscated package), from its call site.
package com.huawei.hms.account.internal.e;

import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.account.result.AuthAccount;

public class SilentSignInWithTokenRequest extends HuaweiApi.ApiCall<AuthAccount> {
    public SilentSignInWithTokenRequest(String uri, String json, String transactionId) {
        super(uri, json, transactionId);
    }
}
