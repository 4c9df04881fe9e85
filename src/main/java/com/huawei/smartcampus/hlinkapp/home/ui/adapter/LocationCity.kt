/*
 * An open City subclass that adds a fixed category label and passes the other three values
 * through.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

open class LocationCity(name: String, province: String, code: String) :
    City(name, province, "\u5b9a\u4f4d\u57ce\u5e02", code)
