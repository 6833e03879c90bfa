/*
 * Performance trace for creating and binding view holders, tagged with the holder's type and
 * object as properties.
 */
package mlb.atbat.util

@Deprecated("Trace is too generic and too granular. This trace spams our data collection systems.")
class ViewHolderTrace(type: Type) : PerformanceTrace(type.traceName) {
    enum class Type(val traceName: String) {
        CREATE(CREATE_VH),
        BIND(BIND_VH)
    }

    /**
     * A property is added only for a non-null value, though the field is always updated.
     */
    var viewHolderType: String? = null
        set(value) {
            if (value != null) {
                addProperty(HOLDER_TYPE, value)
            }
            field = value
        }

    var holderObject: String? = null
        set(value) {
            // A null value is still recorded, as the string "null".
            addProperty(PROPERTY_OBJECT, value.toString())
            field = value
        }

    companion object {
        const val CREATE_VH = "create_viewholder_both"
        const val BIND_VH = "bind_viewholder_both"
        const val HOLDER_TYPE = "viewholder_type_both"
        const val PROPERTY_OBJECT = "viewholder_object_both"
    }
}
