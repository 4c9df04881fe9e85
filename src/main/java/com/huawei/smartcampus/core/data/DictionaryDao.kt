package com.huawei.smartcampus.core.data

interface DictionaryDao {

    /**
     * May return null, so callers need a fallback label.
     */
    suspend fun queryDictionaryItemName(dictCode: String, itemCode: String, localeStr: String): String?

}
