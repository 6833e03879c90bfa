/*
 * Carries a provider name and authentication URL across Android components as a Parcelable:
 * writeToParcel writes the two strings, and CREATOR reads them back in that same order. The nested
 * Type enum maps free text onto a fixed set of values.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MvpdProvider(
    val name: String,
    val authUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(authUrl)
    }

    enum class Type {
        ESPN,
        FOX,
        FS1,
        MLBN,
        TBS,
        ABC,
        ESPN2,
        OTHER;

        companion object {
            fun fromString(name: String?): Type {
                // The match ignores case, so "espn2" gives ESPN2; null or unmatched input such as
                // "nbc" falls back to OTHER.
                return values().find { it.name.equals(name, ignoreCase = true) } ?: OTHER
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MvpdProvider> = object : Parcelable.Creator<MvpdProvider> {
            override fun createFromParcel(parcel: Parcel): MvpdProvider {
                return MvpdProvider(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MvpdProvider?> {
                return arrayOfNulls(size)
            }
        }
    }
}
