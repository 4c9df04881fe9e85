// Stand-in for the vendor SDK's API client base. Calls go to the vendor's mobile services, which are
package com.huawei.hms.common;

// not installed here, so each call's Task fails with an ApiException.
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.api.client.Status;

public class HuaweiApi<TOption> {
    /** Status code of a call made without the vendor's services. */
    public static final int SERVICES_MISSING = 1;

    private final Context context;

    private final TOption option;

    private final int subAppId;

    /**
     * The api and clientFactory arguments are ignored and never stored here, whereas the SDK keeps
     * them to build the client its calls go through.
     */
    public HuaweiApi(Context context, Api<TOption> api, TOption option, Object clientFactory, int subAppId) {
        this.context = context;
        this.option = option;
        this.subAppId = subAppId;
    }

    public Context getContext() {
        return context;
    }

    public TOption getOption() {
        return option;
    }

    public int getSubAppID() {
        return subAppId;
    }

    public int getApiLevel() {
        return 1;
    }

    protected <TResult> Task<TResult> doWrite(ApiCall<TResult> call) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(SERVICES_MISSING)));
        return source.getTask();
    }

    /** One request to the services: the API name, its JSON and the analytics transaction. */
    public abstract static class ApiCall<TResult> {
        private final String uri;

        private final String json;

        private final String transactionId;

        protected ApiCall(String uri, String json, String transactionId) {
            this.uri = uri;
            this.json = json;
            this.transactionId = transactionId;
        }
    }
}
