/*
 * Parcelable playback source that pairs a name with a base URL and an auth URL. Once
 * authenticatedUrl is set, url returns it instead of baseUrl. Only name, baseUrl and authUrl are
 * parceled, so authenticatedUrl comes back null after unparceling.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import android.os.Parcelable

open class Playback(
        val name: String?,
        val baseUrl: String? = null,
        val authUrl: String? = null) : Parcelable {

    var authenticatedUrl: String? = null

    open val url: String?
        get() = authenticatedUrl ?: baseUrl

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel, or the fields come back
     * swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(baseUrl)
        out.writeString(authUrl)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<Playback> = object : Parcelable.Creator<Playback> {
            override fun createFromParcel(source: Parcel): Playback {
                return Playback(name = source.readString(),
                        baseUrl = source.readString(),
                        authUrl = source.readString())
            }

            override fun newArray(size: Int): Array<Playback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
