/*
 * Reports whether the active network runs over Wi-Fi, cellular or Ethernet by reading its
 * capabilities from the system ConnectivityManager.
 */
package com.huawei.smartcampus.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object StateCheckUtil {
    /**
     * 判断网络连接状态（WiFi、蜂窝或以太网）
     *
     * @param context The context
     * @return 如果网络已连接，返回true；否则返回false
     */
    fun isNetworkConnect(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        if (cm is ConnectivityManager) {
            // With no active network the capabilities are null, and a network on any other
            // transport also gives false.
            val networkInfo = cm.getNetworkCapabilities(cm.activeNetwork)
            return networkInfo != null && (networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }
        return false
    }
}
