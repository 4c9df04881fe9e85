// Stand-in for the ML SDK's cloud REST service: a Retrofit interface posting a JSON body.
package com.huawei.hms.mlsdk.cloud;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RemoteRequestService {
    @POST
    Call<String> detect(@Url String url, @HeaderMap Map<String, String> headers, @Body String body);
}
