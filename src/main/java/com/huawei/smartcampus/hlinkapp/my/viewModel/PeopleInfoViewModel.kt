/*
 * Reads the current server's login URL, base URL and login flag from shared preferences. It
 * exposes the matching person info from the repository and logs the user out by clearing stored
 * login state, then asking the repository to clear that person's data.
 */
package com.huawei.smartcampus.hlinkapp.my.viewModel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.huawei.smartcampus.core.data.PersonInfo
import com.huawei.smartcampus.hlinkapp.repository.UserRepository
import kotlinx.coroutines.launch

class PeopleInfoViewModel(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val repository: UserRepository
) : ViewModel() {
    /**
     * Looked up once at construction, with an empty string passed when no login URL is stored.
     */
    val personInfo: LiveData<PersonInfo>? = repository.queryCurrentPersonInfo(
        sharedPreferences.getString("cur_server_login_url", "")
    )
    var baseUrl: String? = sharedPreferences.getString("cur_server_base_url", "")

    /**
     * Captured at construction, so it keeps its old value after deleteAccountAsset clears the
     * flag.
     */
    val loginStatus: Boolean = sharedPreferences.getBoolean("cur_server_login_status", false)

    fun deleteAccountAsset(): LiveData<String> {
        val resultStatus = MutableLiveData<String>()
        val loginUrl = sharedPreferences.getString("cur_server_login_url", "")
        val editor = sharedPreferences.edit()
        editor.putBoolean("cur_server_login_status", false)
        editor.remove("cur_server_access_token")
        // commit writes synchronously, so the login state is gone before the repository call
        // starts.
        editor.commit()
        println("loginUrl $loginUrl")
        viewModelScope.launch {
            repository.clearPersonInfo(loginUrl)
            // The empty string only signals that clearing has finished.
            resultStatus.value = ""
        }
        return resultStatus
    }
}
