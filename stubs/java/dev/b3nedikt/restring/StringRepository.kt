// Stand-in for the Restring library's repository types (dev.b3nedikt.restring), which no served
// package provides: only the members the app uses. There is no Restring engine behind them, so the
// strings a repository holds replace no resource text.
package dev.b3nedikt.restring

import java.util.Locale

enum class PluralKeyword { ZERO, ONE, TWO, FEW, MANY, OTHER }

/** A source of string overrides, per locale and resource key. */
interface StringRepository {
    fun getSupportedLocales(): Set<Locale>
    fun getStrings(): Map<Locale, Map<String, CharSequence>>
    fun getQuantityStrings(): Map<Locale, Map<String, Map<PluralKeyword, CharSequence>>>
    fun getStringArrays(): Map<Locale, Map<String, Array<CharSequence>>>
}

/** A [StringRepository] whose content its owner replaces. */
interface MutableStringRepository : StringRepository
