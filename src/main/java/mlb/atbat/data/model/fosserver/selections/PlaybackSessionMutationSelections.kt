/*
 * Describes, as Apollo Kotlin compiled selections, the initPlaybackSession mutation: its arguments
 * and the response tree that Apollo walks when it normalizes or reads cached results. The response
 * combines ad settings, playback delivery data, content with milestones and audio tracks,
 * heartbeat settings and ad scenarios, and each part is given by a private list attached through
 * selections(). Lists are declared leaf first (keywords before milestones, and milestones and
 * audioTracks before content) because an object's properties initialize top to bottom; __root
 * comes last and ties everything together. Only adsEnabled and the heartbeat url and interval are
 * marked non-null, so every other field may be null.
 */
package mlb.atbat.data.model.fosserver.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import mlb.atbat.data.model.fosserver.type.AdEngineIdentifier
import mlb.atbat.data.model.fosserver.type.AdExperience
import mlb.atbat.data.model.fosserver.type.AdExperienceType
import mlb.atbat.data.model.fosserver.type.AdScenario
import mlb.atbat.data.model.fosserver.type.AdScenarioType
import mlb.atbat.data.model.fosserver.type.AudioTrack
import mlb.atbat.data.model.fosserver.type.Content
import mlb.atbat.data.model.fosserver.type.GraphQLBoolean
import mlb.atbat.data.model.fosserver.type.GraphQLInt
import mlb.atbat.data.model.fosserver.type.GraphQLString
import mlb.atbat.data.model.fosserver.type.HeartbeatInfo
import mlb.atbat.data.model.fosserver.type.JSON
import mlb.atbat.data.model.fosserver.type.Keyword
import mlb.atbat.data.model.fosserver.type.MediaFeedType
import mlb.atbat.data.model.fosserver.type.Milestone
import mlb.atbat.data.model.fosserver.type.MilestoneType
import mlb.atbat.data.model.fosserver.type.Playback
import mlb.atbat.data.model.fosserver.type.PlaybackResponse

/**
 * Group of selections for `Mutation`.
 */
