/*
 * Data holder pairing a ContentfulApolloEnvironment with a slug that can be reassigned.
 */
package mlb.atbat.data.apollo

data class DevSettings(
    val environment: ContentfulApolloEnvironment,
    var slug: String
)
