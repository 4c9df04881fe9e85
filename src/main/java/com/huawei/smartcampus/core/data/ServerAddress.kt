package com.huawei.smartcampus.core.data

import android.os.Parcel
import android.os.Parcelable

/**
 * certAuthFlag defaults to "Y" and always round-trips through the parcel.
 */
data class ServerAddress(
    var serverName: String,
    var loginUrl: String,
    var baseUrl: String,
    var serverPort: Int? = null,
    var serverDesc: String? = null,
    var rentId: String? = null,
    var certAuthFlag: String = "Y",
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Non-null strings here are read back with !!, so a null in the parcel would throw on
        // restore.
        dest.writeString(serverName)
        dest.writeString(loginUrl)
        dest.writeString(baseUrl)
        // Presence marker followed by the port value, or a single 0 when absent
        val port = serverPort
        if (port != null) {
            dest.writeInt(1)
            dest.writeInt(port)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(serverDesc)
        dest.writeString(rentId)
        dest.writeString(certAuthFlag)
    }

    class Creator : Parcelable.Creator<ServerAddress> {
        override fun createFromParcel(parcel: Parcel): ServerAddress {
            // Reads must follow the exact order of writeToParcel; the port is read only when its
            // preceding marker int is non-zero.
            return ServerAddress(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServerAddress?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ServerAddress> = Creator()
    }
}
