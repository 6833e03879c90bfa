/*
 * Holds the query key for the web view URL theme.
 */
@file:JvmName("DecorateWebViewUrlUseCaseKt")

package mlb.atbat.usecase

const val THEME_PARAMETER = "theme"
