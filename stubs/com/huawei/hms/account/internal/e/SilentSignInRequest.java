// Stand-in for the account SDK's internal silent sign-in request (obfuscated package), from its call site.
package com.huawei.hms.account.internal.e;

import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.account.result.AuthAccount;

public class SilentSignInRequest extends HuaweiApi.ApiCall<AuthAccount> {
    public SilentSignInRequest(String uri, String json, String transactionId) {
        super(uri, json, transactionId);
    }
}
