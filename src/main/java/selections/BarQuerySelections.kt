/*
 * Lists the fields BarQuery selects: a nullable barData object holding a nullable string foo.
 */
package selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import type.BarData
import type.GraphQLString

public object BarQuerySelections {
    /**
     * Declared before __root because object properties initialize in textual order, and __root
     * reads this list while it is being built.
     */
    private val __barData: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "foo",
            type = GraphQLString.type
        ).build()
    )

    public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "barData",
            type = BarData.type
        ).selections(__barData)
        .build()
    )
}
