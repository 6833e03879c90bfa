/*
 * Accepts each primary field string and does nothing with it.
 */
package mlb.atbat.composables

internal class PrimaryFieldOnValueChange : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
