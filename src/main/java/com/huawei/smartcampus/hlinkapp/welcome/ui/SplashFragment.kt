/*
 * Shows the welcome screen and decides where the app goes next. If the view model reports that the
 * privacy statement is not yet accepted, it waits 100 ms, dims the page and shows a popup with the
 * bundled agreement in a WebView. Agreeing records acceptance, starts login and navigates;
 * disagreeing ends the process. If the statement is already accepted, an intent extra on the host
 * activity chooses either the server list directly or login followed by navigation. Navigation
 * after login is driven by observing viewModel.loginStatus.
 */
package com.huawei.smartcampus.hlinkapp.welcome.ui

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentSplashBinding
import com.huawei.smartcampus.hlinkapp.welcome.viewmodel.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 欢迎界面
 */
class SplashFragment : Fragment() {
    /**
     * The no-argument constructor binds the Handler to the looper of the thread that builds the
     * fragment; the delayed privacy popup is posted through it.
     */
    private val handler = Handler()
    private lateinit var binding: FragmentSplashBinding

    /**
     * 声明viewModel
     */
    val viewModel: SplashViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<FragmentSplashBinding>(
            inflater,
            R.layout.fragment_splash,
            container,
            false
        )
        // Lets LiveData bound in the layout update while this fragment is active.
        binding.lifecycleOwner = this
        //欢迎文字加粗
        binding.splashText.paint.isFakeBoldText = true
        //未同意隐私协议时弹出隐私协议窗口
        if (!viewModel.ensurePrivacyStatement) {
            // The delay gives binding.root time to attach to a window before showAtLocation
            // anchors the popup to it.
            handler.postDelayed({
                //透明背景，使得弹窗隐私协议让用户更聚焦
                binding.welcomePage.alpha = 0.5f;
                // The view is inflated without a parent, so its size comes from the PopupWindow
                // constructor, not the layout's root params.
                var popupView: View =
                    LayoutInflater.from(context).inflate(R.layout.fragment_privacy_agreement, null)
                val webview = popupView.findViewById<WebView>(R.id.privacy_agreement_content)
                //加载隐私协议文件
                webview.loadUrl("file:///android_asset/html/privacy_agreement_zh_CN.html")
                // 创建PopupWindow
                val popWindow = PopupWindow(
                    popupView, binding.root.context.resources.displayMetrics.widthPixels * 3 / 4,
                    binding.root.context.resources.displayMetrics.heightPixels * 3 / 4
                )
                // The popup is centered on the root at three quarters of the screen in each
                // direction, multiplied before dividing; for example, 1080 x 2340 px gives 810 x
                // 1755.
                popWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
                //防止其他click事件可以传递
                popWindow.isFocusable = true
                //同意隐私协议，关闭PopWindow，恢复界面
                val agreeButton = popupView.findViewById<Button>(R.id.agree_Privacy_Button)
                val disagreeButton = popupView.findViewById<Button>(R.id.disagree_Privacy_Button)
                //协议接受点击事件
                agreeButton.setOnClickListener {
                    //协议接收
                    viewModel.changeEnsurePrivacyStatement();
                    //恢复界面
                    binding.welcomePage.alpha = 1.0f;
                    //关闭窗口
                    popWindow.dismiss();
                    // Same order as the accepted path: start login first, then wait for its status
                    // to navigate.
                    viewModel.loginRentServer()
                    navigateSceneFragment()
                }
                //协议拒绝点击事件
                disagreeButton.setOnClickListener {
                    //退出应用
                    System.exit(0)
                }
            }, 100)
        } else {
            // With no extra the default 0 matches no action id, so the login path below is taken.
            if (activity?.intent?.getIntExtra("login_nav_destination", 0) == R.id.action_loginFragment_to_serverListFragment) {
                val direction =
                    SplashFragmentDirections.actionSplashFragmentToServerListFragment()
                // This branch navigates without starting loginRentServer.
                findNavController().navigate(direction)
            } else {
                viewModel.loginRentServer()
                navigateSceneFragment()
            }
        }
        return binding.root
    }

    /**
     * 登录后导航到控制界面
     */
    internal fun navigateSceneFragment() {
        // The emitted value is not inspected: any emission navigates, and only the intent extra
        // picks the target. Here a missing extra defaults to the home action.
        viewModel.loginStatus.observe(viewLifecycleOwner, { loginStatus ->
            if (activity?.intent?.getIntExtra(
                    "login_nav_destination",
                    R.id.action_splashFragment_to_homeActivity
                ) ==
                R.id.action_splashFragment_to_loginFragment
            ) {
                val direction =
                    SplashFragmentDirections.actionSplashFragmentToLoginFragment()
                findNavController().navigate(direction)
            } else {
                val direction =
                    SplashFragmentDirections.actionSplashFragmentToHomeActivity()
                findNavController().navigate(direction)
                // Home is a separate activity, so the hosting activity is finished rather than
                // left behind it.
                activity?.finish()
            }
        })
    }
}
