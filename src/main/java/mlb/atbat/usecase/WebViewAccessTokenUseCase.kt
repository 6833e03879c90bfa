/*
 * Builds a cookie carrying the current user's base access token for a web view URL, with the
 * cookie name and allowed domain read from remote config. The cookie is secure and strict
 * same-site, and null is returned when there is no user or token, or when the URL's host lies
 * outside the domain.
 */
package mlb.atbat.usecase

import android.net.Uri
import mlb.atbat.config.MobileConfigKey
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.uimodel.CookieModel
import mlb.atbat.util.stringWithoutQuery

class WebViewAccessTokenUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val currentUserInfo: CurrentUserInfo,
) {
    operator fun invoke(url: String): CookieModel? {
        val parsedUrl = Uri.parse(url)
        val cookieTokenDomain = remoteConfigRepository.getString(MobileConfigKey.WEB_VIEW_COOKIE_TOKEN_DOMAIN)
        val cookieName = remoteConfigRepository.getString(MobileConfigKey.WEB_VIEW_COOKIE_NAME)
        return currentUserInfo.get()?.accessToken?.baseToken?.let { accessToken ->
            val parsedUrlTemp: Uri? = parsedUrl.takeIf { uri ->
                uri.host?.let { host -> isHostInDomain(host, cookieTokenDomain) } == true
            }
            parsedUrlTemp?.let { verifiedParsedUrl ->
                CookieModel(
                    cookieUrl = verifiedParsedUrl.stringWithoutQuery(),
                    cookieName = cookieName,
                    cookieValue = accessToken,
                    isSecure = true,
                    sameSite = CookieModel.SameSite.STRICT,
                )
            }
        }
    }

    private fun isHostInDomain(host: String, domain: String): Boolean {
        val normalizedDomain = domain.trim().removePrefix(".")
        if (normalizedDomain.isEmpty()) return false
        return host.equals(normalizedDomain, ignoreCase = true) ||
            host.endsWith(".$normalizedDomain", ignoreCase = true)
    }
}
