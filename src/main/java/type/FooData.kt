/*
 * Schema object type FooData, used as the type of the fooData field.
 */
package type

import com.apollographql.apollo3.api.ObjectType

public class FooData {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("FooData").build()
    }
}
