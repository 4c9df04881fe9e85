package com.huawei.security.hwassetmanager;

import android.content.Context;
import android.os.Bundle;

import com.huawei.android.util.NoExtAPIException;

import java.util.Collections;
import java.util.List;

/**
 * manage the hw asset infos.
 */
public class HwAssetManager {
    /**
     * invalid argument error.
     */
    public static final int ERROR_CODE_INVALID_ARGUMENT = -1;

    /**
     * permission denied error.
     */
    public static final int ERROR_CODE_PERMISSION_DENIED = -2;

    /**
     * uninitialized error.
     */
    public static final int ERROR_CODE_UNINITIALIZED = -3;

    /**
     * database error.
     */
    public static final int ERROR_CODE_DATABASE_ERROR = -4;

    /**
     * asset call in unsecured environment error.
     */
    public static final int ERROR_CODE_UNSECURED_ENVIRONMENT = -5;

    /**
     * system error.
     */
    public static final int ERROR_CODE_SYSTEM_ERROR = -10;

    /**
     * success status code.
     */
    public static final int SUCCESS = 0;

    /**
     * returns matched entries in a Bundle.
     */
    public static final int SELECT_ONCE = 0;

    /**
     * select from begin, used as the select mode.
     */
    public static final int SELECT_FROM_BEGIN = 1;

    /**
     * select continue, used as the select mode.
     */
    public static final int SELECT_CONTINUE = 2;

    /**
     * ASSET_TYPE_USERNAME_PASSWORD constant value.
     */
    public static final int ASSET_TYPE_USERNAME_PASSWORD = 0;

    /**
     * ASSET_TYPE_CREDIT_CARD constant value.
     */
    public static final int ASSET_TYPE_CREDIT_CARD = 1;

    /**
      * ASSET_TYPE_TOKEN constant value.
      */
    public static final int ASSET_TYPE_TOKEN = 2;

    /**
     * BUNDLE_APPTAG constant value.
     */
    public static final String BUNDLE_APPTAG = "-1878958192";

    /**
     * BUNDLE_EXTINFO constant value.
     */
    public static final String BUNDLE_EXTINFO = "-1878958188";

    /**
     * BUNDLE_ASSETTYPE constant value.
     */
    public static final String BUNDLE_ASSETTYPE = "268525459";

    /**
     * ACCESSLIMITATION constant value.
     */
    public static final String BUNDLE_ACCESSLIMITATION = "268525463";

    /**
     * BUNDLE_SYNCLIMITATION constant value.
     */
    public static final String BUNDLE_SYNCLIMITATION = "268525462";

    /**
     * BUNDLE_AUTHENTICATELIMITATION constant value.
     */
    public static final String BUNDLE_AUTHENTICATELIMITATION = "268525461";

    /**
     * the select mode operater key.
     */
    public static final String BUNDLE_SELECT_MODE = "268525465";

    /**
     * BUNDLE_BATCHASSET constant value.
     */
    public static final String BUNDLE_BATCHASSET = "-1878958191";

    /**
     * BUNDLE_AEADASSET constant value.
     */
    public static final String BUNDLE_AEADASSET = "-1878958190";

    /**
     * BUNDLE_ASSETHANDLE constant value.
     */
    public static final String BUNDLE_ASSETHANDLE = "-1878958184";

    /**
     * Gets the instance.
     *
     * @return HwAssetManager instance
     */
    public static HwAssetManager getInstance() {
        // Every call throws NoExtAPIException, so no instance is ever returned. The method
        // declares no throws clause, so the exception is unchecked, and callers must catch it to
        // fall back.
        throw new NoExtAPIException("Function not supported!");
    }

    /**
     * asset insert.
     *
     * @param context used to construct the assetmanager
     * @param bundle the asset info
     * @return the insert result
     */
    public AssetResult assetInsert(Context context, Bundle bundle) {
        // Always throws NoExtAPIException before context or bundle is read, so null arguments fail
        // the same way as valid ones.
        throw new NoExtAPIException("Function not supported!");
    }

    /**
     * asset delete.
     *
     * @param context used to construct the assetmanager
     * @param bundle the asset info
     * @return the delete result
     */
    public AssetResult assetDelete(Context context, Bundle bundle) {
        // Always throws NoExtAPIException; no AssetResult is produced and no error code is
        // returned.
        throw new NoExtAPIException("Function not supported!");
    }

    /**
     * asset update.
     *
     * @param context used to construct the assetmanager
     * @param bundle the asset info
     * @return the update result
     */
    public AssetResult assetUpdate(Context context, Bundle bundle) {
        // Always throws NoExtAPIException; the bundle is never inspected.
        throw new NoExtAPIException("Function not supported!");
    }

    /**
     * asset select.
     *
     * @param context used to construct the assetmanager
     * @param bundle the asset info
     * @return the select result
     */
    public AssetResult assetSelect(Context context, Bundle bundle) {
        // Always throws NoExtAPIException, whatever select mode the bundle carries.
        throw new NoExtAPIException("Function not supported!");
    }

    /**
     * the asset api result structure.
     */
    public static class AssetResult {
        /**
         * resultCode.
         */
        public final int resultCode;

        /**
         * resultInfo.
         */
        public final List<String> resultInfo;
        /**
         * cons.
         *
         * @param resultCode resultCode
         */
        public AssetResult(int resultCode) {
            this.resultCode = resultCode;
            // This constructor always leaves resultInfo null, so readers must check for null
            // before iterating, even on SUCCESS.
            this.resultInfo = null;
        }

        /**
         * cons.
         *
         * @param resultCode resultCode
         * @param resultInfo resultInfo
         */
        public AssetResult(int resultCode, List<String> resultInfo) {
            this.resultCode = resultCode;
            // A null list stays null rather than becoming empty. The wrapper is a read-only view,
            // so later changes to the caller's list still show through.
            this.resultInfo = resultInfo == null ? null : Collections.unmodifiableList(resultInfo);
        }
    }
}
