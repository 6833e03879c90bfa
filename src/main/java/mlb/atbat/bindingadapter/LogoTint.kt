/*
 * Tint variants for favorite-team logos, each carrying the suffix that is joined into a drawable
 * name.
 */
package mlb.atbat.bindingadapter

enum class LogoTint(internal val resourceString: String) {
    LIGHT("light"),
    DARK("dark")
}
