package type

import com.apollographql.apollo3.api.ObjectType

/**
 * The sample schema's mutation root, described by its name alone. The midfield schema has no
 * mutations to share one with.
 */
class Mutation {
    companion object {
        val type: ObjectType = ObjectType.Builder("Mutation").build()
    }
}
