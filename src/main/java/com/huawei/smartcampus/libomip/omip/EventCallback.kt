/*
 * Turns BLE connection callbacks into listener lambdas and decodes incoming OMIP frames into typed
 * responses. Each override of BleConnectCallback first updates the shared BleDevice or OmipService
 * state (mtuValue, sendPos). It then invokes the matching action stored in ListenerBuilder, if one
 * was registered. Both read results and notifications pass their bytes to onReceiveDeviceMsg. That
 * method decodes the bytes through OmipService, sends an ack when the frame asks for one, and
 * routes the message to a listener chosen by its command code. The device and the auth flag live
 * in the companion object, so every EventCallback instance sees the same values.
 */
package com.huawei.smartcampus.libomip.omip

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic

import com.huawei.smartcampus.libomip.ble.BleStates
import com.huawei.smartcampus.libomip.ble.BluetoothUtils
import com.huawei.smartcampus.libomip.blecallback.BleConnectCallback
import com.huawei.smartcampus.libomip.blecallback.BleDevice

import timber.log.Timber

/**
 * The generic callback types receive the current device as T, cast from the shared BleDevice.
 */
typealias ConnectionChange<T> = (T) -> Unit

typealias ConnectionChangeException<T> = (T, BleStates) -> Unit

typealias TimeoutBlock<T> = (T) -> Unit

typealias ReadyBlock<T> = (T) -> Unit

typealias ServerBlock<T> = (T) -> Unit

typealias WriteFailedBlock<T> = (T, Int) -> Unit

typealias WriteSuccessBlock<T> = (T, BluetoothGattCharacteristic) -> Unit

typealias ReadFailedBlock<T> = (T, Int) -> Unit

typealias ReadSuccessBlock<T> = (T, BluetoothGattCharacteristic) -> Unit

/**
 * Receives every decoded command whose code has no dedicated branch in onReceiveDeviceMsg.
 */
typealias ReadDataBlock = (data: OmipCommand) -> Unit

typealias ReadRssiSuccessBlock<T> = (T, Int) -> Unit

typealias ReadRssiFailedBlock<T> = (T, Int) -> Unit

typealias AppConnectBlock = (data: ConnectRecvMessageResponse) -> Unit

/**
 * cmd is the OMIP command code. result is 0, or the operation type taken from the response mid.
 * data is the parsed payload.
 */
typealias AppCommonBlock = (cmd: Int, result :Int, data: Any?) -> Unit

typealias AppBlockRecvBlock = (cmd: Int, result :Int, data: Any?) -> Unit

typealias MtuBlock<T> = (T, mtu: Int, status: Int) -> Unit

typealias OnChangeBlock<T> = (T, characteristic: BluetoothGattCharacteristic) -> Unit

typealias NotifyBlock<T> = (T) -> Unit

typealias MngrResponseBlock = (data: MngrRecvMessageResponse) -> Unit

/**
 * Each event comes from the BLE layer, and most of them are checked against the shared device's
 * address before the listener is called.
 */
class EventCallback<T: BleDevice> : BleConnectCallback<T> {
    @JvmField
    var connectCallback = ListenerBuilder()

    fun getConnectCallback() = connectCallback

    /**
     * 设备连接状态发生变化
     */
    override fun onConnectionChanged(device: BluetoothDevice, status: BleStates) {
        // A new BleDevice replaces the shared one on every state change, whatever its address.
        // Later address checks compare against this object.
        bleDevice = BleDevice(device).apply {
            connectState = status
            when (status) {
                BleStates.CONNECTED -> {
                    // 23 is the BLE default ATT MTU. It stays in effect until onMtuChanged stores
                    // a negotiated value.
                    OmipService.mtuValue = 23
                    // Auth is cleared on every connect. Only a successful HLINK_CMD_CONNECT_RSP
                    // sets it again.
                    EventCallback.isAuth = false
                    Timber.e("CONNECTED>>>> $name $address")
                }
                BleStates.DISCONNECT -> {
                    enableNotification = false
                    Timber.e("DISCONNECT>>>> $name $address")
                }
                else -> Timber.e("unknown connect state")
            }
        }
        // The action receives the newly created device, with connectState already set.
        connectCallback.connectionChangedAction?.invoke(bleDevice as T)
    }

