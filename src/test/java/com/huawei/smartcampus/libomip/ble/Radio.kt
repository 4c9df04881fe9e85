/*
 * Joins a GATT client and a GATT server that run in the same process. LinkedGattServer.addService
 * registers the server. place installs a connection interceptor, so connectGatt to that address
 * calls connect, which copies the server's services to the client and brings both sides up. Client
 * operations and server replies are posted as events to one executor thread. A write takes a
 * request id from request, and the server's sendResponse completes it through respond.
 * Notifications reach LinkedGatt.hear only for characteristics the client enabled. An exception on
 * that thread is stored and rethrown by check. reset must run between tests to drop the old
 * thread, the pending requests and both ends.
 */
package com.huawei.smartcampus.libomip.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothStatusCodes
import android.bluetooth.le.ScanSettings
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothGattServer

/**
 * The air between the app's GATT client and a GATT server opened in the same process (the
 * controller stand-in), which Robolectric's Bluetooth shadows leave unjoined. Events cross on one
 * thread of their own, in order, as they would from the Bluetooth stack; the client and the server
 * each hear only their own callbacks. Use with [LinkedGatt] and [LinkedGattServer] as shadows.
 */
object Radio {
    /** The phone's address as the server sees it. */
    const val PHONE_ADDRESS = "02:00:00:00:00:01"

    /** The largest ATT MTU the stack agrees to. */
    const val MAX_MTU = 517

    /**
     * A var so that reset can replace it. A single thread runs events strictly in posting order.
     */
    private var air = Executors.newSingleThreadExecutor()
    /**
     * Maps each request id to its completion. An entry is removed on its first response, so a
     * second response with the same id does nothing.
     */
    private val requests = ConcurrentHashMap<Int, (Int) -> Unit>()
    /**
     * incrementAndGet on a counter starting at 0 makes the first id 1.
     */
    private val ids = AtomicInteger()

    /**
     * Keeps only the first failure. Later ones are dropped until reset.
     */
    @Volatile
    private var failure: Throwable? = null

    /**
     * The last server that added a service. A server with no services is never set here.
     */
    @Volatile
    internal var server: LinkedGattServer? = null

    @Volatile
    internal var client: LinkedGatt? = null

