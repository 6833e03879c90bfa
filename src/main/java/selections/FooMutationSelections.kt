/*
 * Lists the fields FooMutation selects: a non-null fooMutation object with a non-null string bar,
 * read back under an alias.
 */
package selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import type.FooMutationData
import type.GraphQLString

public object FooMutationSelections {
    /**
     * Must stay above __root, which reads it during initialization; Kotlin initializes object
     * properties top to bottom.
     */
    private val __fooMutation: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "bar",
            type = GraphQLString.type.notNull()
        ).build()
    )

    public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "fooMutation",
            type = FooMutationData.type.notNull()
        ).alias("fooDataMutation")
        .selections(__fooMutation)
        .build()
    )
}