    /**
     * 连接发生异常
     */
    override fun onConnectException(device: BluetoothDevice) {
        // The failure kind comes from the state held before the exception. CONNECTED gives
        // ConnectException, CONNECTING gives ConnectFailed, and DISCONNECT or anything else gives
        // ConnectError.
        val state = when (bleDevice.connectState) {
            BleStates.CONNECTED -> BleStates.ConnectException
            BleStates.CONNECTING -> BleStates.ConnectFailed
            else -> BleStates.ConnectError
        }
        // The stored state changes only when the addresses match, but the listener below is called
        // in either case.
        if (bleDevice.address == device.address) {
            bleDevice.connectState = state
        }
        connectCallback.connectExceptionAction?.invoke(bleDevice as T, state)
    }

    /**
     * 连接超时
     */
    override fun onConnectTimeOut(device: BluetoothDevice) {
        // Timeouts for any device other than the tracked one are ignored.
        if (bleDevice.address != device.address) return
        connectCallback.connectTimeOutAction?.invoke(bleDevice as T)
        // The timeout action runs first and sees the old device. The synthesized DISCONNECT then
        // replaces the device and also fires connectionChangedAction.
        onConnectionChanged(device, BleStates.DISCONNECT)
    }

    /**
     * 服务发现,发现后才能操作(读写通知等)
     */
    override fun onServicesDiscovered(device: BluetoothDevice) {
        // Only the tracked device's discovery is forwarded.
        if (bleDevice.address != device.address) return
        connectCallback.servicesDiscoveredAction?.invoke(bleDevice as T)
    }

    /**
     * 通信准备就绪
     */
    override fun onReady(device: BluetoothDevice) {
        if (bleDevice.address != device.address) return
        connectCallback.readyAction?.invoke(bleDevice as T)
    }

    /**
     * 写数据失败
     */
    override fun onWriteFailed(device: BluetoothDevice, states: Int) {
        Timber.e("Write failed ${bleDevice.name}")
        // sendPos is a counter shared through OmipService. A failure sets it to 65535, and each
        // successful write adds one to whatever value it holds.
        OmipService.sendPos = 65535
        connectCallback.writeFailedAction?.invoke(bleDevice as T, states)
    }

    /**
     * 写数据成功
     */
    override fun onWriteSuccess(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        Timber.e("Write success ${bleDevice.name}")
        OmipService.sendPos += 1
        connectCallback.writeSuccessAction?.invoke(bleDevice as T, characteristic)
    }

    /**
     * 读数据失败
     */
    override fun onReadFailed(device: BluetoothDevice, states: Int) {
        Timber.e("read failed ${bleDevice.name}")
        connectCallback.readFailedAction?.invoke(bleDevice as T, states)
    }

    /**
     * 读数据成功
     */
    override fun onReadSuccess(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        Timber.e("read success ${bleDevice.name}")
        // The payload is decoded and dispatched to the command listeners before readSuccessAction
        // sees the raw characteristic.
        onReceiveDeviceMsg(characteristic.value)
        connectCallback.readSuccessAction?.invoke(bleDevice as T, characteristic)
    }

    /**
     * 读Rssi失败
     */
    override fun onReadRssiFailed(device: BluetoothDevice, states: Int) {
        Timber.e("read rssi failed ${bleDevice.name}")
        connectCallback.readRssiFailedAction?.invoke(bleDevice as T, states)
    }

    /**
     * 读Rssi成功
     */
    override fun onReadRssiSuccess(device: BluetoothDevice, rssi: Int) {
        Timber.e("read rssi success ${bleDevice.name}")
        connectCallback.readRssiSuccessAction?.invoke(bleDevice as T, rssi)
    }

    /**
     * 设置MTU成功
     */
    override fun onMtuChanged(device: BluetoothDevice, mtu: Int, status: Int) {
        Timber.e("set mtu success ${bleDevice.name}")
        // The new MTU is stored whatever the status, and replaces the 23 set on connect.
        OmipService.mtuValue = mtu
        connectCallback.mtuChangedAction?.invoke(bleDevice as T, mtu, status)
    }

