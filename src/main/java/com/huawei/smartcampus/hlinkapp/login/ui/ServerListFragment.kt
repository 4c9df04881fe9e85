/*
 * Shows the saved server entries from ServerListViewModel in a RecyclerView and gives each entry
 * three actions, passed to the adapter by position: select it as the current server, edit it, or
 * show it as a QR code that can be shared. Selecting writes the server's URLs and certificate flag
 * to the injected settings preferences, resets the login state, closes the "RentServerScopeId"
 * Koin scope and moves to the login screen. The QR path builds a bitmap, shows it in a dialog, and
 * hands it to shareServerAddress when the dialog view is tapped. onViewCreated reads the binding
 * that onCreateView assigns, so it depends on that call order.
 */
package com.huawei.smartcampus.hlinkapp.login.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.ServerListFragmentBinding
import com.huawei.smartcampus.hlinkapp.login.ui.adapter.ServerAddressClickListener
import com.huawei.smartcampus.hlinkapp.login.ui.adapter.ServerListAdapter
import com.huawei.smartcampus.hlinkapp.login.viewmodel.ServerListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.io.use
import kotlin.random.Random

/**
 * Displays a list of servers, linking to a SettingServerFragment for editing.
 */
class ServerListFragment : Fragment() {
    private lateinit var binding: ServerListFragmentBinding

    /**
     * Lazily initialize the ViewModel associated with the ServerListFragment.
     */
    private val viewModel: ServerListViewModel by viewModel()
    /**
     * Settings store that receives the cur_server_* keys when an entry is selected.
     */
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))

    /**
     * Inflates the server list layout, binds the click listeners
     * and sets the adapter of the RecyclerView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.server_list_fragment,
            container,
            false
        )
        // Giving the binding access to the ServerListViewModel
        binding.viewModel = viewModel
        // Lets LiveData expressions in the layout update while this fragment is alive.
        binding.lifecycleOwner = this
        // The first callback selects a server, the second edits it, and the third shows its QR
        // code.
        val adapter = ServerListAdapter(
            ServerAddressClickListener(
                {
                    // When the server item is clicked, save the preference and jump to the login interface.
                    sharedPreferences.edit(commit = true) {
                        // With commit = true the writes are stored synchronously, so they are in
                        // place before navigation to the login screen below.
                        putString("cur_server_base_url", it.baseUrl)
                        putString("cur_server_login_url", it.loginUrl)
                        putString("cur_server_cert_auth_flag", it.certAuthFlag)
                        // Reset the login status and drop the stored access token.
                        sharedPreferences.edit(commit = true) {
                            putBoolean("cur_server_login_status", false)
                            remove("cur_server_access_token")
                        }
                    }
                    // Release the rent server scope.
                    KoinJavaComponent.getKoin().getScopeOrNull("RentServerScopeId")?.close()
                    findNavController().navigate(
                        ServerListFragmentDirections.actionServerListFragmentToLoginFragment()
                    )
                },
                {
                    // Click Edit to navigate to the SettingServerFragment.
                    findNavController().navigate(
                        ServerListFragmentDirections
                            .actionServerListFragmentToSettingServerFragment(it)
                    )
                },
                {
                    // JSON text encoded into the QR code, carrying the entry's name, login URL and
                    // certificate flag.
                    val serverAddress =
                        "{\"serverName\":\"${it.serverName}\",\"loginUrl\":\"${it.loginUrl}\",\"baseUrl\":\"\",\"certAuthFlag\":\"${it.certAuthFlag}\"}"
                    try {
                        val hmsBuildBitmapOption =
                            HmsBuildBitmapOption.Creator().setBitmapMargin(1).create()
                        // Encodes the text as a 300 by 300 pixel QR bitmap with a margin of 1, and
                        // throws WriterException if encoding fails.
                        val hmsBuildBitmap = ScanUtil.buildBitmap(
                            serverAddress,
                            HmsScan.QRCODE_SCAN_TYPE, 300, 300, hmsBuildBitmapOption
                        )
                        // Inflated with no parent because the dialog supplies the container
                        // through setView.
                        val qrCodeView = inflater.inflate(R.layout.dialog_qrcode, null)
                        Glide.with(requireContext())
                            .load(hmsBuildBitmap)
                            .into(qrCodeView.findViewById<ImageView>(R.id.serverAddressQrCode))
                        // Tapping the dialog's content shares the same bitmap that the dialog
                        // displays.
                        qrCodeView.setOnClickListener {
                            shareServerAddress(hmsBuildBitmap)
                        }
                        AlertDialog.Builder(requireActivity())
                            .setView(qrCodeView)
                            .show()
                    } catch (e: WriterException) {
                        // On failure the error is only logged and no dialog appears.
                        Timber.e("writeException error $e")
                    }
                }
            )
        )
        binding.serverListRecyclerview.adapter = adapter

        // Observing the ServerAddress list and giving it to the adapter
        viewModel.getServerList().observe(this.viewLifecycleOwner, {
            Timber.i("ServerAddress size: %d", it.size)
            adapter.submitList(it)
        })

        changeStatusBarColor()

        return binding.root
    }

    /**
     * Saves the QR bitmap as a PNG under cacheDir/images, exposes it through the
     * "hlinkFileProvider" FileProvider authority, and opens a share chooser with an ACTION_SEND
     * intent; an IOException is logged and the share is dropped.
     */
    internal fun shareServerAddress(qrBitmap: Bitmap) {
        try {
            val cachePath: File = File(requireContext().cacheDir, "images")
            // The result of mkdirs is ignored, since the directory may already exist from an
            // earlier share.
            cachePath.mkdirs()
            val file: String = "${cachePath.path}/${Random.nextBytes(10)}.png"
            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // 100 has no effect.
            FileOutputStream(file).use { out ->
                qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            val contentUri = FileProvider.getUriForFile(requireContext(), "hlinkFileProvider", File(file))
            if (contentUri == null) {
                Timber.e("contentUri error")
                return
            }
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            // Gives the app chosen from the chooser read access to this content URI only.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sendIntent.setDataAndType(
                contentUri,
                requireActivity().contentResolver.getType(contentUri)
            )
            sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(sendIntent, null))
        } catch (e: IOException) {
            Timber.e("shareServerAddress exception $e")
        }
    }

    private fun changeStatusBarColor() {
        activity?.window?.statusBarColor = requireContext().getColor(R.color.app_action_bar_background)
    }

    // Deal the back button
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the secure-window flag so that this screen can be captured.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding.serverListTopBar.setNavigationOnClickListener {
            // When the activity was started with this action id as the "login_nav_destination"
            // extra, back closes the activity; otherwise, including when the extra is absent and
            // defaults to 0, the normal back handling runs.
            if (activity?.intent?.getIntExtra("login_nav_destination", 0) == R.id.action_loginFragment_to_serverListFragment) {
                activity?.finish()
            } else {
                activity?.onBackPressed()
            }
        }
        binding.configServer.setOnClickListener {
            // No argument is passed, so serverAddress is null and the settings screen opens
            // without an existing entry.
            findNavController().navigate(ServerListFragmentDirections.actionServerListFragmentToSettingServerFragment())
        }
    }
}
