/*
 * Lists the two theme choices, light or dark.
 */
package mlb.atbat.theme

enum class AppTheme {
    LIGHT_MODE,
    DARK_MODE
}
