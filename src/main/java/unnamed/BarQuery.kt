/*
 * Query object that takes no variables and asks for barData { foo }. Its id, document and name
 * come from constants in the companion object. rootField attaches the selection tree from
 * BarQuerySelections under a data field of the schema Query type. The response adapter decodes
 * replies into Data and BarData, where either level may be null.
 */
package unnamed

import adapter.BarQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.BarQuerySelections

public class BarQuery : Query<BarQuery.Data> {
    /**
     * The class holds no state, so any two BarQuery instances are equal and share one hash code.
     */
    public override fun equals(other: Any?): Boolean =
            other != null && other::class == this::class

    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = BarQuery.OPERATION_ID

    public override fun document(): String = BarQuery.OPERATION_DOCUMENT

    public override fun name(): String = BarQuery.OPERATION_NAME

    public override fun adapter(): Adapter<BarQuery.Data> = BarQuery_ResponseAdapter.Data.obj()

    /**
     * Wraps the selection list in a synthetic data field so the response can be read against the
     * shape of the schema.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
    		name = "data",
    		type = type.Query.type
    ).selections(BarQuerySelections.__root)
    .build()

    /**
     * Intentionally writes nothing, because the operation declares no variables.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    }

    /**
     * Both levels are nullable, matching the schema types in BarQuerySelections.
     */
    public data class Data(
            public val barData: BarData?
    ) : Query.Data

    public data class BarData(
            public val foo: String?
    )

    public companion object {
        public const val OPERATION_ID: String =
                "b287e1a297a37f882c6a3e044cdb188777c02df7c34da23c677fda6fdb5f44e0";

        /**
         * Must select the same fields as BarQuerySelections.__root, or the parsed data and the
         * request will not match.
         */
        public val OPERATION_DOCUMENT: String
            get() = "query BarQuery { barData { foo } }"

        public const val OPERATION_NAME: String = "BarQuery"
    }
}
