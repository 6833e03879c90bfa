/*
 * Holds a sign-up result in nullable fields that all default to null, so any subset can be
 * supplied when constructing it.
 */
package mlb.atbat.data.model

data class SignUpResponse(
    val lastUpdated: String? = null,
    val lastLogin: Any? = null,
    val passwordChanged: String? = null,
    val links: Links? = null,
    val created: String? = null,
    val profile: Profile? = null,
    val statusChanged: String? = null,
    val id: String? = null,
    val status: String? = null,
    val activated: String? = null,
)
