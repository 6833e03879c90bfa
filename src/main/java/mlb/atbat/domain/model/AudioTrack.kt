/*
 * Models one selectable audio rendition of a stream, with its language, kind and whether it is the
 * track now playing, and carries it across Android process boundaries as a Parcel. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order: name, language, type name,
 * rendition name, then the current flag as an int.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import android.os.Parcelable
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.model.media.SelectableTrack

data class AudioTrack(
    override val name: String?,
    val language: Language = Language.UNKNOWN,
    val type: AudioTrackType = AudioTrackType.UNKNOWN,
    override val renditionName: String? = null,
    var isCurrentTrack: Boolean = false
) : Parcelable, SelectableTrack {

    enum class AudioTrackType {
        TV, RADIO, NATURAL, UNKNOWN;

        companion object {
            @JvmStatic
            fun fromString(name: String?): AudioTrackType {
                AudioTrackType.values().forEach {
                    if (it.name.equals(name, true)) {
                        return it
                    }
                }
                return UNKNOWN
            }
        }
    }

    /**
     * Falls back from rendition name to name to an empty string, and is set once at construction.
     */
    override val displayName: String = renditionName ?: name ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        language.writeToParcel(parcel, flags)
        parcel.writeString(type.name)
        parcel.writeString(renditionName)
        parcel.writeInt(if (isCurrentTrack) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        val isCurrent = if (this.isCurrentTrack) "*" else ""
        return "STREAM TRACK: AudioTrack: $displayName[$renditionName] - $type / $language $isCurrent"
    }

    companion object CREATOR : Parcelable.Creator<AudioTrack> {
        override fun createFromParcel(parcel: Parcel): AudioTrack {
            return AudioTrack(
                parcel.readString(),
                Language.CREATOR.createFromParcel(parcel),
                AudioTrackType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AudioTrack?> {
            return arrayOfNulls(size)
        }
    }
}
