/*
 * Imports an offline project package by unpacking a zip into the app's external "diagram"
 * directory, parsing its data.json with Gson and writing the project, controller templates and
 * system records it describes under one fixed tenant id. Stored rows for that project are deleted
 * before new ones are inserted, so importing again replaces them. Controller templates refer to
 * extracted files by absolute path, matched by file name against the unpacked list, while
 * checksums come from the package data. The whole import runs under a timeout, and any exception
 * is logged and turned into false.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.huawei.smartcampus.core.data.ControllerDao
import com.huawei.smartcampus.core.data.ControllerTemplate
import com.huawei.smartcampus.core.data.OffLineLoadInfo
import com.huawei.smartcampus.core.data.Project
import com.huawei.smartcampus.core.data.ProjectDao
import com.huawei.smartcampus.core.data.SystemDao
import com.huawei.smartcampus.core.data.SystemInfo
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.hilinkapp.common.util.IOUtil
import com.huawei.smartcampus.hilinkapp.common.util.ZipUtil
import java.io.File
import java.util.Locale
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class OffLineLoadRepository(preferences: SharedPreferences
                            , private val context: Context, private val sysDao: SystemDao,
                            private val projectDao: ProjectDao, private val controllerDao: ControllerDao) {


    companion object {
       /**
        * Defaults used when a caller passes null: 20 * 1024 * 1024 = 20,971,520 bytes and 20 files
        * are passed to ZipUtil.unZipNew as its limits, and the timeout is 10 * 1000 = 10,000 ms.
        */
       const val DEFAULT_MAXSIZE = 20L * 1024L * 1024L
       const val DEFAULT_MAXNUMBER = 20
       const val DEFAULT_ISDELETE = true
       const val DEFAULT_TIMEOUT = 10 * 1000L
    }

    /**
     * Every delete and insert in this class uses this tenant id, so only rows stored under it are
     * replaced.
     */
    private  val rentId: String = "999999"

    private val dataName: String = "data.json"

    /**
     * Null arguments fall back to the companion defaults, so passing null is the same as leaving
     * them out. The result is true on success, false when a step fails or throws, and null when
     * the timeout expires first.
     */
    suspend fun offLineLoadProjectPackage(zipFile: String,
                                          topSize: Long? = DEFAULT_MAXSIZE,
                                          topFileNumbers: Int? = DEFAULT_MAXNUMBER,
                                          isDeleteOld: Boolean? = DEFAULT_ISDELETE,
                                          timeout: Long? = DEFAULT_TIMEOUT) = try {
        withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
            Timber.d("offLineLoadProjectPackage start")
            // 获取图纸存储目录
            val diagramBasePath =
                context.getExternalFilesDir(null) ?: return@withTimeoutOrNull false
            val targetDir = File(
                diagramBasePath,
                DownloadRepository.FileType.DIAGRAM.name.lowercase(Locale.ROOT)
            )
            if (!targetDir.exists()) {
                if (!targetDir.mkdirs()) {
                    return@withTimeoutOrNull false
                }
            }
            val targetPath = targetDir.absolutePath
            Timber.d("offLineLoadProjectPackage targetDir $targetPath")
            // 解压文件包
            val fileList = ZipUtil.unZipNew(zipFile, targetPath, topSize ?: DEFAULT_MAXSIZE, topFileNumbers ?: DEFAULT_MAXNUMBER, isDeleteOld ?: DEFAULT_ISDELETE)
            // A null or empty extraction result stops the import before any database change.
            if (fileList.isNullOrEmpty()) {
                Timber.d("offLineLoadProjectPackage fileList is null")
                return@withTimeoutOrNull false
            }
            // 获取data.json文件
            val dataFile =
                fileList.find { dataFileItem -> dataFileItem.name == dataName }
                    ?: return@withTimeoutOrNull false
            val dataStr = IOUtil.readFromFile(dataFile)
            val offLineLoadData =
                Gson().fromJson(dataStr, OffLineLoadInfo.OffLineLoadData::class.java)

            // Gson can return null, for example for empty input, so both the parsed object and the
            // project id are checked before anything is deleted.
            if (offLineLoadData?.projectInfo == null || offLineLoadData.projectInfo.projectId == null) {
                Timber.d("offLineLoadProjectPackage projectInfo is null")
                return@withTimeoutOrNull false
            }
            // 存储数据
            projectDao.deleteById(rentId, offLineLoadData.projectInfo.projectId)
            val projectInfo = offLineLoadData.projectInfo
            val project = Project(
                rentId,
                projectInfo.projectId,
                projectInfo.projectName,
                projectInfo.projectDescription
            )
            // 插入
            projectDao.insert(project)
            Timber.d("offLineLoadProjectPackage projectInfo success")
            // If the package has no controller list, !! throws and the catch returns false, while
            // the project row written above stays stored.
            if (offLineLoadData.controllerProjectFileList!!.isNotEmpty()) {
                controllerDao.deleteProjectControllerTemplate(rentId, offLineLoadData.projectInfo.projectId)
                val localControllerFile = offLineLoadData.controllerProjectFileList!!.map {
                    toLocalController(it, fileList, offLineLoadData)
                }
                // 批量插入
                controllerDao.batchInsertControllerTemplate(*localControllerFile.toTypedArray())
                Timber.d("offLineLoadProjectPackage controllerList success")
            }

            // An empty system list ends the import with true and leaves the stored system rows for
            // this project untouched.
            if (offLineLoadData.systemInfoList!!.isEmpty()) {
                Timber.d("offLineLoadProjectPackage success end")
                return@withTimeoutOrNull true
            }
            sysDao.delete(rentId, offLineLoadData.projectInfo.projectId)
            for (systemInfo in offLineLoadData.systemInfoList!!) {
                // One system row is written per comma-separated controller number: "C1,C2" gives
                // two rows that share the same name and model. Parts are not trimmed, so "C1, C2"
                // yields " C2".
                for (itemControllerNumber in systemInfo.controllerNumber.split(",")) {
                    val localSystemInfo = toLocalSystem(systemInfo, itemControllerNumber)
                    sysDao.insert(localSystemInfo)
                }
            }
            Timber.d("offLineLoadProjectPackage systemList success")
            Timber.d("offLineLoadProjectPackage success end")
            return@withTimeoutOrNull true
        }
    } catch (exp: Exception) {
        Timber.e("offLineLoadProjectPackage Exception  $exp")
        false
    }


    private fun toLocalSystem(systemFile: OffLineLoadInfo.SystemInfo, controllerNumber: String): SystemInfo {
        return SystemInfo(rentId, systemFile.projectId, controllerNumber, systemFile.name, systemFile.description,
         systemFile.manufacturerId,
        systemFile.model)
    }

    /**
     * Builds the template from the package entry and resolves its diagram path, diagram checksum
     * and logic path, each falling back to an empty string.
     */
    private fun toLocalController(controllerFile: OffLineLoadInfo.ControllerProjectFile, fileList: List<File>, data: OffLineLoadInfo.OffLineLoadData):ControllerTemplate {
        return ControllerTemplate(
            rentId,
            controllerFile.projectId,
            controllerFile.controllerNumber,
            controllerFile.controllerType,
            getWiringDiagramPath(controllerFile.controllerNumber, fileList, data),
            wiringDiagramCheckSum(controllerFile.controllerNumber, data),
            getLogicPath(controllerFile.controllerNumber, fileList),
            controllerFile.logicCheckSum
        )
    }



    /**
     * A .bin logic file is preferred over a .json one: for controller "A1", A1.bin is used if it
     * was extracted, otherwise A1.json, otherwise "".
     */
    private fun getLogicPath(controllerNumber: String, fileList: List<File>): String {
        var destFile = fileList.find { it.name ==  "$controllerNumber.bin"}
        if (destFile == null) {
            destFile = fileList.find { it.name ==  "$controllerNumber.json"}
        }
        return if (destFile == null) {
            ""
        } else {
            destFile.absolutePath
        }
    }

    private fun wiringDiagramCheckSum(controllerNumber: String, data: OffLineLoadInfo.OffLineLoadData) : String {
        val destInfo = data.wiringDiagramInfoList?.find {
            // Matching compares whole comma-separated controller numbers; the first match in list
            // order wins.
            it.controllerNumber.split(",").contains(controllerNumber)
        } ?: return ""
        return destInfo.wiringDiagramCheckSum
    }

    /**
     * Uses the same first-match rule as wiringDiagramCheckSum, so the path and the checksum come
     * from the same list entry.
     */
    private fun getWiringDiagramPath(controllerNumber: String, fileList: List<File>, data: OffLineLoadInfo.OffLineLoadData): String {
        val destInfo = data.wiringDiagramInfoList?.find {
            it.controllerNumber.split(",").contains(controllerNumber)
        } ?: return ""
        return getLocalPath(destInfo.wiringDiagramPath, fileList)
    }


    private fun getLocalPath(logicPath: String, fileList: List<File>): String {
        // Only the file name taken from the package path is compared with extracted file names, so
        // two files with the same name resolve to whichever comes first in the list.
        val controllerName = CommonUtil.getFileNameFromPath(logicPath)
        val destFile = fileList.find { it.name ==  controllerName } ?: return ""
        return destFile.absolutePath
    }
}
