/*
 * Groups three callbacks for a server address row: a plain click, configuring and sharing. Each
 * method only forwards the given address to its matching lambda, so the item layout can call them
 * by name.
 */
package com.huawei.smartcampus.hlinkapp.login.ui.adapter

import com.huawei.smartcampus.core.data.ServerAddress

class ServerAddressClickListener(val clickListener: (serverAddress: ServerAddress) -> Unit,
                                 val configServerListener: (serverAddress: ServerAddress) -> Unit,
                                 val shareServerListener: (serverAddress: ServerAddress) -> Unit) {

    fun onClick(serverAddress: ServerAddress) {
        clickListener(serverAddress)
    }

    fun configServerAddress(serverAddress: ServerAddress) {
        configServerListener(serverAddress)
    }

    fun shareServerAddress(serverAddress: ServerAddress) {
        shareServerListener(serverAddress)
    }
}
