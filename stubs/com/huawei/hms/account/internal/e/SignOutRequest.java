// Stand-in for the account SDK's internal sign-out request (obfuscated package), from its call site.
package com.huawei.hms.account.internal.e;

import com.huawei.hms.common.HuaweiApi;

public class SignOutRequest extends HuaweiApi.ApiCall<Void> {
    public SignOutRequest(String uri, String json, String transactionId) {
        super(uri, json, transactionId);
    }
}
