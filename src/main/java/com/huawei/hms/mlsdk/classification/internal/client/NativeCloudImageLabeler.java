/*
 * Classifies a bitmap through a cloud HTTP service. The image is scaled to 300x300, JPEG-encoded
 * and Base64-wrapped into a Gson request body, then posted to each service URL in turn until one
 * returns HTTP 200. The reply must carry a zero retCode; its labels are then parsed and kept only
 * if they reach the minimum possibility captured at construction. asyncAnalyseFrame runs this
 * pipeline as a background task and turns IOExceptions into MLException. analyseFrame runs it on
 * the caller's thread and turns any failure into an empty SparseArray.
 */
package com.huawei.hms.mlsdk.classification.internal.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.classification.MLImageClassification;
import com.huawei.hms.mlsdk.classification.MLRemoteClassificationAnalyzerSetting;
import com.huawei.hms.mlsdk.classification.internal.client.bo.CloudImageLabelRequest;
import com.huawei.hms.mlsdk.classification.internal.client.bo.CloudImageLabelResponse;
import com.huawei.hms.mlsdk.classification.internal.client.bo.LabelResult;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.internal.client.rest.RemoteServiceClient;
import com.huawei.hms.mlsdk.internal.client.rest.HeaderParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * a layer of abstraction for cloud image classification
 */
public class NativeCloudImageLabeler {

    private static final String TAG = "NativeCloudImageLabeler";

    private static final int CODE_SUCCESS = 200;

    /**
     * Used for both width and height, so every upload is a square bitmap whatever the source
     * aspect ratio.
     */
    private static final int BITMAP_WIDTH = 300;

    /**
     * Quality value passed to ImageConvertUtils.bitmap2Jpeg when the resized bitmap is encoded.
     */
    private static final int RESIZE_QUALITY = 100;

    private static final String FAILED_MASSAGE = "Failed to detect cloud classification.";

    /**
     * Threshold copied once from the setting, so later changes to that setting's minimum
     * possibility do not reach this labeler; handleResult keeps only labels scoring at least this
     * value.
     */
    private final float possibility;

    private MLApplication app;

    private MLRemoteClassificationAnalyzerSetting setting;

    /**
     * Reassigned for each URL tried in getClassifications, so it only holds the client for the
     * most recent attempt and is shared by concurrent calls on one instance.
     */
    private RemoteRequestService requestService;

    public NativeCloudImageLabeler(MLApplication app,
        MLRemoteClassificationAnalyzerSetting setting) {
        this.possibility = setting.getMinAcceptablePossibility();
        this.app = app;
        this.setting = setting;
    }

    /**
     * async analyse frame
     * @param bitmap input frame
     * @return task delivering the list of MLImageClassification
     */
    public Task<List<MLImageClassification>> asyncAnalyseFrame(Bitmap bitmap) {
        SmartLog.i(TAG, "analyzePic");
        return Tasks.callInBackground(new Callable<List<MLImageClassification>>() {
            @Override
            public List<MLImageClassification> call() throws Exception {
                try {
                    // The fingerprint check runs only when the setting enables it; a null or empty
                    // certificate fingerprint fails the task before any network work.
                    if (setting.isEnableFingerprintVerification()) {
                        String certFp = app.getAppSetting().getCertFingerprint();
                        if (certFp == null || certFp.isEmpty()) {
                            throw new MLException(FAILED_MASSAGE, 2);
                        }
                    }
                    // Only IOException is remapped below; an MLException or any other exception
                    // from getClassifications propagates unchanged and fails the task.
                    return getClassifications(bitmap);
                } catch (IOException e) {
                    throw new MLException(FAILED_MASSAGE, 2);
                }
            }
        });
    }

    /**
     * analyze frame
     * @param bitmap origin frame
     * @return sparse array of MLImageClassification
     */
    public SparseArray<MLImageClassification> analyseFrame(Bitmap bitmap) {
        SparseArray<MLImageClassification> mlImageClassificationsResults = new SparseArray<>();
        List<MLImageClassification> classifications = new ArrayList<>();
        // Any exception, including the MLExceptions for missing URLs, bad headers or failed
        // requests, is only logged and leaves classifications as the empty list, so callers get an
        // empty SparseArray rather than an error.
        try {
            classifications = getClassifications(bitmap);
        } catch (IOException e) {
            SmartLog.e(TAG, FAILED_MASSAGE + e.getMessage());
        } catch (Exception e) {
            SmartLog.e(TAG, FAILED_MASSAGE + e.getMessage());
        }
        // Keys are the list positions 0 to n-1, so the array keeps the order handleResult
        // produced.
        for (int i = 0; i < classifications.size(); i++) {
            mlImageClassificationsResults.put(i, classifications.get(i));
        }
        return mlImageClassificationsResults;
    }

    /**
     * service release
     */
    public void close() {
    }

