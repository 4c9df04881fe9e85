/*
 * Measures and deletes the app's internal and external cache directories. getTotalCacheSize sums
 * file lengths recursively through getFolderSize and formats the total with getFormatSize.
 * clearAllCache removes both directories recursively through deleteDir. The external cache is
 * included only when external storage is mounted.
 */
package com.huawei.smartcampus.hlinkapp.my.clearData

import android.content.Context
import android.os.Environment

import java.io.File

object CacheDataManager {
    /**
     * 获取应用程序缓存的总大小
     */
    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context?): String {
        var totalSize = getFolderSize(context?.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            totalSize += getFolderSize(context?.externalCacheDir)//Android/data
        }
        return getFormatSize(totalSize)
    }

    /**
     * 获取文件夹大小
     */
    @Throws(Exception::class)
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        try {
            // A null file or a null listing throws here and is caught below, so the size summed so
            // far, possibly 0, is returned.
            val fileList = file!!.listFiles()
            for (i in fileList.indices) {
                if (fileList[i].isDirectory) {
                    // Subdirectories recurse, so the result is the total length in bytes of all
                    // files at any depth.
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    fun getFormatSize(size: Long): String {
        // Whole megabytes, then a dot, then the leftover kilobytes in hundredths of a megabyte. For
        // example, 3,670,016 bytes gives 3584 KB, which becomes "3.50M".
        val kb = size / 1024
        var tmpSize : Int = (kb / 1024).toInt()
        var result = tmpSize.toString()+ "."
        tmpSize = (kb % 1024 * 100 / 1024).toInt()
        result += "${tmpSize.toString().padStart(2, '0')}M"
        return result
    }

    /**
     * 清除所有缓存
     */
    fun clearAllCache(context: Context?) {
        deleteDir(context!!.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children: Array<String> = dir.list()
            // Children are deleted depth-first before the directory itself, because delete()
            // succeeds only on an empty directory. The first failure stops the walk and returns
            // false.
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        return dir!!.delete()
    }
}
