/*
 * Builds the nodes of a media browsing tree, each with a type, its own id, an optional parent id
 * and an untyped extras map keyed by the companion's string constants. Factories turn a date, a
 * Game or one of its stream elements into DATE, GAME and AUDIO items, storing game, team and
 * stream details in extras. toAudioItemData later reads an AUDIO item's extras back into an
 * AudioItemData. Because values pass through Map<String, Any?>, every reader casts with as? and
 * falls back to a default, so a key stored under another name or type quietly yields that default.
 */
package mlb.atbat.domain.model.media

import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.model.Team
import mlb.atbat.usecase.ResourceById
import org.joda.time.LocalDate
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.model.AudioItemData

/**
 * As a data class, equality and hashCode include extras, so two items with the same id but
 * different extras are not equal.
 */
data class MediaBrowserItem(
    val type: Type,
    val id: String,
    val parentId: String?,
    val extras: Map<String, Any?> = mapOf()
) : AuthTokenProvider, KoinComponent {

    enum class Type {
        ROOT,
        DATE,
        GAME,
        AUDIO,
        UNKNOWN;

        companion object {
            /**
             * Compares enum names ignoring case, so "game" gives GAME; null or any unmatched name
             * gives UNKNOWN.
             */
            fun fromString(name: String?): Type {
                values().forEach {
                    if (it.name.equals(name, ignoreCase = true)) return it
                }
                return UNKNOWN
            }
        }
    }

    /**
     * Reads the principal id from extras as a String and otherwise returns an empty string; no
     * factory in this companion sets that key.
     */
    override val token: String get() {
        return extras[PRINCIPAL_ID] as? String ?: ""

    }

    companion object {
        const val PRINCIPAL_ID = "principalId"
        const val TEST_BLAH_BLAH_KEY = "TEST_BLAH_BLAH_KEY"
        /**
         * fromGame and fromStreamElement write these keys, and toAudioItemData reads several back
         * by their literal string values, so changing a value here breaks those reads.
         */
        const val MEDIA_ID_KEY = "mediaId"
        const val FEED_TYPE_KEY = "feedType"
        const val CALL_SIGN_KEY = "callSign"
        const val INNING_STATE_KEY = "inningState"
        const val SCHEDULED_INNINGS_KEY = "scheduledInnings"
        const val INNING_NUMBER_KEY = "inningNumber"
        const val DETAILED_GAME_STATE_KEY = "detailedGameState"
        const val START_TIME_KEY = "startTime"
        const val MATCHUP_TEXT_KEY = "matchupText"
        const val MATCHUP_IMAGE_URL_KEY = "matchupImageUrl"

        const val TEAM_NICKNAME_KEY = "teamNickname"

        /**
         * The quoted 'T' and 'Z' are literal text, so the pattern prints the time as held and
         * appends Z without converting the zone.
         */
        const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        const val DATE_FORMAT = "yyyy-MM-dd"
        const val CLUB_ID_KEY = "clubId"
        const val FAVORITE_PRIORITY_KEY = "favoritePriority"
        const val GAME_STATE_KEY = "gameState"
        const val LANGUAGE_KEY = "language"
        const val HAS_AUDIO_KEY = "hasAudio"
        const val STREAM_ELEMENT_KEY = "streamElement"

        const val GAME_PK_KEY = "gamePk"
        const val DOUBLE_HEADER_KEY = "doubleHeader"
        const val GAME_NUMBER_KEY = "gameNumber"
        const val IS_ENTITLED_KEY = "isEntitled"

        /**
         * The id is the date as yyyy-MM-dd, and DATE items carry no extras.
         */
        fun fromDate(parentId: String?, date: LocalDate) =
            MediaBrowserItem(Type.DATE, date.toString(DATE_FORMAT), parentId)

        fun fromGame(parentId: String?, game: Game): MediaBrowserItem {
            // Fetches ResourceById from the global Koin container on each call, so Koin must be
            // started before any game item is built.
            val localizedStringUseCase = KoinJavaComponent.getKoin().get<ResourceById>()
            val awayTeam = game.awayTeam
            val homeTeam = game.homeTeam
            val matchupText: String?
            val matchupIconUrl: String?
            if (awayTeam != null && homeTeam != null) {
                matchupText = awayTeam.commonName + " @ " + homeTeam.commonName
                matchupIconUrl =
                    localizedStringUseCase.getString(NamedResource.TEAM_MATCHUP_IMAGE, awayTeam.id, homeTeam.id)
            } else {
                matchupText = null
                matchupIconUrl = null
            }
            // Null when the game has no streams or none is an audio-only GameStreamElement;
            // HAS_AUDIO_KEY mirrors that check.
            val audioStream = game.streams?.getAudioStream()
            // The id joins gamePk and the formatted start time with an underscore, so entries with
            // the same gamePk but different times get distinct ids.
            return MediaBrowserItem(
                Type.GAME,
                "${game.gamePk}_${game.date.toString(DATE_TIME_FORMAT)}",
                parentId,
                mapOf(
                    GAME_PK_KEY to game.gamePk,
                    GAME_NUMBER_KEY to game.gameNumber,
                    GAME_STATE_KEY to game.status.mappedGameState?.name,
                    DETAILED_GAME_STATE_KEY to game.status.detailedState,
                    START_TIME_KEY to game.date.toString(),
                    DOUBLE_HEADER_KEY to game.doubleHeader,
                    INNING_NUMBER_KEY to game.linescore?.currentInning,
                    INNING_STATE_KEY to game.linescore?.inningState?.name,
                    MATCHUP_TEXT_KEY to matchupText,
                    MATCHUP_IMAGE_URL_KEY to matchupIconUrl,
                    SCHEDULED_INNINGS_KEY to game.scheduledInnings,
                    STREAM_ELEMENT_KEY to audioStream,
                    HAS_AUDIO_KEY to (audioStream != null)
                )
            )
        }

        fun fromStreamElement(
            parentId: String?,
            game: Game,
            streamElement: GameStreamElement
        ): MediaBrowserItem {
            // Holds the extras shared by every audio item. Entitlement is evaluated once here, so
            // the item keeps the value it had when it was created.
            val mediaBrowserItemExtras = mutableMapOf<String, Any?>(
                MEDIA_ID_KEY to streamElement.id,
                FEED_TYPE_KEY to streamElement.feedType.name,
                LANGUAGE_KEY to streamElement.defaultLanguage,
                CALL_SIGN_KEY to streamElement.callSign,
                IS_ENTITLED_KEY to streamElement.isEntitlementValid(),
                STREAM_ELEMENT_KEY to streamElement
            )

            // Only AWAY and HOME feeds get club id, favorite priority and nickname from the
            // matching team. Other feed types, or a missing team, leave those keys absent, and
            // toAudioItemData then uses empty strings and Team.NO_PRIORITY.
            when (streamElement.feedType) {
                MediaFeedType.AWAY -> {
                    game.awayTeam?.let {
                        mediaBrowserItemExtras[CLUB_ID_KEY] = it.abbreviation
                        mediaBrowserItemExtras[FAVORITE_PRIORITY_KEY] = it.favoritePriority
                        mediaBrowserItemExtras[TEAM_NICKNAME_KEY] = it.commonName
                    }
                }

                MediaFeedType.HOME -> {
                    game.homeTeam?.let {
                        mediaBrowserItemExtras[CLUB_ID_KEY] = it.abbreviation
                        mediaBrowserItemExtras[FAVORITE_PRIORITY_KEY] = it.favoritePriority
                        mediaBrowserItemExtras[TEAM_NICKNAME_KEY] = it.commonName
                    }
                }

                else -> {}
            }

            // The item id is the stream element id, so adding the same stream again to a
            // MediaBrowserHierarchy replaces the earlier item.
            return MediaBrowserItem(
                type = Type.AUDIO,
                id = streamElement.id,
                parentId = parentId,
                extras = mediaBrowserItemExtras
            )
        }

        /**
         * Returns false for a null element, null permissions or StreamPermissions.Unknown;
         * otherwise true only when isEntitled is exactly true.
         */
        private fun StreamElement?.isEntitlementValid(): Boolean {
            return when (val streamPermissions = this?.streamPermissions) {
                is StreamPermissions.Unknown -> false
                else -> streamPermissions?.isEntitled == true
            }
        }

        /**
         * Returns the first audio-only GameStreamElement in list order and skips other
         * StreamElement types.
         */
        private fun List<StreamElement>.getAudioStream(): GameStreamElement? =
            filterIsInstance<GameStreamElement>().find { it.isAudioOnly }
    }
}

