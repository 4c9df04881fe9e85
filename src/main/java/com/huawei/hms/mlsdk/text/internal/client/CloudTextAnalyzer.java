/*
 * Runs cloud OCR on an image and turns the server's JSON reply into an MLText tree of blocks,
 * lines and words. create hands out one cached instance per pair of app key and settings.
 * processImage runs on a background task. It checks the fingerprint and headers, shrinks the
 * bitmap, encodes it as a JPEG in Base64 and builds a JSON body, then posts it to each URL in turn
 * until one answers 200. handleResult then picks a parser from the text-density scene, and every
 * coordinate the server sends is multiplied by the same scale used to shrink the image, so boxes
 * land on the original bitmap.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.cloud.Coord;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.document.internal.client.bo.Char;
import com.huawei.hms.mlsdk.document.internal.client.bo.Document;
import com.huawei.hms.mlsdk.document.internal.client.bo.Language;
import com.huawei.hms.mlsdk.document.internal.client.bo.Line;
import com.huawei.hms.mlsdk.document.internal.client.bo.Region;
import com.huawei.hms.mlsdk.document.internal.client.bo.RemoteOcrDocumentResponse;
import com.huawei.hms.mlsdk.document.internal.client.bo.Section;
import com.huawei.hms.mlsdk.document.internal.client.bo.Term;
import com.huawei.hms.mlsdk.internal.client.a.d;
import com.huawei.hms.mlsdk.internal.client.a.e;
import com.huawei.hms.mlsdk.text.MLRemoteTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.TextLanguage;
import com.huawei.hms.mlsdk.text.internal.client.bo.RemoteOcrTextResponse;
import com.huawei.hms.mlsdk.text.internal.client.bo.RemoteText;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Response;

public class CloudTextAnalyzer implements Closeable {
    private static final String TAG = "CloudTextAnalyzer";
    /**
     * Cache of analyzers keyed by app unique key plus settings; only create reads or writes it,
     * and create is synchronized.
     */
    private static Map<AppSettingHolder<MLRemoteTextSetting>, CloudTextAnalyzer> appOptionDetectMap =
            new HashMap<>();
    /**
     * Rebuilt for each URL tried in processImage, so it holds the service for the last URL
     * attempted.
     */
    private RemoteRequestService requestService;
    private MLApplication app;
    private final MLRemoteTextSetting options;

    /**
     * Returns the cached analyzer when an equal AppSettingHolder exists, otherwise builds one and
     * stores it; a null app throws before the cache is touched.
     */
    public synchronized static CloudTextAnalyzer create(MLApplication app,
        MLRemoteTextSetting options) {
        if (app == null) {
            throw new NullPointerException();
        }
        AppSettingHolder<MLRemoteTextSetting> settingHolder =
                AppSettingHolder.create(app.getUniqueKey(), options);
        CloudTextAnalyzer cloudTextAnalyzer = appOptionDetectMap.get(settingHolder);
        if (cloudTextAnalyzer == null) {
            cloudTextAnalyzer = new CloudTextAnalyzer(app, options);
            appOptionDetectMap.put(settingHolder, cloudTextAnalyzer);
        }
        return cloudTextAnalyzer;
    }

    private CloudTextAnalyzer(MLApplication app,
        MLRemoteTextSetting options) {
        this.app = app;
        this.options = options;
    }

    /**
     * The Callable runs off the caller's thread; every MLException thrown inside reaches the
     * caller through the returned Task.
     */
    public Task<MLText> processImage(final MLFrame frame){
        return Tasks.callInBackground(new Callable<MLText>() {
            @Override
            public MLText call() throws Exception {
                // With fingerprint verification on, a null or empty certificate fingerprint stops
                // the request with code 2 before any network or image work.
                if (CloudTextAnalyzer.this.options.isEnableFingerprintVerification()) {
                    String fingerPrintVerifyResult = CloudTextAnalyzer.this.app.getAppSetting().getCertFingerprint();
                    if (fingerPrintVerifyResult == null || fingerPrintVerifyResult.isEmpty()) {
                      throw new MLException("Failed to analyse.", 2);
                    }
                }
                // An empty or null URL list fails fast with code 2, because the loop below would
                // otherwise run zero times.
                List<String> urlList = GrsUtils.addHttpsHeaders(GrsUtils.getUrls(MLApplication.getInstance().getAppContext(),false));
                if (urlList == null || urlList.isEmpty()) {
                    throw new MLException("UrlList is empty, failed to detect cloud text.", 2);
                }
                // The header map from this call chain is checked by isHeaderInvalidate before any
                // image work starts.
                Map<String, String> headers = new e.a().a().a();
                if (CloudTextAnalyzer.this.isHeaderInvalidate(headers)) {
                    throw new MLException("Header param error, fail to detect cloud text", 2);
                }
                // The same scale is used to shrink the image here and, in handleResult, to scale
                // the returned coordinates back up.
                float scale = CloudTextAnalyzer.this.calculateScale(frame.readBitmap());
                Bitmap resizedBitmap = CloudTextAnalyzer.this.resizeImage(frame.readBitmap(), scale);
                byte[] bytes = ImageConvertUtils.bitmap2Jpeg(resizedBitmap, 90);
                // NO_WRAP keeps line breaks out of the Base64 text, which is pasted straight into
                // a JSON string by packageParams.
                String imgBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
                String params = CloudTextAnalyzer.this.packageParams(imgBase64, CloudTextAnalyzer.this.options);

                Response<String> response = null;
                MLText result = null;
                boolean success = false;
                // URLs are tried in order. A non-200 response or an IOException moves on to the
                // next URL, and the first 200 is parsed and ends the loop.
                for (String detectUrl : urlList) {
                    try {
                        CloudTextAnalyzer.this.requestService = d.a().a(detectUrl).a(RemoteRequestService.class);
                        // Scene 1 posts to the text endpoint and every other value posts to the
                        // document endpoint; handleResult branches on the same value, so the
                        // parser matches the endpoint.
                        if(CloudTextAnalyzer.this.options.getTextDensityScene() == 1){
                            response = CloudTextAnalyzer.this.requestService.detect("v1/image/recognition/ocr/text",
                                    headers, params).execute();
                        } else {
                            response = CloudTextAnalyzer.this.requestService.detect("v1/image/recognition/ocr/document",
                                    headers, params).execute();
                        }
                        // A null response counts as failure as well as any status other than 200.
                        success = response != null && response.code() == 200;
                        if (!success) {
                            continue;
                        }
                        result = CloudTextAnalyzer.this.handleResult(response, scale);
                        break;
                    } catch (IOException e) {
                        SmartLog.e(TAG, "Error===>" + e.getMessage());
                    }
                }
                // If every URL fails, a 401 on the last response received becomes code 15 and
                // anything else, including no response at all, becomes code 3.
                if(success){
                    return result;
                } else {
                    if (response != null && response.code() == 401) {
                        throw new MLException("Cloud text detect failed.", 15);
                    } else {
                        throw new MLException("Cloud text detect failed.", 3);
                    }
                }
            }
        });
    }

    /**
     * Returns true (invalid) when appId is missing or empty, when Authorization is empty once
     * "Bearer " is removed, or when X-Package-Name is missing or empty.
     */
    private boolean isHeaderInvalidate(Map<String, String> map) {
        String appId = map.get("appId");
        if (appId != null && !appId.isEmpty()) {
            // Removing the "Bearer " prefix means a header of just "Bearer " counts as an empty
            // key.
            String apiKey = map.get("Authorization").replace("Bearer ", "");
            if (apiKey.isEmpty()) {
                SmartLog.e(TAG, "header file api_key is empty");
                return true;
            }
            String packageName = map.get("X-Package-Name");
            if (packageName == null || packageName.isEmpty()) {
                SmartLog.e(TAG, "header file package_name is empty");
                return true;
            }
            return false;
        }
        SmartLog.e(TAG, "header app_id is empty");
        return true;
    }

    /**
     * Builds the request body by string formatting, not by a JSON serializer; only the language
     * list goes through Gson.
     */
    private String packageParams(String imgBase64, MLRemoteTextSetting options) {

        // The list is written as a JSON array, so a list of "zh" and "en" becomes ["zh","en"] and
        // is placed unquoted after "languages":.
        String language = new Gson().toJson(options.getLanguageList(),  new TypeToken<ArrayList<String>>(){}.getType());
        String paramsFormat = "{\"imgBase64\":\"%s\",\"coordsType\":\"%s\",\"languages\":%s}";
        String paramsString = String.format(Locale.ENGLISH, paramsFormat, imgBase64, options.getBorderType(), language);

        return paramsString;
    }

    /**
     * Parses the body by text-density scene and maps server return codes to MLException codes;
     * retCode "0" is the only success.
     */
    private MLText handleResult(Response<String> response, float scale) throws Exception {
        MLText text = new MLText();
        if (!response.isSuccessful()) {
            throw new MLException("Get cloud response failed.", 2);
        }

        String cloudResult = response.body();
        // Scene 1 expects a flat list of RemoteText items from the text endpoint.
        if ( options.getTextDensityScene() == 1) {
            //Loose scene
            RemoteOcrTextResponse textResponse = new Gson().fromJson(cloudResult, RemoteOcrTextResponse.class);
            if (textResponse == null) {
                throw new MLException("Cloud service return the empty result.", 2);
            }
            // Mapping shared by both scenes: 2001 gives code 15, 2002 gives code 5, and 2005 or
            // any other non-zero code gives code 2.
            if (!"0".equals(textResponse.getRetCode())) {
                if ("2001".equals(textResponse.getRetCode())) {
                    // Authentication fails.
                    throw new MLException("Identity authentication required.", 15);
                } else if ("2002".equals(textResponse.getRetCode())) {
                    // Parsing parameter exception.
                    throw new MLException("Incorrect parameter. This exception is irrelevant to services.", 5);
                } else if ("2005".equals(textResponse.getRetCode())) {
                    throw new MLException("Picture is not recognized.", 2);
                } else {
                    throw new MLException("Internal error.", 2);
                }
            }
            // A successful return code with no items is still treated as a failure with code 2.
            List<RemoteText> responses = textResponse.getResponses();
            if (responses == null || responses.size() == 0) {
                throw new MLException("Cloud service return the empty result.", 2);
            }
            text = createVisionText(responses, scale);
        } else if (options.getTextDensityScene() == 2) {
            // Dense scene.
            RemoteOcrDocumentResponse docResponse = new Gson().fromJson(cloudResult, RemoteOcrDocumentResponse.class);
            // Scene 2 expects nested documents, regions, sections, lines, terms and chars from the
            // document endpoint.
            if (docResponse == null) {
                throw new MLException("Cloud service return the empty result.", 2);
            }
            if (!"0".equals(docResponse.getRetCode())) {
                if ("2001".equals(docResponse.getRetCode())) {
                    // Authentication fails.
                    throw new MLException("Identity authentication required.", 15);
                }
                else if ("2002".equals(docResponse.getRetCode())) {
                    // Parsing parameter exception.
                    throw new MLException("Incorrect parameter. This exception is irrelevant to services.", 5);
                } else if ("2005".equals(docResponse.getRetCode())) {
                    throw new MLException("Picture is not recognized.", 2);
                } else {
                    throw new MLException("Internal error.", 2);
                }
            }
            // Unlike scene 1, an empty document list is not an error here; createText returns an
            // empty MLText.
            text = createText(docResponse, scale);
        }
        // A scene value other than 1 or 2 returns the empty MLText created at the top.
        return text;
    }

    private float calculateScale(Bitmap bitmap) {
        // Downscale factor so the short side is at most 1080 px
        int shortSideImage = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 4000x3000 bitmap the short side is 3000, so the scale is 3000/1080, about 2.78.
        float scale = shortSideImage * 1.0f / 1080;
        float delta = 1.0f;
        // Scales below 1 are raised to 1, so small images are never enlarged; for 800x600 the raw
        // 0.56 becomes 1.0.
        scale = scale < delta ? delta : scale;
        return scale;
    }

    /**
     * Divides both sides by the scale and truncates, so 4000x3000 at about 2.78 becomes 1440x1080.
     */
    private Bitmap resizeImage(Bitmap bitmap, float scale) {
        int newWidth = (int) (bitmap.getWidth() / scale);
        int newHeight = (int) (bitmap.getHeight() / scale);
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Turns each RemoteText into one Block holding one TextLine holding one Word. All three levels
     * share the same text, box, polygon, single language and confidence.
     */
    private MLText createVisionText(List<RemoteText> texts, double scale) {

        List<MLText.Block> HMSBlocks = new ArrayList<>();
        StringBuilder sb = new StringBuilder();

        // The loop starts at index 1, so the first RemoteText in the list never becomes a block or
        // part of the joined text.
        for (int i = 1; i < texts.size(); i++) {
            RemoteText text = texts.get(i);
            String textBlock = text.getText();
            float confidence = (float) text.getConfidence();

            TextLanguage language = new TextLanguage(text.getLanguage());
            List<TextLanguage> languageList = new ArrayList<>();
            languageList.add(language);

            // The box uses rounding and the polygon uses truncation, so their coordinates can
            // differ by one pixel.
            Rect borderRect = createBoundingBoxFromCoords(text.getCoords(), (float) scale);
            Point[] boundingPoly = boundingPloyToPointsFromCoords(text.getCoords(), (float) scale);

            //create word
            MLText.Word word = new MLText.Word(textBlock, borderRect, languageList, boundingPoly, confidence);
            List<MLText.Word> words = new ArrayList<>();
            words.add(word);

            //create TextLine
            MLText.TextLine textLine = new MLText.TextLine(textBlock, borderRect, languageList, words,
                    boundingPoly, confidence);
            List<MLText.TextLine> textLines = new ArrayList<>();
            textLines.add(textLine);

            //create Block
            MLText.Block block = new MLText.Block(textBlock, borderRect, languageList, textLines, boundingPoly,
                    confidence);
            HMSBlocks.add(block);

            // The full text is the block texts joined by newlines, with no leading or trailing
            // newline.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(textBlock);
        }
        //create text
        MLText text = new MLText(sb.toString(), HMSBlocks);
        return text;
    }

    /**
     * Takes the regions of every document in list order and turns each into a block, but the
     * overall string comes from the first document only.
     */
    private MLText createText(RemoteOcrDocumentResponse cloudText, float scale) {
        List<MLText.Block> blocks = new ArrayList<>();
        List<Document> docList = cloudText.getDocs();
        if (docList == null || docList.size() == 0) {
            return new MLText();
        }
        // Regions from all documents are merged into one list, so block order follows document
        // order and then region order.
        List<Region> regionList = new ArrayList<>();
        for (Document doc : docList) {
            regionList.addAll(doc.getRegions());
        }
        for (int i = 0; i < regionList.size(); i++) {
            MLText.Block block = cloudBlockToHmsBlock(regionList.get(i), scale);
            blocks.add(block);
        }
        // Only the first document's text is used, even when later documents added blocks.
        String stringValue = docList.get(0).getDoc();
        MLText text = new MLText(stringValue, blocks);
        return text;
    }

    /**
     * Walks sections, then lines, joining line texts with newlines and collecting the languages of
     * every line into the block.
     */
    private MLText.Block cloudBlockToHmsBlock(Region region, float scale) {
        ArrayList<MLText.TextLine> textLines = new ArrayList<>();
        StringBuilder lineStringBuilder = new StringBuilder();
        ArrayList<TextLanguage> blockLanguages = new ArrayList<>();

        List<Section> sections = region.getSections();
        if (sections != null) {
            for (Section section : sections) {
                List<Line> lines = section.getLines();
                if (lines != null) {
                    for (Line line : lines) {
                        MLText.TextLine resultLine = cloudLineToLine(line, scale);
                        // A newline is added only between lines, not before the first one, across
                        // section boundaries too.
                        if (lineStringBuilder.length() != 0) {
                            lineStringBuilder.append("\n");
                        }
                        lineStringBuilder.append(resultLine.getStringValue());
                        textLines.add(resultLine);
                        if (resultLine.getLanguageList() != null) {
                            // removeAll runs before addAll, so a language equal to one already
                            // listed appears only once and moves to the end.
                            blockLanguages.removeAll(resultLine.getLanguageList());
                            blockLanguages.addAll(resultLine.getLanguageList());
                        }
                    }
                }
            }
        }
        Point[] blockCornerPoints = boundingPloyToPoints(region.getCoords(), scale);
        // The confidence goes through its string form to become a float, whatever numeric type the
        // region reports.
        return new MLText.Block(lineStringBuilder.toString(), createBoundingBox(region.getCoords(), scale), blockLanguages, textLines, blockCornerPoints, Float.parseFloat(String.valueOf(region.getConfidence())));
    }

    /**
     * Concatenates the term texts in order, adding a space only where the term's last char has
     * break type SPACE.
     */
    private MLText.TextLine cloudLineToLine(Line line, float scale) {
        ArrayList<MLText.Word> elements = new ArrayList<>();
        StringBuilder elementStringBuilder = new StringBuilder();
        ArrayList<TextLanguage> lineLanguages = new ArrayList<>();
        List<Term> terms = line.getTerms();
        if (terms != null) {
            for (Term term : terms) {
                MLText.Word resultElement = cloudWordToElement(term, scale);
                elementStringBuilder.append(resultElement.getStringValue());
                // For terms "Hello" ending in a SPACE char and "world", the line reads "Hello
                // world"; without the SPACE marker it would read "Helloworld".
                if (term.getChars() != null && term.getChars().size() > 0 && "SPACE".equals((term.getChars().get(term.getChars().size() - 1)).getBreakType())) {
                    elementStringBuilder.append(" ");
                }
                elements.add(resultElement);
                if (resultElement.getLanguageList() != null) {
                    lineLanguages.removeAll(resultElement.getLanguageList());
                    lineLanguages.addAll(resultElement.getLanguageList());
                }
            }
        }
        Point[] lineCornerPoints = boundingPloyToPoints(line.getCoords(), scale);
        return new MLText.TextLine(elementStringBuilder.toString(), createBoundingBox(line.getCoords(), scale), lineLanguages, elements, lineCornerPoints, Float.parseFloat(String.valueOf(line.getConfidence())));
    }

    /**
     * The word text is the char values joined with no separators; its languages come from
     * propertyToLanguages.
     */
    private MLText.Word cloudWordToElement(Term term, float scale) {
        StringBuilder wordText = new StringBuilder();

        List<TextLanguage> wordLanguages = propertyToLanguages(term.getLanguages());
        List<Char> terms = term.getChars();
        if (terms != null) {
            for (Char charWord : terms) {

                wordText.append(charWord.getValue());
            }
        }
        Point[] wordCornerPoints = boundingPloyToPoints(term.getCoords(), scale);
        return new MLText.Word(wordText.toString(), createBoundingBox(term.getCoords(), scale), wordLanguages, wordCornerPoints, Float.parseFloat(String.valueOf(term.getConfidence())));
    }

    /**
     * Bounding rectangle of the coordinates, scaled back to the original image.
     */
    public static Rect createBoundingBoxFromCoords(List<Coord> coords, float scale) {
        // For corners (10,20), (50,20), (50,40) and (10,40) at scale 2.5, the result is
        // Rect(25,50,125,100).
        if (coords != null && coords.size() > 0) {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;

            for (int i = 0; i < coords.size(); ++i) {
                Coord coord = coords.get(i);
                minX = Math.min(coord.getX(), minX);
                minY = Math.min(coord.getY(), minY);
                maxX = Math.max(coord.getX(), maxX);
                maxY = Math.max(coord.getY(), maxY);
            }
            // Each edge is scaled then rounded, so an x of 101 at scale 1.5 (151.5) becomes 152.
            return new Rect(Math.round(minX * scale), Math.round(minY * scale), Math.round(maxX * scale), Math.round(maxY * scale));
        }
        // A null or empty list gives a null Rect, not an empty one.
        return null;
    }

    /**
     * Coordinates as points, scaled back to the original image.
     */
    public Point[] boundingPloyToPointsFromCoords(List<Coord> coords, float scale) {
        Point[] points;

        if (coords != null && coords.size() > 0) {
            points = new Point[coords.size()];

            for (int i = 0; i < coords.size(); ++i) {
                Coord coord = coords.get(i);
                // Truncation here differs from the rounding in the box, so 101 at scale 1.5 gives
                // 151 rather than 152.
                points[i] = new Point((int) (coord.getX() * scale), (int) (coord.getY() * scale));
            }
            return points;
        }
        // A null or empty list gives a zero-length array rather than null.
        return new Point[0];
    }

    /**
     * Bounding rectangle of the coordinates, scaled back to the original image.
     */
    public static Rect createBoundingBox(List<Coord> coords, float scale) {
        // Same min and max over the corners as createBoundingBoxFromCoords; a null or empty list
        // gives null.
        if (coords != null && !coords.isEmpty()) {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;

            for (int i = 0; i < coords.size(); ++i) {
                Coord coord = coords.get(i);
                minX = Math.min(coord.getX(), minX);
                minY = Math.min(coord.getY(), minY);
                maxX = Math.max(coord.getX(), maxX);
                maxY = Math.max(coord.getY(), maxY);
            }
            return new Rect(Math.round(minX * scale), Math.round(minY * scale), Math.round(maxX * scale), Math.round(maxY * scale));
        }
        return null;
    }

    /**
     * Polygon coordinates as points, scaled back to the original image.
     */
    public Point[] boundingPloyToPoints(List<Coord> polys, float scale) {
        Point[] points;

        if (polys != null && !polys.isEmpty()) {
            points = new Point[polys.size()];

            for (int i = 0; i < polys.size(); ++i) {
                Coord coord = polys.get(i);
                // Each corner is scaled and truncated, in input order, so the polygon keeps the
                // server's point order.
                points[i] = new Point((int) (coord.getX() * scale), (int) (coord.getY() * scale));
            }
            return points;
        }
        return new Point[0];
    }

    /**
     * @param cloudPropertyPageLanguages
     * @return TextLanguage's list
     */
    public static List<TextLanguage> propertyToLanguages(List<Language> cloudPropertyPageLanguages) {
        // Keeps one entry per input language in the same order; a null or empty input gives an
        // empty list.
        List<TextLanguage> hmsLanguages = new ArrayList<>();
        if (cloudPropertyPageLanguages != null && !cloudPropertyPageLanguages.isEmpty()) {
            for (Language language : cloudPropertyPageLanguages) {
                String value = language.getLanguage();
                // An empty language code adds a null entry rather than being skipped, so positions
                // still match the input.
                hmsLanguages.add(!value.isEmpty() ? new TextLanguage(value) : null);
            }
        }
        return hmsLanguages;
    }

    /**
     * Releases nothing, and the instance stays in appOptionDetectMap, so create keeps returning it
     * afterwards.
     */
    @Override
    public void close() throws IOException {

    }
}
