/*
 * Character filter that accepts every character, because it always returns true.
 */
package mlb.atbat.composables

internal class PrimaryFieldTextFieldValueCharFilter : (Char) -> Boolean {
    override fun invoke(c: Char): Boolean {
        return true
    }
}
