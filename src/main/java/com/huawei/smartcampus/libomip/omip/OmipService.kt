/*
 * Turns commands into byte frames for a Bluetooth link and turns received bytes back into
 * commands. Outgoing, a caller builds an OmipCommand (usually with a compact JSON payload from one
 * of the companion helpers); sendFrames splits its data into MTU-sized pieces; encode writes a
 * header, the payload and a CRC-8 for each piece; escape wraps the result in START/END delimiters;
 * and BluetoothUtils.send transmits it. Incoming, decode finds the delimiters in a chunk, buffers
 * a frame split across two chunks, unescapes it, checks the CRC and passes it to parseCommand,
 * which joins multi-frame messages of one session. Reply helpers read the JSON with Gson and pick
 * a branch from the top byte of the message id. The receive state lives in one shared instance, so
 * chunks must be decoded in arrival order.
 */
package com.huawei.smartcampus.libomip.omip

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.huawei.smartcampus.libomip.ble.BluetoothUtils
import java.lang.System.arraycopy
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * Holds the receive state for the link. Callers reach it through getInstance, so they all share
 * one instance and its buffers.
 */
class OmipService {

    /**
     * Session counter behind nextSequence. It is separate from seqBuilderObject, which numbers the
     * JSON message ids.
     */
    private val seqBuilder = AtomicInteger()
    /**
     * Holds the still-escaped bytes of a frame whose START arrived in one chunk and whose END has
     * not arrived yet. decode copies the head to index 0 and appends the tail, and it refuses a
     * tail that would reach past index 0x3FF.
     */
    private val arrayBuffer = ByteArray(1024)
    /**
     * Number of valid bytes in arrayBuffer. It is reset to 0 whenever a complete frame arrives in
     * a single chunk.
     */
    private var arrayBufferPos = 0

    /**
     * Last parsed frame that announced a following frame. parseCommand puts its data in front of
     * the data of the next frame with the same session.
     */
    private var preFrame: OmipCommand? = null
    /**
     * Counts frames that arrived while preFrame held a different session; the data of such frames
     * is not joined.
     */
    private var recvFailCount = 0

    companion object {
        private const val TAG = "LockAbility"

        /**
         * Supplies the low 24 bits of every JSON mid. getAndIncrement keeps the ids distinct even
         * when several threads send.
         */
        private val seqBuilderObject = AtomicInteger()

        /**
         * Frame delimiters that escape writes and decode searches for. Inside a frame, these bytes
         * and ESC appear only as two-byte escape pairs.
         */
        private const val START: Byte = 0xC2.toByte()
        private const val END: Byte = 0xC0.toByte()

        /**
         * escape writes ESC followed by one of the three codes below in place of a START, END or
         * ESC byte, and unescape maps the code back. For example, a payload byte equal to START is
         * sent as ESC, ESC_START.
         */
        private const val ESC: Byte = 0xDB.toByte()
        private const val ESC_START: Byte = 0xDA.toByte()
        private const val ESC_END: Byte = 0xDC.toByte()
        private const val ESC_ESC: Byte = 0xDD.toByte()

        /**
         * The length of mandatory fields in the OMIP packet.
         */
        private const val BASE_OMIP_LEN = 12

        /**
         * Progress value that sendFrames resets to 0 and reads after each 50 ms pause. A run fails
         * unless this value, cut to a byte, equals the next frame number. It is volatile so that a
         * write from another thread is seen by that check.
         */
        @Volatile
        var sendPos = 0xffff

        /**
         * Link MTU in bytes. sendFrames and sendmngr_block take (mtuValue - 3 - 12) / 2 data bytes
         * per frame from it, which is 4 for the default of 23.
         */
        var mtuValue = 23

        /**
         * File transfer progress in percent, set with postValue so any thread may update it. It
         * goes 0 at start, 5 after the notice, up to 95 while blocks go out, then 95 and 98.
         */
        var downloadProcess = MutableLiveData<Int>(0)

        /**
         * Receive complete, see OmipCommand#isAck
         */
        private const val RECEIVE_COMPLETE: Byte = 200.toByte()

        /**
         * The holder object creates the instance on first access, so every call returns the same
         * object.
         */
        fun getInstance() = SingletonHolder.singletonInstance

        /**
         * Bitwise CRC-8 with polynomial 0x07 and initial value 0, taking bits from the most
         * significant end. Each input bit is compared with the top bit of the register before the
         * shift, and on a mismatch 0x07 is xored in. For the single byte 0x01, the first seven
         * bits leave the register at 0 and the last bit sets it to 0x07. encode appends this
         * value; decode recomputes it over all but the last byte.
         */
        fun crc8(source: ByteArray?, offset: Int, length: Int): Byte {
            var crc: Byte = 0
            for (i in offset until (offset + length)) {
                for (b in 0..7) {
                    // Bit b counted from the top, so the bits of each byte are taken in the order
                    // 7 down to 0.
                    val varSource = source!![i].toInt() shr (7 - b) and 1 == 1
                    val crcCopy = crc.toInt() shr 7 and 1 == 1
                    crc = (crc.toInt() shl 1).toByte()
                    if (varSource xor crcCopy) {
                        crc = (crc.toInt() xor 0x07).toByte()
                    }
                }
            }
            // Xoring with 0 and masking with 0xff leave the value unchanged, so the result is the
            // register as it stands.
            return (crc.toInt() xor 0x00 and 0xff).toByte()
        }
        /**
         * Lower-case hex with two digits per byte; values below 0x10 get a leading zero. For
         * example, [0x0A, 0xFF] gives "0aff".
         */
        fun toHexString(b: ByteArray): String {
            var ret = ""
            for (value in b) {
                var hex = Integer.toHexString(value.toInt() and 0xFF)
                if (hex.length == 1) {
                    hex = "0" + hex
                }
                ret += hex
            }
            return ret
        }
        /**
         * Inverse of toHexString: each pair of characters is parsed in base 16, so "0aff" gives
         * [10, -1]. An odd trailing character is dropped, and a pair that is not hex throws
         * NumberFormatException.
         */
        fun hexStringToBytes(s: String): ByteArray {
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val data = s.substring(i * 2, i * 2 + 2)
                result[i] = data.toInt(16).toByte()
            }
            return result
        }

