/*
 * Stand-in for the building controller's side of the OMIP framing: how the controller cuts its
 * messages into frames and reads the app's frames back into messages.
 */
package com.huawei.smartcampus.stub.controller

/**
 * One OMIP frame. On the wire: 0xC2, then channel, session, frame index, type (its high bit set
 * on the last frame of a message), format in the high nibble, data length (2 bytes, big-endian),
 * command (2 bytes), data and a CRC-8 of all of these, escaped, then 0xC0.
 */
class OmipFrame(
    val channel: Int,
    val session: Int,
    val index: Int,
    val type: Int,
    val last: Boolean,
    val format: Int,
    val cmd: Int,
    val data: ByteArray
) {
    /** Type 0 asks the receiver for an ack frame. */
    val needsAck: Boolean get() = type == TYPE_CON

    /** The escaped bytes of this frame. An ack frame carries 200, 0, 0 in place of the command. */
    fun encode(): ByteArray {
        val body = ArrayList<Byte>()
        body += channel.toByte()
        body += session.toByte()
        body += index.toByte()
        body += ((type and 0x0F) or (if (last) 0x80 else 0)).toByte()
        body += ((format shl 4) and 0xF0).toByte()
        body += (data.size shr 8).toByte()
        body += data.size.toByte()
        if (type == TYPE_ACK) {
            body += ACK_MARK.toByte()
            body += 0
            body += 0
        } else {
            body += (cmd shr 8).toByte()
            body += cmd.toByte()
        }
        body += data.toList()
        body += crc8(body.toByteArray())
        val out = ArrayList<Byte>()
        out += START
        for (b in body) {
            when (b) {
                START -> { out += ESC; out += ESC_START }
                END -> { out += ESC; out += ESC_END }
                ESC -> { out += ESC; out += ESC_ESC }
                else -> out += b
            }
        }
        out += END
        return out.toByteArray()
    }

    companion object {
        const val TYPE_CON = 0
        const val TYPE_NON = 1
        const val TYPE_ACK = 0x0F
        const val FORMAT_JSON = 1

        private const val START = 0xC2.toByte()
        private const val END = 0xC0.toByte()
        private const val ESC = 0xDB.toByte()
        private const val ESC_START = 0xDA.toByte()
        private const val ESC_END = 0xDC.toByte()
        private const val ESC_ESC = 0xDD.toByte()
        private const val ACK_MARK = 200
        private const val HEADER = 9

        /** CRC-8, polynomial 0x07, no reflection, initial value and final xor 0. */
        fun crc8(bytes: ByteArray): Byte {
            var crc = 0
            for (b in bytes) {
                crc = crc xor (b.toInt() and 0xFF)
                repeat(8) {
                    crc = if (crc and 0x80 != 0) (crc shl 1) xor 0x07 else crc shl 1
                }
                crc = crc and 0xFF
            }
            return crc.toByte()
        }

        /**
         * The frame carried in [bytes] (from its first start byte to the next end byte), or null
         * when there is none, it is short or its CRC does not match.
         */
        fun decode(bytes: ByteArray): OmipFrame? {
            val start = bytes.indexOf(START)
            if (start < 0) return null
            val body = ArrayList<Byte>()
            var escaped = false
            var ended = false
            for (i in start + 1 until bytes.size) {
                val b = bytes[i]
                if (escaped) {
                    body += when (b) {
                        ESC_START -> START
                        ESC_END -> END
                        ESC_ESC -> ESC
                        else -> return null
                    }
                    escaped = false
                } else if (b == ESC) {
                    escaped = true
                } else if (b == END) {
                    ended = true
                    break
                } else {
                    body += b
                }
            }
            if (!ended || body.size < HEADER + 1) return null
            val raw = body.toByteArray()
            if (crc8(raw.copyOf(raw.size - 1)) != raw[raw.size - 1]) return null
            fun u(i: Int) = raw[i].toInt() and 0xFF
            val length = (u(5) shl 8) or u(6)
            val type = u(3) and 0x0F
            val dataStart = if (type == TYPE_ACK) HEADER + 1 else HEADER
            if (dataStart + length > raw.size - 1) return null
            return OmipFrame(
                channel = u(0), session = u(1), index = u(2), type = type, last = u(3) and 0x80 != 0,
                format = u(4) shr 4, cmd = (u(7) shl 8) or u(8),
                data = raw.copyOfRange(dataStart, dataStart + length)
            )
        }

        /** The ack for [frame]: same channel, session and index, no data. */
        fun ackOf(frame: OmipFrame) =
            OmipFrame(frame.channel, frame.session, frame.index, TYPE_ACK, true, 0, 0, ByteArray(0))

        /**
         * [message] cut into as few frames as fit, escaped, in [limit] bytes each (one
         * notification each).
         */
        fun split(channel: Int, session: Int, cmd: Int, message: ByteArray, limit: Int): List<ByteArray> {
            val frames = ArrayList<ByteArray>()
            var pos = 0
            var index = 0
            do {
                var size = minOf(message.size - pos, limit)
                var encoded: ByteArray
                while (true) {
                    val last = pos + size == message.size
                    val frame = OmipFrame(channel, session, index, TYPE_NON, last, FORMAT_JSON, cmd,
                        message.copyOfRange(pos, pos + size))
                    encoded = frame.encode()
                    if (encoded.size <= limit || size == 0) break
                    size -= maxOf(1, (encoded.size - limit + 1) / 2)
                    size = maxOf(size, 0)
                }
                frames += encoded
                pos += size
                index++
            } while (pos < message.size)
            return frames
        }
    }
}

/**
 * Collects the frames of one message at a time: frames must come in order within a session, and
 * a frame with index 0 starts the message afresh.
 */
class OmipAssembler {
    private var session = -1
    private var next = 0
    private val data = java.io.ByteArrayOutputStream()

    /** The whole message once [frame] completes it, else null. */
    fun add(frame: OmipFrame): OmipFrame? {
        if (frame.index == 0) {
            session = frame.session
            next = 0
            data.reset()
        }
        if (frame.session != session || frame.index != next) {
            session = -1
            return null
        }
        data.write(frame.data)
        next++
        if (!frame.last) return null
        session = -1
        return OmipFrame(frame.channel, frame.session, 0, frame.type, true, frame.format, frame.cmd,
            data.toByteArray())
    }
}
