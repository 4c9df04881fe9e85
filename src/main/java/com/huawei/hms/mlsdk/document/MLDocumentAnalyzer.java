/*
 * Sends a bitmap to a cloud OCR service and turns the JSON reply into an MLDocument. create hands
 * out one cached analyzer per application key and setting. asyncAnalyseFrame runs on a background
 * task: it checks the fingerprint, resolves service URLs, checks the headers, shrinks the image,
 * encodes it as JPEG and base64, then tries each URL in turn. handleResult parses the reply and
 * maps cloud return codes to MLException codes, and stop or close cancel the call held in
 * currentCall.
 */
package com.huawei.hms.mlsdk.document;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.Gson;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.document.internal.client.bo.Document;
import com.huawei.hms.mlsdk.document.internal.client.bo.RemoteOcrDocumentResponse;
import com.huawei.hms.mlsdk.internal.client.rest.RequestHeaders;
import com.huawei.hms.mlsdk.internal.client.rest.RestClientFactory;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * It can be used to detect document, recognize the position and content of the document, return structured document
 * information.
 * <p>
 * The detection runs on the cloud and returns the structured text, including block information, section information,
 * line information, word information, and character information.
 */
public class MLDocumentAnalyzer implements Closeable {

    /**
     * Cache keyed by application unique key plus setting, read and filled only inside the
     * synchronized create method.
     */
    private static Map<AppSettingHolder<MLDocumentSetting>, MLDocumentAnalyzer> appSettingAnalyzerMap = new HashMap<>();

    private static final String TAG = "MLCloudDocumentAnalyzer";

    private MLApplication app;

    private MLDocumentSetting setting;

    /**
     * The call the background task is currently executing; stop cancels it and clears the field.
     */
    private Call<String> currentCall;

    /**
     * Creates an {@link MLDocumentAnalyzer} object to detect the position and content of the document.
     *
     * @param setting The detection config {@link MLDocumentSetting}.
     * @return {@link MLDocumentAnalyzer} One analyzer is cached per application and setting.
     */
    public synchronized static MLDocumentAnalyzer create(MLApplication app, MLDocumentSetting setting) {
        // A null setting is replaced by the default factory setting before building the cache key.
        if (setting == null) {
            setting = new MLDocumentSetting.Factory().create();
        }
        AppSettingHolder<MLDocumentSetting> key = AppSettingHolder.create(app.getUniqueKey(), setting);
        MLDocumentAnalyzer analyzer = appSettingAnalyzerMap.get(key);
        if (analyzer == null) {
            analyzer = new MLDocumentAnalyzer(app, setting);
            appSettingAnalyzerMap.put(key, analyzer);
        }
        return analyzer;
    }

    private MLDocumentAnalyzer(MLApplication app, MLDocumentSetting setting) {
        super();
        this.app = app;
        this.setting = setting;
    }