        /**
         * Sends one command as a numbered run of frames that share one session. It holds the
         * companion's lock for the whole run, so the frames of two callers never interleave.
         * Example: with mtuValue 23 (4 bytes per frame) and 10 bytes of data, frames 0 and 1 carry
         * 4 bytes each with hasNextFrame set, and frame 2 carries the last 2 bytes and is marked
         * final. It returns false on the first failed send, or when sendPos does not show the next
         * frame number after the pause.
         */
        @Synchronized
        fun sendFrames(
            omip: OmipCommand,
            devName: ByteArray? = null
        ): Boolean {
            var frame: Byte = 0

            // The header and CRC take 12 bytes and 3 more bytes come off the MTU. The rest is
            // halved because escape can turn each byte into two.
            val maxlen = ((mtuValue - 3 - BASE_OMIP_LEN)/2)
            // data must be set before the call; every helper in this class assigns it.
            val datalen = omip.data!!.size
            var datalentemp = datalen
            var datapos = 0

            // A fresh command is reused for every frame. Only cmd, channel, format and type come
            // from the caller, so the caller's session and frame number stay untouched.
            var frameCommand = OmipCommand(omip.cmd)

            // 写入逻辑
            frameCommand.channel = omip.channel
            frameCommand.format = omip.format
            frameCommand.type = omip.type
            // One session serves the whole run. encode keeps it because the value passed on is
            // always between 0 and 0x7F, never 0xFF.
            frameCommand.session = OmipService.getInstance().nextSequence()

            // Reset before the first frame so that the checks below measure this run's progress
            // only.
            sendPos = 0
            Timber.e("src data size is : ${omip.data!!.size}")
            // The test is strictly greater, so data of exactly maxlen bytes, and empty data, go
            // out as a single final frame.
            while (datalentemp > maxlen) {
                frameCommand.hasNextFrame = true
                frameCommand.data = ByteArray(maxlen)
                arraycopy(omip.data!!, datapos, frameCommand.data!!, 0, maxlen)

                frameCommand.frame = frame

                val frameData = OmipService.getInstance()
                    .encode(frameCommand, frameCommand.session.toInt())

                val result = BluetoothUtils.send(frameData)
                if (!result) return result

                datalentemp -= maxlen
                datapos += maxlen

                // frame is a Byte, so past 127 it wraps to -128. sendPos is also cut to a byte
                // before the comparison, so the two wrap alike.
                frame++
                Thread.sleep(50)
                // After the pause, sendPos must already equal the number of the next frame; any
                // other value ends the run with false.
                if (sendPos.toByte() != frame) return false
            }

            frameCommand.hasNextFrame = false
            frameCommand.data = ByteArray(datalentemp)
            arraycopy(omip.data!!, datapos, frameCommand.data!!, 0, datalentemp)

            frameCommand.frame = frame

            val frameData =
                OmipService.getInstance().encode(frameCommand, frameCommand.session.toInt())

            val result = BluetoothUtils.send(frameData)
            if (!result) return result

            Thread.sleep(50)
            // Success requires sendPos to stand one past the final frame, for example 3 after
            // frames 0 to 2.
            return sendPos.toByte() == (frame.inc().toByte())
        }

        /**
         * Sends a single frame without the sendPos check. encode draws a new session for it unless
         * the command is an ack.
         */
        fun send(omip: OmipCommand, devName: ByteArray? = null): Boolean {
            val data = getInstance().encode(omip)
            return BluetoothUtils.send(data)
        }

        fun recv(devName: ByteArray? = null):Boolean{
            return BluetoothUtils.recv(devName)
        }

        /**
         * Announces a file download as JSON with a fixed fileType and fileVersion; sendFrames
         * splits the payload. trimIndent and then replace(" ", "") turn the template into one line
         * with every space character removed.
         */
        fun sendmngr_notice(mid: Int,fileName: String,checkSum: String, filesize:Int) : Boolean {
            val request_notice = """
                {
                    "srv":"set",
                    "cmd":"file",
                    "mid":${mid},
                    "paras":{
                        "operateCode":"download",
                        "fileName":"$fileName",
                        "fileType":"ctlLogic",
                        "fileSize":$filesize,
                        "fileVersion":"1.0.0",
                        "checkSum":"$checkSum"
                    }
                }
            """.trimIndent().replace(" ","")

            val request_noticeCommand = OmipCommand(OmipCommand.HLINK_CMD_FILE_MNGR_NOTICE)
            request_noticeCommand.data = request_notice.toByteArray()

            return sendFrames(request_noticeCommand)
        }

        /**
         * Works like sendmngr_notice, but takes the name, type and checksum from fileInfo and the
         * size from fileInfo.value. Only the three certificate types add autoActivate and pkiRealm
         * to paras.
         */
        fun sendmng_notice(mid: Int,fileInfo:DownloadFileNoticeInfo) : Boolean {
            var request_notice = ""
            if(fileInfo.fileType == "caCert" || fileInfo.fileType == "devCert" || fileInfo.fileType == "devKeyCert"){
                request_notice = """
                    {
                        "srv":"set",
                        "cmd":"file",
                        "mid":${mid},
                        "paras":{
                            "operateCode":"download",
                            "fileName":"${fileInfo.fileName}",
                            "fileType":"${fileInfo.fileType}",
                            "fileSize":${fileInfo.value.size},
                            "fileVersion":"1.0.0",
                            "checkSum":"${fileInfo.checkSum}",
                            "autoActivate":"${fileInfo.autoActivate}",
                            "pkiRealm":"${fileInfo.pkiRealm}"
                        }
                    }
                """.trimIndent().replace(" ","")
            }else{
                request_notice = """
                    {
                        "srv":"set",
                        "cmd":"file",
                        "mid":${mid},
                        "paras":{
                            "operateCode":"download",
                            "fileName":"${fileInfo.fileName}",
                            "fileType":"${fileInfo.fileType}",
                            "fileSize":${fileInfo.value.size},
                            "fileVersion":"1.0.0",
                            "checkSum":"${fileInfo.checkSum}"
                        }
                    }
                """.trimIndent().replace(" ","")
            }

            val request_noticeCommand = OmipCommand(OmipCommand.HLINK_CMD_FILE_MNGR_NOTICE)
            request_noticeCommand.data = request_notice.toByteArray()

            return sendFrames(request_noticeCommand)
        }

        /**
         * Tells the device that all blocks of fileName have been sent. mid must match the one used
         * in the notice, and sendmngr and send_mngDownload both pass the same value. The space
         * inside the "srv " key is removed by replace along with all the others.
         */
        fun sendmngr_blockend(mid: Int,fileName: String): Boolean {
            val message = """
                {
                    "srv ":"set",
                    "cmd":"file",
                    "mid":${mid},
                    "paras":{
                        "fileName":"$fileName"
                    }
                }
            """.trimIndent().replace(" ","")
            val blockend = OmipCommand(OmipCommand.HLINK_CMD_FILE_MNGR_BLOCK_END)
            blockend.data = message.toByteArray()

            return sendFrames(blockend)
        }

