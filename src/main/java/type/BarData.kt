/*
 * Schema object type BarData, used as the type of the barData field.
 */
package type

import com.apollographql.apollo3.api.ObjectType

public class BarData {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("BarData").build()
    }
}
