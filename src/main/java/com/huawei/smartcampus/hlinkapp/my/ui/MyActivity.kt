/*
 * Sets activity_my as its content and does nothing else, so everything this tab shows and
 * navigates comes from that layout.
 */
package com.huawei.smartcampus.hlinkapp.my.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.huawei.smartcampus.hlinkapp.R

/**
 * The "my" tab: hosts the my graph, whose start is [MyFragment] (profile, about, help, settings).
 */
class MyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my)
    }
}
