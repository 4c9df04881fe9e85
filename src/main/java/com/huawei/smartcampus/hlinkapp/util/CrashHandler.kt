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

    override fun uncaughtException(t: Thread, e: Throwable) {
        val stackTrace = getStackTraceAsString(e)
        // Logged at trace level, so the logger must enable trace to record it; the exception is
        // not passed on.
        mLogger.trace(stackTrace)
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