        /**
         * Splits a file into blocks and sends each block through sendFrames, so every block
         * becomes its own framed message with its own session. A block carries at most 255 frames'
         * worth of data.
         */
        fun sendmngr_block(value: ByteArray): Boolean {
            var datapos = 0
            val maxlen = ((mtuValue - 3 - BASE_OMIP_LEN)/2)
            var maxSendLent = 255 * maxlen
            val blockCommand = OmipCommand(OmipCommand.HLINK_CMD_FILE_MNGR_BLOCK)
            var datalentemp = value.size

            // Caps a block at the largest multiple of maxlen not above 4096. With mtuValue 23 a
            // block is 255 * 4 = 1020 bytes and needs no cap. With 247, maxlen is 116 and 255 *
            // 116 = 29580 exceeds the cap, so a block is 35 * 116 = 4060 bytes.
            if(maxSendLent > 4096){
                val cnt = 4096/maxlen
                maxSendLent = cnt * maxlen
            }

            blockCommand.format = ContentFormat.BINARY
            // As in sendFrames, the last block may be exactly full. An empty value still sends one
            // empty block.
            while(datalentemp > maxSendLent) {
                blockCommand.data = ByteArray(maxSendLent)
                arraycopy(value, datapos, blockCommand.data!!, 0, maxSendLent)
                val sendresult = sendFrames(blockCommand)
                if(!sendresult){
                    return sendresult
                }
                datalentemp -= maxSendLent
                datapos += maxSendLent
                // Maps the bytes sent onto 5 to 95 percent. A 3060-byte file in 1020-byte blocks
                // posts 35 and then 65; the last block is sent after the loop without a post.
                downloadProcess.postValue((datapos*90/value.size) + 5)
            }

            blockCommand.data = ByteArray(datalentemp)
            arraycopy(value, datapos, blockCommand.data!!, 0, datalentemp)
            val sendresult = sendFrames(blockCommand)
            if(!sendresult){
                return sendresult
            }

            return true
        }


        /**
         * Parses a file-management reply with Gson. fileName comes from rspResult when present and
         * is null otherwise. Malformed JSON makes fromJson throw JsonSyntaxException.
         */
        fun recvmngr_response(omip: OmipCommand) : MngrRecvMessageResponse{
            val msg = String(omip.data!!)
            Timber.d("recvmngr_response recv data: $msg")
            val gson =  Gson()
            val rsp = gson.fromJson(msg,mngrRecvResponse::class.java)

            return MngrRecvMessageResponse(rsp.mid,rsp.errcode,rsp.status,rsp.rspResult?.fileName)
        }

        /**
         * Parses a file notice sent by the device and flattens its nested parameters into
         * MngRecvFileNotice, returned as Any.
         */
        fun recvmng_notice(omip: OmipCommand) : Any {
            val msg = String(omip.data!!)
            Timber.d("recvmng_notice recv data: $msg")
            val gson =  Gson()
            val rsp = gson.fromJson(msg,mngRecvNotice::class.java)

            return MngRecvFileNotice(rsp.srv,rsp.cmd,rsp.mid,rsp.noticeParas.operateCode,
                rsp.noticeParas.fileName,rsp.noticeParas.fileType)
        }

        /**
         * Counterpart for the block-end message; it keeps srv, cmd, mid and the file name.
         */
        fun recvmng_block_end(omip: OmipCommand) : Any {
            val msg = String(omip.data!!)
            Timber.d("recvmng_block_end recv data: $msg")
            val gson =  Gson()
            val rsp = gson.fromJson(msg,mngRecvBlockEnd::class.java)

            return MngRecvFileBlockEnd(rsp.srv,rsp.cmd,rsp.mid,rsp.blockEndParas.fileName)
        }

        /**
         * Uploads a control-logic file in three steps: notice, blocks, block end, all under one
         * mid. It stops at the first step that returns false, so a failed run leaves the last
         * posted progress value in place.
         */
        fun sendmngr(value: ByteArray, fileName: String, checkSum: String): Boolean {
            val midv = seqBuilderObject.getAndIncrement()
            var result : Boolean
            downloadProcess.postValue(0)
            Timber.d("sendmngr data: $fileName $checkSum")
            result = sendmngr_notice(midv,fileName,checkSum,value.size)
            if(result != true){
                return result
            }
            downloadProcess.postValue(5)
            result = sendmngr_block(value)
            if(result != true){
                return result
            }
            downloadProcess.postValue(95)
            result = sendmngr_blockend(midv,fileName)
            if(result != true){
                return result
            }
            downloadProcess.postValue(98)

            return true
        }

        /**
         * Numeric code for a file type name. Unknown names fall back to 0, the same code as
         * "ctlLogic". getFileTypeString maps codes back and gives "unknown" for any other number.
         */
        fun getFileType(fileTypeName:String):Int{
            when(fileTypeName){
                "ctlLogic"      -> return 0
                "package"       -> return 1
                "caCert"        -> return 2
                "devCert"       -> return 3
                "devKeyCert"    -> return 4
                "logfile"       -> return 5
                else            -> return 0
            }
        }

        /**
         * Uploads a file of any type. The type code goes into the top byte of mid: "caCert" (2)
         * with counter value 5 gives 0x02000005. The notice and the block end share this mid, and
         * the steps and progress values match sendmngr.
         */
        fun send_mngDownload(fileInfo:DownloadFileNoticeInfo): Boolean {
            var result: Boolean
            val mid = seqBuilderObject.getAndIncrement()
            val fileType = getFileType(fileInfo.fileType)
            // Only the low 24 bits of the counter survive, so ids repeat after 16777216 messages.
            val msgID = (fileType shl 24) or (mid and 0xffffff)

            downloadProcess.postValue(0)
            Timber.d("sendmng data: ${fileInfo.fileName} ${fileInfo.checkSum}")
            result = sendmng_notice(msgID, fileInfo)
            if (result != true) {
                return result
            }
            downloadProcess.postValue(5)
            result = sendmngr_block(fileInfo.value)
            if (result != true) {
                return result
            }
            downloadProcess.postValue(95)
            result = sendmngr_blockend(msgID, fileInfo.fileName)
            if (result != true) {
                return result
            }
            downloadProcess.postValue(98)

            return true
        }

        /**
         * Service name for a device-management operation code. send_devMng also puts the same code
         * in the top byte of mid.
         */
        fun getSrvName(operType:Int):String{
            when(operType){
                0x0A->{return "cert"}
                0x0B->{return "version"}
                0x0C->{return "devm"}
                else->{return "unkown"}
            }
        }


        /**
         * 0x0A and 0x0B both map to "query". Together with getSrvName this gives cert/query,
         * version/query and devm/reboot.
         */
        fun getCmdName(operType:Int):String{
            when(operType){
                0x0A,0x0B ->{return "query"}
                0x0C->{return "reboot"}
                else->{return "unkown"}
            }
        }

