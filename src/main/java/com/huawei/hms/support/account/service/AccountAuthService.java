/*
 * Declares an account authorization service that adds silent sign-in, returning an asynchronous
 * task of the account.
 */
package com.huawei.hms.support.account.service;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.feature.service.AuthService;

public interface AccountAuthService extends AuthService {
    Task<AuthAccount> silentSignIn();
}