    /**
     * 收到通知
     */
    override fun onChanged(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        Timber.e("onChanged ${bleDevice.name}")
        // Notifications follow the same path as reads: decode and dispatch first, then the raw
        // listener.
        onReceiveDeviceMsg(characteristic.value)
        connectCallback.changedAction?.invoke(bleDevice as T, characteristic)
    }

    /**
     * 打开通知操作成功
     */
    override fun onNotifySuccess(device: BluetoothDevice) {
        Timber.e("onNotifySuccess ${bleDevice.name}")
        // The flag is cleared again by onNotifyCanceled and by a DISCONNECT state change.
        bleDevice.enableNotification = true
        connectCallback.notifySuccessAction?.invoke(bleDevice as T)
    }

    /**
     * 关闭通知操作成功
     */
    override fun onNotifyCanceled(device: BluetoothDevice) {
        Timber.e("onNotifyCanceled ${bleDevice.name}")
        bleDevice.enableNotification = false
        connectCallback.notifyCanceledAction?.invoke(bleDevice as T)
    }

    /**
     * An inner class, so its actions share the outer T. Each setter holds one action, and a later
     * call replaces the earlier one.
     */
    inner class ListenerBuilder {

        /**
         * Null means no listener. Callers use ?.invoke, so events without a listener are dropped
         * silently.
         */
        internal var connectionChangedAction: ConnectionChange<T>? = null

        fun onConnectionChanged(action: ConnectionChange<T>) {
            connectionChangedAction = action
        }

        internal var connectExceptionAction: ConnectionChangeException<T>? = null

        fun onConnectException(action: ConnectionChangeException<T>) {
            connectExceptionAction = action
        }

        internal var connectTimeOutAction: TimeoutBlock<T>? = null

        fun onConnectTimeOut(action: TimeoutBlock<T>) {
            connectTimeOutAction = action
        }

        internal var readyAction: ReadyBlock<T>? = null

        fun onReady(action: ReadyBlock<T>) {
            readyAction = action
        }

        internal var servicesDiscoveredAction: ServerBlock<T>? = null

        fun onServicesDiscovered(action: ServerBlock<T>) {
            servicesDiscoveredAction = action
        }

        internal var writeFailedAction: WriteFailedBlock<T>? = null

        fun onWriteFailed(action: WriteFailedBlock<T>) {
            writeFailedAction = action
        }

        internal var writeSuccessAction: WriteSuccessBlock<T>? = null

        fun onWriteSuccess(action: WriteSuccessBlock<T>) {
            writeSuccessAction = action
        }

        internal var readFailedAction: ReadFailedBlock<T>? = null

        fun onReadFailed(action: ReadFailedBlock<T>) {
            readFailedAction = action
        }

        internal var readSuccessAction: ReadSuccessBlock<T>? = null

        fun onReadSuccess(action: ReadSuccessBlock<T>) {
            readSuccessAction = action
        }

        /**
         * Receives commands that onReceiveDeviceMsg does not route to any other action.
         */
        internal var readDataAction: ReadDataBlock? = null

        fun onReadData(action: ReadDataBlock) {
            readDataAction = action
        }

        internal var readRssiSuccessAction: ReadRssiSuccessBlock<T>? = null

        fun onReadRssiSuccess(action: ReadRssiSuccessBlock<T>) {
            readRssiSuccessAction = action
        }

        internal var readRssiFailedAction: ReadRssiFailedBlock<T>? = null

        fun onReadRssiFailed(action: ReadRssiFailedBlock<T>) {
            readRssiFailedAction = action
        }

        internal var mtuChangedAction: MtuBlock<T>? = null

        fun onMtuChanged(action: MtuBlock<T>) {
            mtuChangedAction = action
        }

        internal var changedAction: OnChangeBlock<T>? = null

        fun onChanged(action: OnChangeBlock<T>) {
            changedAction = action
        }

        internal var notifySuccessAction: NotifyBlock<T>? = null

        fun onNotifySuccess(action: NotifyBlock<T>) {
            notifySuccessAction = action
        }

        internal var notifyCanceledAction: NotifyBlock<T>? = null

        fun onNotifyCanceled(action: NotifyBlock<T>) {
            notifyCanceledAction = action
        }

        /**
         * Receives parsed HLINK_CMD_FILE_MNGR_RESPONSE and HLINK_CMD_FILE_MNGR_RESULT messages.
         */
        internal var mngrResponseAction: MngrResponseBlock? = null

        fun onMngrResponse(action: MngrResponseBlock) {
            mngrResponseAction = action
        }

        /**
         * Receives the parsed security auth response, after isAuth has been updated.
         */
        internal var connectResponseAction: AppConnectBlock? = null

        fun onAppConnectResponse(action: AppConnectBlock) {
            connectResponseAction = action
        }

        /**
         * Shared by the file-manager notice, block-end and the three *_RSP command branches.
         */
        internal var commonResponseAction: AppCommonBlock? = null

        fun onAppCommonResponse(action: AppCommonBlock) {
            commonResponseAction = action
        }

        /**
         * Receives both parsed data reports and raw file-manager block bytes. cmd tells them
         * apart.
         */
        internal var blockReceiveAction: AppBlockRecvBlock? = null

        fun onAppBlockRecv(action: AppBlockRecvBlock) {
            blockReceiveAction = action
        }
    }