    internal val phone: BluetoothDevice
        get() = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PHONE_ADDRESS)

    /**
     * Puts the opened server at [address]: a GATT connection to that address reaches it, and
     * [advertise] makes running scans hear its advertisement there.
     */
    fun place(address: String) {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        // From now on, connectGatt to this address goes to connect instead of the shadow's
        // default.
        shadowOf(device).setGattConnectionInterceptor { gatt -> connect(gatt) }
    }

    /** Lets every running scan hear the last advertisement, named with the adapter's name, from [address]. */
    fun advertise(address: String) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // If nothing is advertising yet, no result is made and scans hear nothing.
        val data = shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData ?: return
        val name = if (data.includeDeviceName) adapter.name.toByteArray() else ByteArray(0)
        // Builds length-type-value fields: flags (type 0x01), then the complete local name (type
        // 0x09). For example, a 4-byte name gives the length byte 5 and 9 bytes in all.
        val bytes = byteArrayOf(2, 0x01, 0x06, (name.size + 1).toByte(), 0x09) + name
        // Reported with an RSSI of -50 and a timestamp of 0.
        val result = ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(bytes), -50, 0L)
        // Every active scan hears it, whatever its filters. A scan without a callback is skipped.
        shadowOf(adapter.bluetoothLeScanner).activeScans.forEach {
            it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        }
    }

    /** Throws what went wrong on the air thread, if anything did. */
    fun check() {
        failure?.let { throw AssertionError("on the air thread", it) }
    }

    /** Forgets the server, the client and pending events. */
    fun reset() {
        // shutdownNow interrupts a running event and drops queued ones. A fresh executor follows,
        // so the next test can post.
        air.shutdownNow()
        // An event cut short (a callback asleep when the test ended) is no failure of the next test.
        air.awaitTermination(5, TimeUnit.SECONDS)
        air = Executors.newSingleThreadExecutor()
        requests.clear()
        server = null
        client = null
        failure = null
    }

    /**
     * Exceptions are caught so the thread keeps running later events. The first one waits for
     * check on the test thread.
     */
    internal fun post(event: () -> Unit) {
        air.execute {
            try {
                event()
            } catch (t: Throwable) {
                if (failure == null) failure = t
            }
        }
    }

    /** A request id for a write whose completion [done] hears the server's response status. */
    internal fun request(done: (Int) -> Unit): Int = ids.incrementAndGet().also { requests[it] = done }

    /**
     * Ids that are unknown or already answered are ignored. The completion runs on the air thread,
     * after events posted earlier.
     */
    internal fun respond(requestId: Int, status: Int) {
        requests.remove(requestId)?.let { done -> post { done(status) } }
    }

    private fun connect(gatt: BluetoothGatt) {
        val link = Shadow.extract<LinkedGatt>(gatt)
        // With no server registered, the connection never comes up and no callback follows.
        val server = server ?: return
        client = link
        // The client gets copies, so its characteristic objects and values are separate from the
        // server's.
        server.offered().forEach { link.addDiscoverableService(copyOf(it)) }
        val comeUp = {
            post {
                server.notifyConnection(phone)
                link.notifyConnection(gatt.device.address)
            }
        }
        // As from a real stack, the link comes up only once connectGatt has returned the gatt to
        // its caller: the caller's looper first finishes the task that called it.
        val looper = Looper.myLooper()
        // Without a looper on this thread, the events are posted at once.
        if (looper != null) Handler(looper).post { comeUp() } else comeUp()
    }

    /**
     * Copies only the structure (UUIDs, type, properties and permissions), not the values.
     */
    private fun copyOf(service: BluetoothGattService) = BluetoothGattService(service.uuid, service.type).apply {
        service.characteristics.forEach { c ->
            addCharacteristic(BluetoothGattCharacteristic(c.uuid, c.properties, c.permissions).apply {
                c.descriptors.forEach { addDescriptor(BluetoothGattDescriptor(it.uuid, it.permissions)) }
            })
        }
    }
}

/**
 * The app's side: MTU requests, discovery, writes and notification settings go over [Radio].
 */
@Implements(BluetoothGatt::class)
class LinkedGatt : ShadowBluetoothGatt() {
    /**
     * The real BluetoothGatt this shadow belongs to. It is the one passed to the app's callbacks.
     */
    @RealObject
    private lateinit var gatt: BluetoothGatt

    /**
     * Concurrent because the app's thread writes it and the air thread reads it in hear.
     */
    private val notified = ConcurrentHashMap.newKeySet<UUID>()

    @Implementation
    override fun requestMtu(mtu: Int): Boolean {
        // For example, a request of 600 is agreed as 517, and a request of 185 stays 185. The
        // server hears the change before the client does.
        val agreed = minOf(mtu, Radio.MAX_MTU)
        Radio.post {
            Radio.server?.gattServerCallback?.onMtuChanged(Radio.phone, agreed)
            gattCallback.onMtuChanged(gatt, agreed, BluetoothGatt.GATT_SUCCESS)
        }
        return true
    }

    @Implementation
    override fun discoverServices(): Boolean {
        // The shadow's own discovery reports the services copied in by connect. Running it on the
        // air thread makes the callback come after this call returns.
        Radio.post { super.discoverServices() }
        return true
    }

