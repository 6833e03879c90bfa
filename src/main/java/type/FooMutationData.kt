/*
 * Schema object type FooMutationData, used as the type of the mutation field.
 */
package type

import com.apollographql.apollo3.api.ObjectType

public class FooMutationData {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("FooMutationData").build()
    }
}
