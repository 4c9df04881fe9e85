/*
 * Wraps a City callback so bound layouts can call onClick(city).
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

class CityClickListener(val cityClick: (City) -> Unit) {
    fun onClick(city: City) = cityClick(city)
}
