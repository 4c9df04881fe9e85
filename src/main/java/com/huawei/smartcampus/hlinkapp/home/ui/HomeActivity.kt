/*
 * Sets the home layout as content and holds no state of its own.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.huawei.smartcampus.hlinkapp.R

/**
 * The home tab: hosts the home graph, whose start is [SceneListFragment]; the bottom tabs of its
 * fragments switch to the tools and "my" activities.
 */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before setContentView so that the AppCompat delegate is set up
        // first.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }
}
