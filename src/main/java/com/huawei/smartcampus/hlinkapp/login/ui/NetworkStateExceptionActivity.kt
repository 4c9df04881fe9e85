/*
 * Shows a screen that explains a network error. The top bar's navigation icon acts as back. The
 * explanation is a string resource passed to loadData as HTML. The login button starts
 * WelcomeActivity with a navigation action ID placed under the shared login destination key, for
 * the receiving activity to read.
 */
package com.huawei.smartcampus.hlinkapp.login.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.hlinkapp.databinding.ActivityNetworkStateExceptionBinding
import com.huawei.smartcampus.hlinkapp.login.constant.LoginConstant
import kotlin.text.Charsets

class NetworkStateExceptionActivity:AppCompatActivity() {

    private lateinit var binding:ActivityNetworkStateExceptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_network_state_exception
        )

        binding.serverListTopBar.setNavigationOnClickListener { onBackPressed() }

        val htmlString = getString(R.string.network_state_description)
        // The resource text is handed over as HTML, with UTF-8 given as its encoding name.
        binding.netErrorTip.loadData(htmlString,"text/html",Charsets.UTF_8.displayName())

        binding.loginButton.setOnClickListener {
            // The extra is an action ID rather than a destination ID, keyed by
            // LOGIN_NAV_DESTINATION so sender and receiver use the same name.
            Intent(this,WelcomeActivity::class.java)
                .putExtra(
                    LoginConstant.LOGIN_NAV_DESTINATION,
                    R.id.action_splashFragment_to_loginFragment
                )
                .also { startActivity(it) }
        }

    }
}
