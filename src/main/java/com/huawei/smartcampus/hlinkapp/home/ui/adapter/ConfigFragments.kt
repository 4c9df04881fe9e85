package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.huawei.smartcampus.hlinkapp.R

/**
 * 配置面板页菜单
 *
 */
enum class ConfigFragments constructor(@StringRes val titleRes : Int, @IdRes val menuItemId: Int? = null) {
    /**
     * 网络
     */
    NETWORK_FRAGMENT(R.string.net_info,R.id.ddc_config),
    /**
     *
     * 边缘网关
     *
     */
    EDGE_GATEWAY_FRAGMENT(R.string.edge_gateway,R.id.ddc_config_reset),

    /**
     * 灯杆调试
     */
    LAMP_DEVICE_DEBUG_FRAGMENT(R.string.lamp_device_commissioning),
}
