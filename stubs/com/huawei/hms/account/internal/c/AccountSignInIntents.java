// Stand-in for the account SDK's internal sign-in intent helper (obfuscated package and names), from
package com.huawei.hms.account.internal.c;

// its call sites. The sign-in screen belongs to the vendor's services, not installed here, so the
// intent names no component.
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.account.request.AccountAuthParams;

public final class AccountSignInIntents {
    private AccountSignInIntents() {
    }

    public static Intent a(Context context, AccountAuthParams params, int subAppId, int appTouchFlag) {
        return new Intent();
    }

    public static void a() {
    }
}
