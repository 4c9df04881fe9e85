// Stand-in for the account SDK's AccountGetTokenOptions: the account a token is asked for.
package com.huawei.hms.support.api.account;

public class AccountGetTokenOptions {
    private final String accountName;

    private final boolean fromGetToken;

    public AccountGetTokenOptions(String accountName, boolean fromGetToken) {
        this.accountName = accountName;
        this.fromGetToken = fromGetToken;
    }

    public String getAccountName() {
        return accountName;
    }

    public boolean isFromGetToken() {
        return fromGetToken;
    }
}
