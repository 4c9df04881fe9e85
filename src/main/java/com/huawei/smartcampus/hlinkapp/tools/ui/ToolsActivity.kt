/*
 * Hosts the tools screens: it sets the layout, tints the status bar and passes the launch intent
 * to ToolsViewModel. Back on the ToolsFragment root opens HomeActivity and finishes this activity.
 * Back anywhere else keeps the default behaviour.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.home.ui.HomeActivity
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity class of [ToolsActivity]
 */
class ToolsActivity : AppCompatActivity() {

    val viewModel: ToolsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools)
        changeStatusBarColor()
        viewModel.initValue(intent)
    }

    private fun changeStatusBarColor() {
        val window = window
        // The status bar is only recoloured when a window is attached.
        if (window != null) {
            window.statusBarColor = this.applicationContext.getColor(R.color.app_action_bar_background)
        }
    }

    /**
     * The home branch never calls super, which this annotation silences.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // This takes the first hosted fragment as the navigation host. first() throws if no
        // fragment is attached.
        val test = supportFragmentManager.fragments.first()
        return if (test.childFragmentManager.fragments.first() is ToolsFragment) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
            // Passing 0 for both animations makes the switch to HomeActivity without a transition.
            overridePendingTransition(0, 0)
        } else {
            super.onBackPressed()
        }
    }
}