object PlaybackSessionMutationSelections {
    /**
     * Name/value pairs for each entry of adEngineIdentifiers. This list is declared before
     * adExperience, which references it.
     */
    private val adEngineIdentifiers = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "value",
            type = GraphQLString.type
        )
        .build()
    )

    /**
     * adsEnabled is wrapped in notNull, so the response is described as always carrying a Boolean
     * there. The identifier list that follows may be null or hold any number of entries.
     */
    private val adExperience = listOf(
        CompiledField.Builder(
            name = "adsEnabled",
            type = GraphQLBoolean.type.notNull()
        )
        .build(),
        CompiledField.Builder(
            name = "adEngineIdentifiers",
            type = AdEngineIdentifier.type.list()
        )
        .selections(adEngineIdentifiers)
        .build()
    )

    /**
     * Delivery data for the stream: cdn, expiration, token and url, all requested as nullable
     * strings. expiration is typed as a String, not a number.
     */
    private val playback = listOf(
        CompiledField.Builder(
            name = "cdn",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "expiration",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "token",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "url",
            type = GraphQLString.type
        )
        .build()
    )

    /**
     * Name/value pair for each Keyword of a milestone. This object keeps its own copy of the list,
     * even though the other selection objects define the same shape.
     */
    private val keywords = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "value",
            type = GraphQLString.type
        )
        .build()
    )

    /**
     * Per-milestone fields. relativeTime is an Int and absoluteTime a String, and keywords nests a
     * further list beneath each milestone.
     */
    private val milestones = listOf(
        CompiledField.Builder(
            name = "milestoneType",
            type = MilestoneType.type
        )
        .build(),
        CompiledField.Builder(
            name = "relativeTime",
            type = GraphQLInt.type
        )
        .build(),
        CompiledField.Builder(
            name = "absoluteTime",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "keywords",
            type = Keyword.type.list()
        )
        .selections(keywords)
        .build()
    )

    /**
     * Per-track fields, all plain strings, requested for each element of the audioTracks list.
     */
    private val audioTracks = listOf(
        CompiledField.Builder(
            name = "language",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "trackType",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "renditionName",
            type = GraphQLString.type
        )
        .build()
    )

    /**
     * Content fields for the playback response, limited to mediaId, feedType and the two nested
     * lists, milestones and audioTracks. Both nested lists must be declared above this one.
     */
    private val content = listOf(
        CompiledField.Builder(
            name = "mediaId",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "feedType",
            type = MediaFeedType.type
        )
        .build(),
        CompiledField.Builder(
            name = "milestones",
            type = Milestone.type.list()
        )
        .selections(milestones)
        .build(),
        CompiledField.Builder(
            name = "audioTracks",
            type = AudioTrack.type.list()
        )
        .selections(audioTracks)
        .build()
    )

    /**
     * Both heartbeat fields are notNull. So whenever heartbeatInfo itself is present, url and
     * interval are described as present too, with interval as an Int.
     */
    private val heartbeatInfo = listOf(
        CompiledField.Builder(
            name = "url",
            type = GraphQLString.type.notNull()
        )
        .build(),
        CompiledField.Builder(
            name = "interval",
            type = GraphQLInt.type.notNull()
        )
        .build()
    )

    /**
     * Per-scenario fields. adParamsObj uses the JSON scalar, so it has no sub-selection, and its
     * whole value is taken as one scalar.
     */
    private val adScenarios = listOf(
        CompiledField.Builder(
            name = "adScenarioType",
            type = AdScenarioType.type
        )
        .build(),
        CompiledField.Builder(
            name = "adExperienceType",
            type = AdExperienceType.type
        )
        .build(),
        CompiledField.Builder(
            name = "adParamsObj",
            type = JSON.type
        )
        .build()
    )

    /**
     * Fields of the PlaybackResponse. trackingObj, like adParamsObj, is a JSON scalar taken whole.
     * adScenarios is a list, and each of its elements is read with the adScenarios selections.
     */
    private val initPlaybackSession = listOf(
        CompiledField.Builder(
            name = "playbackSessionId",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "adExperience",
            type = AdExperience.type
        )
        .selections(adExperience)
        .build(),
        CompiledField.Builder(
            name = "playback",
            type = Playback.type
        )
        .selections(playback)
        .build(),
        CompiledField.Builder(
            name = "trackingObj",
            type = JSON.type
        )
        .build(),
        CompiledField.Builder(
            name = "content",
            type = Content.type
        )
        .selections(content)
        .build(),
        CompiledField.Builder(
            name = "heartbeatInfo",
            type = HeartbeatInfo.type
        )
        .selections(heartbeatInfo)
        .build(),
        CompiledField.Builder(
            name = "adScenarios",
            type = AdScenario.type.list()
        )
        .selections(adScenarios)
        .build()
    )

    /**
     * Root field with five arguments. deviceId, mediaId and sessionId come from variables.
     * adCapabilities and quality are literals fixed here, so every request sends the one-item list
     * GOOGLE_STANDALONE_AD_PODS and the quality string exactly as written, whatever the caller
     * supplies.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "initPlaybackSession",
            type = PlaybackResponse.type
        )
        .arguments(listOf(
            CompiledArgument.Builder(
                name = "adCapabilities",
                value = listOf("GOOGLE_STANDALONE_AD_PODS")
            )
            .build(),
            CompiledArgument.Builder(
                name = "deviceId",
                value = CompiledVariable("deviceId")
            )
            .build(),
            CompiledArgument.Builder(
                name = "mediaId",
                value = CompiledVariable("mediaId")
            )
            .build(),
            CompiledArgument.Builder(
                name = "quality",
                value = "PLACEHOLDER"
            )
            .build(),
            CompiledArgument.Builder(
                name = "sessionId",
                value = CompiledVariable("sessionId")
            )
            .build()
        ))
        .selections(initPlaybackSession)
        .build()
    )
}
