/*
 * Encodes names by prepending the prefix; decode strips it and leaves names without the prefix
 * unchanged.
 */
package mlb.atbat.util

class PrefixedPropertyNameCodex(private val prefix: String) : PropertyNameCodex {
    override fun isEncoded(name: String): Boolean = name.startsWith(prefix)

    override fun encode(name: String): String = "$prefix$name"

    override fun decode(name: String): String = name.removePrefix(prefix)
}
