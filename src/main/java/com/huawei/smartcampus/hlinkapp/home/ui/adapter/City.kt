/*
 * Holds one city's name, province, pinyin and code, and derives the index section a city list
 * groups it under from the first character of its pinyin.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.text.TextUtils
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

open class City constructor(
    var name: String,
    var province: String,
    var pinyin: String,
    var code: String
) {

    val section: String get() {
            if (TextUtils.isEmpty(pinyin)) {
                return "#"
            }

            var section: String = pinyin.substring(0, 1)
            val pattern: Pattern = Pattern.compile("[a-zA-Z]")
            val matcher: Matcher = pattern.matcher(section)

            // Example: pinyin "shanghai" gives "S"; a first character of 定 or 热 returns the whole
            // pinyin; "3rd" gives "#".
            if (matcher.matches()) {
                section = section.uppercase(Locale.getDefault())
            } else if (TextUtils.equals(section, "定") || TextUtils.equals(section, "热")) {
                section = pinyin
            } else {
                section = "#"
            }
            return section
        }
}
