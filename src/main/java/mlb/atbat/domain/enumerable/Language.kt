/*
 * Resolves language names or codes to ENGLISH, SPANISH or UNKNOWN by matching them, ignoring case,
 * against each constant's variants. fromDevice passes the default Locale's language code into
 * fromString. code() returns the first variant. The enum is Parcelable and writes only its
 * constant name.
 */
package mlb.atbat.domain.enumerable

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

enum class Language(vararg val variants: String) : Parcelable {
    ENGLISH("en", "english"),
    SPANISH("es", "spanish", "espanol", "espa\u00f1ola", "espa\u00f1ol"),
    UNKNOWN;


    fun match(name: String): Boolean {
        return variants.any { variant -> variant.equals(name, true) }

    }

    fun code(): String {
        // UNKNOWN has no variants, so its code falls back to ENGLISH's first variant, "en".
        return if (variants.isNotEmpty()) variants[0] else ENGLISH.code()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            // valueOf throws if the stored name matches no constant, and !! throws if the read
            // string is null.
            return Language.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = Creator()

        @JvmStatic
        fun fromString(name: String?): Language {
            name?.let {
                Language.values().forEach {
                    if (it.match(name)) {
                        return it
                    }
                }
            }
            return UNKNOWN
        }

        @JvmStatic
        fun fromDevice(): Language {
            // A device set to French, for example, reports "fr", which matches no variant and
            // gives UNKNOWN.
            return fromString(Locale.getDefault().language)
        }
    }
}
