/*
 * Matches a value by case-insensitive equality; a null value never matches.
 */
package mlb.atbat.data.network.mocking

internal class EqualToPattern(expectedValue: String) : StringValuePattern(expectedValue) {
    override fun matches(value: String?): Boolean {
        return expectedValue.equals(value, true)
    }
}
