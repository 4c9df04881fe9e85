/*
 * Runs a Bluetooth LE scan that stops after a configured timeout. It merges what the scan found
 * with devices already connected on the GATT server profile, then navigates to a device list or a
 * failure screen. A chosen device is connected and its MTU negotiated through handlers installed
 * on the shared EventCallback. The nearby-protocol requests for discovery and for showing or
 * setting the password go through the repository, and controller entries are cached with or
 * without an encrypted password. connectBleDevice sets _bleAddress, which queryCurrentBleDevice,
 * showPwdDevice and navigateDestination read, so it must run before them; one Handler carries both
 * the scan timeout and the MTU retries.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.huawei.smartcampus.hilinkapp.common.encrypt.AesCbcKS
import com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData
import com.huawei.smartcampus.hlinkapp.moduledevice.data.ControllerDeviceCache
import com.huawei.smartcampus.hlinkapp.moduledevice.repository.NearbyMessageRepository
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.BluetoothConnectFragmentDirections
import com.huawei.smartcampus.libomip.ble.BluetoothUtils
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.ConnectRecvMessageResponse
import com.huawei.smartcampus.libomip.omip.EventCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.util.Date
import kotlin.coroutines.resume

/**
 * Holds a Context for BluetoothManager and BluetoothUtils lookups; bluetoothAdapter may be null,
 * and then every scanner call below is skipped by the safe calls.
 */
