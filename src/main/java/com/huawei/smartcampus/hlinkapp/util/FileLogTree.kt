/*
 * Forwards Timber log calls to the slf4j logger "rollFileLog", dropping verbose entries and
 * prefixing each message with its tag.
 */
package com.huawei.smartcampus.hlinkapp.util

import android.util.Log

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import timber.log.Timber

/**
 * slf4j记录应用运行日志
 */
class FileLogTree : Timber.DebugTree() {
    companion object{
        val mLogger : Logger = LoggerFactory.getLogger("rollFileLog")
    }
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when(priority){
            // VERBOSE entries return before any string is built, so they never reach the file log.
            Log.VERBOSE ->return
            else -> {
                // A null tag becomes the text "null", for example "null: started".
                val msg = tag + ": " + message
                // Priorities outside DEBUG to ERROR, such as ASSERT, match no branch and are
                // dropped, and t is never logged.
                when(priority){
                    Log.DEBUG -> {
                        mLogger.debug(msg)
                    }
                    Log.INFO -> {
                        mLogger.info(msg)
                    }
                    Log.WARN -> {
                        mLogger.warn(msg)
                    }
                    Log.ERROR -> {
                        mLogger.error(msg)
                    }
                }
            }
        }
    }
}
