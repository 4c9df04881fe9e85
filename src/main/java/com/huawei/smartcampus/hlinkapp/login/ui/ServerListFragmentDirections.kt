/*
 * Builds the NavDirections objects for leaving the server list. The login action carries no
 * arguments. The settings action can carry an optional ServerAddress under the "serverAddress"
 * key.
 */
package com.huawei.smartcampus.hlinkapp.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.hlinkapp.R
import java.io.Serializable

class ServerListFragmentDirections private constructor() {
  private data class ActionServerListFragmentToSettingServerFragment(
    val serverAddress: ServerAddress? = null
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_serverListFragment_to_settingServerFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // Parcelable is checked before Serializable; a null address is stored as a null value
        // under the key, and a type that implements neither leaves the Bundle empty.
        if (Parcelable::class.java.isAssignableFrom(ServerAddress::class.java)) {
          result.putParcelable("serverAddress", this.serverAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ServerAddress::class.java)) {
          result.putSerializable("serverAddress", this.serverAddress as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionServerListFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_serverListFragment_to_loginFragment)

    fun actionServerListFragmentToSettingServerFragment(serverAddress: ServerAddress? = null):
        NavDirections =
        ActionServerListFragmentToSettingServerFragment(serverAddress)
  }
}
