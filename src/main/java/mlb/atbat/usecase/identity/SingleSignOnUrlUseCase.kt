/*
 * Adds the current refresh token to a URL for single sign-on when the ENABLE_SSO remote flag is
 * on. It returns the URL unchanged when the flag is off, when there is no access token or refresh
 * token, when the token is empty, or when the decorator returns null.
 */
package mlb.atbat.usecase.identity

import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.identity.IdentityUrlDecorator
import mlb.atbat.usecase.CurrentAccessTokenUseCase

class SingleSignOnUrlUseCase(
    private val getCurrentAccessToken: CurrentAccessTokenUseCase,
    private val identityUrlDecorator: IdentityUrlDecorator,
    private val remoteConfig: RemoteConfigRepository,
) {
    suspend operator fun invoke(url: String): String {
        if (!remoteConfig.getBoolean(FirebaseFeature.ENABLE_SSO)) return url

        val refreshToken = getCurrentAccessToken()?.refreshToken?.takeUnless(String::isEmpty)
            ?: return url

        return identityUrlDecorator.decorateUrl(refreshToken, url) ?: url
    }
}
