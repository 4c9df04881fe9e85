/*
 * Keeps a server entry as a Room table row keyed by its login URL and lets it travel through an
 * Android Parcel. writeToParcel writes the fields in a fixed order and Creator.createFromParcel
 * reads them back in that same order, so the two must change together. The companion CREATOR hands
 * the Creator to the Parcelable machinery.
 */
package com.huawei.smartcampus.core.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Because login_url is the primary key, two entries with the same login URL count as one row.
 */
@Entity(tableName = "HLINK_ServerAddress", primaryKeys = ["login_url"])
data class ServerAddress(
    @ColumnInfo(name = "server_name") var serverName: String,
    @ColumnInfo(name = "login_url") var loginUrl: String,
    @ColumnInfo(name = "base_url") var baseUrl: String,
    @ColumnInfo(name = "server_port") var serverPort: Int? = null,
    @ColumnInfo(name = "server_desc") var serverDesc: String? = null,
    @ColumnInfo(name = "rent_id") var rentId: String? = null,
    @ColumnInfo(name = "cert_auth_flag") var certAuthFlag: String = "Y",
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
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
            // Arguments are read in write order; the int marker decides whether a second int is
            // read, e.g. 1 then 8080 gives port 8080, while a lone 0 gives null.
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

        /**
         * Gives the framework an all-null array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<ServerAddress?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerAddress> = Creator()
    }
}
