/*
 * Wraps a list of tag strings so it can travel in a Parcel: writeToParcel writes the list, and the
 * nested Creator, published as CREATOR, rebuilds it with createStringArrayList.
 */
package mlb.atbat.domain.model.media

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable holder for the tags of a media content item
 */
data class MediaContentTags( val tags: List<String> ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList( tags )
    }

    class Creator : Parcelable.Creator<MediaContentTags> {
        /**
         * Throws a null-pointer exception if the parcel yields no list at the read position.
         */
        override fun createFromParcel(parcel: Parcel): MediaContentTags =
                MediaContentTags(parcel.createStringArrayList()!!)
        override fun newArray(size: Int): Array<MediaContentTags?> =
                arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaContentTags> = Creator()
    }
}