/**
 * Converts only AUDIO items and returns null for every other type. Values are read by literal keys
 * equal to the companion constants, and each one falls back to a default when it is missing or of
 * another type.
 */
fun MediaBrowserItem.toAudioItemData(): AudioItemData? =
        when(type){
            MediaBrowserItem.Type.AUDIO -> {
                // The language is used only if the stored value is a Language instance; anything
                // else becomes UNKNOWN and is labeled like English.
                val lang =  extras.getOrDefault("language", null) as? Language ?: Language.UNKNOWN
                // Example: with clubId "abc", English or Unknown gives "ABC", and Spanish gives
                // "ABC - " plus the first Spanish variant in upper case. Any other language throws
                // NoWhenBranchMatchedException. Upper-casing uses the default locale.
                val title = when(lang){
                    Language.ENGLISH, Language.UNKNOWN -> {
                        val atBatId = extras.getOrDefault( "clubId", null ) as? String ?: ""
                        atBatId.uppercase(Locale.getDefault())
                    }
                    Language.SPANISH -> {
                        val atBatId = extras.getOrDefault( "clubId", null ) as? String ?: ""
                        "${atBatId.uppercase(Locale.getDefault())} - ${Language.SPANISH.variants[0].uppercase(Locale.getDefault())}"
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val isEntitled =  extras.getOrDefault( "isEntitled", null ) as? Boolean ?:false
                val feedType =  extras.getOrDefault( "feedType", null ) as? String
                val callSign = extras.getOrDefault( "callSign", null ) as? String ?: ""
                val atBatId = extras.getOrDefault( "clubId", null ) as? String ?: ""
                val name = extras.getOrDefault( "teamNickname", null ) as? String ?: ""
                // A missing or non-Int priority falls back to Team.NO_PRIORITY.
                val favoritePriority = extras.getOrDefault( "favoritePriority", null ) as? Int ?: Team.NO_PRIORITY

                // feedType reads back the enum name that fromStreamElement wrote, and isActive
                // always starts false here.
                AudioItemData(
                        mediaId = this.id,
                        isEntitled =  isEntitled,
                        feedType = MediaFeedType.fromString(feedType),
                        language = lang,
                        callSign = callSign,
                        clubId = atBatId,
                        teamNickname = name,
                        favoritePriority = favoritePriority,
                        feedLabel = title,
                        isActive = false
                )
            }
            else -> {
                null
            }
        }
