/*
 * Contract for marking property names, recognizing marked ones, and reversing the mark.
 */
package mlb.atbat.util

interface PropertyNameCodex {
    fun isEncoded(name: String): Boolean
    fun encode(name: String): String
    fun decode(name: String): String
}
