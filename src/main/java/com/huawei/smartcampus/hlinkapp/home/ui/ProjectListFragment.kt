/*
 * Shows a three-column grid of projects from ProjectListViewModel. Tapping a project opens its
 * config panels, and the download button reports a result code in a dialog. The view model's
 * projectList LiveData feeds the adapter through submitList. A name search swaps in its own result
 * list, and clearing the query, pull-to-refresh and scrolling to the bottom switch back to
 * projectList or extend it. The action-bar menu opens a zip picker; onActivityResult copies the
 * picked content into the app's files directory and passes that path to offlineImport. One
 * loadingDialog field is shared: showLoading sets it, and hideLoading, showDialog and onPause
 * dismiss it.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.ProjectListFragmentBinding
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ProjectClickListener
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ProjectListAdapter
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ProjectListViewModel
import com.huawei.smartcampus.hlinkapp.login.ui.NetworkStateExceptionActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Registered on the swipe layout as its refresh listener, so a pull-down calls onRefresh below.
 */
class ProjectListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ProjectListFragmentBinding
    /**
     * Holds only the most recent dialog from showLoading, since each call overwrites the field.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Kept so the warning can be dismissed when the network returns or when the view is destroyed.
     */
    private var networkSnackbar: Snackbar? = null

    private val viewModel: ProjectListViewModel by viewModel()
    /**
     * The only key read from these preferences is the login flag in onCreateView.
     */
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))

    /**
     * Confirm-button callback for failure dialogs; it only returns true.
     */
    val importFail: () -> Boolean = {
        true
    }

    /**
     * Confirm-button callback for success dialogs; it reloads the list through onRefresh before
     * returning.
     */
    val importSuccess: () -> Boolean = {
        onRefresh()
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.project_list_fragment, container, false)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // fragment is alive.
        binding.lifecycleOwner = this

        // 未登录显示离线导入入口
        if (!sharedPreferences.getBoolean("cur_server_login_status", false)) {
            // The default of false means a missing key is treated as logged out, so the item is
            // shown.
            binding.actionBar.menu.findItem(R.id.offline_download).isVisible = true
        }

        // Item clicks navigate with the project's projectId. Download clicks show the spinner and
        // observe the result string returned for that project name.
        val adapter = ProjectListAdapter(
            ProjectClickListener(
                clickListener = { project ->
                    findNavController().navigate(
                        ProjectListFragmentDirections
                            .actionProjectListFragmentToConfigPanelListFragment(project.projectId)
                    )
                },
                downLoadClickListener = { project ->
                    showLoading()
                    viewModel.downLoadProject(project.projectName).observe(viewLifecycleOwner) {
                        hideLoading()
                        // "0" is success and refreshes on confirm. "-1" and "-2" get their own
                        // failure texts, and every other value, including unexpected ones, is
                        // shown as a timeout.
                        when (it) {
                            "0" -> showDialog(
                                getString(R.string.download_project_success),
                                importSuccess,
                                R.drawable.ic_success
                            )
                            "-1" -> showDialog(
                                getString(R.string.download_project_null_fail),
                                importFail,
                                R.drawable.ic_fail
                            )
                            "-2" -> showDialog(
                                getString(R.string.download_project_res_fail),
                                importFail,
                                R.drawable.ic_fail
                            )
                            else -> showDialog(
                                getString(R.string.download_project_timeout_fail),
                                importFail,
                                R.drawable.ic_fail
                            )
                        }
                    }
                }
            ),
            viewModel
        )
        binding.projectRecyclerView.adapter = adapter
        // Three items per row; the scroll listener below casts the layout manager back to
        // GridLayoutManager.
        val manager = GridLayoutManager(activity, 3)
        binding.projectRecyclerView.layoutManager = manager

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionBar.setNavigationOnClickListener {
            findNavController().navigate(
                ProjectListFragmentDirections.actionProjectListFragmentToSceneListFragment()
            )
        }
        // Any editor action, not only a search key, runs the search; returning true consumes the
        // event.
        binding.searchProjectInput.setOnEditorActionListener { v, actionId, event ->
            searchProject()
            true
        }
        binding.searchIvDelete.setOnClickListener {
            resetQuery()
        }

        // Every menu item opens the zip picker. onActivityResult does not check this request code
        // or the result code; it only needs data to carry a content URI.
        binding.actionBar.setOnMenuItemClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "application/zip"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, 1)
            true
        }
        // Attaches the text watcher that shows the clear icon and restores the full list when the
        // text is emptied.
        toggleDeleteIcon()

        binding.projectListSwipeRefreshLayout.setOnRefreshListener(this@ProjectListFragment)

        addPullUpLoadMoreSupport()

        // The query is started before observing; the first emission hides the spinner shown just
        // below.
        viewModel.queryProjectList()
        val adapter = binding.projectRecyclerView.adapter as ProjectListAdapter
        showLoading()
        viewModel.projectList.observe(viewLifecycleOwner) {
            Timber.d("Refresh projectList:$it")
            hideLoading()
            adapter.submitList(it)
        }

        monitorNetworkState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent or a URI without the content scheme yields a null path, and then no import
        // runs.
        var path: String? = getPath(data?.data)
        path?.let {
            viewModel.offlineImport(it).observe(viewLifecycleOwner) {
                if (it) {
                    showDialog(getString(R.string.import_success), importSuccess, R.drawable.ic_success)
                } else {
                    showDialog(getString(R.string.import_fail), importFail, R.drawable.ic_fail)
                }
            }
        }
    }

    private fun getPath(uri: Uri?): String? {
        var path: String? = null
        if (uri != null && "content".equals(uri.scheme, ignoreCase = true)) {
            path = getFilePathFromURI(requireContext(), uri)
        }
        return path
    }

    private fun getFilePathFromURI(ctx: Context, uri: Uri): String? {
        val filesDir: File = ctx.getFilesDir()
        val fileName: String? = getFileName(uri)
        var filePath: String? = null
        if (!TextUtils.isEmpty(fileName)) {
            // For example, a URI path of /docs/p.zip becomes <filesDir>/p.zip. An existing file
            // with the same name is overwritten.
            val file = File(filesDir.absolutePath + File.separator + fileName)
            copyFile(ctx, uri, file)
            // The path is returned even if copyFile only logged a failure.
            filePath = file.absolutePath
        }
        return filePath
    }

    /**
     * Takes the text after the last '/' of the URI path. A path ending in '/' gives an empty name,
     * which getFilePathFromURI rejects.
     */
    private fun getFileName(uri: Uri?) = if (uri == null) {
        null
    } else {
        var fileName: String? = null
        val path: String? = uri.path
        val cut = path?.lastIndexOf('/')
        if (cut != -1) {
            fileName = cut?.let { path?.substring(it + 1) }
        }
        fileName
    }

    private fun copyFile(ctx: Context, srcUri: Uri, dstFile: File) {
        try {
            // A null stream from the resolver returns before the destination file is opened; any
            // exception is only logged.
            val inputStream: InputStream = ctx.contentResolver.openInputStream(srcUri) ?: return
            val outputStream: OutputStream = FileOutputStream(dstFile)
            copyStream(inputStream, outputStream)
            // copyStream has already closed the buffered wrappers, which close these streams in
            // turn.
            inputStream.close()
            outputStream.close()
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
    }

    /**
     * Returns the number of bytes copied. For example, a 5000-byte source read in chunks of 2048,
     * 2048 and 904 returns 5000. Both streams are closed when it returns or throws.
     */
    fun copyStream(input: InputStream, output: OutputStream): Int {
        val BUFFER_SIZE = 2048
        val `in`: BufferedInputStream = BufferedInputStream(input, BUFFER_SIZE)
        val out: BufferedOutputStream = BufferedOutputStream(output, BUFFER_SIZE)
        var count: Int = 0
        var n: Int = 0
        try {
            val buffer: ByteArray = ByteArray(BUFFER_SIZE)
            // read may return fewer than BUFFER_SIZE bytes, so only n bytes are written and
            // counted per pass.
            while ((`in`.read(buffer, 0, BUFFER_SIZE).also { n = it }) != -1) {
                out.write(buffer, 0, n)
                count += n
            }
            out.flush()
            return count
        } finally {
            // Each close has its own try, so a failing close is logged and the other stream is
            // still closed.
            try {
                out.close()
            } catch (e: IOException) {
                Timber.e(e.toString())
            }
            try {
                `in`.close()
            } catch (e: IOException) {
                Timber.e(e.toString())
            }
        }
    }

    private fun monitorNetworkState() {
        // true dismisses the current warning. false builds a new long Snackbar whose action opens
        // NetworkStateExceptionActivity.
        viewModel.networkState.observe(viewLifecycleOwner) {
            if (it) {
                networkSnackbar?.dismiss()
            } else {
                networkSnackbar = Snackbar.make(
                    binding.projectListConstraintLayout,
                    R.string.network_state_error,
                    Snackbar.LENGTH_LONG
                ).setAction(R.string.check) {
                    val intent = Intent(requireActivity(), NetworkStateExceptionActivity::class.java)
                    startActivity(intent)
                }
                networkSnackbar?.show()
            }
        }
    }

    private fun showDialog(
        title: String,
        clickListener: () -> Boolean,
        iconId: Int,
        message: String? = null
    ) {
        // Clears any loading spinner so the result dialog is not left under it.
        loadingDialog?.dismiss()

        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setIcon(iconId)
            setMessage(message)
            // The Boolean returned by the callback is ignored here.
            setPositiveButton(R.string.confirm_button_text) { _, _ ->
                clickListener()
            }
            show()
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the Snackbar does not stay tied to a destroyed
        // layout.
        networkSnackbar?.dismiss()
        super.onDestroyView()
    }

    private fun searchProject() {
        val text = binding.searchProjectInput.text
        // Empty input does nothing. Results replace the adapter's list, and noDataText shows only
        // when the result is empty.
        if (text != null && text.toString().length > 0) {
            val queryText = text.toString()
            showLoading()
            viewModel.searchProjectByName(queryText).also { result ->
                Timber.d("SearchProjectList:$result")
                val adapter = binding.projectRecyclerView.adapter as ProjectListAdapter
                result.observe(viewLifecycleOwner) {
                    hideLoading()
                    adapter.submitList(it)
                    if (!it.isEmpty()) {
                        binding.noDataText.visibility = View.GONE
                    } else {
                        binding.noDataText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun toggleDeleteIcon() {
        binding.searchProjectInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as empty text.
                val queryText = editable?.toString() ?: ""
                val searchIvDelete = binding.searchIvDelete
                when {
                    queryText.isNotEmpty() -> {
                        searchIvDelete.visibility = View.VISIBLE
                    }
                    else -> {
                        // Emptying the text hides the clear icon and resubmits the full
                        // projectList.
                        searchIvDelete.visibility = View.GONE
                        val adapter = binding.projectRecyclerView.adapter as ProjectListAdapter
                        viewModel.projectList.observe(viewLifecycleOwner) {
                            adapter.submitList(it)
                            adapter.notifyDataSetChanged()
                            binding.projectListSwipeRefreshLayout.isRefreshing = false
                        }
                        binding.noDataText.visibility = View.GONE
                    }
                }
            }
        })
    }

    internal fun showLoading() {
        // The returned dialog is stored so later calls can dismiss it.
        loadingDialog = showLoadingDialog(null)
    }

    internal fun hideLoading() {
        loadingDialog?.dismiss()
    }

    private fun resetQuery() {
        // setText("") also runs the watcher, which sets the icon to GONE and resubmits the list;
        // the next line then leaves the icon INVISIBLE.
        binding.searchProjectInput.setText("")
        binding.searchIvDelete.visibility = View.INVISIBLE
        binding.noDataText.visibility = View.GONE

        val adapter = binding.projectRecyclerView.adapter as ProjectListAdapter
        viewModel.projectList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            adapter.notifyDataSetChanged()
            // Stops the pull-to-refresh spinner once the list emits.
            binding.projectListSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any spinner when the fragment pauses, so it is not left showing.
        loadingDialog?.dismiss()
    }

    override fun onRefresh() {
        // Reloads from the view model, then clears any search so projectList is shown again.
        viewModel.queryProjectList()
        resetQuery()
    }

    private fun addPullUpLoadMoreSupport() {
        binding.projectRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                Timber.d("scrollListener onScrolled begin")
                super.onScrolled(recyclerView, dx, dy)
                val projectRecyclerView = binding.projectRecyclerView
                if (projectRecyclerView.adapter != null) {
                    val text = binding.searchProjectInput.text
                    // Paging is skipped while a query is typed, because the adapter then holds
                    // search results.
                    if (text != null && text.toString().length > 0) {
                        Timber.d("Search Action queryText: $text")
                        // Stop PullUp LoadMore if in search Action
                        return
                    }
                    val adapter = binding.projectRecyclerView.adapter as ProjectListAdapter
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    // Fires when the last item is fully visible, for example position 29 of 30
                    // items. It repeats on every scroll callback while the bottom stays in view.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() ==
                        adapter.itemCount - 1) {
                        loadMore(adapter)
                    }
                }
            }

            private fun loadMore(adapter: ProjectListAdapter) {
                Timber.d("loadMore begin")
                // The current item count is passed as the offset for the next page.
                val listSize = adapter.itemCount
                viewModel.loadMoreProjectList(listSize)
                viewModel.projectList.observe(viewLifecycleOwner) {
                    adapter.submitList(it)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
