/*
 * Lists the fields FooQuery selects: a non-null fooData object containing a non-null string bar.
 */
package selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import type.FooData
import type.GraphQLString

public object FooQuerySelections {
    /**
     * Kept above __root because object properties initialize in textual order, and __root passes
     * this list to selections().
     */
    private val __fooData: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "bar",
            type = GraphQLString.type.notNull()
        ).build()
    )

    public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "fooData",
            type = FooData.type.notNull()
        ).selections(__fooData)
        .build()
    )
}
