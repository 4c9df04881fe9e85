package com.huawei.smartcampus.hlinkapp.util

import java.io.PrintWriter
import java.io.StringWriter

import org.slf4j.LoggerFactory

/**
 * 捕获应用未捕获异常
 */
class CrashHandler:Thread.UncaughtExceptionHandler{
    companion object{
        val mLogger = LoggerFactory.getLogger("crashFileLog")
    }

    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        val stackTrace = getStackTraceAsString(e)
        // Logged at trace level, which the crash logger enables, then passed on to the previous
        // default handler, which ends the process.
        mLogger.trace(stackTrace)
        defaultHandler?.uncaughtException(t, e)
    }

    /**
     * 将throwable转换成字符串
     */
    private fun getStackTraceAsString(throwable: Throwable): String {
        // Renders the full stack trace, including causes, into one string.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        return sw.toString()
    }
}
