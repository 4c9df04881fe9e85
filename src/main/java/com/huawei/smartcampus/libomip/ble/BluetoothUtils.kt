/*
 * Wraps one BluetoothGatt link in a singleton. connectWithBluetoothDevice opens it, a connected
 * state starts service discovery, and onServicesDiscovered caches the write and notify
 * characteristics that send, recv and setNotification need; until both are found, those methods
 * return false. Every GATT callback first checks that its gatt is still the current bluetoothGatt;
 * that identity check is how events from a replaced link are dropped. The link and the
 * characteristics are volatile fields written both by callers and by callbacks. init must come
 * before connecting, or every event goes nowhere.
 */
package com.huawei.smartcampus.libomip.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.huawei.smartcampus.libomip.blecallback.BleConnectCallback
import java.util.UUID
import timber.log.Timber

/**
 * The GATT client that carries OMIP frames to one controller at a time.
 *
 * It connects, discovers the controller's service, writes frames to its write characteristic and
 * switches notifications on its notify characteristic on request. Every GATT event is reported
 * to the [BleConnectCallback] given to [init]. Events of a link replaced by a later
 * [connectWithBluetoothDevice] are dropped.
 */
object BluetoothUtils {

    /** The controller's OMIP service. */
    val SERVICE_UUID: UUID = UUID.fromString("6f6d6970-0000-4a1c-9e6b-3c7d5a8e0b10")

    /** The characteristic the app writes frames to. */
    val WRITE_UUID: UUID = UUID.fromString("6f6d6970-0001-4a1c-9e6b-3c7d5a8e0b10")

    /** The characteristic the controller notifies its frames on. */
    val NOTIFY_UUID: UUID = UUID.fromString("6f6d6970-0002-4a1c-9e6b-3c7d5a8e0b10")

    /** The standard Client Characteristic Configuration descriptor. */
    val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** Devices found by classic discovery. */
    val device_array = ArrayList<BluetoothDevice>()

    /**
     * Null until init; every report goes through ?., so events before init are lost.
     */
    @Volatile
    private var callback: BleConnectCallback<*>? = null

    /**
     * The current link: null before the first connect and after its close. The callbacks compare
     * their gatt against this field.
     */
    @Volatile
    private var bluetoothGatt: BluetoothGatt? = null

    /**
     * Set by onServicesDiscovered for the current link, and cleared on every connect and on close
     * of that link.
     */
    @Volatile
    private var writeCharacteristic: BluetoothGattCharacteristic? = null

    @Volatile
    private var notifyCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Sets the callback that hears every GATT event from now on.
     */
    fun init(callback: BleConnectCallback<*>) {
        this.callback = callback
    }

    /**
     * Drops any earlier link and connects to [device]; the callback hears CONNECTING now and the
     * outcome later.
     */
    fun connectWithBluetoothDevice(context: Context, device: BluetoothDevice) {
        // The old gatt is closed before bluetoothGatt is replaced, so even a late callback from it
        // fails the identity check.
        bluetoothGatt?.close()
        writeCharacteristic = null
        notifyCharacteristic = null
        callback?.onConnectionChanged(device, BleStates.CONNECTING)
        // autoConnect false asks for a direct connection attempt now; TRANSPORT_LE makes a
        // dual-mode device connect over LE.
        bluetoothGatt = device.connectGatt(context.applicationContext, false, gattCallback,
            BluetoothDevice.TRANSPORT_LE)
        // When connectGatt gives no gatt, the callback hears CONNECTING followed by an exception,
        // and no state change ever follows.
        if (bluetoothGatt == null) {
            callback?.onConnectException(device)
        }
    }

    /**
     * Asks the device at [address] for an ATT MTU of [mtu]; the result comes to onMtuChanged.
     * Returns false when that device is not the one linked or the request is refused.
     */
    fun setMtu(address: String, mtu: Int): Boolean {
        val gatt = bluetoothGatt ?: return false
        // An address other than the linked device's is refused, rather than the request being
        // applied to the wrong link.
        if (gatt.device.address != address) return false
        return gatt.requestMtu(mtu)
    }

