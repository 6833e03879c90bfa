/*
 * Describes, as Apollo Kotlin compiled selections, the contentSearch query, a paged search that
 * takes the limit, query and skip variables. The root returns one PagedContent object with a total
 * count and a list of Content items. Each item uses the content list, which nests mediaState,
 * fields and milestones, and milestones in turn nests keywords. Nested lists are declared before
 * the lists that use them because an object's properties initialize in order, and __root comes
 * last. Apollo Kotlin walks this tree when it writes search results into its normalized cache or
 * reads them back.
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
import mlb.atbat.data.model.fosserver.type.PagedContent
import mlb.atbat.data.model.fosserver.type.SearchFieldValue

/**
 * Group of selections for `Query`.
 */
object StreamSearchQuerySelections {
    /**
     * Fields of the MediaConfiguration object under each content item's mediaState. All three are
     * leaves with no further selection and may be null.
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
     * Name/value pairs for each SearchFieldValue in a content item's fields list.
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
     * Name/value pair for each Keyword inside a milestone. It must precede milestones, which
     * references it.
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
     * Per-milestone fields. relativeTime is an Int and absoluteTime a String, and keywords adds
     * one more list level beneath each milestone.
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
     * Fields of each Content element in the search results. contentRestrictions is a list of plain
     * strings, so it needs no sub-selection. mediaState, fields and milestones are object types
     * that plug in the lists above.
     */
    private val content = listOf(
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
            name = "contentRestrictions",
            type = GraphQLString.type.list()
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
     * total is selected as its own Int field beside the content list, not derived from the list's
     * length. Each element of content is read with the content selections.
     */
    private val contentSearch = listOf(
        CompiledField.Builder(
            name = "total",
            type = GraphQLInt.type
        )
        .build(),
        CompiledField.Builder(
            name = "content",
            type = Content.type.list()
        )
        .selections(content)
        .build()
    )

    /**
     * All three arguments are variables, and no value here is a literal. For example, with limit
     * 20 and skip 40, those numbers go out as given together with query. Nothing in this object
     * computes or checks them, and the PagedContent reply is read with the contentSearch
     * selections.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "contentSearch",
            type = PagedContent.type
        )
        .arguments(listOf(
            CompiledArgument.Builder(
                name = "limit",
                value = CompiledVariable("limit")
            )
            .build(),
            CompiledArgument.Builder(
                name = "query",
                value = CompiledVariable("query")
            )
            .build(),
            CompiledArgument.Builder(
                name = "skip",
                value = CompiledVariable("skip")
            )
            .build()
        ))
        .selections(contentSearch)
        .build()
    )
}
