/*
 * Describes, as Apollo Kotlin compiled selections, the mediaInfo query: one root field takes the
 * ids variable and returns a list of Content items. Each item selects identifiers, type and feed
 * data plus three nested objects, whose field lists are private properties declared first and
 * plugged in through selections(). Because the root type is a list, the mediaInfo selections apply
 * to every element, and the same holds for the nested fields and milestones lists. Apollo Kotlin
 * walks this tree when it writes responses into its normalized cache or reads them back.
 */
package mlb.atbat.data.model.fosserver.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import mlb.atbat.data.model.fosserver.type.Content
import mlb.atbat.data.model.fosserver.type.ContentExperience
import mlb.atbat.data.model.fosserver.type.ContentType
import mlb.atbat.data.model.fosserver.type.GraphQLInt
import mlb.atbat.data.model.fosserver.type.GraphQLString
import mlb.atbat.data.model.fosserver.type.Keyword
import mlb.atbat.data.model.fosserver.type.MediaConfiguration
import mlb.atbat.data.model.fosserver.type.MediaFeedType
import mlb.atbat.data.model.fosserver.type.MediaState
import mlb.atbat.data.model.fosserver.type.MediaType
import mlb.atbat.data.model.fosserver.type.Milestone
import mlb.atbat.data.model.fosserver.type.MilestoneType
import mlb.atbat.data.model.fosserver.type.SearchFieldValue

/**
 * Group of selections for `Query`.
 */
object MediaInfoQuerySelections {
    /**
     * Fields of the single MediaConfiguration object under mediaState. All three are leaves with
     * no further selection, and none is wrapped in notNull, so each may come back null.
     */
    private val mediaState = listOf(
        CompiledField.Builder(
            name = "state",
            type = MediaState.type
        )
        .build(),
        CompiledField.Builder(
            name = "mediaType",
            type = MediaType.type
        )
        .build(),
        CompiledField.Builder(
            name = "contentExperience",
            type = ContentExperience.type
        )
        .build()
    )

    /**
     * Name and value strings selected for each SearchFieldValue in a content item's fields list.
     */
    private val fields = listOf(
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
     * Same name/value shape as fields, but applied to each Keyword inside a milestone. It is
     * declared before milestones, which references it, because properties initialize in order.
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
     * Per-milestone fields. relativeTime is an Int while absoluteTime is a String, and keywords
     * adds one more list level, giving the path mediaInfo, then milestones, then keywords.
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
     * Fields selected on each Content element. sportId is the only Int among the scalars, and the
     * last three entries each attach a nested selection list declared above.
     */
    private val mediaInfo = listOf(
        CompiledField.Builder(
            name = "contentId",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "mediaId",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "contentType",
            type = ContentType.type
        )
        .build(),
        CompiledField.Builder(
            name = "sportId",
            type = GraphQLInt.type
        )
        .build(),
        CompiledField.Builder(
            name = "feedType",
            type = MediaFeedType.type
        )
        .build(),
        CompiledField.Builder(
            name = "callSign",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "mediaState",
            type = MediaConfiguration.type
        )
        .selections(mediaState)
        .build(),
        CompiledField.Builder(
            name = "fields",
            type = SearchFieldValue.type.list()
        )
        .selections(fields)
        .build(),
        CompiledField.Builder(
            name = "milestones",
            type = Milestone.type.list()
        )
        .selections(milestones)
        .build()
    )

    /**
     * Only the ids variable is forwarded. The response is a list, and each of its elements is read
     * with the mediaInfo selections.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "mediaInfo",
            type = Content.type.list()
        )
        .arguments(listOf(
            CompiledArgument.Builder(
                name = "ids",
                value = CompiledVariable("ids")
            )
            .build()
        ))
        .selections(mediaInfo)
        .build()
    )
}