    /**
     * Switches notifications on the notify characteristic on or off, locally and in the device's
     * configuration descriptor; the outcome comes to onNotifySuccess or onNotifyCanceled.
     * Returns false when the service is not discovered yet or a request is refused.
     */
    @Suppress("DEPRECATION")
    fun setNotification(enable: Boolean): Boolean {
        val gatt = bluetoothGatt ?: return false
        val characteristic = notifyCharacteristic ?: return false
        // The local switch comes first, and if it is refused the descriptor is left untouched. If
        // writeDescriptor is refused later, the local switch stays as it was set.
        if (!gatt.setCharacteristicNotification(characteristic, enable)) return false
        val descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID) ?: return false
        // The value written to the configuration descriptor is what makes the device start or stop
        // notifying. The local switch alone only routes notifications to onCharacteristicChanged.
        descriptor.value = if (enable) {
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        } else {
            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }
        return gatt.writeDescriptor(descriptor)
    }

    /**
     * Writes one frame, with response; onWriteSuccess or onWriteFailed follows. Returns false
     * when the service is not discovered yet or the write is refused.
     */
    @Suppress("DEPRECATION")
    fun send(data: ByteArray): Boolean {
        val gatt = bluetoothGatt ?: return false
        val characteristic = writeCharacteristic ?: return false
        // A write with response is what makes onCharacteristicWrite report a real status.
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        characteristic.value = data
        // Android runs one GATT operation at a time and refuses a write while another is pending,
        // so the next frame should wait for onWriteSuccess or onWriteFailed.
        val result = gatt.writeCharacteristic(characteristic)
        Timber.d("send ${data.size} bytes: $result")
        return result
    }

    /**
     * Reads the notify characteristic of the linked device; onReadSuccess or onReadFailed
     * follows. As in OmipService.send, the device name is not used: there is one link.
     */
    @Suppress("UNUSED_PARAMETER")
    fun recv(devName: ByteArray?): Boolean {
        val gatt = bluetoothGatt ?: return false
        val characteristic = notifyCharacteristic ?: return false
        return gatt.readCharacteristic(characteristic)
    }

    /**
     * The device with [address], or null for no address or one that is not a Bluetooth address.
     */
    fun getRemoteDevice(context: Context, address: String?): BluetoothDevice? {
        // checkBluetoothAddress accepts only upper-case hex pairs separated by colons, so a
        // lower-case address also gives null.
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter?.getRemoteDevice(address)
    }

    private fun close(gatt: BluetoothGatt) {
        gatt.close()
        // A gatt that is no longer current is still closed, but the fields belong to the newer
        // link and are left alone.
        if (bluetoothGatt == gatt) {
            bluetoothGatt = null
            writeCharacteristic = null
            notifyCharacteristic = null
        }
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    private val gattCallback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (gatt != bluetoothGatt) return
            Timber.d("onConnectionStateChange status:$status state:$newState")
            // Any non-success status counts as a lost link, whatever newState says: the callback
            // hears an exception and the gatt is closed, so a new connect is needed.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                callback?.onConnectException(gatt.device)
                close(gatt)
                return
            }
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    callback?.onConnectionChanged(gatt.device, BleStates.CONNECTED)
                    // Discovery starts as soon as the link is up; send, recv and setNotification
                    // keep returning false until it finishes.
                    gatt.discoverServices()
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    callback?.onConnectionChanged(gatt.device, BleStates.DISCONNECT)
                    // Closing on disconnect frees the client, so reconnecting needs a new
                    // connectWithBluetoothDevice call.
                    close(gatt)
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (gatt != bluetoothGatt) return
            // onServicesDiscovered is reported even when the status failed or the service is
            // missing; only onReady tells callers that the link can carry frames.
            callback?.onServicesDiscovered(gatt.device)
            val service = gatt.getService(SERVICE_UUID)
            // A missing service leaves both characteristics null, so nothing can be sent to or
            // read from such a device.
            writeCharacteristic = service?.getCharacteristic(WRITE_UUID)
            notifyCharacteristic = service?.getCharacteristic(NOTIFY_UUID)
            if (status == BluetoothGatt.GATT_SUCCESS && writeCharacteristic != null &&
                notifyCharacteristic != null) {
                callback?.onReady(gatt.device)
            } else {
                Timber.e("no OMIP service on ${gatt.device.address}, status $status")
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            if (gatt != bluetoothGatt) return
            callback?.onMtuChanged(gatt.device, mtu, status)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic,
                                           status: Int) {
            if (gatt != bluetoothGatt) return
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback?.onWriteSuccess(gatt.device, characteristic)
            } else {
                callback?.onWriteFailed(gatt.device, status)
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic,
                                          status: Int) {
            if (gatt != bluetoothGatt) return
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback?.onReadSuccess(gatt.device, characteristic)
            } else {
                callback?.onReadFailed(gatt.device, status)
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (gatt != bluetoothGatt) return
            callback?.onChanged(gatt.device, characteristic)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Writes to other descriptors are ignored here; for this one, the value that was
            // written decides between the two reports.
            if (gatt != bluetoothGatt || descriptor.uuid != CLIENT_CONFIG_UUID) return
            if (status == BluetoothGatt.GATT_SUCCESS &&
                descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                callback?.onNotifySuccess(gatt.device)
            } else {
                callback?.onNotifyCanceled(gatt.device)
            }
        }
    }
}
