/*
 * Shows the personal-account screen: entries that navigate through the navigation graph, a logout
 * flow, a cache-clear action, the signed-in person's avatar and a bottom bar that switches between
 * top-level activities. onCreateView inflates the data-bound layout, binds the Koin-provided view
 * model and wires the entry clicks. onViewCreated adds the login and server-selection buttons,
 * which reopen WelcomeActivity with a navigation action id as an extra. Logout goes through
 * showQuitConfirmDialog, whose positive button runs confirmAction.
 */
package com.huawei.smartcampus.hlinkapp.my.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.hlinkapp.databinding.FragmentMyBinding
import com.huawei.smartcampus.hlinkapp.home.ui.HomeActivity
import com.huawei.smartcampus.hlinkapp.my.clearData.CacheDataManager
import com.huawei.smartcampus.hlinkapp.my.viewModel.PeopleInfoViewModel
import com.huawei.smartcampus.hlinkapp.tools.ui.ToolsActivity
import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

class MyFragment: Fragment() {
    /**
     * View model scoped to this fragment; it supplies personInfo, baseUrl and the account-deletion
     * call.
     */
    private val viewModel: PeopleInfoViewModel by viewModel<PeopleInfoViewModel>()
    /**
     * Settings preferences resolved by Koin under a named qualifier; only the logout path writes
     * to them here.
     */
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))
    /**
     * Runs on the dialog's positive button. It subscribes to the deletion result and then, without
     * waiting for that result, clears save_password_check with a synchronous commit. The dialog
     * listener discards the returned true.
     */
    private val confirmAction: () -> Boolean = {
        val res = viewModel.deleteAccountAsset()
        res.observe(viewLifecycleOwner) {
            Timber.d("Delete Account Assert result $it")
            // The restart happens whatever value the deletion result carries; CLEAR_TASK with
            // NEW_TASK empties the current task, so Back cannot return to this screen.
            val intent = Intent(requireActivity(), WelcomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        val editor = sharedPreferences.edit()
        editor.putBoolean("save_password_check", false)
        editor.commit()
        true
    }
    private val cancelAction: () -> Boolean = { true }
    private lateinit var binding: FragmentMyBinding
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Each entry navigates with an action from MyFragmentDirections, so those action ids must
        // exist in the graph that hosts this fragment.
        binding.personInfo.setOnClickListener {
            findNavController().navigate(MyFragmentDirections.actionMyFragmentToPeopleFragment())
        }

        binding.personSetting.setOnClickListener {
            findNavController().navigate(MyFragmentDirections.actionMyFragmentToSettingsActivity())
        }

        binding.personHelp.setOnClickListener {
            findNavController().navigate(MyFragmentDirections.actionMyFragmentToHelpFragment())
        }

        binding.personAbout.setOnClickListener {
            findNavController().navigate(MyFragmentDirections.actionMyFragmentToAboutFragment())
        }

        binding.exitLogin.setOnClickListener ({
            showQuitConfirmDialog(confirmAction, cancelAction)
        })
        binding.clear.setOnClickListener { CacheDataManager.clearAllCache(requireContext()) }
        // If personInfo is null, no avatar observer is registered; if info or its logo is null,
        // the avatar keeps its layout default.
        viewModel.personInfo?.observe(viewLifecycleOwner) {info ->
            info?.let {
                if (info.logo != null) {
                    // The URL is baseUrl and logo joined with no separator added; Glide crops the
                    // image to a circle.
                    Glide.with(this).load(viewModel.baseUrl + info.logo)
                            .circleCrop()
                            .into(binding.avatar)
                }
            }
        }

        val bottomNavigationView = binding.navBar
        // Index 2 marks this screen. Selecting 0 or 1 starts HomeActivity or ToolsActivity,
        // finishes the host and suppresses the transition animation; index 2 and reselections do
        // nothing.
        bottomNavigationView.setItemChecked(2)
        bottomNavigationView.setBottomNavListener(object : HwBottomNavigationView.BottomNavListener {
            override fun onBottomNavItemSelected(itme: MenuItem?, index: Int) {
                if (index == 0) {
                    activity?.let {
                        it.startActivity(Intent(it, HomeActivity::class.java))
                        it.finish()
                        it.overridePendingTransition(0 , 0)
                    }
                } else if (index == 1) {
                    activity?.let {
                        it.startActivity(Intent(it, ToolsActivity::class.java))
                        it.finish()
                        it.overridePendingTransition(0 , 0)
                    }

                }

            }

            override fun onBottomNavItemReselected(itme: MenuItem?, index: Int) {
            }

            override fun onBottomNavItemUnselected(itme: MenuItem?, index: Int) {
            }

        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Neither button finishes this activity, so the launched WelcomeActivity opens above it.
        binding.loginButton.setOnClickListener { navigationToLogin() }
        binding.serverSet.setOnClickListener { navigationToServerSelect() }

    }

    private fun navigationToServerSelect() {
        Intent(requireActivity(), WelcomeActivity::class.java)
                .putExtra("login_nav_destination", R.id.action_loginFragment_to_serverListFragment).also {
                    startActivity(it)
                }

    }

    private fun navigationToLogin() {
        Intent(requireActivity(), WelcomeActivity::class.java)
                .putExtra("login_nav_destination", R.id.action_splashFragment_to_loginFragment).also {
                    startActivity(it)
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the host activity's status bar to app_action_bar_background whenever this view is
        // torn down.
        changeStatusBarColor()
    }

    private fun changeStatusBarColor() {
        requireActivity().window?.let { requireActivity().window.statusBarColor = requireActivity().getColor(R.color.app_action_bar_background)
        }
    }

    /**
     * Builds and shows a new dialog on each call; the Boolean results of both listeners are
     * ignored.
     */
    private fun showQuitConfirmDialog(confirmListener: () -> Boolean, cancelListener: () -> Boolean) {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.confirm_quit)
                .setIcon(R.drawable.ic_tips)
                .setPositiveButton(R.string.confirm_button_text) {_, _ -> confirmListener()
                }
                .setNegativeButton(R.string.cancel_button_text) {_, _ -> cancelListener() }
                .show()
    }

}