    /**
     * A null array is ignored. The bytes are decoded once, and a frame that fails to decode is
     * logged and dropped.
     */
    fun onReceiveDeviceMsg(bytes: ByteArray?) {
        bytes?.let {
            Timber.d("onReceiveDeviceMsg data is ${OmipService.toHexString(it)}")
            val command = OmipService.getInstance().decode(it)
            if (command == null) {
                Timber.e("decode failue")
                return
            }

            // A frame with hasNextFrame set is neither acked nor dispatched. Only a frame without
            // that flag reaches the steps below.
            if (command.hasNextFrame) {
                return
            }

            Timber.d("omip ${command}")
            // The ack goes out before any listener runs, so a slow listener does not delay it.
            if (command.isNeedAck) {
                val ackPack = OmipService().getAckBytes(command)
                BluetoothUtils.send(ackPack)
            }

            when (command.cmd) {
                // Bluetooth security auth response
                OmipCommand.HLINK_CMD_CONNECT_RSP -> {
                    Timber.d("Receive Bluetooth Security Auth")
                    // The parsed response carries the mid and errcode that the auth check below
                    // uses.
                    val msgInfo = OmipService.recvConnect_Rsp(command)
                    // operation type 1 with no error means the app is verified
                    isAuth = 1 == OmipService.getOperTypeByMid(msgInfo.mid) &&
                            0 == msgInfo.errcode
                    // The listener runs after isAuth is assigned, so authState already reflects
                    // this response.
                    connectCallback.connectResponseAction?.invoke(msgInfo)
                }
                // HLINK_CMD_DATA_REPORT_APP
                OmipCommand.HLINK_CMD_DATA_REPORT_APP -> {
                    // The payload is read as UTF-8 text. The header is parsed from it, and the
                    // full text plus header goes to devDataReportProc.
                    val data = String(command.data)
                    val applicationData = OmipService.recvCommon_RecvHeader(data)
                    Timber.d("omip HLINK_CMD_DATA_REPORT_APP data header: $applicationData")
                    val result = OmipService.devDataReportProc(data, applicationData)
                    connectCallback.blockReceiveAction?.invoke(command.cmd, 0, result)
                }
                // manager notice
                OmipCommand.HLINK_CMD_FILE_MNGR_NOTICE -> {
                    // A notice always reports result 0, whatever the parsed content.
                    val result = OmipService.recvmng_notice(command)
                    connectCallback.commonResponseAction?.invoke(command.cmd, 0, result);
                    Timber.d("omip mngNotice recv data: $result")
                }
                // manager block end
                OmipCommand.HLINK_CMD_FILE_MNGR_BLOCK_END -> {
                    val result = OmipService.recvmng_block_end(command)
                    connectCallback.commonResponseAction?.invoke(command.cmd, 0, result)
                    Timber.d("omip mngBlockEnd recv data: $result")
                }
                // manager result
                OmipCommand.HLINK_CMD_FILE_MNGR_RESPONSE,
                OmipCommand.HLINK_CMD_FILE_MNGR_RESULT -> {
                    // Both command codes share this branch. Each one posts 100 to downloadProcess
                    // after the listener runs.
                    val msgInfo = OmipService.recvmngr_response(command)
                    connectCallback.mngrResponseAction?.invoke(msgInfo)
                    OmipService.downloadProcess.postValue(100)
                    Timber.d("omip mngrResponse recv data: $msgInfo")
                }
                // HLINK_CMD_DEVICE_MANAGER_RSP
                OmipCommand.HLINK_CMD_DEVICE_MANAGER_RSP -> {
                    val data = String(command.data)
                    // The parsed header's mid supplies the operation type, which is passed as the
                    // result argument instead of 0.
                    val rspHeader = OmipService.recvCommon_Rsp(data)
                    Timber.d("omip HLINK_CMD_DEVICE_MANAGER_RSP data header: $rspHeader")
                    val oper_type = OmipService.getOperTypeByMid(rspHeader.mid)
                    val result = OmipService.devMngRspProc(data, rspHeader)
                    connectCallback.commonResponseAction?.invoke(command.cmd, oper_type, result)
                }
                // HLINK_CMD_GET_MCU_INFO_RSP
                OmipCommand.HLINK_CMD_GET_MCU_INFO_RSP -> {
                    val data = String(command.data)
                    // Same flow as the device-manager response, except that mcuInfoRspProc parses
                    // the body.
                    val rspHeader = OmipService.recvCommon_Rsp(data)
                    Timber.d("omip HLINK_CMD_GET_MCU_INFO_RSP data header: $rspHeader")
                    val oper_type = OmipService.getOperTypeByMid(rspHeader.mid)
                    val result = OmipService.mcuInfoRspProc(data, rspHeader)
                    connectCallback.commonResponseAction?.invoke(command.cmd, oper_type, result)
                }
                // HLINK_CMD_EXT_DEV_MNG_RSP
                OmipCommand.HLINK_CMD_EXT_DEV_MNG_RSP -> {
                    val data = String(command.data)
                    // Same flow again, except that extDevMngRspProc parses the body.
                    val rspHeader = OmipService.recvCommon_Rsp(data)
                    Timber.d("omip HLINK_CMD_EXT_DEV_MNG_RSP data header: $rspHeader")
                    val oper_type = OmipService.getOperTypeByMid(rspHeader.mid)
                    val result = OmipService.extDevMngRspProc(data, rspHeader)
                    connectCallback.commonResponseAction?.invoke(command.cmd, oper_type, result)
                }
                // raw block data
                OmipCommand.HLINK_CMD_FILE_MNGR_BLOCK -> {
                    // The block bytes are passed unparsed, as a ByteArray in the data argument.
                    connectCallback.blockReceiveAction?.invoke(command.cmd, 0, command.data)
                }
                else -> {
                    // Any other decoded command is handed over whole, for the caller to interpret.
                    connectCallback.readDataAction?.invoke(command)
                }
            }
        }
    }

    // 返回当前的设备
    fun getCurrentBleDevice(): BleDevice {
        // Returns the shared object itself, so changes made through it affect every instance.
        return bleDevice
    }

    val currentBleDevice: BleDevice
        @JvmName("currentBleDevice") get() = bleDevice

    /**
     * Reads the shared flag. It is false from each connect until a successful auth response
     * arrives.
     */
    val authState: Boolean
        get() = isAuth

    /**
     * This state is per process, not per instance, so the most recent connection event from any
     * callback wins.
     */
    companion object {
        private const val TAG = "LockAbility"

        /**
         * Holds the initial device until the first onConnectionChanged. Address checks compare
         * against this object until then.
         */
        private var bleDevice: BleDevice = BleDevice("")

        /**
         * Written on connect (false) and by the HLINK_CMD_CONNECT_RSP branch.
         */
        private var isAuth = false
    }
}
