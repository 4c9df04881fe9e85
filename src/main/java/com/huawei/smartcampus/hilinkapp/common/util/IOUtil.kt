package com.huawei.smartcampus.hilinkapp.common.util

import java.io.File

/**
 * File reading helpers.
 */
object IOUtil {
    /**
     * 读取文件内容
     *
     * @param file the file to read
     * @return the whole file as UTF-8 text
     * @throws java.io.IOException if the file cannot be read
     */
    fun readFromFile(file: File): String {
        return file.readText(Charsets.UTF_8)
    }
}
