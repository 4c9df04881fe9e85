package com.huawei.smartcampus.hilinkapp.common.util

import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import timber.log.Timber

/**
 * Unpacking of zip packages with limits on size and file count.
 */
object ZipUtil {

    private const val BUFFER_SIZE = 8 * 1024

    /**
     * 解压文件包
     *
     * Entries keep their folders below [targetPath]. An entry whose path would leave
     * [targetPath] (for example "../x") or that appears twice fails the whole unpack. The size limit counts the bytes
     * actually written, not the sizes the zip claims. On any failure the files written by this
     * call are deleted again.
     *
     * @param zipFile path of the zip file
     * @param targetPath folder to unpack into; it is created if missing
     * @param topSize most bytes that may be unpacked in total
     * @param topFileNumbers most files the package may hold (folders are not counted)
     * @param isDeleteOld true to replace a file that already exists at an entry's place; with
     * false such an entry fails the unpack
     * @return the unpacked files, or null if the package breaks a limit or cannot be read
     */
    fun unZipNew(
        zipFile: String,
        targetPath: String,
        topSize: Long,
        topFileNumbers: Int,
        isDeleteOld: Boolean
    ): List<File>? {
        val targetDir = File(targetPath)
        if (!targetDir.isDirectory && !targetDir.mkdirs()) {
            Timber.e("unZipNew cannot create target dir")
            return null
        }
        val unzippedFiles = mutableListOf<File>()
        return try {
            val canonicalTarget = targetDir.canonicalFile
            var totalSize = 0L
            ZipInputStream(File(zipFile).inputStream().buffered()).use { zipInput ->
                var entry: ZipEntry? = zipInput.nextEntry
                while (entry != null) {
                    val destFile = File(canonicalTarget, entry.name).canonicalFile
                    if (!isInside(destFile, canonicalTarget)) {
                        throw IOException("zip entry outside target dir")
                    }
                    if (entry.isDirectory) {
                        if (!destFile.isDirectory && !destFile.mkdirs()) {
                            throw IOException("cannot create dir")
                        }
                    } else {
                        if (unzippedFiles.size >= topFileNumbers) {
                            throw IOException("too many files in zip")
                        }
                        if (destFile in unzippedFiles) {
                            throw IOException("duplicate zip entry")
                        }
                        prepareDestFile(destFile, isDeleteOld)
                        unzippedFiles.add(destFile)
                        totalSize = copyLimited(zipInput, destFile, totalSize, topSize)
                    }
                    zipInput.closeEntry()
                    entry = zipInput.nextEntry
                }
            }
            unzippedFiles
        } catch (e: IOException) {
            Timber.e("unZipNew failed: $e")
            unzippedFiles.forEach { it.delete() }
            null
        } catch (e: IllegalArgumentException) {
            // ZipInputStream throws this for an entry name that is not valid UTF-8.
            Timber.e("unZipNew failed: $e")
            unzippedFiles.forEach { it.delete() }
            null
        }
    }

    private fun isInside(file: File, dir: File): Boolean {
        return file.path.startsWith(dir.path + File.separator)
    }

    private fun prepareDestFile(destFile: File, isDeleteOld: Boolean) {
        if (destFile.exists()) {
            if (!isDeleteOld || destFile.isDirectory || !destFile.delete()) {
                throw IOException("file already exists")
            }
        }
        val parent = destFile.parentFile
        if (parent != null && !parent.isDirectory && !parent.mkdirs()) {
            throw IOException("cannot create dir")
        }
    }

    /**
     * Copies the current entry to [destFile] and returns the new running total.
     */
    private fun copyLimited(
        zipInput: ZipInputStream,
        destFile: File,
        sizeSoFar: Long,
        topSize: Long
    ): Long {
        var totalSize = sizeSoFar
        val buffer = ByteArray(BUFFER_SIZE)
        destFile.outputStream().use { output ->
            var count = zipInput.read(buffer)
            while (count > 0) {
                totalSize += count
                if (totalSize > topSize) {
                    throw IOException("zip content too large")
                }
                output.write(buffer, 0, count)
                count = zipInput.read(buffer)
            }
        }
        return totalSize
    }
}
