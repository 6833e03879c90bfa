/*
 * Mutation object without variables whose document is fooDataMutation: fooMutation { bar }. id,
 * document and name return companion constants. rootField places the FooMutationSelections tree
 * under a data field of the schema Mutation type. Replies are decoded through the response adapter
 * into Data, keyed by the alias rather than the server field name.
 */
package unnamed

import adapter.FooMutation_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.FooMutationSelections

public class FooMutation : Mutation<FooMutation.Data> {
    /**
     * Because the class has no state, every FooMutation instance equals every other one and they
     * share one hash code.
     */
    public override fun equals(other: Any?): Boolean =
            other != null && other::class == this::class

    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = FooMutation.OPERATION_ID

    public override fun document(): String = FooMutation.OPERATION_DOCUMENT

    public override fun name(): String = FooMutation.OPERATION_NAME

    public override fun adapter(): Adapter<FooMutation.Data> = FooMutation_ResponseAdapter.Data.obj()

    /**
     * Builds the root from the schema Mutation type, not Query, because this operation is a
     * mutation.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
    		name = "data",
    		type = type.Mutation.type
    ).selections(FooMutationSelections.__root)
    .build()

    /**
     * Left empty because the mutation takes no arguments.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    }

    /**
     * The property is named after the alias, so renaming the alias in the document or the
     * selections means renaming it here too.
     */
    public data class Data(
        public val fooDataMutation: FooDataMutation
    ) : Mutation.Data

    /**
     * bar is non-null, matching GraphQLString.type.notNull() in the selections.
     */
    public data class FooDataMutation(
        public val bar: String
    )

    public companion object {
        public const val OPERATION_ID: String =
                "90f2954824d612148c7cda82d4f4664cb30257bb2d0d66b81a1a4b973618003c";

        /**
         * The alias fooDataMutation here has to agree with the alias in FooMutationSelections.
         */
        public val OPERATION_DOCUMENT: String
            get() = "mutation FooMutation { fooDataMutation: fooMutation { bar } }"

        public const val OPERATION_NAME: String = "FooMutation"
    }
}
