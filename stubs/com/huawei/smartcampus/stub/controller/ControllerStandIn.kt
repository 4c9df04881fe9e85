/*
 * Stand-in for the building controller (DDC/FCC) that the app commissions over Bluetooth LE: a
 * GATT server that carries OMIP frames and answers the app's JSON commands from its own state.
 */
package com.huawei.smartcampus.stub.controller

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A controller as the app meets it over Bluetooth LE. [start] opens its GATT server with the OMIP
 * service and advertises [name] (the app keeps devices whose name starts with "hlink").
 *
 * It acknowledges every write, reassembles the app's OMIP frames into messages, reads each as a
 * JSON command ({"srv", "cmd", "mid", "paras"}) and answers with the command code plus 0x80, the
 * same mid, an errcode and a status, cut into frames that fit the negotiated MTU. Answers are
 * notified one at a time, and held until the app switches notifications on.
 *
 * The commands it knows are the entries of [commands], keyed "srv/cmd"; others are answered with
 * [ERR_UNSUPPORTED].
 *
 * It keeps its own log ([journal]): while the app has its debug stream on it reports the new lines
 * (data reports on [CMD_DATA_REPORT]), and on request it sends the whole log as a file (notice,
 * blocks and end, as the app sends files to it), taking the app's acknowledgement as the end.
 */
