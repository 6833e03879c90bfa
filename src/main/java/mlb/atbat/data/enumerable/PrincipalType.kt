/*
 * Parses a principal kind from text.
 */
package mlb.atbat.data.enumerable

enum class PrincipalType {
    RECEIPT, USER, UNKNOWN;

    companion object {
        fun fromString(name: String?): PrincipalType {
            values().forEach {
                // Ignores case, so "user" gives USER; null or unmatched names fall through to
                // UNKNOWN.
                if (it.name.equals(name, true)) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
