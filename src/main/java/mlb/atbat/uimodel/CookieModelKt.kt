/*
 * Shared cookie attribute keys; CookieModel reads SAME_SITE_KEY.
 */
@file:JvmName("CookieModelKt")

package mlb.atbat.uimodel

private const val SECURE_KEY = "Secure"
const val SAME_SITE_KEY = "SameSite"
