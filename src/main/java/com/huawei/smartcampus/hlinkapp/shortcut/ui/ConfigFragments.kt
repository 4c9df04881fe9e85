package com.huawei.smartcampus.hlinkapp.shortcut.ui

import com.huawei.smartcampus.hlinkapp.R

/**
 * 网络配置页面集合
 *
 * @property titleRes fragment标题资源id
 * @property menuItemId 对应布局menu id
 */
enum class ConfigFragments constructor(val titleRes: Int, val menuItemId: Int? = null) {

    /**
     * 网络配置页面
     */
    NETWORK_FRAGMENT(R.string.net_info, menuItemId = R.id.ddc_config),

    /**
     * 边缘网关配置页面
     */
    EDGE_GATEWAY_FRAGMENT(R.string.edge_gateway, menuItemId = R.id.ddc_config_reset)
}
