package mlb.atbat.domain.comparator

import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.model.AudioItemData
import mlb.atbat.domain.model.MediaFeedType

class AudioItemDataComparator {

    companion object {
        /**
         * Away feeds come before home feeds. Only when that check ties does English come before
         * Spanish. Any other language pair compares equal.
         */
        val STANDARD = Comparator<AudioItemData> { o1, o2 ->
            if (o1.getFeedType() == MediaFeedType.AWAY && o2.getFeedType() == MediaFeedType.HOME) {
                -1
            } else if (o1.getFeedType() == MediaFeedType.HOME && o2.getFeedType() == MediaFeedType.AWAY) {
                1
            } else if (o1.getLanguage() == Language.ENGLISH && o2.getLanguage() == Language.SPANISH) {
                -1
            } else if (o1.getLanguage() == Language.SPANISH && o2.getLanguage() == Language.ENGLISH) {
                1
            } else {
                0
            }
        }


        /**
         * The device language is read again on every comparison. Ties then go to the lower
         * favorite priority, then home before away, which is the reverse of STANDARD.
         */
        val PERSONALIZED = Comparator<AudioItemData> { o1, o2 ->
            val language = Language.fromDevice()
            if (o1.getLanguage() == language && o2.getLanguage() != language) {
                -1
            } else if (o1.getLanguage() != language && o2.getLanguage() == language) {
                1
            } else if (o1.getFavoritePriority() < o2.getFavoritePriority()) {
                -1
            } else if (o1.getFavoritePriority() > o2.getFavoritePriority()) {
                1
            } else if (o1.getFeedType() == MediaFeedType.HOME && o2.getFeedType() == MediaFeedType.AWAY) {
                -1
            } else if (o1.getFeedType() == MediaFeedType.AWAY && o2.getFeedType() == MediaFeedType.HOME) {
                1
            } else {
                0
            }
        }
    }
}
