package mlb.atbat.auth

import com.dalrira.identity.sso.api.BootstrapURLProvider
import java.net.URL
import mlb.atbat.domain.repository.identity.IdentityUrlDecorator
import timber.log.Timber

/**
 * Decorates a url with the single sign-on bootstrap, so a web page opens in the signed-in session.
 * Where no bootstrap url can be built, the url is returned as it was.
 */
class SingleSignOnUrlDecorator(private val bootstrapURLProvider: BootstrapURLProvider) : IdentityUrlDecorator {
    override suspend fun decorateUrl(token: String, url: String): String =
        bootstrapURLProvider.buildBootstrapURL(token, URL(url))
            .onFailure { Timber.e(it, "Unable to build the bootstrap url") }
            .map(URL::toString)
            .getOrDefault(url)
}
