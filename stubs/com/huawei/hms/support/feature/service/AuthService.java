// Stand-in for the account SDK's AuthService: sign-in, sign-out and revocation.
package com.huawei.hms.support.feature.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;

public interface AuthService {
    Intent getSignInIntent();

    Task<Void> signOut();

    Task<Void> cancelAuthorization();
}
