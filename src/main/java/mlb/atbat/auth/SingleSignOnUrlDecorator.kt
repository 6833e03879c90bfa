package mlb.atbat.auth

import com.dalrira.identity.sso.api.BootstrapURLProvider
import java.net.URL
import mlb.atbat.domain.repository.identity.IdentityUrlDecorator
import timber.log.Timber

/**
 * Decorates a web url with the SSO bootstrap: the refresh token is exchanged for a bootstrap url
 * that opens [url] already signed in. When the bootstrap fails, the url is returned unchanged.
 */
class SingleSignOnUrlDecorator(
    private val bootstrapURLProvider: BootstrapURLProvider
) : IdentityUrlDecorator {

    override suspend fun decorateUrl(token: String, url: String): String {
        return bootstrapURLProvider.buildBootstrapURL(token, URL(url))
            .onFailure { Timber.w(it, "SSO bootstrap failed for $url") }
            .getOrNull()?.toString() ?: url
    }
}
