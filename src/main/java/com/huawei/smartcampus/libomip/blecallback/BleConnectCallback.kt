package com.huawei.smartcampus.libomip.blecallback

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import com.huawei.smartcampus.libomip.ble.BleStates

/**
 * The type parameter T is not used by any callback below; every method reports on a
 * BluetoothDevice plus a status, value or characteristic.
 */
interface BleConnectCallback<T> {

    /**
     *   连接成功
     *   Callback when  Connect Success
     *   @param device
     */
    fun onReady(device: BluetoothDevice)

    /**
     * Callback when the connect state changed.
     *
     * @param device   device
     * @param status new connect state{@link BleStates}
     */
    fun onConnectionChanged(device: BluetoothDevice, status: BleStates)


    /**
     * Callback when  discovered services .
     *  扫描设备找到服务
     */
    fun onServicesDiscovered(device: BluetoothDevice)

    /**
     * Callback when notifyCharacteristic success.
     *
     * @param device device
     */
    fun onNotifySuccess(device: BluetoothDevice)

    /**
     * Callback when notifyCharacteristic failed.
     *
     * @param device device
     */
    fun onNotifyCanceled(device: BluetoothDevice)

    /**
     * Callback when reading the RSSI succeed.
     *
     * @param device 设备
     * @param rssi   信号强度
     */
    fun onReadRssiSuccess(device: BluetoothDevice, rssi: Int)

    /**
     * Callback when reading the rssi failed.
     *
     * @param device 设备
     * @param states 状态码
     */
    fun onReadRssiFailed(device: BluetoothDevice, states: Int)

    /**
     * 连接超时
     *
     * @param device device 设备
     */
    fun onConnectTimeOut(device: BluetoothDevice)

    /**
     * Connection exception
     *
     * @param device device
     */
    fun onConnectException(device: BluetoothDevice)

    /**
     * Callback reporting the result of a MTU change on remote device.
     *
     *
     * 远端MTU是否改变回调
     *
     * @param device device device
     * @param mtu    MTU值
     * @param status  状态码
     */
    fun onMtuChanged(device: BluetoothDevice, mtu: Int, status: Int)

    /**
     * Read succeeded
     *
     * @param device  device device
     * @param characteristic 读取到的特征
     */
    fun onReadSuccess(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic)


    /**
     * Read failed
     *
     * @param device device
     * @param states 状态码
     */
    fun onReadFailed(device: BluetoothDevice, states: Int)

    /**
     * Write succeeded
     *
     * @param device device
     * @param characteristic written characteristic
     */
    fun onWriteSuccess(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic)

    /**
     * Write failed
     *
     * @param device device
     * @param states 状态码
     */
    fun onWriteFailed(device: BluetoothDevice, states: Int)

    /**
     * Callback when recv data(onCharacteristicChanged)
     * @param device device
     * @param characteristic data
     */
    fun onChanged(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic)




}
