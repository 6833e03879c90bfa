package mlb.atbat.domain.model.media

import java.util.Locale

import kotlin.NoWhenBranchMatchedException

import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.model.AudioItemData
import mlb.atbat.domain.model.MediaFeedType

/**
 * Only AUDIO items convert; any other type yields null. A missing or wrongly typed extra falls
 * back to a default instead of failing.
 */
fun MediaBrowserItem.toAudioItemData(): AudioItemData? =
        when(type){
            MediaBrowserItem.Type.AUDIO -> {
                // A language extra that is not a Language value is treated as UNKNOWN.
                val lang =  extras.getOrDefault("language", null) as? Language ?: Language.UNKNOWN
                val title = when(lang){
                    // English and unknown share the plain upper-cased club id as subtitle.
                    Language.ENGLISH, Language.UNKNOWN -> {
                        val atBatId = extras.getOrDefault( "clubId", null ) as? String ?: ""
                        atBatId.toUpperCase(Locale.getDefault())
                    }
                    Language.SPANISH -> {
                        val atBatId = extras.getOrDefault( "clubId", null ) as? String ?: ""
                        "${atBatId.toUpperCase(Locale.getDefault())} - ${Language.SPANISH.variants[0].toUpperCase(Locale.getDefault())}"
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val isEntitled =  extras.getOrDefault( "isEntitled", null ) as? Boolean ?:false
                val feedType =  extras.getOrDefault( "feedType", null ) as? String
                val callSign = extras.getOrDefault( "callSign", null ) as? String ?: ""
                val atBatId = extras.getOrDefault( "clubId", null ) as? String ?: ""
                val name = extras.getOrDefault( "teamNickname", null ) as? String ?: ""
                // Absent priority defaults to 100.
                val favoritePriority = extras.getOrDefault( "favoritePriority", null ) as? Int ?: 100

                // The team nickname becomes the title and the computed club label becomes the
                // subtitle.
                AudioItemData(
                        gamePk = this.id,
                        isEntitled =  isEntitled,
                        feedType = MediaFeedType.fromString(feedType),
                        language = lang,
                        callSign = callSign,
                        clubId = atBatId,
                        title = name,
                        favoritePriority = favoritePriority,
                        subtitle = title,
                        isAudioPlayerVisible = false
                )
            }
            else -> {
                null
            }
        }
