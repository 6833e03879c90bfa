/*
 * Lets a map of string parameters cross Android parcels. The map is written as its size followed
 * by alternating key and value strings. Creator reads them back in that same order.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GamedayParams(val map: Map<String, String>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size written first tells createFromParcel how many key/value pairs to read.
        out.writeInt(map.size)
        map.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
    }

    class Creator : Parcelable.Creator<GamedayParams> {
        override fun createFromParcel(parcel: Parcel): GamedayParams {
            val size = parcel.readInt()
            // A LinkedHashMap keeps the pairs in the order they were written.
            val linkedHashMap = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                linkedHashMap.put(parcel.readString(), parcel.readString())
            }
            @Suppress("UNCHECKED_CAST")
            return GamedayParams(linkedHashMap as Map<String, String>)
        }

        override fun newArray(i: Int) = Array<GamedayParams?>(i){ null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GamedayParams> = Creator()
    }
}
