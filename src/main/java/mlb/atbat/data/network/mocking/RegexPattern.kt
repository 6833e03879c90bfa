/*
 * Matches only when the whole value matches the regex; a null value never matches.
 */
package mlb.atbat.data.network.mocking

internal class RegexPattern(expectedValue: String) : StringValuePattern(expectedValue) {
    override fun matches(value: String?): Boolean {
        return value?.matches(expectedValue.toRegex()) == true
    }
}
