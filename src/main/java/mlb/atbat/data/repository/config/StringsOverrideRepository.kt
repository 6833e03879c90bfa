/*
 * Builds per-language string overrides from a config map keyed by version, then resource key, then
 * language, and serves them to the restring library as its string source. getConfig, called
 * directly or through loadStringsOverride, fetches data through the base repository. It merges the
 * default entries with those for the exact running app version and caches the result in
 * stringsMap. getStrings reads only that cache, so it returns an empty map until getConfig has run
 * once. Plural and array overrides are not supplied.
 */
package mlb.atbat.data.repository.config

import dev.b3nedikt.restring.MutableStringRepository
import dev.b3nedikt.restring.PluralKeyword
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.RestringRepository
import java.util.HashMap
import java.util.Locale

internal class StringsOverrideRepository(
    stringsDataSourceLocal: ConfigDataSourceLocalDB<Map<String, Map<String, Map<String, String>>>>,
    stringsDataSourceRemote: RemoteConfigDataSource<Map<String, Map<String, Map<String, String>>>>,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val appVersion: String
) : BaseConfigRepository<Map<String, Map<String, CharSequence>>, Map<String, Map<String, Map<String, String>>>>(
    stringsDataSourceLocal,
    stringsDataSourceRemote
), MutableStringRepository, RestringRepository {

    /**
     * map structured by language key, then resource key
     */
    private var stringsMap: Map<String, Map<String, CharSequence>> = emptyMap()

    override suspend fun loadStringsOverride(): Map<String, Map<String, CharSequence>> = getConfig()

    override suspend fun getConfig(): Map<String, Map<String, CharSequence>> =
        getConfigDataOrFallBack().toStringOverrideMapDomain().apply {
            // Caches the merged map so the non-suspending getStrings can serve it later.
            stringsMap = this
        }

    /**
     * Returns a new empty map on each call, so no plural overrides are offered.
     */
    override fun getQuantityStrings(): Map<Locale, Map<String, Map<PluralKeyword, CharSequence>>> =
        mutableMapOf()

    override fun getStringArrays(): Map<Locale, Map<String, Array<CharSequence>>> = mutableMapOf()

    override fun getStrings(): Map<Locale, Map<String, CharSequence>> {
        // Picks the cached map by the device's current language; any language other than Spanish
        // falls back to the English map.
        val indexLanguageLoadedSet = Locale.getDefault().language
        return when (indexLanguageLoadedSet) {
            Locale.ENGLISH.language -> {
                // Results are keyed by the full default locale, not the bare language, so an en-US
                // device gets the English map under en-US.
                stringsMap[Locale.ENGLISH.language]?.let { mutableMapOf(Locale.getDefault() to it.toMutableMap()) }
            }

            Locale("es").language -> {
                stringsMap[Locale("es").language]?.let {
                    mutableMapOf(
                        Locale.getDefault() to it.toMutableMap()
                    )
                }
            }

            else -> {
                stringsMap[Locale.ENGLISH.language]?.let { mutableMapOf(Locale.getDefault() to it.toMutableMap()) }
            }
        } ?: mutableMapOf()
    }

    override fun getSupportedLocales(): Set<Locale> {
        return setOf(Locale.getDefault(), Locale("es", "any"))
    }

    /**
     * Will apply any override values configured at the default node first and then attempt to find a matching key to
     * the compatible app version and apply those over the defaults.
     *
     * Structure is as follows
     *
     * ```
     *  {
     *      "default": {
     *          "resource_key1": {
     *              "en": "foo",
     *              "es": "foo-es"
     *          },
     *          "resource_key2": {
     *              "en": "bar",
     *              "es": "bar-es"
     *          }
     *      },
     *      "5.23.1": {
     *          "resource_key1": {
     *               "en": "USE THIS value",
     *          }
     *      }
     *  }
     *  ```
     * @return Map of maps, the first layer is the supported languages. The second is each string resource key.
     */
    private fun Map<String, Map<String, Map<String, String>>>.toStringOverrideMapDomain(): Map<String, Map<String, CharSequence>> {
        // Only English and Spanish values are collected; other language keys in the config are
        // dropped.
        val returnMap: MutableMap<String, Map<String, CharSequence>> = HashMap()
        val en: MutableMap<String, CharSequence> = HashMap()
        val es: MutableMap<String, CharSequence> = HashMap()
        get(DEFAULT_VALUES_KEY)?.forEach { entry ->
            entry.value[ENGLISH]?.let {
                en[entry.key] = it
            }
            entry.value[SPANISH]?.let {
                es[entry.key] = it
            }
        }

        val currentVersion = SemanticAppVersion(appVersion)
        // Matching uses data class equality, which includes the original string, so a node key
        // must equal appVersion exactly; "5.23.01" does not match "5.23.1".
        val compatibleVersion =
            this.entries
                .asSequence()
                .filterNot { it.key == DEFAULT_VALUES_KEY }
                .map { SemanticAppVersion(it.key) }
                .firstOrNull { it == currentVersion }

        // Version entries are written after the defaults into the same maps, so they replace
        // matching keys.
        compatibleVersion?.run { get(this.versionString) }
            ?.forEach { entry ->
                entry.value[ENGLISH]?.let {
                    en[entry.key] = it
                }
                entry.value[SPANISH]?.let {
                    es[entry.key] = it
                }
            }
        // Both languages are always present, as empty maps when no overrides exist.
        returnMap[ENGLISH] = en
        returnMap[SPANISH] = es
        return returnMap
    }

    override suspend fun getRefreshRate(): Long =
        remoteConfigRepository.getLong(RemoteConfigKey.STRINGS_OVERRIDE_CONFIG)

    companion object {
        // Top-level config key holding overrides applied to every app version.
        const val DEFAULT_VALUES_KEY = "default"
    }
}
