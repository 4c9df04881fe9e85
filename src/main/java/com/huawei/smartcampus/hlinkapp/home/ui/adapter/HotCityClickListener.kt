/*
 * Lets a grid cell layout pass its clicked HotCity to the caller's lambda.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

class HotCityClickListener(val hotCityClick: (HotCity) -> Unit) {
    fun onClick(hotCity: HotCity) {
        hotCityClick(hotCity)
    }
}
