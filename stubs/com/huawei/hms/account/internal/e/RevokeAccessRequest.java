// Stand-in for the account SDK's internal revoke request (obfuscated package), from its call site.
package com.huawei.hms.account.internal.e;

import com.huawei.hms.common.HuaweiApi;

public class RevokeAccessRequest extends HuaweiApi.ApiCall<Void> {
    public RevokeAccessRequest(String uri, String json, String transactionId) {
        super(uri, json, transactionId);
    }
}
