// Stand-in for the account SDK's AccountSignInRequest: the sign-in options and token options as JSON.
package com.huawei.hms.support.api.entity.account;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.account.AccountGetTokenOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSignInRequest {
    private AccountAuthParams accountAuthParams;

    private AccountGetTokenOptions accountGetTokenOptions;

    public void setAccountAuthParams(AccountAuthParams accountAuthParams) {
        this.accountAuthParams = accountAuthParams;
    }

    public void setAccountGetTokenOptions(AccountGetTokenOptions accountGetTokenOptions) {
        this.accountGetTokenOptions = accountGetTokenOptions;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (accountGetTokenOptions != null) {
            json.put("accountName", accountGetTokenOptions.getAccountName());
            json.put("fromGetToken", accountGetTokenOptions.isFromGetToken());
        }
        return json.toString();
    }
}
