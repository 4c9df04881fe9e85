package com.huawei.smartcampus.hlinkapp.tools.ui

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.huawei.smartcampus.core.data.DdcCertificate
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.hilinkapp.common.kx.showConfirmDialog
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hilinkapp.common.kx.showNoteDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentConfigCertBinding
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsConstant
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel
import com.huawei.smartcampus.libomip.omip.DownloadFileNoticeInfo
import com.huawei.smartcampus.libomip.omip.OmipCommand
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * Screen for sending one certificate file: the user picks a certificate type and a PKI realm, then
 * the file whose path is held in the shared view model's curSelCertInfo is read, hashed and sent,
 * and the outcome is shown in a dialog.
 */
class CertConfigFragment : Fragment() {

    private lateinit var binding: FragmentConfigCertBinding
    /**
     * The view model is owned by the activity, so curSelCertInfo (including certName, which is
     * never set here) is the same instance that other screens of that activity read and write.
     */
    private val viewModel: ToolsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }
    /**
     * Holds the loading dialog between starting a send and the first result; it is cleared once
     * that result is handled.
     */
    private var tranferringDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_config_cert, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Confirm starts disabled and half transparent; only the PKI field's afterTextChanged
        // turns it on, once the field is non-empty.
        binding.confirmBtn.isEnabled = false
        binding.confirmBtn.alpha = 0.5F

        val typeSelect = binding.typeSelect
        val adapter = ArrayAdapter(
            requireActivity().baseContext,
            R.layout.spinner_item,
            resources.getStringArray(R.array.certType)
        )

        adapter.setDropDownViewResource(R.layout.dropdown_stytle)
        // The dropdown is 120 dp wide, so passing 120 here lines its right edge up 10 dp inside
        // the spinner's right edge.
        setOffset(typeSelect, 120)
        typeSelect.dropDownWidth = dpToPx(120).toInt()
        typeSelect.adapter = adapter
        typeSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                clearFocus()
                // The position indexes the same string array that backs the adapter, so the chosen
                // label is matched against the two known resource strings.
                val clickItem = resources.getStringArray(R.array.certType)[pos]

                // Picking a type writes both certType and the default PKI into the shared
                // selection; setText also fires afterTextChanged, which enables Confirm when the
                // default is non-empty.
                if (clickItem == resources.getString(R.string.ca_cert)) {
                    viewModel.curSelCertInfo.certType = "caCert"

                    viewModel.curSelCertInfo.certPki = viewModel.getCaCertDefaultPki()
                    binding.pkiSet.setText(viewModel.getCaCertDefaultPki())
                } else if (clickItem == resources.getString(R.string.device_cert)) {
                    viewModel.curSelCertInfo.certType = "devCert"

                    viewModel.curSelCertInfo.certPki = viewModel.getDevCertDefaultPki()
                    binding.pkiSet.setText(viewModel.getDevCertDefaultPki())
                } else {
                    Timber.e("unknown spinner clicked")
                }
                Timber.e("${viewModel.curSelCertInfo.certType} is clicked")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                clearFocus()
            }
        }
        // Preselects the entry at index 1; the listener is already attached, so the matching
        // certType and default PKI are written when the selection is reported.
        typeSelect.setSelection(1)

        binding.pkiSet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                Timber.e("pki set $text")
                // Any non-empty text enables Confirm, and clearing the field disables it again;
                // the text itself is not copied into curSelCertInfo here.
                if(text != null && text.toString().isNotEmpty()) {
                    binding.confirmBtn.isEnabled = true
                    binding.confirmBtn.alpha = 1F
                }else{
                    binding.confirmBtn.isEnabled = false
                    binding.confirmBtn.alpha = 0.5F
                }
            }
        })

        binding.cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findNavController().navigate(CertConfigFragmentDirections.actionCertConfigFragmentToCertFragment())
            }
        })

        binding.confirmBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val info = viewModel.curSelCertInfo

                // A missing file opens a confirm dialog whose confirm action removes the stale
                // certificate record through submitConfirm.
                if (!File(info.certName).exists()) {
                    showConfirmDialog(
                        getString(R.string.file_notexit_confirm),
                        submitConfirm, submitCancel,
                        R.drawable.ic_tips
                    )
                    return
                }

                // The whole file is read into memory, and the SHA-256 of those bytes is sent with
                // it.
                val content = File(info.certName).readBytes()

                val hash = viewModel.sha256FromByteArray(content)
                val filename = CommonUtil.getFileNameFromPath(info.certName)
                val certNoticeInfo = DownloadFileNoticeInfo(
                    info.certType,
                    content,
                    filename,
                    hash,
                    pkiRealm = info.certPki
                )

                // The size limit is checked only after reading; an oversized file gets the same
                // confirm dialog, which also offers deletion.
                if (content.size > ToolsConstant.CERT_SIZE_MAX) {
                    showConfirmDialog(
                        getString(R.string.file_length_confirm),
                        submitConfirm, submitCancel,
                        R.drawable.ic_tips
                    )
                    return
                }

                tranferringDialog = showLoadingDialog(getString(R.string.transfer_note))
                // sendFile returns an observable result that this screen watches; the loading
                // dialog stays up until the first value arrives.
                val ret = viewModel.sendFile(certNoticeInfo, ToolsConstant.SEND_FILE_TIMEOUT)

                // The observer is tied to the fragment view, so it stops firing once this
                // fragment is left; each one dismisses the shared loading dialog.
                activity?.let {
                    ret.observe(
                        viewLifecycleOwner,
                        object : Observer<Int?> {
                            override fun onChanged(value: Int?) {
                                // Every result, success or failure, dismisses the loading dialog
                                // first, so it never stays on screen after an answer.
                                tranferringDialog?.dismiss()
                                tranferringDialog = null

                                // 0 means success, 99 means not authorized
                                if (null == value || value != 0) {
                                    // A not-authorized reply is only logged and shows no dialog;
                                    // any other failure, including a null value, shows the failure
                                    // note.
                                    if (null != value && value == OmipCommand.RESP_NOAUTH) {
                                        Timber.e("RESP_NOAUTH error")
                                    } else {
                                        val object_name = getString(R.string.transfer_cert)
                                        showNoteDialog(
                                            getString(R.string.result_failure, object_name),
                                            submitFailure,
                                            R.drawable.ic_fail
                                        )
                                    }
                                    return
                                }

                                // Success to set
                                val object_name = getString(R.string.transfer_cert)
                                // The success note's action navigates on to the certificate info
                                // screen.
                                showNoteDialog(
                                    getString(R.string.result_success, object_name),
                                    submitSuccess,
                                    R.drawable.ic_success
                                )
                            }
                        }
                    )
                }
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top bar's back arrow goes to the same destination as Cancel.
        binding.ConfigCertTopBar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findNavController().navigate(CertConfigFragmentDirections.actionCertConfigFragmentToCertFragment())
            }
        })
    }

    /**
     * Called whenever the spinner reports a selection, or reports none, so the PKI field loses
     * focus when the type changes.
     */
    private fun clearFocus() {
        binding.pkiSet.clearFocus()
    }

    /**
     * Before the first layout the spinner has zero width and height, so the offsets are computed
     * in a global layout callback. The callback removes itself after one run.
     */
    private fun setOffset(spinner: Spinner, dp: Int) {
        spinner.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val spinnerWidth = spinner.width
                        // Example: spinner 300 px wide at density 2 gives 300 − 240 − 20 = 40 px,
                        // so a 240 px dropdown spans 40–280 px.
                        val offset = spinnerWidth - dpToPx(dp).toInt()
                        val dy = spinner.height
                        spinner.dropDownHorizontalOffset = offset - dpToPx(10).toInt()
                        // A vertical offset equal to the spinner height opens the dropdown just
                        // below the spinner instead of over it.
                        spinner.dropDownVerticalOffset = dy
                        spinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
    }

    /**
     * These lambdas are handed to the dialog helpers as button actions; each returns true after
     * doing its work.
     */
    private val submitSuccess = {
        findNavController().navigate(CertConfigFragmentDirections.actionCertConfigFragmentToCertInfoFragment())
        true
    }

    private val submitFailure = {
        true
    }

    /**
     * Builds a certificate record from the shared selection's type and path, using the file name
     * taken from that path, and asks the view model to delete it.
     */
    private val submitConfirm = {
        val fileName = com.huawei.smartcampus.core.util.CommonUtil.getFileNameFromPath(viewModel.curSelCertInfo.certName)
        val fileInfo = DdcCertificate(
            viewModel.curSelCertInfo.certType,
            fileName,
            viewModel.curSelCertInfo.certName,
            ""
        )
        viewModel.delCertFile(fileInfo)
        true
    }

    /**
     * Cancelling the missing-file or size dialog leaves the selection and the file untouched.
     */
    private val submitCancel = {
        true
    }

    /**
     * Scales by screen density; for example, 120 dp at density 3 gives 360 px.
     */
    private fun dpToPx(dp: Int): Float {
        return dp * requireContext().resources.displayMetrics.density
    }
}