        /**
         * Sends a device-management request whose srv and cmd come from operType, with operType in
         * the top byte of mid. operType 0x0B with counter value 5 gives mid 0x0B000005, which
         * devMngRspProc later sends to its version branch.
         */
        fun send_devMng(operType:Int):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
                {
                    "srv":"${getSrvName(operType)}",
                    "cmd":"${getCmdName(operType)}",
                    "mid":${(operType shl 24) or (msgId and 0xffffff)},
                    "paras":{}
                }
            """.trimIndent().replace(" ","")

            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_DEVICE_MANAGER)
            reqxCommand.data = msgContext.toByteArray()

            return sendFrames(reqxCommand)
        }

        /**
         * Reads only mid, errcode and status from any reply. The handlers below use this header to
         * decide how to parse the rest of the same text.
         */
        fun recvCommon_Rsp(dataStr: String) : MessageRspCommonHeader {
            Timber.d("recvCommon_Rsp cmd: recv data: $dataStr")
            val gson =  Gson()
            val rsp = gson.fromJson(dataStr,commonRecvResponse::class.java)

            return MessageRspCommonHeader(rsp.mid,rsp.errcode,rsp.status)
        }

        /**
         * Top byte of mid, where the send helpers put the operation type: 0x0B000005 gives 0x0B.
         */
        fun getOperTypeByMid(mid:Int):Int{
            return (mid shr 24) and 0xff
        }


        /**
         * Discovery request; its mid is the masked counter with a zero top byte.
         */
        fun sendConnect_Req_Discovery() :Boolean{
            val msgId = (seqBuilderObject.getAndIncrement()) and 0xffffff
            val msgContext = """
                {
                    "cmd":"discovery",
                    "srv":"connect",
                    "mid":${msgId},
                    "paras":{
                    }
                }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_CONNECT_REQ)
            reqxCommand.data = msgContext.toByteArray()

            return sendFrames(reqxCommand)
        }

        /**
         * Password change request; oldPwd is included only when it is not null. The values enter
         * through format after the spaces are removed, so spaces inside passwords are kept.
         * escapeJson stops quotes and backslashes from breaking the JSON.
         */
        fun sendConnect_Req_SetPwd(oldPwd:String?,newPwd:String):Boolean{
            val msgId = (seqBuilderObject.getAndIncrement()) and 0xffffff
            var msgContext = ""
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_CONNECT_REQ)

            if(oldPwd != null) {
                msgContext = """
                {
                    "cmd":"setPwd",
                    "srv":"connect",
                    "mid":${msgId},
                    "paras":{
                        "newPwd":"%s",
                        "oldPwd":"%s"
                    }
                }
                """.trimIndent().replace(" ","").format(escapeJson(newPwd), escapeJson(oldPwd))
                reqxCommand.data = msgContext.toByteArray()
            }else{
                msgContext = """
                {
                    "cmd":"setPwd",
                    "srv":"connect",
                    "mid":${msgId},
                    "paras":{
                        "newPwd":"%s"
                    }
                }
                """.trimIndent().replace(" ","").format(escapeJson(newPwd))
                reqxCommand.data = msgContext.toByteArray()
            }

            return sendFrames(reqxCommand)
        }

        /** A typed value inside a JSON string, its backslashes and quotes escaped. */
        private fun escapeJson(value: String) = value.replace("\\", "\\\\").replace("\"", "\\\"")

        /**
         * Sends showPwd with 1 in the top byte of mid.
         */
        fun sendConnect_Req_ShowPwd(showPwd:String):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
                {
                    "cmd":"showPwd",
                    "srv":"connect",
                    "mid":${(0x1000000) or (msgId and 0xffffff)},
                    "paras":{
                        "Pwd":"${showPwd}"
                    }
                }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_CONNECT_REQ)
            reqxCommand.data = msgContext.toByteArray()

            return sendFrames(reqxCommand)
        }

        /**
         * Parses a connect reply; operateCode and challange are null when rspResult is missing.
         */
        fun recvConnect_Rsp(omip: OmipCommand) : ConnectRecvMessageResponse{
            val msg = String(omip.data!!)
            Timber.d("recvConnect_Rsp recv data: $msg")
            val gson =  Gson()
            val rsp = gson.fromJson(msg,connectRecvResponse::class.java)

            return ConnectRecvMessageResponse(rsp.mid,rsp.errcode,
                rsp.status,rsp.rspResult?.operateCode,rsp.rspResult?.challange)
        }

        fun getFileTypeString(fileType:Int):String{
            when(fileType){
                0->{return "ctlLogic"}
                1->{return "package"}
                2->{return "caCert"}
                3->{return "devCert"}
                4->{return "devKeyCert"}
                5->{return "logfile"}
                else->{return "unknown"}
            }
        }

        /**
         * Sends the controller location under HLINK_CMD_GET_MCU_INFO with 8 in the top byte of mid
         * (0x8000000 is 8 shl 24). For type 8, mcuInfoRspProc returns only the header.
         */
        fun sendFcc_ControllerPos_Add(controllerInfo:ControllerPosInfo):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
                {
                    "srv":"set",
                    "cmd":"location",
                    "mid":${0x8000000 or (msgId and 0xffffff)},
                    "paras":{
                        "spaceId":"${controllerInfo.spaceId}",
                        "country":"${controllerInfo.country}",
                        "province":"${controllerInfo.province}",
                        "city":"${controllerInfo.city}",
                        "campus":"${controllerInfo.campus}",
                        "building":"${controllerInfo.building}",
                        "room":"${controllerInfo.room}",
                        "floor":"${controllerInfo.floor}"
                    }
                }
            """.trimIndent().replace(" ","")

            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_GET_MCU_INFO)
            reqxCommand.data = msgContext.toByteArray()

            return sendFrames(reqxCommand)
        }

        /**
         * Controller information query with type 0; mcuInfoRspProc parses its reply into a list.
         */
        fun send_ControllerInfo_Query():Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
            {
                "cmd":"query",
                "srv":"devinfo",
                "mid":${0x0 or (msgId and 0xffffff)},
                "paras":{
                }
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_GET_MCU_INFO)
            reqxCommand.data = msgContext.toByteArray()

            return sendFrames(reqxCommand)
        }

        /**
         * Sets the controller name and description with type 2 in mid. A null argument is written
         * as the text null inside quotes.
         */
        fun send_ControllerInfo_Set(name:String?,desc:String?):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
            {
                "cmd":"set",
                "srv":"devinfo",
                "mid":${0x2000000 or (msgId and 0xffffff)},
                "paras":{
                    "name":"${name}",
                    "desc":"${desc}"
                }
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_GET_MCU_INFO)
            reqxCommand.data = msgContext.toByteArray()

            return sendFrames(reqxCommand)
        }

        /**
         * Decides how to read a GET_MCU_INFO reply from the top byte of its mid. Type 0 becomes a
         * ControllerQueryResponse, which carries the list only when errcode is 0 and rspResult is
         * present. Types 2 and 8, and any other type, return the common header itself; unknown
         * types are also logged as errors.
         */
        fun mcuInfoRspProc(dataStr: String,commonHeader: MessageRspCommonHeader) :Any{
            val opreType = getOperTypeByMid(commonHeader.mid)
            when (opreType){
                0->{
                    val gson =  Gson()
                    val rsp = gson.fromJson(dataStr,controllerQueryRspInfo::class.java)
                    Timber.d("cmd 10436 opreType $opreType data $rsp")
                    if(rsp.errcode != 0 || rsp.rspResult == null){
                        return ControllerQueryResponse(commonHeader)
                    }else{
                        val controllerInfo = rsp.rspResult!!.map {  ControllerInfo(it.sn,it.model,it.type,it.name,it.mn,it.desc) }
                        return ControllerQueryResponse(commonHeader,controllerInfo)
                    }
                }
                2,8->{
                }else->{
                Timber.e("cmd 10448 opreType $opreType error")
            }
            }

            return commonHeader
        }
        /**
         * Builds one JSON object per device, each followed by a comma, then drops the last
         * character so the array has no trailing comma. At least one device is required: with an
         * empty list the end index is -1 and subSequence throws. Type 3 goes in the top byte of
         * mid.
         */
        fun sendFcc_extDeviceAdd(deviceBindInfoList:List<FccDeviceBindInfo>):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val stringBuilder = java.lang.StringBuilder()
            for (dev in deviceBindInfoList){
                // trimIndent strips the blank first and last lines of the template, so each entry
                // is exactly the object followed by a comma.
                val tempMsgContext :String = """
                    {"dt":"${dev.dt}", "dn":"${dev.dn}", "dm":"${dev.dm}", "mn":"${dev.mn}", "ds":"${dev.ds}","dl":"${dev.dl}", "gid":${dev.gid}},
                """.trimIndent()

                stringBuilder.append(tempMsgContext)
            }
            val replaceMsg = """
            {
                "srv":"extdev",
                "cmd":"add",
                "mid":${0x3000000 or (msgId and 0xffffff)},
                "paras":{
                "extDevInfo":[
                    ${stringBuilder.subSequence(0,stringBuilder.length-1)}
                ]}
            }
            """.trimIndent().replace(" ","")

            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_EXT_DEV_MNG)
            reqxCommand.data = replaceMsg.toByteArray()

            Timber.e(String(reqxCommand.data!!))

            return sendFrames(reqxCommand)
        }
        /**
         * Device list request with type 4. extDevMngRspProc turns its reply into an
         * ExtDeviceMngListResponse.
         */
        fun sendFcc_extDeviceListGet():Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
            {
                "srv":"extdev",
                "cmd":"list",
                "mid":${0x4000000 or (msgId and 0xffffff)},
                "paras":{}
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_EXT_DEV_MNG)
            reqxCommand.data = msgContext.toByteArray()

            Timber.e(String(reqxCommand.data!!))

            return sendFrames(reqxCommand)
        }

        /**
         * Single device query with type 0 under HLINK_CMD_EXT_DEV_MNG. extDevMngRspProc handles
         * its reply, separately from the type 0 branch of mcuInfoRspProc.
         */
        fun sendFcc_extDeviceQuery(dn:String):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
            {
                "srv":"extdev",
                "cmd":"query",
                "mid":${0x0 or (msgId and 0xffffff)},
                "paras":{
                    "dn":"${dn}"
                }
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_EXT_DEV_MNG)
            reqxCommand.data = msgContext.toByteArray()

            Timber.e(String(reqxCommand.data!!))

            return sendFrames(reqxCommand)

        }

        /**
         * Uses the same trailing-comma removal as sendFcc_extDeviceAdd and needs a non-empty list
         * for the same reason. Here paras is the array itself, and the mid type is 1.
         */
        fun sendFcc_extDevicedel(dnList:List<String>):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val stringBuilder = java.lang.StringBuilder()
            for(dev in dnList){
                val tempMsgContext :String = """
                    {"dn":"${dev}"},
                """.trimIndent()

                stringBuilder.append(tempMsgContext)
            }
            val replaceMsg = """
            {
                "srv":"extdev",
                "cmd":"delete",
                "mid":${0x1000000 or (msgId and 0xffffff)},
                "paras":[
                    ${stringBuilder.subSequence(0,stringBuilder.length-1)}
                ]
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_EXT_DEV_MNG)
            reqxCommand.data = replaceMsg.toByteArray()

            Timber.e(String(reqxCommand.data!!))

            return sendFrames(reqxCommand)
        }

        /**
         * Controls one light by device name with type 5 in mid. ls, ld and lct are written as bare
         * JSON numbers.
         */
        fun sendFcc_singleCtrl(dn:String,ls:Int,ld:Float,lct:Float):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
            {
                "srv":"light",
                "cmd":"singleCtrl",
                "mid":${0x5000000 or (msgId and 0xffffff)},
                "paras":{
                    "dn":"${dn}",
                    "ls":${ls},
                    "ld":${ld},
                    "lct":${lct}
                }
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_EXT_DEV_MNG)
            reqxCommand.data = msgContext.toByteArray()

            Timber.e(String(reqxCommand.data!!))

            return sendFrames(reqxCommand)
        }

        /**
         * Group version of sendFcc_singleCtrl, addressed by the numeric gid, with type 6.
         */
        fun sendFcc_groupCtrl(gid:Int,ls:Int,ld:Float,lct:Float):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
            {
                "srv":"light",
                "cmd":"groupCtrl",
                "mid":${0x6000000 or (msgId and 0xffffff)},
                "paras":{
                    "gid":${gid},
                    "ls":${ls},
                    "ld":${ld},
                    "lct":${lct}
                }
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_EXT_DEV_MNG)
            reqxCommand.data = msgContext.toByteArray()

            Timber.e(String(reqxCommand.data!!))

            return sendFrames(reqxCommand)
        }

        /**
         * Light status query with type 7; extDevMngRspProc reads the reply back into
         * LightStatusInfo.
         */
        fun sendFcc_LightStatusQuery(dn:String):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
            {
                "srv":"light",
                "cmd":"query",
                "mid":${0x7000000 or (msgId and 0xffffff)},
                "paras":{
                    "dn":"${dn}"
                }
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_EXT_DEV_MNG)
            reqxCommand.data = msgContext.toByteArray()

            Timber.e(String(reqxCommand.data!!))

            return sendFrames(reqxCommand)
        }

        /**
         * Routes an HLINK_CMD_EXT_DEV_MNG reply by the top byte of mid, matching the types the
         * send helpers use: 0 for a single query, 4 for the list, 7 for light status. Types 1, 3,
         * 5 and 6 return the common header, and so do unknown types, which are also logged as
         * errors.
         */
        fun extDevMngRspProc(dataStr: String,commonHeader: MessageRspCommonHeader) :Any{
            val opreType = getOperTypeByMid(commonHeader.mid)
            when (opreType){
                0->{
                    val gson =  Gson()
                    val rsp = gson.fromJson(dataStr,extDeviceMngQueryInfoRsp::class.java)
                    Timber.d("cmd 10448 opreType $opreType data $rsp")
                    // A missing rspResult gives a null info instead of an exception.
                    val responseInfo = rsp.rspResult?.let { FccDeviceBindInfo(it.devType,it.devName,it.devModel,
                        it.manName,it.devSerial,it.devLocation,it.groupId) }

                    return ExtDeviceMngQueryInfoResponse(commonHeader,responseInfo)

                }
                1->{
                    //add 返回，目前无意义
                }
                3->{
                    //delete 返回，目前无意义
                }
                4->{
                    val gson =  Gson()
                    val rsp = gson.fromJson(dataStr,extDeviceMngListRsp::class.java)
                    Timber.d("cmd 10448 opreType $opreType data $rsp")
                    // An error code or a missing result gives a response with only the header;
                    // otherwise deviceList must be present.
                    if(rsp.errcode != 0 || rsp.rspResult == null){
                        return ExtDeviceMngListResponse(commonHeader)
                    }else{
                        val responseInfo = rsp.rspResult!!.deviceList!!
                            .map { ExtDeviceListInx(it.devName) }.toMutableList()

                        return ExtDeviceMngListResponse(commonHeader,
                            rsp.rspResult!!.devNum,rsp.rspResult!!.isEnd,responseInfo)
                    }

                }
                5,6->{
                }
                7->{
                    val gson =  Gson()
                    val rsp = gson.fromJson(dataStr,lightStatusQueryRsp::class.java)
                    Timber.d("cmd 10448 opreType $opreType data $rsp")
                    val lightStatus= if(rsp.rspResult == null)
                        null
                    else
                        LightStatusInfo(
                            rsp.rspResult!!.dn, rsp.rspResult!!.ls, rsp.rspResult!!.ld,
                            rsp.rspResult!!.lct, rsp.rspResult!!.vt, rsp.rspResult!!.cr,
                            rsp.rspResult!!.los, rsp.rspResult!!.da
                        )

                    return ExtDeviceMngLightStatusResponse(commonHeader,lightStatus)
                }
                else->{
                    Timber.e("cmd 10448 opreType $opreType error")
                }
            }

            return commonHeader
        }

        /**
         * Routes HLINK_CMD_DEVICE_MANAGER replies. 0x0A gives the certificate list, but only when
         * errcode is 0. 0x0B gives version info whenever rspResult exists, whatever the errcode.
         * 0x0C, 0x0D and 0x0E are only logged, and every type except the first two returns the
         * header.
         */
        fun devMngRspProc(dataStr: String,commonHeader: MessageRspCommonHeader) : Any{
            val opreType = getOperTypeByMid(commonHeader.mid)

            when (opreType){
                0x0a->{
                    val gson =  Gson()
                    val rsp = gson.fromJson(dataStr,devCertQueryRsp::class.java)
                    Timber.d("cmd 10435 opreType $opreType data $rsp")
                    if(rsp.errcode != 0 || rsp.rspResult == null){
                        return DevCertQueryResponse(commonHeader)
                    }else{
                        val certData = rsp.rspResult!!.resultList!!
                            .map { DevCertInfo(it.fileType,it.fileName,
                                it.serialNumber,it.issuer,
                                it.validityFrom,it.validityTo,
                                it.subject,it.status,it.realName) }.toMutableList()

                        return DevCertQueryResponse(commonHeader,certData)
                    }

                }
                0x0b->{
                    val gson =  Gson()
                    val rsp = gson.fromJson(dataStr,devVersionQueryRsp::class.java)
                    Timber.d("cmd 10435 opreType $opreType data $rsp")
                    if(rsp.rspResult == null){
                        return DevVersionQueryResponse(commonHeader)
                    }else{
                        // iomVersion is optional, so the list stays null when the reply has none.
                        var iomVersionInfoList:List<IomVersionInfo>? = null
                        if(rsp.rspResult!!.iomVersion != null) {
                            iomVersionInfoList = rsp.rspResult!!.iomVersion!!.map {
                                IomVersionInfo(
                                    it.serialNumber,
                                    it.iomVersion
                                )
                            }
                        }
                        val versionInfo = DevVersionInfo(rsp.rspResult!!.firmwareVersion,
                            rsp.rspResult!!.hlinkVersion,rsp.rspResult!!.bleVersion,
                            rsp.rspResult!!.moduleVersion,iomVersionInfoList)
                        return DevVersionQueryResponse(commonHeader,versionInfo)
                    }
                }
                0x0c,0xd,0xe->{
                    Timber.d("cmd 10435 opreType $opreType recv")
                }else->{
                    Timber.e("cmd 10435 opreType $opreType error")
                }
            }

            return commonHeader
        }

        /**
         * Reads srv, cmd and mid from a message the device sends on its own; devDataReportProc
         * uses srv to pick a parser.
         */
        fun recvCommon_RecvHeader(dataStr: String) : MessageRecvCommonHeader {
            val gson =  Gson()
            val header = gson.fromJson(dataStr,commonRecvHeader::class.java)
            return MessageRecvCommonHeader(header.srv,header.cmd,header.mid)
        }

        /**
         * Only "debug_info" is parsed, into a MessageBlockData holding the data of result. Other
         * services are logged and returned as the header.
         */
        fun devDataReportProc(dataStr: String,commonHeader: MessageRecvCommonHeader) : Any{
            when (commonHeader.srv){
                "debug_info"->{
                    val gson =  Gson()
                    val rsp = gson.fromJson(dataStr,dataDebugInfo::class.java)
                    return MessageBlockData(commonHeader,rsp.result.data)
                }
                else->{
                    Timber.e("cmd 10321 srv ${commonHeader.srv} not suport yet")
                }
            }

            return commonHeader
        }

        /**
         * Turns device debug upload on or off with type 0xD in mid. Off sends only fmType; on also
         * sends the level and the upload time.
         */
        fun send_devDebugSwith(enable:Boolean,fmtType:String="module",level:String="all",uploadtime:Int=5):Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val mid = 0xd000000 or (msgId and 0xffffff)
            var msgContext = ""
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_DEVICE_MANAGER)

            if(enable){
                msgContext = """
                {
                    "srv":"debug_info",
                    "cmd":"upload_on",
                    "mid":${mid},
                    "paras":{
                        "fmType":"${fmtType}",
                        "level":"${level}",
                        "uploadTime":${uploadtime}
                    }
                }
                """.trimIndent().replace(" ","")
                reqxCommand.data = msgContext.toByteArray()
            }else{
                msgContext = """
                {
                    "srv":"debug_info",
                    "cmd":"upload_off",
                    "mid":${mid},
                    "paras":{
                        "fmType":"${fmtType}"
                    }
                }
                """.trimIndent().replace(" ","")
                reqxCommand.data = msgContext.toByteArray()
            }

            return sendFrames(reqxCommand)

        }

        /**
         * Asks the device to upload its log file, with type 0xE in mid.
         */
        fun send_devLogUploadTrig():Boolean{
            val msgId = seqBuilderObject.getAndIncrement()
            val msgContext = """
            {
                "srv":"logfile",
                "cmd":"upload",
                "mid":${0xe000000 or (msgId and 0xffffff)},
                "paras":{}
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_DEVICE_MANAGER)
            reqxCommand.data = msgContext.toByteArray()

            return sendFrames(reqxCommand)
        }

        /**
         * Answers a request from the device by echoing its mid instead of making a new one, though
         * the counter still advances. A null status or fileName is sent as the quoted text null,
         * and a null fileSize as JSON null.
         */
        fun send_mngUploadResponse(mid:Int,errcode:Int,status:String?,fileNAme:String?,fileSize:Int?):Boolean{
            seqBuilderObject.getAndIncrement()
            val msgContext = """
            {
                "mid":${mid},
                "errcode":${errcode},
                "status":"${status}",
                "paras":{
                    "fileName":"${fileNAme}",
                    "fileSize":${fileSize}
                }
            }
            """.trimIndent().replace(" ","")
            val reqxCommand = OmipCommand(OmipCommand.HLINK_CMD_FILE_MNGR_RESULT)
            reqxCommand.data = msgContext.toByteArray()

            return sendFrames(reqxCommand)
        }
    }

    /**
     * Returns counter values 0 to 0x7F in call order. Once the counter passes 0x7F, every call
     * returns 0.
     */
    fun nextSequence(): Byte {
        val seq = seqBuilder.getAndIncrement()
        return if (seq > 0x7F) 0x00.toByte() else seq.toByte()
    }

    /**
     * see encode
     */
    fun getAckBytes(omip: OmipCommand): ByteArray {
        // Only session and frame are copied, so the ack names the frame it confirms. encode uses
        // the ack layout when the command reports isAck.
        val ackCmd = OmipCommand(0)
        ackCmd.type = FrameType.FRAME_ACK
        ackCmd.session = omip.session
        ackCmd.frame = omip.frame
        return encode(ackCmd)
    }

    /**
     * Encodes the caller's own command with cmd swapped to CMD_CONNECT_ACK, then restores cmd.
     * encode may still give omip a new session, and that change stays.
     */
    fun getConnectAckBytes(omip: OmipCommand): ByteArray {
        val savedCmd = omip.cmd
        omip.cmd = OmipCommand.CMD_CONNECT_ACK
        val ret = encode(omip)
        omip.cmd = savedCmd
        return ret
    }


    /**
     * Connect request with a fixed 12-byte binary payload; encode gives it a new session.
     */
    fun getConnectCommandBytes(): ByteArray {
        val cmd = OmipCommand(OmipCommand.CMD_CONNECT)
        cmd.format = ContentFormat.BINARY
        cmd.data = byteArrayOf(
            0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(),
            1.toByte(), 0.toByte(),
            4.toByte(), 0.toByte(),
            0.toByte(), 0.toByte(), 0.toByte(), 0.toByte()
        )
        return encode(cmd)
    }

    /**
     * Builds the raw frame and returns it escaped. The layout is: channel, session, frame, type,
     * format in the high nibble, and a 16-bit big-endian data length. A normal frame then has a
     * 16-bit command and the payload from index 9; an ack has RECEIVE_COMPLETE and two zeros, with
     * the payload from index 10. The CRC-8 of everything before it comes last, so a normal 4-byte
     * payload gives 9 + 4 + 1 = 14 raw bytes. The default session 0xFF asks nextSequence for a new
     * session; any other value keeps the one already on omip.
     */
    fun encode(omip: OmipCommand, session: Int = 0xFF): ByteArray {

        val dataLen = if (omip.data != null) omip.data!!.size else 0
        // Payload offset: 9 for normal frames, 10 for acks.
        var bufferPos = if (omip.isAck) BASE_OMIP_LEN - 2 else BASE_OMIP_LEN - 3
        if (!omip.isAck && session == 0xFF) {
            omip.session = nextSequence()
        }

        // Two bytes longer than either layout needs; the escape call below passes only the used
        // length.
        val buffer = ByteArray(BASE_OMIP_LEN + dataLen)

        buffer[0] = (omip.channel.toInt() and 0xFF).toByte()
        buffer[1] = omip.session
        buffer[2] = omip.frame

        if (!omip.hasNextFrame) { // 没有后续帧时，设置最高位为 1
            val temp = 0b1000_0000
            // Only the low 4 bits of type are kept. parseCommand reads bit 7 back as hasNextFrame.
            val type: Int = (omip.type.toInt() and 0xf)
            buffer[3] = (type or temp).toByte()
        } else {
            buffer[3] = (omip.type.toInt() and 0xf).toByte()
        }

        // 数据格式是高4位
        buffer[4] = ((omip.format.toInt() shl 4) and 0xf0).toByte()

        // The length field holds only the payload size, without the header or the CRC.
        buffer[5] = ((dataLen shr 8) and 0x00FF).toByte()
        buffer[6] = ((dataLen) and 0x00FF).toByte()

        if (!omip.isAck) {
            buffer[7] = ((omip.cmd shr 8) and 0x00FF).toByte()
            buffer[8] = (omip.cmd and 0x00FF).toByte()
        } else { // omip.isAck == true
            buffer[7] = RECEIVE_COMPLETE
            buffer[8] = 0x00
            buffer[9] = 0x00
        }

        if (dataLen > 0) {
            arraycopy(omip.data!!, 0, buffer, bufferPos, dataLen)
            bufferPos += dataLen
        }
        // The CRC covers bytes 0 to bufferPos - 1, header and payload alike.
        buffer[bufferPos] = crc8(buffer, 0, bufferPos)

        // escape reads indices 0 to bufferPos inclusive, that is, the frame plus its CRC.
        return escape(buffer, 0, bufferPos + 1)
    }

    /**
     * @param chunk 接收的二进制数据
     * @return 帧无效、不完整或校验失败时返回 null
     */
    fun decode(chunk: ByteArray): OmipCommand? {
        // 读取 chunk 中的特殊字节的位置，并组成合法快
        var start = -1
        val startB = 0xC2.toByte()
        val stopB = 0xC0.toByte()

        // #1 查询开始字节的索引位
        for (i in chunk.indices) {
            // A START byte counts at index 0, or elsewhere when the byte before it is not ESC_ESC.
            if (i == 0) {
                if (chunk[i] == startB) {
                    start = i
                    break
                }
            } else if (chunk[i] == startB) {

                if (chunk[i - 1] != ESC_ESC) {
                    start = i
                    break
                }
            }
        }

        // #2 查询结束字节的索引位
        var end = -1
        // END is searched from the last byte backwards, stopping at start, so the last END in the
        // chunk closes the frame.
        for (i in chunk.size - 1 downTo (if (start > 0) start else 0)) {
            if (chunk[i] == stopB) {
                end = i
                break
            }
        }

        // A chunk with neither delimiter is dropped and not appended to arrayBuffer, so a buffered
        // head can only be completed by a chunk that holds END.
        if (start < 0 && end < 0) {
            return null
        }

        val data: ByteArray

        // 处理完整的帧
        if (start >= 0 && end > 0) {
            // Complete frame in one chunk: any buffered head is discarded, and the bytes between
            // START and END are unescaped.
            arrayBufferPos = 0
            data = unescape(chunk, start + 1, end)!!
        }
        // 处理分段的帧
        else if (start >= 0 && end < 0) {
            // Head only: the escaped bytes from START on are kept at index 0 of arrayBuffer,
            // replacing any earlier head.
            System.arraycopy(chunk, start, arrayBuffer, 0, chunk.size - start)
            arrayBufferPos = chunk.size - start
            return null
        }
        // 处理结尾的分段
        else if (start < 0 && end >= 0) {
            // The appended tail would end at index arrayBufferPos + end, which must stay inside
            // the 1024-byte buffer.
            if ((arrayBufferPos + end) > 0x03FF) {
                Timber.e("arrayBuffer not enough pos:" + arrayBufferPos + " len:" + chunk.size)
                return null
            }
            System.arraycopy(chunk, 0, arrayBuffer, arrayBufferPos, end + 1)
            arrayBufferPos += end + 1
            // Index 0 holds the buffered START and index arrayBufferPos - 1 the END just copied,
            // so unescape sees the whole frame body.
            data = unescape(arrayBuffer, 1, arrayBufferPos - 1)!!
        } else {
            arrayBufferPos = 0
            Timber.e("invalid frame")
            return null
        }

        // Fewer than 10 bytes cannot hold a header, a command and a CRC.
        if (data.size < BASE_OMIP_LEN - 2) {
            Timber.e("invalid frame length: ${data.size}")
            return null
        }

        // The CRC over everything but the last byte must equal the last byte, mirroring encode.
        val crcNum: Byte = crc8(data, 0, data.size - 1)
        if (crcNum != data[data.size - 1]) {
            Timber.e("CRC check failed, expect: ${crcNum.toInt()}  get: ${data[data.size - 1]}");
            return null
        }
        return parseCommand(data);
    }

    /**
     * Reads back the fields encode wrote and joins frames. A frame with hasNextFrame set is stored
     * in preFrame and still returned, and the next frame with the same session gets preFrame's
     * data in front of its own. The joined data carries forward, so frame 0 with "ab" followed by
     * a final frame 1 with "cd" returns "abcd" on the second call. Callers should treat a returned
     * command with hasNextFrame set as partial.
     */
    private fun parseCommand(data: ByteArray): OmipCommand? {
        val cmd = OmipCommand(0)
        cmd.channel = (data[0].toInt() and 0x00FF).toByte()
        cmd.session = data[1]
        cmd.frame = data[2]

        if ((data[3].toInt() shr 7 and 0x1) == 1) {
            cmd.hasNextFrame = false
        } else { // 类型字节的最高位为 0，表示后面还有分包
            cmd.hasNextFrame = true

            // A new message starting at frame 0 drops any leftover partial one.
            if (cmd.frame == 0.toByte()) {
                preFrame = null
            }
        }

        // 类型占低 4 位
        cmd.type = (data[3].toInt() and 0x0F).toByte()
        // 格式参数占前 4 个比特位
        cmd.format = ((data[4].toInt() shr 4) and 0x0F).toByte()

        val dataLen = (((data[5].toInt() and 0x00FF)) shl 8) or (data[6].toInt() and 0x00FF)
        val cmdCode = ((data[7].toInt() and 0x00FF) shl 8) or (data[8].toInt() and 0x00FF)

        cmd.cmd = cmdCode

        // The payload must fit between offset 9 and the CRC byte, so a 14-byte frame allows a
        // length of at most 4.
        if (dataLen > data.size - 1 - (BASE_OMIP_LEN - 3)) {
            Timber.e("invalid data length: $dataLen frame size: ${data.size}")
            return null
        }

        // The payload starts at offset 9; for a frame without payload, data is not assigned here.
        if (dataLen > 0 && BASE_OMIP_LEN - 3 < data.size - 1) {
            cmd.data = ByteArray(dataLen)
            System.arraycopy(data, BASE_OMIP_LEN - 3, cmd.data!!, 0, dataLen)
        }

        if (preFrame != null) {
            if (preFrame!!.session == cmd.session) {
                // 可以拼包
                val dataBuffer = ByteArray(preFrame!!.data!!.size + cmd.data!!.size)
                System.arraycopy(preFrame!!.data!!, 0, dataBuffer, 0, preFrame!!.data!!.size)
                System.arraycopy(cmd.data!!, 0, dataBuffer, preFrame!!.data!!.size, cmd.data!!.size)
                cmd.data = dataBuffer
                preFrame = null
            } else { // 不可以拼包
                // The frames are not joined, and below, preFrame is replaced or cleared by this
                // frame.
                recvFailCount++
            }
        }

        // 有后续帧时暂存当前帧，等待拼包
        if (cmd.hasNextFrame) {
            preFrame = cmd
            return cmd
        } else { // 没有后续帧，返回拼好的 Omip 命令
            preFrame = null
            return cmd
        }
    }

    /**
     * Writes START, then data from index start up to but not including length with the three
     * special bytes escaped, then END. length therefore acts as an end index, and encode passes
     * start 0. The output array is sized for the worst case, where every byte doubles, and then
     * trimmed.
     */
    private fun escape(data: ByteArray, start: Int, length: Int): ByteArray {
        var escapeCount = 0
        val escapedData = ByteArray(length * 2 + 2)
        escapedData[escapeCount++] = START
        var sourceDataCount = start
        while (sourceDataCount < length) {
            val b: Byte = data[sourceDataCount]

            if (b == START) {
                escapedData[escapeCount++] = ESC
                escapedData[escapeCount++] = ESC_START
            } else if (b == END) {
                escapedData[escapeCount++] = ESC
                escapedData[escapeCount++] = ESC_END
            } else if (b == ESC) {
                escapedData[escapeCount++] = ESC
                escapedData[escapeCount++] = ESC_ESC
            } else {
                escapedData[escapeCount++] = b
            }
            sourceDataCount++
        }
        escapedData[escapeCount++] = END

        return escapedData.copyOfRange(0, escapeCount)
    }

    /**
     * Reads from index start and returns the bytes decoded up to the first unescaped END. It
     * returns null when start > end or when no END appears by index end. After ESC, the three
     * codes map back to START, END and ESC, and any other byte is kept as is. For example, ESC,
     * ESC_START, 0x01, END yields START, 0x01.
     */
    private fun unescape(data: ByteArray, start: Int, end: Int): ByteArray? {
        // end - start bytes are enough, because the END byte itself is never stored.
        val result = ByteArray(end - start)
        var ptr = 0

        var isEscapeNext = false
        var curr: Byte?

        if (start > end) {
            return null
        }

        for (i in start..end) {
            curr = data[i]
            if (isEscapeNext) {
                if (curr == ESC_ESC) {
                    curr = ESC
                } else if (curr == ESC_START) {
                    curr = START
                } else if (curr == ESC_END) {
                    curr = END
                }
                isEscapeNext = false
                result[ptr++] = curr
            } else {
                if (curr == ESC) {
                    isEscapeNext = true
                    continue
                } else if (curr == END) {
                    return result.copyOfRange(0, ptr)
                }

                result[ptr++] = curr
            }
        }

        return null
    }

    /**
     * The instance is built when this object is first accessed, which is the first getInstance
     * call.
     */
    private object SingletonHolder {
        val singletonInstance = OmipService()
    }
}
