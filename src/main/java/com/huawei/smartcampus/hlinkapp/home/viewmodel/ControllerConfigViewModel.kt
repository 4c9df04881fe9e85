package com.huawei.smartcampus.hlinkapp.home.viewmodel

import android.content.Context
import android.content.Intent
import android.util.Range

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.huawei.smartcampus.hilinkapp.common.constant.PreferenceKey
import com.huawei.smartcampus.hilinkapp.common.data.NetworkParam
import com.huawei.smartcampus.hilinkapp.common.validator.lengthValidator
import com.huawei.smartcampus.hilinkapp.common.validator.noIpValidator
import com.huawei.smartcampus.hilinkapp.common.validator.noNumberValidator
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse
import com.huawei.smartcampus.hlinkapp.moduledevice.data.responseException
import com.huawei.smartcampus.hlinkapp.moduledevice.repository.NearbyMessageRepository
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity

import timber.log.Timber

/**
 * Holds the network form state in LiveData, checks each typed field, and sends the settings
 * through the repository. Each validate method writes its outcome to its own error LiveData: an
 * empty string means the field is valid, and any other value is the message to show. The two
 * config methods split one NetworkParam into a Wi-Fi part and an edge gateway part before sending.
 */
abstract class ControllerConfigViewModel(
    private val context: Context,
    private val nearbyMessageRepository: NearbyMessageRepository
) : ViewModel() {

    /**
     * DFT_TIMEOUT is the value defaultTimeout returns when the "ble_default_timeout" preference
     * has never been stored. Its unit is whatever configNetwork in the repository expects.
     */
    companion object {
        /**
         * 默认的蓝牙超时时间
         */
        private const val DFT_TIMEOUT: Int = 4000
    }


    /**
     * This value is read when bleReAuth runs and is put into the intent as is, even when it is
     * null.
     */
    internal var deviceConnectIntent: DeviceConnectIntent? = null

    /**
     * 连接的无线网络参数
     */
    var network: MutableLiveData<NetworkParam> = MutableLiveData(NetworkParam())

    /**
     * 扫描周围WiFi获取到的所有SSID列表
     */
    var wifiSsidList: MutableLiveData<ArrayList<String>> = MutableLiveData()

    /**
     * 扫描周围WiFi获取到的所有BSSID列表
     */
    var wifiBssidList: MutableLiveData<ArrayList<String>> = MutableLiveData()

    /**
     * 初始化网络标志
     */
    var initNetTag: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 初始化边缘网关标志
     */
    var initEdgeTag: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 密码输入校验函数,校验结果 true 密码合法，false 密码错误
     */
    private val passwordInputValidator: MutableMap<(CharSequence) -> Boolean, String> =
        mutableMapOf(
            lengthValidator(Range(6, 20)) to context.getString(R.string.input_pwd_range)
        )

    /**
     * The four IP-style fields share this map: static IP, subnet mask, Wi-Fi gateway and edge
     * gateway IP. Its entries are checked in insertion order, and the first predicate that returns
     * false supplies the message.
     */
    private val ipInputValidator: MutableMap<(CharSequence) -> Boolean, String> = mutableMapOf(
        noIpValidator to context.getString(R.string.ipErrorMessageTwo)
    )

    /**
     * Entries run in insertion order. When an input fails both the length check and the number
     * check, the range message is shown and the number message is not.
     */
    private val edgeGatewayPortValidator: MutableMap<(CharSequence) -> Boolean, String> =
        mutableMapOf(
            lengthValidator(Range(1, 5)) to context.getString(R.string.input_out_range, 5),
            noNumberValidator to context.getString(R.string.edgeGatewayErrorMessageTwo)
        )

    /**
     * 密码页错误提示
     */
    var pwdErrMsg: MutableLiveData<String> = MutableLiveData("")

    /**
     * ip地址错误提示
     */
    var ipAddrErrMsg: MutableLiveData<String> = MutableLiveData("")

    /**
     * 子网掩码错误提示
     */
    var subnetMaskAddrErrMsg: MutableLiveData<String> = MutableLiveData("")

    /**
     * 网关地址错误提示
     */
    var wifiGatewayAddrErrMsg: MutableLiveData<String> = MutableLiveData("")
    /**
     * Like the fields above, these error fields hold an empty string when the edge gateway input
     * is valid. Each validator clears its field again on success.
     */
    var edgeGatewayIpErrMsg: MutableLiveData<String> = MutableLiveData("")
    var edgeGatewayPortErrMsg: MutableLiveData<String> = MutableLiveData("")

    /**
     * The liveData builder runs its block only once the result is observed. Any exception from the
     * repository is logged and turned into responseException, so an observer always gets one
     * response and never a thrown error.
     */
    private fun configWork(networkParam: NetworkParam, timeout: Long?): LiveData<NearbyMessageResponse> {
        return liveData {
            try {
                // A null timeout is resolved inside the block. The preference is therefore read
                // when the work starts, not when configWork is called.
                val t = timeout ?: defaultTimeout()
                emit(nearbyMessageRepository.configNetwork(networkParam, t))
            } catch (e: Exception) {
                Timber.e("configNetwork exception " + e)
                emit(responseException)
            }
        }
    }

    /**
     * 配置网络
     */
    fun configNetwork(timeout: Long?): LiveData<NearbyMessageResponse> {
        // Throws if `network` holds null; it is created with a non-null NetworkParam, so this only
        // fails if null is posted to it later.
        // The edge fields are nulled on a copy, so the edge gateway values held in `network` stay
        // for later readers such as configEdgeNetwork.
        val networkParam = network.value!!.copy(edgeGatewayPort = null, edgeGatewayIp = null)
        return configWork(networkParam, timeout)
    }

    /**
     * A fresh NetworkParam is built, and only the two edge fields are copied into it, so every
     * other field keeps NetworkParam's defaults. This is the reverse of configNetwork. Like
     * configNetwork, it throws if `network` holds null.
     */
    fun configEdgeNetwork(timeout: Long?): LiveData<NearbyMessageResponse> {
        val param = NetworkParam()
        param.edgeGatewayIp = network.value!!.edgeGatewayIp
        param.edgeGatewayPort = network.value!!.edgeGatewayPort
        return configWork(param, timeout)
    }

    /**
     * 查询默认超时时间
     */
    internal fun defaultTimeout(): Long {
        // getInt falls back to DFT_TIMEOUT only when the key is absent. For example, with no
        // stored value this returns 4000L, and with a stored 6000 it returns 6000L.
        val bleDftTimeOut = PreferenceKey.defaultSharedPreference(context)
                .getInt("ble_default_timeout", DFT_TIMEOUT)
        Timber.d("defaultTimeout: $bleDftTimeOut")
        return bleDftTimeOut.toLong()
    }

    /**
     * 校验wifi密码是否合法
     */
    fun validatePassword(password: CharSequence?): Boolean {
        // A blank check runs before the validators. For example, "   " counts as blank and gets
        // the empty-password message, never the length-range message.
        when {
            password.isNullOrBlank() -> {
                // 密码为空,请输入密码
                pwdErrMsg.value = context.getString(R.string.wifiPasswordErrorMessageOne)
                return false
            }
            else -> {
                // forEach is inline, so the `return false` inside the lambda leaves
                // validatePassword itself. Only the first failing validator's message is kept.
                passwordInputValidator.forEach { (k, v) ->
                    if (!k.invoke(password)) {
                        Timber.i("password input illegal")
                        pwdErrMsg.value = v
                        return false
                    }
                }
            }
        }
        // This line is reached only when every validator passed. Clearing the field here removes
        // an error shown by an earlier failed attempt.
        pwdErrMsg.value = ""
        return true
    }

    /**
     * 校验静态IP地址是否合法
     */
    fun validateStaticIpAddr(staticIpAddr: CharSequence?): Boolean {
        when {
            staticIpAddr.isNullOrBlank() -> {
                // IP地址不能为空
                ipAddrErrMsg.value = context.getString(R.string.ipErrorMessageOne)
                return false
            }
            else -> {
                ipInputValidator.forEach { (k, v) ->
                    if (!k.invoke(staticIpAddr)) {
                        Timber.i("staticIpAddr input illegal")
                        ipAddrErrMsg.value = v
                        return false
                    }
                }
            }
        }
        ipAddrErrMsg.value = ""
        return true
    }

    /**
     * 校验子网掩码是否合法
     */
    fun validateSubnetMaskAddr(subnetMaskAddr: CharSequence?): Boolean {
        // The subnet mask is checked with the same IP validator and the same blank message as the
        // IP address fields.
        when {
            subnetMaskAddr.isNullOrBlank() -> {
                // IP地址不能为空
                subnetMaskAddrErrMsg.value = context.getString(R.string.ipErrorMessageOne)
                return false
            }
            else -> {
                ipInputValidator.forEach { (k, v) ->
                    if (!k.invoke(subnetMaskAddr)) {
                        Timber.i("subnetMaskAddr input illegal")
                        subnetMaskAddrErrMsg.value = v
                        return false
                    }
                }
            }
        }
        subnetMaskAddrErrMsg.value = ""
        return true
    }

    /**
     * 校验网关地址是否合法
     */
    fun validateWifiGatewayAddr(wifiGatewayAddr: CharSequence?): Boolean {
        when {
            wifiGatewayAddr.isNullOrBlank() -> {
                // IP地址不能为空
                wifiGatewayAddrErrMsg.value = context.getString(R.string.ipErrorMessageOne)
                return false
            }
            else -> {
                ipInputValidator.forEach { (k, v) ->
                    if (!k.invoke(wifiGatewayAddr)) {
                        Timber.i("wifiGatewayAddr input illegal")
                        wifiGatewayAddrErrMsg.value = v
                        return false
                    }
                }
            }
        }
        wifiGatewayAddrErrMsg.value = ""
        return true
    }

    /**
     * This follows the same steps as the other IP checks but writes to the edge gateway IP error
     * field.
     */
    fun validateEdgeGatewayIp(edgeGatewayIp: CharSequence?): Boolean {
        when {
            edgeGatewayIp.isNullOrBlank() -> {
                edgeGatewayIpErrMsg.value = context.getString(R.string.ipErrorMessageOne)
                return false
            }
            else -> {
                ipInputValidator.forEach { (k, v) ->
                    if (!k.invoke(edgeGatewayIp)) {
                        Timber.i("edgeGatewayIp input illegal")
                        edgeGatewayIpErrMsg.value = v
                        return false
                    }
                }
            }
        }
        edgeGatewayIpErrMsg.value = ""
        return true
    }

    /**
     * A blank port uses its own edge-gateway message. A non-blank port is checked against
     * edgeGatewayPortValidator.
     */
    fun validateEdgeGatewayPort(edgeGatewayPort: CharSequence?): Boolean {
        when {
            edgeGatewayPort.isNullOrBlank() -> {
                edgeGatewayPortErrMsg.value = context.getString(R.string.edgeGatewayErrorMessageOne)
                return false
            }
            else -> {
                edgeGatewayPortValidator.forEach { (k, v) ->
                    if (!k.invoke(edgeGatewayPort)) {
                        Timber.i("edgeGatewayPort input illegal")
                        edgeGatewayPortErrMsg.value = v
                        return false
                    }
                }
            }
        }
        edgeGatewayPortErrMsg.value = ""
        return true
    }

    /**
     * 校验网络参数是否合法
     */
    fun isNetworkParamNull(): Boolean {
        // Returns true only when the password and all three Wi-Fi address fields pass. Because &&
        // short-circuits, only the first failing field gets a fresh error message, and later
        // fields keep whatever message they held before. The edge gateway fields are not checked
        // here.
        val networkParam = network.value!!
        return (validatePassword(networkParam.wifiPassword) && validateStaticIpAddr(networkParam.staticIpAddr)
                && validateSubnetMaskAddr(networkParam.subnetMaskAddr) && validateWifiGatewayAddr(networkParam.wifiGatewayAddr))
    }

    /**
     * ble 重新认证
     */
    fun bleReAuth(destination: String?) {
        // A null destination logs and returns before any intent is built. Otherwise the value
        // plays no further part in the method.
        destination ?: let {
            Timber.d("destination is null")
            return
        }

        val intent = Intent(context, DeviceConnectActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context that
        // is not an Activity. Without it, such a context would throw.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("deviceConnectIntent", deviceConnectIntent)
        context.startActivity(intent)
    }
}