    @Implementation
    override fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean {
        // Only characteristics with the notify property can be enabled. This only gates hear
        // locally; the server learns of it through writeDescriptor.
        if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY == 0) return false
        if (enable) notified.add(characteristic.uuid) else notified.remove(characteristic.uuid)
        return true
    }

    @Suppress("DEPRECATION")
    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean =
        write(characteristic, characteristic.value, characteristic.writeType)

    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, value: ByteArray, writeType: Int): Int =
        if (write(characteristic, value, writeType)) BluetoothStatusCodes.SUCCESS else BluetoothStatusCodes.ERROR_UNKNOWN

    @Suppress("DEPRECATION")
    @Implementation
    override fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        // With no server, or no matching characteristic or descriptor on it, this returns false
        // and no callback comes.
        val server = Radio.server ?: return false
        val target = server.offered().firstNotNullOfOrNull { it.getCharacteristic(descriptor.characteristic.uuid) }
            ?.getDescriptor(descriptor.uuid) ?: return false
        // Copied now, so later changes the app makes to the descriptor do not alter what the
        // server receives.
        val value = descriptor.value.copyOf()
        val id = Radio.request { status -> gattCallback.onDescriptorWrite(gatt, descriptor, status) }
        // The request is not prepared, needs a response and has offset 0. onDescriptorWrite
        // follows only when the server calls sendResponse with this id.
        Radio.post { server.gattServerCallback.onDescriptorWriteRequest(Radio.phone, id, target, false, true, 0, value) }
        return true
    }

    private fun write(characteristic: BluetoothGattCharacteristic, value: ByteArray, writeType: Int): Boolean {
        val server = Radio.server ?: return false
        val target = server.offered().firstNotNullOfOrNull { it.getCharacteristic(characteristic.uuid) } ?: return false
        val bytes = value.copyOf()
        // Only the default write type asks the server for a response.
        val responseNeeded = writeType == BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        val id = Radio.request { status -> gattCallback.onCharacteristicWrite(gatt, characteristic, status) }
        Radio.post {
            server.gattServerCallback.onCharacteristicWriteRequest(Radio.phone, id, target, false, responseNeeded, 0, bytes)
            // A no-response write completes with success in the same event, right after the server
            // hears it.
            if (!responseNeeded) Radio.respond(id, BluetoothGatt.GATT_SUCCESS)
        }
        return true
    }

    /** A notification from the server, heard only if notifications on it are switched on here. */
    internal fun hear(uuid: UUID, value: ByteArray) {
        // Dropped unless the client enabled notifications on this UUID.
        if (uuid !in notified) return
        // Uses the client's own copy of the characteristic. Its value is set too, for readers of
        // the deprecated field.
        val characteristic = getServices().firstNotNullOfOrNull { it.getCharacteristic(uuid) } ?: return
        @Suppress("DEPRECATION")
        characteristic.value = value
        gattCallback.onCharacteristicChanged(gatt, characteristic, value)
    }
}

/**
 * The server's side: responses complete the client's requests and notifications reach the client
 * over [Radio].
 */
@Implements(BluetoothGattServer::class)
class LinkedGattServer : ShadowBluetoothGattServer() {

    /**
     * Gives Radio and LinkedGatt the services this server offers.
     */
    internal fun offered(): List<BluetoothGattService> = getServices()

    @Implementation
    override fun addService(service: BluetoothGattService): Boolean {
        // Adding a service registers this server, which makes it reachable.
        Radio.server = this
        return super.addService(service)
    }

    @Implementation
    override fun sendResponse(device: BluetoothDevice, requestId: Int, status: Int, offset: Int, value: ByteArray?): Boolean {
        // Only the status reaches the client. The offset and value are ignored, and the result is
        // always true.
        Radio.respond(requestId, status)
        return true
    }

    @Implementation
    protected fun notifyCharacteristicChanged(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic,
                                              confirm: Boolean, value: ByteArray): Int {
        // With no client connected, nothing is sent and an error code is returned.
        val client = Radio.client ?: return BluetoothStatusCodes.ERROR_UNKNOWN
        val bytes = value.copyOf()
        Radio.post {
            client.hear(characteristic.uuid, bytes)
            // Reported after the client has handled the notification, always with success. The
            // confirm flag is ignored.
            gattServerCallback.onNotificationSent(device, BluetoothGatt.GATT_SUCCESS)
        }
        return BluetoothStatusCodes.SUCCESS
    }
}
