/*
 * Builds the navigation actions that lead away from the login screen. The server list and home
 * actions carry no arguments and use ActionOnlyNavDirections. The setting-server action wraps an
 * optional ServerAddress in a private NavDirections, which builds its argument bundle only when
 * navigation asks for it.
 */
package com.huawei.smartcampus.hlinkapp.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.hlinkapp.R
import java.io.Serializable

class LoginFragmentDirections private constructor() {
    private data class ActionLoginFragmentToSettingServerFragment(
        val serverAddress: ServerAddress? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_loginFragment_to_settingServerFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check looks at the class, not the value, so a null serverAddress is still stored
            // under the key. Parcelable wins if both interfaces apply, and if neither applies the
            // bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(ServerAddress::class.java)) {
                result.putParcelable("serverAddress", this.serverAddress as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ServerAddress::class.java)) {
                result.putSerializable("serverAddress", this.serverAddress as Serializable?)
            }
            return result
        }
    }

    companion object {
        fun actionLoginFragmentToServerListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_serverListFragment)

        /**
         * The null default lets callers open the setting screen without an address.
         */
        fun actionLoginFragmentToSettingServerFragment(
            serverAddress: ServerAddress? = null
        ): NavDirections = ActionLoginFragmentToSettingServerFragment(serverAddress)

        fun actionLoginFragmentToHomeActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_homeActivity)
    }
}
