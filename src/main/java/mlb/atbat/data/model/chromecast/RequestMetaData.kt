/*
 * Builds a Cast MediaMetadata object from an optional title, subtitle and image URL, adding each
 * value only when it is non-null.
 */
package mlb.atbat.data.model.chromecast

import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

class RequestMetaData(title: String?,
                               subtitle: String?,
                               imageUrl: String?) {
    val metadata: MediaMetadata = MediaMetadata()

    init {
        // A null argument is skipped, so the metadata simply lacks that key.
        if (title != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, title)
        }
        if (subtitle != null) {
            metadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle)
        }
        if (imageUrl != null) {
            // The URL string is parsed and attached as a WebImage.
            val uri = Uri.parse(imageUrl)
            if (uri != null){
            metadata.addImage(WebImage(uri))
            }
        }
    }
}