    /**
     * Sends an asynchronous request to detect document. The results are returned through the {@link Task} API.
     */
    public Task<MLDocument> asyncAnalyseFrame(final MLFrame frame) {
        return Tasks.callInBackground(new Callable<MLDocument>() {
            @Override
            public MLDocument call() throws Exception {
                // With fingerprint verification on, a missing or empty certificate fingerprint
                // fails with code 2 before any network work.
                if (setting.isEnableFingerprintVerification()) {
                    String appFingerPrint = app.getAppSetting().getCertFingerprint();
                    if (appFingerPrint == null || appFingerPrint.isEmpty()) {
                        throw new MLException("Failed to detect document.", 2);
                    }
                }
                // get the GRS (Global Routing Service)
                List<String> urls = GrsUtils.addHttpsHeaders(
                    GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false));
                if (urls == null || urls.isEmpty()) {
                    throw new MLException("UrlList is empty, failed to detect document.", 2);
                }
                // set the request headers
                Map<String, String> headers = new RequestHeaders.Builder().build().getHeaders();
                // check map errors whether they are null or 0 length
                if (isHeaderInvalidate(headers)) {
                    throw new MLException("Header param error, fail to detect document.", 2);
                }
                // The bitmap is read twice, once to compute the scale and once to resize it; the
                // same scale is later passed to handleResult together with the reply.
                float scale = calculateScale(frame.readBitmap());
                // The resized image is compressed as JPEG at quality 90.
                byte[] data = ImageConvertUtils.bitmap2Jpeg(resizeImage(frame.readBitmap(), scale), 90);
                // convert to base64 without line wrapping
                String image = Base64.encodeToString(data, Base64.NO_WRAP);
                String params = packageParams(image, setting);

                MLDocument resultDocument = null;
                boolean flag = false;
                Response<String> response = null;
                // URLs are tried in order; a non-200 status or an IOException moves on to the next
                // one, and the first 200 ends the loop. An MLException from handleResult is not
                // caught here, so a bad return code from one URL fails the task without trying the
                // rest.
                for (String url : urls) {
                    try {
                        RemoteRequestService requestService =
                            RestClientFactory.getInstance().createClient(url).createService(RemoteRequestService.class);
                        currentCall = requestService.detect("v1/image/recognition/ocr/document", headers, params);
                        response = currentCall.execute();
                        if (response != null && response.code() == 200) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        if (flag) {
                            // return result
                            resultDocument = handleResult(response, scale);
                            break;
                        }
                    } catch (IOException e) {
                        SmartLog.e(TAG, "Error===>" + e.getMessage());
                    }
                }
                if (flag) {
                    return resultDocument;

                } else {
                    // response holds the last URL's reply: HTTP 401 maps to code 15, and any other
                    // failure, including no reply at all, maps to code 3.
                    if ((response != null) && (response.code() == 401)) {
                        throw new MLException("Cloud document detection failed.", 15);
                    } else {
                        throw new MLException("Cloud document detection failed.", 3);
                    }
                }
            }
        });
    }

    /**
     * Returns true, after logging, when the appId, the token left after removing "Bearer " from
     * Authorization, or X-Package-Name is empty.
     */
    private boolean isHeaderInvalidate(Map<String, String> headMap) {
        // check the app id
        String appId = headMap.get("appId");
        if (appId == null || appId.isEmpty()) {
            SmartLog.e(TAG, "header app_id is empty");
            return true;
        }
        // check the access token
        String apiKey = headMap.get("Authorization").replace("Bearer ", "");
        if (apiKey.isEmpty()) {
            SmartLog.e(TAG, "header file api_key is empty");
            return true;
        }
        // check if the package name is empty
        String xPackageName = headMap.get("X-Package-Name");
        if (xPackageName == null || xPackageName.isEmpty()) {
            SmartLog.e(TAG, "header file package_name is empty");
            return true;
        }
        return false;
    }

    /**
     * Builds the JSON body by string formatting: the base64 image and border type go in as quoted
     * strings, and Gson serializes the language list as a JSON array.
     */
    private String packageParams(String image, MLDocumentSetting settings) {
        String format = "{\"imgBase64\":\"%s\",\"coordsType\":\"%s\",\"languages\":%s}";
        Gson gson = new Gson();
        return String.format(Locale.ENGLISH, format, image, settings.getBorderType(),
            gson.toJson(settings.getLanguageList()));
    }

    /**
     * A retCode of "0" with at least one page yields the document. "2001" maps to code 15 and
     * "2002" to 5, while "2005", any other code, an empty body or no pages map to code 2.
     */
    private MLDocument handleResult(Response<String> response, float scale) throws Exception {
        MLDocument finalDocument = new MLDocument("", new ArrayList<>());

        if (!response.isSuccessful()) {
            throw new MLException("Get cloud response failed.", 2);
        }
        // get the processing results
        String ret = response.body();
        // Obtains the success and failure information and the result.
        Gson gson = new Gson();
        RemoteOcrDocumentResponse resultDocument = gson.fromJson(ret, RemoteOcrDocumentResponse.class);

        if (resultDocument == null) {
            throw new MLException("Cloud service return the empty result.", 2);
        }
        if ("0".equals(resultDocument.getRetCode())) {
            List<Document> docs = resultDocument.getDocs();
            if (docs == null || docs.size() == 0) {
                throw new MLException("Cloud service return the empty result.", 2);
            }
            finalDocument = MLDocument.createDocument(docs, scale);
        } else if ("2001".equals(resultDocument.getRetCode())) {
            throw new MLException("Identity authentication required.", 15);
        } else if ("2002".equals(resultDocument.getRetCode())) {
            throw new MLException("Incorrect parameter. This exception is irrelevant to services.", 5);
        } else if ("2005".equals(resultDocument.getRetCode())) {
            throw new MLException("Picture is not recognized.", 2);
        } else {
            throw new MLException("Internal error.", 2);
        }
        return finalDocument;
    }

    /**
     * Releases resource.
     */
    @Override
    public void close() throws IOException {
        this.stop();
    }

    /**
     * Stops the current cloud request if it is running.
     */
    public void stop() throws IOException {
        // Cancels only a call that has started and is not already cancelled, then drops the
        // reference; otherwise it does nothing.
        if (currentCall != null && !currentCall.isCanceled() && currentCall.isExecuted()) {
            currentCall.cancel();
            currentCall = null;
        }
    }

    /**
     * The scale is the shorter side divided by 1080, never below 1, so images are only shrunk.
     * Example: 2160x3840 gives 2.0 and becomes 1080x1920, while 800x600 gives 1.
     */
    private float calculateScale(Bitmap bitmap) {
        float minSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float scale = minSize * 1.0f / 1080.0f;
        if (scale < 1.0f) {
            scale = 1.0f;
        }
        return scale;
    }

    /**
     * Divides both sides by the scale and truncates to whole pixels; a scale of 1 keeps the
     * original size.
     */
    private Bitmap resizeImage(Bitmap bitmap, float scale) {
        int currentWidth = bitmap.getWidth();
        int currentHeight = bitmap.getHeight();
        int targetWidth = (int)(currentWidth / scale);
        int targetHeight = (int)(currentHeight / scale);
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }
}
