/*
 * Looks up a localized display name and returns null when no row matches.
 */
package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface DictionaryDao {

    /**
     * Rows with a null locale never match, because SQL equality with NULL is never true.
     */
    @Query("SELECT item_name FROM HLink_Dictionary where dict_code = :dictCode and item_code=:itemCode and locale=:localeStr LIMIT 1")
    suspend fun queryDictionaryItemName(dictCode: String, itemCode: String, localeStr: String): String?

}
