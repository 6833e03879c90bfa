/*
 * Describes a cookie for a URL and formats it as a semicolon-separated attribute string.
 */
package mlb.atbat.uimodel

data class CookieModel (
    val cookieUrl: String,
    val cookieName: String,
    val cookieValue: String,
    val isSecure: Boolean = true,
    val sameSite: SameSite = SameSite.STRICT
) {

    enum class SameSite(val value: String) {
        STRICT("Strict"),
        LAX("Lax"),
        NONE("none")
    }

    //cookieString are SEMICOLON SEPARATED KEY/VALUE PAIR
    fun getCookieString() :String {
        val key = SAME_SITE_KEY
        val siteValue = sameSite.value
        val secureKey = if(isSecure) "Secure" else ""

        // With the defaults, name a and value b give a=b;SameSite=Strict;Secure; with isSecure
        // false the string ends in a bare semicolon.
        return "$cookieName=$cookieValue;$key=$siteValue;${secureKey}"
    }
}
