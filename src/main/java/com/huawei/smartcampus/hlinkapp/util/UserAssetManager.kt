/*
 * Keeps one account record (user name and password) in the platform HwAssetManager store, tagged
 * with this app's fixed tag, and lets callers query, update, insert or delete it. Each method
 * builds a Bundle of option keys, passes it to the matching asset call and returns the first
 * result entry. The query also parses that entry as JSON into AccountAsset. The manager is fetched
 * once, lazily, and is null when the extension API is missing. In that case each call gets a null
 * result and returns null; a NoExtAPIException thrown during a call is logged and also ends in
 * null.
 */
package com.huawei.smartcampus.hlinkapp.util

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.huawei.android.util.NoExtAPIException
import com.huawei.security.hwassetmanager.HwAssetManager
import timber.log.Timber

object UserAssetManager {
    /**
     * The first access tries getInstance; if that fails, lazy caches the null, so later calls do
     * not retry and go straight to their null result.
     */
    private val assetManager by lazy {
        try {
            HwAssetManager.getInstance()
        } catch (e: NoExtAPIException) {
            Timber.e("HwAssetManager no support")
            null
        }
    }

    /**
     * Every bundle puts this tag under the same key, so all four operations address records under
     * this one tag.
     */
    private const val APP_TAG = "com.huawei.smartcampus.hlinkapp.accountasset"

    /** 查询保险箱
     * @arg context上下文
     * @arg assetHandle 保险箱unionId
     * @return AccountAsset 账号信息
     * */
    fun queryAccountAsset(context: Context, assetHandle: String): AccountAsset? {
        // HwAssetManager 选项键
        val queryOptionsBundle = Bundle()
        queryOptionsBundle.putString("-1878958192", APP_TAG)
        // The handle is the only value in the query that picks out a record; the two integer
        // options are fixed at 0.
        queryOptionsBundle.putString("-1878958184", assetHandle)
        queryOptionsBundle.putInt("268525459", 0)
        queryOptionsBundle.putInt("268525465", 0)

        try {
            // With a null manager the safe call yields null without throwing, and the method falls
            // through to return null.
            val resultSet: HwAssetManager.AssetResult? = assetManager?.assetSelect(context, queryOptionsBundle)
            if (resultSet?.resultInfo != null) {
                // Only the first entry is read, and any further entries are ignored.
                val jsonData = resultSet.resultInfo[0]
                // Gson maps JSON fields onto AccountAsset by name; a null entry makes fromJson
                // return null.
                return Gson().fromJson(jsonData, AccountAsset::class.java)
            }
        } catch (e: NoExtAPIException) {
            // Only NoExtAPIException is caught here.
            Timber.e("AssetManager not supported,e: $e")
        }
        return null
    }

    /** 更新保险箱
     * @arg context上下文
     * @arg accountAsset 账号信息
     * @return 结果信息首项
     * */
    fun updateAccountAsset(context: Context, accountAsset: AccountAsset): String? {
        // Update sends the name, password and handle, so the handle selects which stored record
        // gets the new credentials.
        val updateOptionsBundle = Bundle()
        updateOptionsBundle.putInt("268525459", 0)
        updateOptionsBundle.putString("-1878958192", APP_TAG)
        updateOptionsBundle.putString("-1878958191", accountAsset.userName)
        updateOptionsBundle.putString("-1878958190", accountAsset.userPassword)
        updateOptionsBundle.putString("-1878958184", accountAsset.assetHandle)
        try {
            val resultSet: HwAssetManager.AssetResult? = assetManager?.assetUpdate(
                context,
                updateOptionsBundle
            )
            if (resultSet?.resultInfo != null) {
                // The first entry is returned as-is, and the caller interprets it.
                return resultSet.resultInfo!![0]
            }
        } catch (e: NoExtAPIException) {
            Timber.e("AssetManager not supported,e: $e")
        }
        return null
    }

    /** 保存保险箱
     * @arg context上下文
     * @arg accountAsset 账号信息
     * @return 结果信息首项
     * */
    fun saveAccountAsset(context: Context, accountAsset: AccountAsset): String? {
        // Unlike update and delete, insert sends no handle, only the tag, name and password.
        val insertOptionsBundle = Bundle()
        insertOptionsBundle.putInt("268525459", 0)
        insertOptionsBundle.putString("-1878958192", APP_TAG)
        insertOptionsBundle.putString("-1878958191", accountAsset.userName)
        insertOptionsBundle.putString("-1878958190", accountAsset.userPassword)

        try {
            val resultSet: HwAssetManager.AssetResult? = assetManager?.assetInsert(
                context,
                insertOptionsBundle
            )
            if (resultSet?.resultInfo != null) {
                return resultSet.resultInfo!![0]
            }
        } catch (e: NoExtAPIException) {
            Timber.e("AssetManager not supported,e: $e")
        }
        return null
    }

    /** 删除保险箱
     * @arg context上下文
     * @arg accountAsset 账号信息
     * @return 结果信息首项
     * */
    fun deleteAccountSet(context: Context, accountAsset: AccountAsset): String?{
        // Delete sends only the tag and the handle, and the name and password are not needed.
        val deleteOptionBundle = Bundle()
        deleteOptionBundle.putInt("268525459", 0)
        deleteOptionBundle.putString("-1878958192", APP_TAG)
        deleteOptionBundle.putString("-1878958184", accountAsset.assetHandle)
        try {
            val resultSet: HwAssetManager.AssetResult? = assetManager?.assetDelete(
                context,
                deleteOptionBundle
            )
            if (resultSet?.resultInfo != null) {
                return resultSet.resultInfo!![0]
            }
        } catch (e: NoExtAPIException) {
            Timber.e("AssetManager not supported,e: $e")
        }
        return null
    }
}
