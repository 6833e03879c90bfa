/*
 * Base for request value matchers; each subclass decides how expectedValue compares to a value
 * that may be null.
 */
package mlb.atbat.data.network.mocking

abstract class StringValuePattern(val expectedValue: String) {
    abstract fun matches(value: String?): Boolean
}