class ControllerStandIn(
    private val context: Context,
    val name: String = "hlink-ddc-0042",
    val serialNumber: String = "ZX01210315000042V2",
    val model: String = "DDC-A100",
    val type: String = "DDC",
    password: String? = null
) {
    /** Null until the app sets the first password. */
    private var password: String? = password

    private var challenge: String? = null

    /** Whether the app on the link has proved the password since it connected. */
    private var authenticated = false

    /** The network settings the app has set ("set net" paras: ssid, pwd, staticip, gwip, ...), the last value of each. */
    private val network = LinkedHashMap<String, String>()

    /** The field devices bound to the controller ("set dev" paras dn, dm, mn, ds), by device name. */
    private val devices = LinkedHashMap<String, JSONObject>()
    private var server: BluetoothGattServer? = null
    private var notifyCharacteristic: BluetoothGattCharacteristic? = null
    private var client: BluetoothDevice? = null
    private var mtu = DEFAULT_MTU
    private var notifying = false
    private var sending = false
    private val outbox = ArrayDeque<ByteArray>()
    private val assembler = OmipAssembler()
    private val random = SecureRandom()

    /**
     * The certificates installed on the controller, in install order; a certificate sent to it by
     * file transfer is added here, in place of the one of its type and PKI realm. It starts with
     * the controller's own device certificate.
     */
    private val certificates = mutableListOf(
        InstalledCertificate(
            type = "devCert",
            fileName = "device.pem",
            serial = "3A7F0C12",
            issuer = "CN=Campus Device CA",
            validFrom = "2021-03-15 00:00:00",
            validTo = "2031-03-15 00:00:00",
            subject = "CN=$serialNumber",
            status = ACTIVE,
            realm = "default"
        )
    )

    /** The sub-devices of an FCC, by name, in the order they were added. */
    private val subDevices = linkedMapOf<String, SubDevice>()

    /** The files the app has sent by file transfer, by file name; a file sent again replaces the earlier copy. */
    private val files = LinkedHashMap<String, ReceivedFile>()

    /** The file transfer under way: announced by a notice, filled by blocks, closed by the end. */
    private var incoming: IncomingFile? = null

    /**
     * What the controller does with a whole file of a type (the notice's fileType, e.g. "caCert",
     * "package", "ctlLogic") once received: the errcode it answers the transfer's end with. A type
     * with no entry is kept and accepted.
     */
    private val installers: Map<String, (ReceivedFile) -> Int> = mapOf(
        "caCert" to ::installCertificate,
        "devCert" to ::installCertificate,
        "package" to ::installPackage
    )

    /** The firmware version it runs; an installed package replaces it. */
    private var firmwareVersion = FIRMWARE_VERSION

    /** Where a package installs, after the transfer has been answered. */
    private val installing = Handler(Looper.getMainLooper())

    private val commands: Map<String, (JSONObject) -> JSONObject> = mapOf(
        "connect/discovery" to { _ -> discovery() },
        "connect/showPwd" to ::showPwd,
        "connect/setPwd" to ::setPwd,
        "devinfo/query" to { _ -> devinfo() },
        "version/query" to { _ -> versions() },
        "cert/query" to { _ -> certs() },
        "devm/reboot" to { _ -> reboot() },
        "extdev/add" to ::addExtDevices,
        "extdev/list" to { _ -> extDevices() },
        "extdev/delete" to ::deleteExtDevices,
        "light/query" to ::lightStatus,
        "light/singleCtrl" to ::singleCtrl,
        "debug_info/upload_on" to ::debugOn,
        "debug_info/upload_off" to { _ -> debugOff() },
        "logfile/upload" to ::uploadLog,
        "set/net" to authenticatedOnly(::setNet),
        "set/dev" to authenticatedOnly(::setDev),
        "delete/dev" to authenticatedOnly(::deleteDev)
    )

    /** The controller's own log, a line per event, as its log file holds it. */
    private val journal = mutableListOf<String>()

    /** How many lines of [journal] the debug stream has reported. */
    private var reported = 0
    private var reports = 0
    private var sessions = 0
    private var clock: ScheduledExecutorService? = null
    private var debugStream: ScheduledFuture<*>? = null

    /** Whether the app has the debug stream on. */
    val streaming: Boolean
        @Synchronized get() = debugStream != null

    /** Opens the GATT server and starts advertising. */
    fun start() {
        clock = Executors.newSingleThreadScheduledExecutor()
        note("started as $name, firmware $FIRMWARE_VERSION")
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val notify = BluetoothGattCharacteristic(NOTIFY_UUID,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        notify.addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG_UUID,
            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        val service = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(WRITE_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        notifyCharacteristic = notify
        server = manager.openGattServer(context, gattCallback).apply { addService(service) }

        val adapter = manager.adapter
        adapter.name = name
        adapter.bluetoothLeAdvertiser?.startAdvertising(
            AdvertiseSettings.Builder().setConnectable(true).build(),
            AdvertiseData.Builder().setIncludeDeviceName(true).build(),
            advertiseCallback)
    }

    /** Stops advertising and closes the GATT server. */
    fun stop() {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        manager.adapter.bluetoothLeAdvertiser?.stopAdvertising(advertiseCallback)
        server?.close()
        server = null
        clock?.shutdownNow()
        clock = null
    }

    /** The names of the FCC's sub-devices, in the order they were added. */
    @Synchronized
    fun subDeviceNames(): List<String> = subDevices.keys.toList()

    /** Adds a sub-device as the app's extdev add would, switched off. */
    @Synchronized
    fun addSubDevice(name: String, type: String = LAMP) {
        subDevices.getOrPut(name) { SubDevice(type, "") }
    }

    private fun discovery(): JSONObject {
        challenge = ByteArray(16).also { random.nextBytes(it) }.toHex()
        return answer(OK).put("paras", JSONObject()
            .put("operateCode", if (password == null) "setPwd" else "showPwd")
            .put("challenge", challenge))
    }

    /** The proof is sha256(challenge + password) in hex; a challenge serves until the next discovery. */
    private fun showPwd(request: JSONObject): JSONObject {
        val issued = challenge
        val proof = request.optJSONObject("paras")?.optString("Pwd")
        val known = password
        authenticated = issued != null && known != null && proof == sha256(issued + known)
        return if (authenticated) {
            answer(OK)
        } else {
            answer(ERR_AUTH)
        }
    }

    /** Sets the first password, or changes it when the old one is given right. */
    private fun setPwd(request: JSONObject): JSONObject {
        val paras = request.optJSONObject("paras") ?: return answer(ERR_PARAMETER)
        val newPwd = paras.optString("newPwd")
        if (newPwd.isEmpty()) return answer(ERR_PARAMETER)
        val oldPwd = if (paras.has("oldPwd")) paras.getString("oldPwd") else null
        if (oldPwd != password) return answer(ERR_AUTH)
        password = newPwd
        return answer(OK)
    }

    private fun devinfo(): JSONObject = answer(OK).put("devinfo", JSONArray().put(JSONObject()
        .put("sn", serialNumber)
        .put("model", model)
        .put("type", type)
        .put("name", name)
        .put("mn", serialNumber.take(4))
        .put("desc", "$type controller")))

    private fun versions(): JSONObject = answer(OK).put("paras", JSONObject()
        .put("fwv", firmwareVersion)
        .put("hlv", OMIP_VERSION)
        .put("btv", BLE_VERSION)
        .put("mov", MODULE_VERSION)
        .put("ioms", JSONArray()))

    /** Each installed certificate under the short keys the controller reports it by. */
    private fun certs(): JSONObject {
        val list = JSONArray()
        for (cert in certificates) {
            list.put(JSONObject()
                .put("ft", cert.type)
                .put("fn", cert.fileName)
                .put("sn", cert.serial)
                .put("is", cert.issuer)
                .put("fr", cert.validFrom)
                .put("to", cert.validTo)
                .put("su", cert.subject)
                .put("st", cert.status)
                .put("rn", cert.realm))
        }
        return answer(OK).put("paras", JSONObject().put("certList", list))
    }

    /** Accepts the reboot, which activates the certificates installed without activation. */
    private fun reboot(): JSONObject {
        certificates.forEach { it.status = ACTIVE }
        return answer(OK)
    }

    /**
     * Installs a sent certificate (an X.509 PEM) in place of the one of its type and PKI realm,
     * active at once when the notice asks for it, else from the next reboot. A file that is not a
     * certificate is refused.
     */
    private fun installCertificate(file: ReceivedFile): Int {
        val x509 = try {
            CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(file.data)) as X509Certificate
        } catch (e: CertificateException) {
            return ERR_PARAMETER
        }
        val realm = file.notice.optString("pkiRealm")
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        certificates.removeAll { it.type == file.type && it.realm == realm }
        certificates += InstalledCertificate(file.type, file.name, x509.serialNumber.toString(16).uppercase(),
            x509.issuerX500Principal.name, time.format(x509.notBefore), time.format(x509.notAfter),
            x509.subjectX500Principal.name, if (file.notice.optString("autoActivate") == "true") ACTIVE else INACTIVE,
            realm)
        return OK
    }

    /**
     * Takes a firmware package and installs it for [INSTALL_MILLIS], then runs the version its
     * file name carries (else the notice's fileVersion) and reports the result on 0x2884 with the
     * status "upgrade result".
     */
    private fun installPackage(file: ReceivedFile): Int {
        val version = VERSION_IN_NAME.find(file.name)?.value ?: file.notice.optString("fileVersion")
        installing.postDelayed({
            synchronized(this) {
                firmwareVersion = version
                val report = answer(OK).put("status", "upgrade result").put("mid", file.mid)
                    .put("paras", JSONObject().put("fileName", file.name))
                send(CMD_FILE_END or RESPONSE_BIT, report)
            }
        }, INSTALL_MILLIS)
        return OK
    }

    /** A command that a link which has not proved the password gets [ERR_NOT_AUTHENTICATED] for. */
    private fun authenticatedOnly(command: (JSONObject) -> JSONObject): (JSONObject) -> JSONObject =
        { request -> if (authenticated) command(request) else answer(ERR_NOT_AUTHENTICATED) }

    /** Keeps each network setting sent; a setting not sent keeps its value. */
    private fun setNet(request: JSONObject): JSONObject {
        val paras = request.optJSONObject("paras") ?: return answer(ERR_PARAMETER)
        for (key in paras.keys()) network[key] = paras.getString(key)
        return answer(OK)
    }

    /** Binds a field device under its name, replacing one of the same name. */
    private fun setDev(request: JSONObject): JSONObject {
        val paras = request.optJSONObject("paras") ?: return answer(ERR_PARAMETER)
        val name = paras.optString("dn")
        if (name.isEmpty()) return answer(ERR_PARAMETER)
        devices[name] = paras
        return answer(OK)
    }

    /** Unbinds the named field device; one that is not bound is refused. */
    private fun deleteDev(request: JSONObject): JSONObject =
        if (devices.remove(request.optJSONObject("paras")?.optString("dn")) != null) answer(OK) else answer(ERR_PARAMETER)

    /** The network settings the app has set, by their command keys. */
    @Synchronized
    fun network(): Map<String, String> = network.toMap()

    /** The names of the bound field devices, in the order they were bound. */
    @Synchronized
    fun deviceNames(): List<String> = devices.keys.toList()

    /** The file last received under [fileName], or null. */
    @Synchronized
    fun receivedFile(fileName: String): ReceivedFile? = files[fileName]

    /** The files received of [fileType], in the order they first came. */
    @Synchronized
    fun receivedFiles(fileType: String): List<ReceivedFile> = files.values.filter { it.type == fileType }

    /**
     * A file notice (srv "set", cmd "file", paras with operateCode "download", fileName, fileType,
     * fileSize, checkSum and, for certificates, pkiRealm and autoActivate) starts a reception. The
     * app waits for no answer to it.
     */
    private fun fileNotice(request: JSONObject) {
        val paras = request.optJSONObject("paras")
        incoming = if (paras?.optString("operateCode") == "download") IncomingFile(request.optInt("mid"), paras) else null
    }

    /**
     * The end of a file transfer (paras with the fileName): the file is kept when its size is the
     * one announced, and handed to its type's installer. The answer carries the file name.
     */
    private fun fileEnd(request: JSONObject): JSONObject {
        val transfer = incoming
        incoming = null
        val fileName = request.optJSONObject("paras")?.optString("fileName")
        if (transfer == null || fileName != transfer.paras.optString("fileName")
            || transfer.data.size() != transfer.paras.optInt("fileSize", -1)) {
            return answer(ERR_PARAMETER).put("paras", JSONObject().put("fileName", fileName))
        }
        val file = ReceivedFile(fileName, transfer.paras.optString("fileType"),
            transfer.paras.optString("checkSum"), transfer.paras, transfer.data.toByteArray(), transfer.mid)
        files[fileName] = file
        val errcode = installers[file.type]?.invoke(file) ?: OK
        return answer(errcode).put("paras", JSONObject().put("fileName", fileName))
    }

    /**
     * Starts the debug stream: a data report at once, then one each "uploadTime" seconds, with the
     * log lines written since the last one, or the controller's state when there are none.
     */
    private fun debugOn(request: JSONObject): JSONObject {
        val paras = request.optJSONObject("paras") ?: JSONObject()
        val format = paras.optString("fmType", "module")
        val level = paras.optString("level", "all")
        val period = paras.optInt("uploadTime", 5).coerceAtLeast(1)
        val timer = clock ?: return answer(ERR_PARAMETER)
        debugStream?.cancel(false)
        reported = journal.size
        debugStream = timer.scheduleAtFixedRate({ report(format, level) }, 0, period.toLong(), TimeUnit.SECONDS)
        return answer(OK)
    }

    private fun debugOff(): JSONObject {
        debugStream?.cancel(false)
        debugStream = null
        return answer(OK)
    }

    @Synchronized
    private fun report(format: String, level: String) {
        if (client == null) return
        val lines = journal.subList(reported, journal.size).joinToString("") { "$it\n" }
        reported = journal.size
        val data = lines.ifEmpty {
            "${now()} $level $format: $name up, mtu $mtu, ${certificates.size} certificate(s), report ${reports + 1}\n"
        }
        reports++
        send(CMD_DATA_REPORT, JSONObject().put("srv", "debug_info").put("cmd", "report")
            .put("mid", reports).put("paras", JSONObject().put("data", data)))
    }

    /** Sends [journal] as the file "<name>.log" after the answer: notice, blocks, end, by the request's mid. */
    private fun uploadLog(request: JSONObject): JSONObject {
        val mid = request.optInt("mid")
        val fileName = "$name.log"
        val content = journal.joinToString("") { "$it\n" }.toByteArray(Charsets.UTF_8)
        val timer = clock ?: return answer(ERR_PARAMETER)
        timer.execute {
            synchronized(this) {
                fun file(paras: JSONObject) = JSONObject().put("srv", "set").put("cmd", "file").put("mid", mid)
                    .put("paras", paras.put("operateCode", "upload").put("fileName", fileName).put("fileType", "logfile"))
                send(CMD_FILE_NOTICE, file(JSONObject().put("fileSize", content.size)))
                for (start in content.indices step FILE_BLOCK) {
                    send(CMD_FILE_BLOCK, content.copyOfRange(start, minOf(start + FILE_BLOCK, content.size)))
                }
                send(CMD_FILE_END, file(JSONObject()))
            }
        }
        return answer(OK)
    }

    private fun send(cmd: Int, message: JSONObject) = send(cmd, message.toString().toByteArray(Charsets.UTF_8))

    /** Queues a message of the controller's own, in a session of its own. */
    private fun send(cmd: Int, data: ByteArray) {
        sessions = (sessions + 1) and 0x7F
        queue(OmipFrame.split(APP_CHANNEL, sessions, cmd, data, mtu - ATT_HEADER))
    }

    @Synchronized
    private fun note(line: String) {
        journal += "${now()} $line"
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())

    /**
     * Adds the lamps (and sensors) an FCC commands, each as a sub-device, switched off; one
     * already there keeps its state.
     */
    private fun addExtDevices(request: JSONObject): JSONObject {
        val list = request.optJSONObject("paras")?.optJSONArray("extDevInfo")
        if (list == null || list.length() == 0) return answer(ERR_PARAMETER)
        for (i in 0 until list.length()) {
            val device = list.getJSONObject(i)
            val name = device.optString("dn")
            if (name.isEmpty()) return answer(ERR_PARAMETER)
            subDevices.getOrPut(name) { SubDevice(device.optString("dt"), device.optString("ds")) }
        }
        return answer(OK)
    }

    private fun extDevices(): JSONObject {
        val list = JSONArray()
        subDevices.keys.forEach { list.put(JSONObject().put("dn", it)) }
        return answer(OK).put("paras", JSONObject().put("num", subDevices.size).put("end", "true").put("list", list))
    }

    /** Removes the named sub-devices; an unknown name removes none. */
    private fun deleteExtDevices(request: JSONObject): JSONObject {
        val list = request.optJSONArray("paras") ?: return answer(ERR_PARAMETER)
        val names = (0 until list.length()).map { list.getJSONObject(it).optString("dn") }
        if (names.isEmpty() || !subDevices.keys.containsAll(names)) return answer(ERR_PARAMETER)
        names.forEach { subDevices.remove(it) }
        return answer(OK)
    }

    /** A lamp's switch, brightness and colour temperature, and what it draws at the mains; a sensor has none. */
    private fun lightStatus(request: JSONObject): JSONObject {
        val name = request.optJSONObject("paras")?.optString("dn")
        val lamp = subDevices[name]?.takeIf { it.type == LAMP } ?: return answer(ERR_PARAMETER)
        return answer(OK).put("paras", JSONObject()
            .put("dn", name)
            .put("ls", lamp.switchedOn)
            .put("ld", lamp.brightness)
            .put("lct", lamp.colourTemperature)
            .put("vt", MAINS_VOLTAGE)
            .put("cr", if (lamp.switchedOn == 1) FULL_CURRENT * lamp.brightness / 100 else 0.0)
            .put("los", 0)
            .put("da", 0))
    }

    /** Switches one lamp and sets its brightness (0–100 %) and colour temperature (2200–6500 K). */
    private fun singleCtrl(request: JSONObject): JSONObject {
        val paras = request.optJSONObject("paras") ?: return answer(ERR_PARAMETER)
        val lamp = subDevices[paras.optString("dn")]?.takeIf { it.type == LAMP } ?: return answer(ERR_PARAMETER)
        val switchedOn = paras.optInt("ls", -1)
        val brightness = paras.optDouble("ld", -1.0)
        val colourTemperature = paras.optDouble("lct", -1.0)
        if (switchedOn !in 0..1 || brightness !in 0.0..100.0 || colourTemperature !in 2200.0..6500.0) {
            return answer(ERR_PARAMETER)
        }
        lamp.switchedOn = switchedOn
        lamp.brightness = brightness
        lamp.colourTemperature = colourTemperature
        return answer(OK)
    }

    private fun answer(errcode: Int) = JSONObject()
        .put("errcode", errcode)
        .put("status", if (errcode == OK) "success" else "failed")

    @Synchronized
    private fun receive(device: BluetoothDevice, value: ByteArray) {
        val frame = OmipFrame.decode(value)
        if (frame == null) {
            Log.w(TAG, "bad frame dropped")
            return
        }
        if (frame.type == OmipFrame.TYPE_ACK) return
        if (frame.needsAck) queue(listOf(OmipFrame.ackOf(frame).encode()))
        val message = assembler.add(frame) ?: return
        if (message.cmd and RESPONSE_BIT != 0) {
            // The app's answer to a file this controller sent it; answers are not answered.
            note("app answered ${message.cmd}: " + String(message.data, Charsets.UTF_8).lines().joinToString("") { it.trim() })
            return
        }
        if (message.cmd == CMD_FILE_BLOCK) {
            incoming?.data?.write(message.data)
            return
        }
        val request = try {
            JSONObject(String(message.data, Charsets.UTF_8))
        } catch (e: JSONException) {
            Log.w(TAG, "not a JSON command: $e")
            return
        }
        val key = request.optString("srv") + "/" + request.optString("cmd")
        Log.d(TAG, "command $key from ${device.address}")
        note("command $key")
        if (message.cmd == CMD_FILE_NOTICE) return fileNotice(request)
        val reply = when (message.cmd) {
            CMD_FILE_END -> fileEnd(request)
            else -> commands[key]?.invoke(request) ?: answer(ERR_UNSUPPORTED)
        }
        reply.put("mid", request.opt("mid"))
        queue(OmipFrame.split(message.channel, message.session, message.cmd or RESPONSE_BIT,
            reply.toString().toByteArray(Charsets.UTF_8), mtu - ATT_HEADER))
    }

    @Synchronized
    private fun queue(frames: List<ByteArray>) {
        outbox.addAll(frames)
        sendNext()
    }

    @Suppress("DEPRECATION")
    @Synchronized
    private fun sendNext() {
        val device = client ?: return
        val characteristic = notifyCharacteristic ?: return
        if (!notifying || sending || outbox.isEmpty()) return
        characteristic.value = outbox.removeFirst()
        sending = server?.notifyCharacteristicChanged(device, characteristic, false) == true
        if (!sending) Log.w(TAG, "notification refused")
    }

    private val gattCallback = object : BluetoothGattServerCallback() {
        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            synchronized(this@ControllerStandIn) {
                authenticated = false
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    client = device
                    mtu = DEFAULT_MTU
                    note("connected to ${device.address}")
                } else if (device == client) {
                    note("disconnected from ${device.address}")
                    client = null
                    debugStream?.cancel(false)
                    debugStream = null
                }
                notifying = false
                sending = false
                outbox.clear()
            }
        }

        override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
            synchronized(this@ControllerStandIn) { this@ControllerStandIn.mtu = mtu }
        }

        override fun onCharacteristicWriteRequest(device: BluetoothDevice, requestId: Int,
                                                  characteristic: BluetoothGattCharacteristic,
                                                  preparedWrite: Boolean, responseNeeded: Boolean,
                                                  offset: Int, value: ByteArray) {
            val ok = characteristic.uuid == WRITE_UUID
            if (responseNeeded) {
                server?.sendResponse(device, requestId,
                    if (ok) BluetoothGatt.GATT_SUCCESS else BluetoothGatt.GATT_WRITE_NOT_PERMITTED, offset, null)
            }
            if (ok) receive(device, value)
        }

        override fun onDescriptorWriteRequest(device: BluetoothDevice, requestId: Int,
                                              descriptor: BluetoothGattDescriptor, preparedWrite: Boolean,
                                              responseNeeded: Boolean, offset: Int, value: ByteArray) {
            if (responseNeeded) server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
            synchronized(this@ControllerStandIn) {
                notifying = value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                sendNext()
            }
        }

        override fun onNotificationSent(device: BluetoothDevice, status: Int) {
            synchronized(this@ControllerStandIn) {
                sending = false
                sendNext()
            }
        }
    }

    /**
     * One certificate on the controller: its file type, file name, serial number, issuer, validity,
     * subject, state and PKI realm.
     */
    private class InstalledCertificate(
        val type: String,
        val fileName: String,
        val serial: String,
        val issuer: String,
        val validFrom: String,
        val validTo: String,
        val subject: String,
        var status: String,
        val realm: String
    )

    /** A lamp or sensor an FCC commands, with its type, serial number and light state. */
    private class SubDevice(val type: String, val serialNumber: String) {
        var switchedOn = 0
        var brightness = 100.0
        var colourTemperature = 4000.0
    }

    /**
     * A file the app sent: its name, type (the notice's fileType), the checksum it announced, the
     * notice's paras, the bytes received and the transfer's mid.
     */
    class ReceivedFile(
        val name: String,
        val type: String,
        val checkSum: String,
        val notice: JSONObject,
        val data: ByteArray,
        val mid: Int
    )

    /** A reception under way: the notice's mid and paras, and the block bytes so far. */
    private class IncomingFile(val mid: Int, val paras: JSONObject) {
        val data = ByteArrayOutputStream()
    }

    private val advertiseCallback = object : AdvertiseCallback() {
        override fun onStartFailure(errorCode: Int) {
            Log.w(TAG, "advertising failed: $errorCode")
        }
    }

    private fun sha256(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).toHex()

    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it.toInt() and 0xFF) }

    companion object {
        private const val TAG = "ControllerStandIn"

        /** The OMIP service and its characteristics; the same UUIDs as the app's BluetoothUtils. */
        val SERVICE_UUID: UUID = UUID.fromString("6f6d6970-0000-4a1c-9e6b-3c7d5a8e0b10")
        val WRITE_UUID: UUID = UUID.fromString("6f6d6970-0001-4a1c-9e6b-3c7d5a8e0b10")
        val NOTIFY_UUID: UUID = UUID.fromString("6f6d6970-0002-4a1c-9e6b-3c7d5a8e0b10")
        val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        const val OK = 0
        const val ERR_AUTH = 1
        const val ERR_PARAMETER = 2
        const val ERR_UNSUPPORTED = 3

        /** What the app reads as a lapsed authentication, sending the user to connect again. */
        const val ERR_NOT_AUTHENTICATED = 99

        private const val DEFAULT_MTU = 23
        private const val ATT_HEADER = 3
        private const val RESPONSE_BIT = 0x80

        /** The channel the app's OMIP messages use; the controller's own messages go on it too. */
        private const val APP_CHANNEL = 96
        private const val CMD_DATA_REPORT = 0x2851

        /** File transfer, both ways: notice, blocks (raw bytes) and end; the end is answered on 0x2884. */
        private const val CMD_FILE_NOTICE = 0x2802
        private const val CMD_FILE_BLOCK = 0x2803
        private const val CMD_FILE_END = 0x2804
        private const val FILE_BLOCK = 1024

        private const val FIRMWARE_VERSION = "1.2.0"
        private const val OMIP_VERSION = "2.0.1"
        private const val BLE_VERSION = "1.0.3"
        private const val MODULE_VERSION = "1.1.0"

        /** The sub-device type of a lamp; sensors ("BS") have no light to command. */
        private const val LAMP = "LED"
        private const val MAINS_VOLTAGE = 220.0
        private const val FULL_CURRENT = 0.4

        /** A certificate's state as the app reads it, and before activation. */
        private const val ACTIVE = "actived"
        private const val INACTIVE = "inactive"

        /** How long a firmware package takes to install. */
        private const val INSTALL_MILLIS = 3000L
        private val VERSION_IN_NAME = Regex("""\d+(\.\d+)+""")
    }
}