    /**
     * URLs and headers are checked before any image work, so the resize and encode happen only
     * when a request can actually be sent.
     */
    private List<MLImageClassification> getClassifications(Bitmap bitmap) throws Exception {
        Context context = MLApplication.getInstance().getAppContext();
        List<String> urlLists = GrsUtils.addHttpsHeaders(GrsUtils.getUrls(context, false));

        if (urlLists == null || urlLists.isEmpty()) {
            throw new MLException("UrlList is empty, failed to detect classification.",
                2);
        }

        Map<String, String> headerParam = new HeaderParams.Builder().buildBase().build();
        boolean isHeaderInvalidate = isHeaderInvalidate(headerParam);
        if (isHeaderInvalidate) {
            throw new MLException("Header param error, failed to detect classification.",
                2);
        }

        // The image is encoded once and the same JSON body is reused for every URL attempt.
        String base64 = base64Img(resizeImage(bitmap));
        String paramJson = packageParamJson(base64);
        Response<String> response = null;
        boolean isOk = false;
        List<MLImageClassification> result = null;
        // try each service url until one answers successfully
        for (String urlList : urlLists) {
            try {
                requestService = RemoteServiceClient.getInstance().baseUrl(urlList)
                    .create(RemoteRequestService.class);
                response = requestService.detect(
                    "/v1/image/recognition/label", headerParam, paramJson).execute();
                // Only status 200 counts; any other status or a null response moves on to the next
                // URL and leaves response set for the error mapping after the loop.
                isOk = response != null && response.code() == CODE_SUCCESS;
                if (isOk) {
                    // An MLException from handleResult, for a non-zero retCode or an empty label
                    // list, is not caught by the IOException handler, so it ends the whole call
                    // instead of trying the next URL.
                    result = handleResult(response);
                    break;
                }
            } catch (IOException e) {
                // A network failure on one URL is logged and the loop continues; response keeps
                // the last reply received, if any.
                SmartLog.e(TAG, "Error===>" + e.getMessage());
            }
        }
        if (isOk) {
            return result;
        }
        // Only the last received response decides the code: 401 maps to code 15, and anything
        // else, including every URL failing with IOException, maps to code 3.
        if (response != null && response.code() == 401) {
            throw new MLException("Cloud image classification failed.",
                15);
        }
        throw new MLException("Cloud image classification failed.",
            3);
    }

    /**
     * Returns true when a required header is missing: appId and X-Package-Name must be non-empty,
     * and Authorization must hold more than the "Bearer " prefix, e.g. "Bearer abc" passes while
     * "Bearer " fails.
     */
    private boolean isHeaderInvalidate(Map<String, String> headerParam) {
        String appId = headerParam.get("appId");
        if (appId == null || appId.isEmpty()) {
            SmartLog.e(TAG, "header app_id is empty");
            return true;
        }
        String apiKey = headerParam.get("Authorization");
        apiKey = apiKey.replace("Bearer ", "");
        if (apiKey.isEmpty()) {
            SmartLog.e(TAG, "header file api_key is empty");
            return true;
        }

        String packageName = headerParam.get("X-Package-Name");
        if (packageName == null || packageName.isEmpty()) {
            SmartLog.e(TAG, "header file package_name is empty");
            return true;
        }

        return false;
    }

    private List<MLImageClassification> handleResult(Response<String> response) throws Exception {
        List<MLImageClassification> cloudImageLabels = new ArrayList<>();
        if (!response.isSuccessful()) {
            throw new MLException("Get cloud response failed.",
                2);
        }
        String result = response.body();
        JsonParser parser = new JsonParser();
        // The body is parsed twice: first as a generic JsonObject to read retCode, then by Gson
        // into CloudImageLabelResponse once retCode is 0.
        JsonObject resultJson = parser.parse(result).getAsJsonObject();
        int retCode = resultJson.get("retCode").getAsInt();
        // Every non-zero retCode throws, so no labels are returned; 2005, 2001 and 2002 get their
        // own messages and codes, and any other value is reported as an internal error.
        if (retCode != 0) {
            if (retCode == 2005) {
                throw new MLException("Picture is not recognized.",
                    2);
            }
            if (retCode == 2001) {
                throw new MLException("Identity authentication required.",
                    15);
            }
            if (retCode == 2002) {
                throw new MLException("Incorrect parameter. This exception is irrelevant to services.",
                    5);
            }
            throw new MLException("Internal error.",
                2);
        }
        Gson gson = new Gson();
        CloudImageLabelResponse cloudResponse = gson.fromJson(result,
            CloudImageLabelResponse.class);
        List<LabelResult> labels = cloudResponse.getResponses();
        if (labels == null || labels.isEmpty()) {
            throw new MLException("Cloud service return the empty result.",
                2);
        }
        for (LabelResult label : labels) {
            String name = label.getDescription();
            // The score is converted to a float through its string form and compared inclusively,
            // e.g. with a threshold of 0.5 a score of 0.5 or 0.85 is kept and 0.3 is dropped.
            float possibility = Float.parseFloat(String.valueOf(label.getScore()));
            if (this.possibility <= possibility) {
                MLImageClassification mlImageClassification
                    = new MLImageClassification(name, possibility, "");
                cloudImageLabels.add(mlImageClassification);
            }
        }
        // May be empty when every label falls below the threshold; that is returned as success,
        // unlike an empty response list, which throws.
        return cloudImageLabels;
    }

    private String packageParamJson(String base64) {
        // Read on every request, so the cap sent to the service follows the setting's current
        // value.
        int maxResult = this.setting.getLargestNumOfReturns();
        CloudImageLabelRequest body = new CloudImageLabelRequest(base64, maxResult);
        Gson gson = new Gson();
        return gson.toJson(body);
    }

    private String base64Img(Bitmap bitmap) {
        byte[] compressedBytes = ImageConvertUtils.bitmap2Jpeg(bitmap, RESIZE_QUALITY);
        // NO_WRAP keeps the Base64 text on one line, with no newline characters inside the JSON
        // string.
        return Base64.encodeToString(compressedBytes, Base64.NO_WRAP);
    }

    private Bitmap resizeImage(Bitmap source) {
        // Both dimensions are forced to BITMAP_WIDTH with filtering on, e.g. a 600x400 source
        // becomes 300x300 and is stretched rather than cropped.
        return Bitmap.createScaledBitmap(source, BITMAP_WIDTH, BITMAP_WIDTH, true);
    }

}
