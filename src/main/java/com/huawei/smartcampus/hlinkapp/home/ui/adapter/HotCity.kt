/*
 * A City with a fixed category label; any null argument throws NullPointerException.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

class HotCity(name: String?, province: String?, code: String?) :
    City(name!!, province!!, "\u70ed\u95e8\u57ce\u5e02", code!!)