class BluetoothConnectViewModel(
    @SuppressLint("StaticFieldLeak") private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val bleEventCallback: EventCallback<BleDevice>,
    private val nearbyMessageRepository: NearbyMessageRepository,
    val bluetoothAdapter: BluetoothAdapter?
) : ViewModel() {
    /**
     * True from startScanBLEDevice until stopBleScan.
     */
    private val _scanStatus = MutableLiveData(false)
    private val _scanDeviceName = MutableLiveData<String>()
    /**
     * Each result reported to the lambda replaces _scanDeviceName with the advertised name, or
     * with the MAC address when the scan record has no name; the collected bleDevices list is read
     * when the scan stops.
     */
    private var scanCallback: DeviceScanCallback = DeviceScanCallback(ArrayList()) {
        _scanDeviceName.value = if (it.scanRecord?.deviceName == null) it.device.address else it.scanRecord?.deviceName
    }
    /**
     * The no-argument Handler binds to the Looper of the constructing thread; it carries both the
     * scan timeout and the MTU retries, so clearing it affects both.
     */
    private val handler: Handler = Handler()

    val scanDeviceName: LiveData<String> get() = _scanDeviceName
    val scanStatus: LiveData<Boolean> get() = _scanStatus

    private val _bleDevices = MutableLiveData<List<BleDeviceData?>>()
    val bleDevices: LiveData<List<BleDeviceData?>> get() = _bleDevices

    private var _bleAddress: String? = null
    val bleAddress: String? get() = _bleAddress

    /**
     * Starts from the stored preference; toggleSavePasswordCheckBox changes only this in-memory
     * value.
     */
    private var _savePassword = sharedPreferences.getBoolean(
        "saveble_password_check", false)
    val savePassword: Boolean get() = _savePassword

    /**
     * Maps a controller MAC address to its stored password, with an empty string for devices saved
     * without one.
     */
    var saveDeviceList: MutableMap<String, String?> = mutableMapOf()

    // The controller linked by QR code, which the device list goes on with as after a tap on it.
    var linkedDevice: BleDeviceData? = null

    /**
     * The timeout preference is in seconds: the default of 5 gives a 5000 ms delay, after which
     * stopScanBleDevice runs and navigates.
     */
    fun startScanBLEDevice(navController: NavController) {
        Timber.d("startScanBLEDevice")
        _scanStatus.value = true
        bluetoothAdapter?.bluetoothLeScanner?.startScan(buildScanFilters(), buildScanSettings(), scanCallback)
        handler.postDelayed({
            stopScanBleDevice(navController)
        }, 1000 * sharedPreferences.getLong("scan_timeout_second", CONNECT_TIME_OUT.toLong()))
    }

    /**
     * Callable early by the UI or by the timeout; either way it cancels the pending timeout
     * through stopBleScan.
     */
    fun stopScanBleDevice(navController: NavController) {
        Timber.d("Stop scan Ble Device,${scanCallback.bleDevices}")
        stopBleScan()

        // Add the system's connected devices that the scan did not find.
        val connectedHLinkDevices = queryConnectedHLinkDevice()
        val devices = mutableListOf<BleDeviceData?>()
        devices.addAll(scanCallback.bleDevices)
        // Deduplicates by MAC address: if the scan found A and B and the system reports A and C as
        // connected, the list becomes A, B, C.
        connectedHLinkDevices?.forEach { connectedHLinkDevice ->
            if (devices.none { it?.bluetoothDevice?.address ==
                        connectedHLinkDevice?.bluetoothDevice?.address }
            ) {
                devices.add(connectedHLinkDevice)
            }
        }

        _bleDevices.value = devices

        // An empty merged list sends the user to the failure screen; any entry, even one with a
        // null name, leads to the device list.
        if (devices.isEmpty()) {
            val action =
                BluetoothConnectFragmentDirections.actionBluetoothConnectFragmentToBluetoothDiscoverFailureFragment()
            navController.navigate(action)
        } else {
            val action =
                BluetoothConnectFragmentDirections.actionBluetoothConnectFragmentToBluetoothDeviceListFragment()
            navController.navigate(action)
        }
    }

    /**
     * Lists devices the system reports as connected on the GATT_SERVER profile, each wrapped with
     * its possibly null name.
     */
    private fun queryConnectedHLinkDevice(): List<BleDeviceData?>? {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val connectedDevice = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT_SERVER)
        Timber.d("Connected device size: " + connectedDevice.size)
        return connectedDevice.map {
            BleDeviceData(it.name, it)
        }
    }

    /**
     * Removes every pending Handler callback, including MTU retries posted by connectBleDevice,
     * not only the scan timeout.
     */
    fun stopBleScan() {
        _scanStatus.value = false
        bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * An empty filter list means results are not filtered.
     */
    private fun buildScanFilters(): List<ScanFilter> {
        return ArrayList<ScanFilter>()
    }

    private fun buildScanSettings(): ScanSettings {
        return ScanSettings.Builder()
            .build()
    }

    fun getRemoteDevice(address: String): BluetoothDevice? {
        return BluetoothUtils.getRemoteDevice(context, address)
    }

    /**
     * Uses the address set by connectBleDevice, which is null before any connect.
     */
    fun queryCurrentBleDevice(): BluetoothDevice? {
        return BluetoothUtils.getRemoteDevice(context, _bleAddress)
    }

    /**
     * Toggle Save Password CheckBox
     */
    fun toggleSavePasswordCheckBox(checked: Boolean) {
        _savePassword = checked
    }

    /**
     * connect Ble Device
     * returns the negotiated MTU size, or 0 on failure or timeout
     */
    fun connectBleDevice(
        bluetoothDevice: BluetoothDevice
    ): LiveData<Int> {
        Timber.d("Connect Ble Device :" + bluetoothDevice.name)
        // The shared callback is handed to BluetoothUtils before the connect handlers below are
        // set on its connectCallback.
        BluetoothUtils.init(bleEventCallback)

        _bleAddress = bluetoothDevice.address

        return MutableLiveData<Int>().apply {
            viewModelScope.launch {
                // Stored in seconds: the default of 5 becomes 5000 ms; on expiry withTimeoutOrNull
                // yields null and 0 is posted.
                val connectTimeout = sharedPreferences.getInt("ble_match_timeout", CONNECT_TIME_OUT) * 1000L
                Timber.d("connectBleDevice connectTimeout: $connectTimeout")
                val requestMtuSize = withTimeoutOrNull(connectTimeout) {
                    // The first callback to fire resumes the continuation; each handler replaces
                    // itself with a no-op, and the MTU handler also clears the exception handler,
                    // so a connect error after the MTU change cannot resume it a second time.
                    suspendCancellableCoroutine<Int> { continuation ->
                        var isSetMtu = false

                        bleEventCallback.connectCallback.onConnectException { _, errorCode ->
                            Timber.e("Connect Bluetooth Fail,errorCode:${errorCode}")
                            continuation.resume(0)
                            bleEventCallback.connectCallback.onConnectException { _, _ -> }
                        }

                        bleEventCallback.connectCallback.onMtuChanged { device, mtu, _ ->
                            isSetMtu = true
                            Timber.d("onMtuChanged device:" + device.name + "/" + device.address + ", Mtu size: " + mtu)
                            // commit writes synchronously, so the address is stored before the
                            // continuation resumes.
                            val editor = sharedPreferences.edit()
                            editor.putString("cur_nearby_device_address", device.address)
                            editor.commit()
                            bleEventCallback.connectCallback.onMtuChanged { _, _, _ -> }
                            bleEventCallback.connectCallback.onConnectException { _, _ -> }
                            //Waiting for Mtu negotiation
                            Thread.sleep(1000)
                            continuation.resume(mtu)
                        }


                        bleEventCallback.connectCallback.onConnectionChanged { device ->
                            Timber.d("bleEventCallback connectCallback " + device.connectState)
                            // Events other than connected are only logged; after the first connect
                            // the handler replaces itself, so later state changes do nothing here.
                            if (device.connected) {
                                bleEventCallback.connectCallback.onConnectionChanged { _ -> }
                                // connected, negotiate the MTU size
                                val mtuValue =
                                    sharedPreferences.getInt("ble_mtu", REQUEST_MTU)
                                // Requests the stored "ble_mtu" value, 250 by default.
                                BluetoothUtils.setMtu(bluetoothDevice.address, mtuValue)

                                // Retry setting the Mtu size in case the first request fails.
                                handler.postDelayed({
                                    if (!isSetMtu) {
                                        BluetoothUtils.setMtu(bluetoothDevice.address, mtuValue)
                                    }
                                }, 1000)

                                // Second retry two seconds after connecting; like the first, it
                                // runs only if onMtuChanged has not fired.
                                handler.postDelayed({
                                    if (!isSetMtu) {
                                        BluetoothUtils.setMtu(bluetoothDevice.address, mtuValue)
                                    }
                                }, 2000)
                            }
                        }
                        // The connect starts only after all handlers are installed, so no early
                        // event is missed.
                        BluetoothUtils.connectWithBluetoothDevice(context, bluetoothDevice)
                    }
                }
                Timber.d("Request Mtu Size:" + requestMtuSize)
                // Posts the negotiated MTU, or 0 on a connect error or on timeout.
                postValue(requestMtuSize ?: 0)
            }
        }
    }


    /**
     * Discovery Nearby Device
     */
    fun discoveryDevice(timeout: Long = REQUEST_TIMEOUT): LiveData<ConnectRecvMessageResponse> {
        // The liveData block starts when the result is first observed, and its one emission is the
        // repository response or the zero default.
        return liveData {
            val response = nearbyMessageRepository.discoveryDevice(timeout)
            //Set default value when Timeout.
            val deviceNameResponse =
                response ?: ConnectRecvMessageResponse(0)
            emit(deviceNameResponse)
        }
    }

    /**
     * Show Login Password and return result
     */
    fun showPwdDevice(
        showPwd: String,
        challenge: String,
        autoFlag: String,
        timeout: Long = REQUEST_TIMEOUT
    ): LiveData<String?> {
        // Emits the raw repository response, which may be null, after any caching below.
        return liveData {
            val response = nearbyMessageRepository.showPwdDevice(
                showPwd,
                challenge,
                timeout
            )

            // Have selected save password, save the entered password
            if ("0" == response && _savePassword){
                _bleAddress?.let {
                    // The cached entry is keyed by the connected address, stamped with the current
                    // epoch milliseconds, and holds the password encrypted by AesCbcKS.
                    val mDeviceInfo = ControllerDeviceCache(
                        it, "",
                        1, Date().time, "",
                        AesCbcKS.encrypt(showPwd)
                    )
                    nearbyMessageRepository.insertControllerDevice(mDeviceInfo)
                }
            }
            //Password not saved, store the device with an empty password
            else if ("N" == autoFlag && !_savePassword && _bleAddress != null) {
                _bleAddress?.let { saveDeviceList.put(it,"") }

                // This branch runs whatever the response was; if the response is "0" with saving
                // off and autoFlag other than "N", nothing is stored.
                val mDeviceInfo = ControllerDeviceCache(
                    _bleAddress!!, "",
                    1, Date().time, "", ""
                )
                nearbyMessageRepository.insertControllerDevice(mDeviceInfo)
            }

            Timber.d("showPwdDevice:$response")

            emit(response)
        }
    }

    /**
     * Set Login Password and return result
     */
    fun setPwdDevice(
        oldPwd: String?,
        newPwd: String,
        timeout: Long = REQUEST_TIMEOUT
    ): LiveData<String?> {
        // Forwards the request unchanged and leaves the cache and saveDeviceList untouched.
        return liveData {
            val response = nearbyMessageRepository.setPwdDevice(
                oldPwd,
                newPwd,
                timeout
            )

            Timber.d("pwdDevice:$response")

            emit(response)
        }
    }

    fun navigateDestination(navController: NavController){
        // linkedDevice becomes null when no device is found for the current address.
        linkedDevice = queryCurrentBleDevice()?.let { BleDeviceData(it.name, it) }
        navController.navigate(BluetoothConnectFragmentDirections.actionBluetoothConnectFragmentToBluetoothDeviceListFragment())
    }

    fun queryControllerDevice(curNearbyDeviceAddress: String): LiveData<ControllerDeviceCache> {
        // Sets null when no entry exists for the address; a found entry also records its password
        // in saveDeviceList.
        return MutableLiveData<ControllerDeviceCache>().apply {
            viewModelScope.launch {
                val controllerDevice = nearbyMessageRepository.queryControllerDevice(curNearbyDeviceAddress)
                controllerDevice?.let {
                    saveDeviceList.put(it.macAddress, it.authPassword)
                }

                value = controllerDevice
            }
        }
    }


    /**
     * Clears a stored password in the cache, writing only when the password is not blank, so
     * entries that are already empty are never rewritten.
     */
    fun updateControllerDevice(curNearbyDeviceAddress: String) {
        viewModelScope.launch {
            val controllerDevice = nearbyMessageRepository.queryControllerDevice(curNearbyDeviceAddress)
            controllerDevice?.let {
                //clear pwd
                if (!it.authPassword.isNullOrBlank()) {
                    it.authPassword = ""
                    nearbyMessageRepository.updateControllerDevice(it)
                }
            }
        }
    }

    companion object {
        /**
         * In seconds, the default for both the scan timeout and the connect timeout.
         */
        const val CONNECT_TIME_OUT = 5

        //Request Mtu Size
        const val REQUEST_MTU = 250

        //Request Nearby time out
        const val REQUEST_TIMEOUT = 10000L
    }
}
