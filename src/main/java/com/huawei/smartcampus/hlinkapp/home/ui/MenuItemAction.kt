/*
 * Lets a menu item be handled with access to its toolbar; as a fun interface, it can be written as
 * a lambda.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.view.MenuItem
import com.google.android.material.appbar.MaterialToolbar

fun interface MenuItemAction {
    operator fun invoke(menuItem: MenuItem, toolBar: MaterialToolbar)
}
