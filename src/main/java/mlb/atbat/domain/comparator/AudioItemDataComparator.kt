/*
 * Supplies two orderings for audio feeds: STANDARD puts away before home, then English before
 * Spanish, while PERSONALIZED puts the device language first, then lower favoritePriority, then
 * home before away.
 */
package mlb.atbat.domain.comparator

import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.model.AudioItemData
import mlb.atbat.domain.model.MediaFeedType

class AudioItemDataComparator {

    companion object {
        /**
         * Each rule fires only on the exact pair named, so two home feeds fall through to the
         * language checks, and any other language pair compares as 0.
         */
        val STANDARD = Comparator<AudioItemData> { o1, o2 ->
            if (o1.feedType == MediaFeedType.AWAY && o2.feedType == MediaFeedType.HOME) {
                -1
            } else if (o1.feedType == MediaFeedType.HOME && o2.feedType == MediaFeedType.AWAY) {
                1
            } else if (o1.language == Language.ENGLISH && o2.language == Language.SPANISH) {
                -1
            } else if (o1.language == Language.SPANISH && o2.language == Language.ENGLISH) {
                1
            } else {
                0
            }
        }


        /**
         * Language.fromDevice() is called on every comparison, so one sort may call it many times.
         */
        val PERSONALIZED = Comparator<AudioItemData> { o1, o2 ->
            val language = Language.fromDevice()
            // Language wins before priority: on an English device, a Spanish feed with priority 1
            // still sorts after an English feed with priority 5.
            if (o1.language == language && o2.language != language) {
                -1
            } else if (o1.language != language && o2.language == language) {
                1
            } else if (o1.favoritePriority < o2.favoritePriority) {
                -1
            } else if (o1.favoritePriority > o2.favoritePriority) {
                1
            } else if (o1.feedType == MediaFeedType.HOME && o2.feedType == MediaFeedType.AWAY) {
                -1
            } else if (o1.feedType == MediaFeedType.AWAY && o2.feedType == MediaFeedType.HOME) {
                1
            } else {
                0
            }
        }
    }
}
