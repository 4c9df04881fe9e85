/*
 * Builds the login screen from a data-bound layout, fills the account fields from the saved
 * operator, and sends the user on to the home activity or to the server screens. onCreateView
 * wires every tap. Login checks both fields and sends the user to choose a server when none is
 * set. Otherwise it observes the view model's login result, whose status code decides between
 * going home, showing a captcha and showing a toast. Offline login skips the server by storing a
 * false login status before going home. Every observer is bound to the view lifecycle.
 */
package com.huawei.smartcampus.hlinkapp.login.ui

import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.huawei.smartcampus.core.Constant
import com.huawei.smartcampus.hilinkapp.common.encrypt.AesCbcKS
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLoginBinding
import com.huawei.smartcampus.hlinkapp.login.constant.LoginStatus
import com.huawei.smartcampus.hlinkapp.login.viewmodel.LoginViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Logs the tenant operator in to the selected server, or enters the app offline.
 */
class LoginFragment : Fragment() {
    private lateinit var binding: FragmentLoginBinding

    private val viewModel: LoginViewModel by viewModel()
    /**
     * The settings preferences, where offlineLogin writes cur_server_login_status.
     */
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // These run every time the view is created, including when the user comes back from the
        // server screens.
        viewModel.initServerAddress()
        viewModel.initRentOperator()
        // The saved operator fills the account, and the password too when it was saved.
        viewModel.getSavePerson().observe(viewLifecycleOwner) { person ->
            person ?: return@observe
            binding.accountEdit.setText(person.loginAccount)
            val password = person.userPassword
            // The stored password is decrypted into the field only when the view model says
            // passwords are being saved; a blank stored value is never decrypted.
            if (!password.isNullOrBlank() && viewModel.getSavePassword()) {
                binding.passwordEdit.setText(AesCbcKS.decrypt(password))
            }
        }
        binding.savePasswordCheckBox.setOnCheckedChangeListener { _, checked ->
            viewModel.toggleSavePasswordCheckBox(checked)
        }
        binding.imageEye.setOnClickListener { showPassword(false) }
        binding.imageEyeNot.setOnClickListener { showPassword(true) }
        binding.verifyCodeImage.setOnClickListener { loadVerificationCode() }
        binding.loginButton.setOnClickListener { login() }
        binding.offlineLoginButton.setOnClickListener { offlineLogin() }
        binding.selectServerButton.setOnClickListener {
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToServerListFragment())
        }
        // getServerAddress().value is read at tap time and can be null when the LiveData holds
        // nothing yet; the setting screen receives it as its navigation argument.
        binding.settingServerButton.setOnClickListener {
            findNavController().navigate(
                LoginFragmentDirections.actionLoginFragmentToSettingServerFragment(viewModel.getServerAddress().value)
            )
        }
        return binding.root
    }

    /**
     * Switches the field between plain and masked text and shows exactly one eye icon. imageEye
     * shows while the text is visible and imageEyeNot while it is masked, so tapping the shown
     * icon flips the state back.
     */
    private fun showPassword(show: Boolean) {
        binding.passwordEdit.transformationMethod = if (show) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        binding.imageEye.visibility = if (show) View.VISIBLE else View.GONE
        binding.imageEyeNot.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun login() {
        // Both validators run before the check, so neither is skipped when the other fails.
        val userNameValid = viewModel.validateUserName(binding.accountEdit.text)
        val passwordValid = viewModel.validatePassword(binding.passwordEdit.text)
        if (!userNameValid || !passwordValid) {
            return
        }
        // Without a chosen server, the tap opens the server list instead of logging in.
        if (!viewModel.isSetRentServer()) {
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToServerListFragment())
            return
        }
        // Disabled so that repeated taps don't start overlapping logins; onLoginStatus enables it
        // again for every status, success or not.
        binding.loginButton.isEnabled = false
        viewModel.loginRentServer().observe(viewLifecycleOwner) { status -> onLoginStatus(status) }
    }

    private fun onLoginStatus(status: LoginStatus) {
        Timber.d("Login status: $status")
        binding.loginButton.isEnabled = true
        // Any code not listed here, including a failure that needs no captcha, only shows resMsg.
        when (status.statusCode) {
            Constant.RESP_SUCCESS -> navigateHome()
            // Either captcha code reveals the hidden code field and fetches a fresh image before
            // showing the server's message.
            Constant.RESP_NEED_CAPTCHA, Constant.RESP_CAPTCHA_FAILURE -> {
                binding.verifyCode.visibility = View.VISIBLE
                loadVerificationCode()
                Toast.makeText(requireContext(), status.resMsg, Toast.LENGTH_SHORT).show()
            }
            else -> Toast.makeText(requireContext(), status.resMsg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadVerificationCode() {
        viewModel.getVerificationCode().observe(viewLifecycleOwner) { bytes ->
            bytes ?: return@observe
            // decodeByteArray returns null for bytes it can't decode, which clears the image
            // instead of throwing.
            binding.verifyCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
    }

    /**
     * Offline mode: the login status stays false, so every repository answers from the local
     * database with the offline tenant id.
     */
    private fun offlineLogin() {
        // commit = true writes synchronously, so the flag is on disk before the home activity
        // starts.
        sharedPreferences.edit(commit = true) {
            putBoolean("cur_server_login_status", false)
        }
        navigateHome()
    }

    private fun navigateHome() {
        findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToHomeActivity())
        // Home is another activity, so this one is finished to keep the login screen off the
        // back stack.
        activity?.finish()
    }
}
