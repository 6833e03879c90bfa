/*
 * Describes one media feed of a game as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order. Enums travel as their names and booleans as 1
 * or 0 ints. Language and StreamPermissions use their own parcel code. Equality looks only at
 * contentId and isCurrentFeed, and copy changes just that flag.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import android.os.Parcelable
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaState

class ParcelableGameEpg(
    val contentId: String = "",
    val mediaId: String = "",
    val mediaState: MediaState = MediaState.UNKNOWN,
    val gamePk: Int = 0,
    val feedType: MediaFeedType,
    val callLetters: String = "",
    val streamTitle: String = "",
    val language: Language = Language.UNKNOWN,
    var isCurrentFeed: Boolean = false,
    val title: MediaTitle = MediaTitle.VIDEO,
    val isNational: Boolean = false,
    val permissions: StreamPermissions
) : Parcelable {

    /**
     * Two feeds count as equal when contentId and the current-feed flag match, even if mediaId,
     * language or permissions differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is ParcelableGameEpg) {
            false
        } else contentId == other.contentId && isCurrentFeed == other.isCurrentFeed
    }

    /**
     * Rebuilds the feed with every field kept except isCurrentFeed; this is a plain class, so it
     * has no generated copy.
     */
    fun copy(
        isCurrentFeed: Boolean
    ) = ParcelableGameEpg(
        contentId, mediaId, mediaState, gamePk, feedType, callLetters, streamTitle, language, isCurrentFeed,
        title, isNational, permissions)

    /**
     * Folds every constructor field in declaration order with the usual 31 multiplier; gamePk is
     * added as its raw Int.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + mediaState.hashCode()
        result = 31 * result + gamePk
        result = 31 * result + feedType.hashCode()
        result = 31 * result + callLetters.hashCode()
        result = 31 * result + streamTitle.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + isCurrentFeed.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isNational.hashCode()
        result = 31 * result + permissions.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(mediaId)
        parcel.writeString(mediaState.name)
        parcel.writeInt(gamePk)
        parcel.writeString(feedType.name)
        parcel.writeString(callLetters)
        parcel.writeString(streamTitle)
        // Language writes itself at this position and is read back through Language.CREATOR at the
        // matching slot.
        language.writeToParcel(parcel, flags)
        parcel.writeInt(if (isCurrentFeed) 1 else 0)
        parcel.writeString(title.name)
        parcel.writeInt(if (isNational) 1 else 0)
        parcel.writeParcelable(permissions, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableGameEpg> {
            override fun createFromParcel(parcel: Parcel): ParcelableGameEpg {
                // Arguments are read in the write order. valueOf throws IllegalArgumentException
                // on an unknown enum name, and !! throws if a null string or null permissions was
                // written.
                return ParcelableGameEpg(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MediaState.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    MediaFeedType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Language.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    MediaTitle.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readParcelable<StreamPermissions>(ParcelableGameEpg::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ParcelableGameEpg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
