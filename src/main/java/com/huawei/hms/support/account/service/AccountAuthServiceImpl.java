/*
 * Implements account sign-in, sign-out, silent sign-in and access revocation on top of HuaweiApi.
 * Each request method picks an API name from mAppTouchFlag, serializes a request to JSON, reports
 * an analytics entry to get a transaction id, and submits the request through doWrite, returning
 * its Task. Constructors that take an account name set mFromRequestToken, which makes silentSignIn
 * attach token options and send the token variant of the request. JSON failures in silentSignIn
 * and cancelAuthorization come back as an already failed task with status 2015 rather than as a
 * thrown exception.
 */
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.account.internal.b.AccountClientFactory;
import com.huawei.hms.account.internal.c.AccountSignInIntents;
import com.huawei.hms.account.internal.e.SilentSignInWithTokenRequest;
import com.huawei.hms.account.internal.e.SilentSignInRequest;
import com.huawei.hms.account.internal.e.SignOutRequest;
import com.huawei.hms.account.internal.e.RevokeAccessRequest;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.account.AccountGetTokenOptions;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.account.AccountSignInRequest;
import com.huawei.hms.support.api.entity.hwid.SignOutReq;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;

public class AccountAuthServiceImpl extends HuaweiApi<AccountAuthParams> implements AccountAuthService {
    /**
     * One descriptor shared by every instance and handed to the superclass in each constructor.
     */
    private static final Api<AccountAuthParams> ACCOUNT_AUTH_API = new Api<>("AuthAccount.API");
    protected static final String TAG = "[ACCOUNT]AccountAuthServiceImpl";
    /**
     * Set only by the constructors that take accountName and stays null otherwise; silentSignIn
     * passes it into the token options.
     */
    private String mAccountName;
    // A value of 2 routes requests to the "account.*" APIs instead of "hwid.*".
    private int mAppTouchFlag;
    /**
     * True only for instances built through an accountName constructor; silentSignIn reads it to
     * choose the request type.
     */
    private boolean mFromRequestToken;

    /**
     * These constructors leave mAccountName null and mFromRequestToken false, so silentSignIn
     * sends a plain silent request.
     */
    public AccountAuthServiceImpl(Activity activity, AccountAuthParams accountAuthParams, int subAppID, int appTouchFlag) {
        super(activity, ACCOUNT_AUTH_API, accountAuthParams, new AccountClientFactory(), subAppID);
        this.mAppTouchFlag = appTouchFlag;
    }

    public AccountAuthServiceImpl(Context context, AccountAuthParams accountAuthParams, int subAppID, int appTouchFlag) {
        super(context, ACCOUNT_AUTH_API, accountAuthParams, new AccountClientFactory(), subAppID);
        this.mAppTouchFlag = appTouchFlag;
    }

    /**
     * Creating through this constructor makes silentSignIn add AccountGetTokenOptions and use
     * SilentSignInWithTokenRequest.
     */
    public AccountAuthServiceImpl(Context context, AccountAuthParams accountAuthParams, String accountName, int subAppID, int appTouchFlag) {
        super(context, ACCOUNT_AUTH_API, accountAuthParams, new AccountClientFactory(), subAppID);
        this.mAccountName = accountName;
        this.mFromRequestToken = true;
        this.mAppTouchFlag = appTouchFlag;
    }

    public AccountAuthServiceImpl(Activity activity, AccountAuthParams accountAuthParams, String accountName, int subAppID, int appTouchFlag) {
        super(activity, ACCOUNT_AUTH_API, accountAuthParams, new AccountClientFactory(), subAppID);
        this.mAccountName = accountName;
        this.mFromRequestToken = true;
        this.mAppTouchFlag = appTouchFlag;
    }

    @Override
    public Intent getSignInIntent() {
        // Only builds the intent from context, options, sub-app ID and touch flag; nothing is sent
        // to the service here.
        return AccountSignInIntents.a(getContext(), getOption(), getSubAppID(), this.mAppTouchFlag);
    }

    @Override
    public Task<Void> signOut() {
        String apiName;
        AccountSignInIntents.a();
        // For example, a flag of 2 gives "account.signout", while 0 or any other value gives
        // "hwid.signout".
        if (2 == this.mAppTouchFlag) {
            apiName = "account.signout";
        } else {
            apiName = "hwid.signout";
        }
        SignOutReq signOutReq = new SignOutReq();
        String requestJson = signOutReq.toJson();
        // The returned transaction id travels with the request so the analytics entry and the call
        // can be matched.
        String transactionId = HiAnalyticsClient.reportEntry(getContext(), "hwid.signout", 40004300);
        return doWrite(new SignOutRequest(apiName, requestJson, transactionId));
    }

    @Override
    public Task<AuthAccount> silentSignIn() {
        HMSLog.i(TAG, "silentSignIn");
        AccountSignInRequest accountSignInRequest = new AccountSignInRequest();
        accountSignInRequest.setAccountAuthParams(getOption());
        // Without the token flag the request carries only the auth params.
        if (this.mFromRequestToken) {
            accountSignInRequest.setAccountGetTokenOptions(new AccountGetTokenOptions(this.mAccountName, this.mFromRequestToken));
        }
        String apiName;
        if (2 == this.mAppTouchFlag) {
            apiName = "account.silentSignIn";
        } else {
            apiName = "hwid.silentSignIn";
        }
        try {
            // Serialization comes before the analytics report, so if toJson throws, no entry is
            // reported and nothing is sent.
            String requestJson = accountSignInRequest.toJson();
            String transactionId = HiAnalyticsClient.reportEntry(getContext(), apiName, 40004300);
            if (this.mFromRequestToken) {
                return doWrite(new SilentSignInWithTokenRequest(apiName, requestJson, transactionId));
            }
            return doWrite(new SilentSignInRequest(apiName, requestJson, transactionId));
        } catch (JSONException e) {
            HMSLog.e(TAG, 2015L, "JSONException");
            TaskCompletionSource<AuthAccount> taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.setException(new ApiException(new Status(2015)));
            return taskCompletionSource.getTask();
        }
    }

    @Override
    public Task<Void> cancelAuthorization() {
        AccountSignInRequest accountSignInRequest = new AccountSignInRequest();
        accountSignInRequest.setAccountAuthParams(getOption());
        try {
            // Defaults to the hwid name and is replaced only when the flag is 2; revocation sends
            // the auth params without token options even for token instances.
            String apiName = "hwid.revokeAccess";
            if (2 == this.mAppTouchFlag) {
                apiName = "account.revokeAccess";
            }
            String requestJson = accountSignInRequest.toJson();
            String transactionId = HiAnalyticsClient.reportEntry(getContext(), apiName, 40004300);
            return doWrite(new RevokeAccessRequest(apiName, requestJson, transactionId));
        } catch (JSONException e) {
            HMSLog.e(TAG, 2015L, "JSONException");
            TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.setException(new ApiException(new Status(2015)));
            return taskCompletionSource.getTask();
        }
    }

    @Override
    public int getApiLevel() {
        // Fixed at 1 for every instance, whatever the touch flag or constructor used.
        return 1;
    }
}
