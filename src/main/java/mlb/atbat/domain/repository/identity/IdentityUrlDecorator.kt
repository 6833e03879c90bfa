/*
 * Declares a suspending step that decorates a url using a token.
 */
package mlb.atbat.domain.repository.identity

interface IdentityUrlDecorator {
    suspend fun decorateUrl(token: String, url: String): String
}
