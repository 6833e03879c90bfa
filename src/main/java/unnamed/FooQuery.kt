/*
 * Query object without variables that fetches fooData { bar }. Its identity methods return
 * companion constants. rootField nests FooQuerySelections.__root under a data field of the schema
 * Query type. The response adapter builds Data and FooData, where both fooData and bar are
 * declared non-null.
 */
package unnamed

import adapter.FooQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.FooQuerySelections

public class FooQuery : Query<FooQuery.Data> {
    /**
     * Having no fields, all FooQuery instances compare equal and hash alike.
     */
    public override fun equals(other: Any?): Boolean =
            other != null && other::class == this::class

    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = FooQuery.OPERATION_ID

    public override fun document(): String = FooQuery.OPERATION_DOCUMENT

    public override fun name(): String = FooQuery.OPERATION_NAME

    public override fun adapter(): Adapter<FooQuery.Data> = FooQuery_ResponseAdapter.Data.obj()

    /**
     * Uses the same synthetic data root as the other operations; only the selection list differs.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
    		name = "data",
    		type = type.Query.type
    ).selections(FooQuerySelections.__root)
    .build()

    /**
     * Empty because the document declares no variables.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    }

    /**
     * fooData is non-null, matching FooData.type.notNull() in the selections.
     */
    public data class Data(
            public val fooData: FooData
    ) : Query.Data

    public data class FooData(
            public val bar: String
    )

    public companion object {
        public const val OPERATION_ID: String =
                "e49f3ae22d6a3d22d702bb07330204de9f4694cd71f117c2b180a784603f2a86";

        /**
         * Its field list must mirror FooQuerySelections so the request and the parsing agree.
         */
        public val OPERATION_DOCUMENT: String
            get() = "query FooQuery { fooData { bar } }"

        public const val OPERATION_NAME: String = "FooQuery"
    }
}
