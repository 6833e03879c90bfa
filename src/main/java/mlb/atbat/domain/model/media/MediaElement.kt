/*
 * Declares the read-only properties of a media item; every property except isLive is nullable, so
 * callers must handle missing values.
 */
package mlb.atbat.domain.model.media

import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.StreamPermissions

import org.joda.time.DateTime

interface MediaElement {
    val title: String?
    val thumbnail: Thumbnail?
    val description: String?
    val duration: String?
    val date: DateTime?
    val gamePk: Int?
    val callSign: String?
    val mediaContentType: MediaContentType?
    val streams: List<StreamElement>?
    val id: String?
    val slug: String?

    val shareUrl: String?
    val isLive: Boolean
    val feedType: MediaFeedType?
    val streamPermissions: StreamPermissions?
}
