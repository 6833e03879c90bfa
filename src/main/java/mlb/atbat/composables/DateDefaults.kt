/*
 * Holds one shared date input mask with slash-separated groups of two, two and four characters.
 */
package mlb.atbat.composables

object DateDefaults {
    const val DATE_MASK = "##/##/####"
}
