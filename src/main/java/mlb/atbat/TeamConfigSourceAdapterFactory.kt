/*
 * Koin factory that builds a TeamConfigSourceAdapter over a config source that reads the bundled
 * teamslist.json asset. The public invoke hands off to a private overload. That overload gets a
 * FileDataSourceCreator for its context and Gson instance, and the file is parsed only when
 * getConfigData is called.
 */
package mlb.atbat

import mlb.atbat.data.config.TeamConfigSourceAdapter
import mlb.atbat.data.config.TeamListConfig
import mlb.atbat.data.datasource.ConfigDataSource
import mlb.atbat.data.datasource.FileDataSourceCreator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.google.gson.reflect.TypeToken
import kotlin.io.readText
import kotlin.text.Charsets
import java.io.InputStreamReader

internal object TeamConfigSourceAdapterFactory : Function2<Scope, ParametersHolder, TeamConfigSourceAdapter> {
    override fun invoke(scope: Scope, it: ParametersHolder) =
        this.invoke(scope = scope)

    private fun invoke(scope: Scope) = let {
        val dataSourceCreator: FileDataSourceCreator = scope.get()

        val configSource = object : ConfigDataSource<List<TeamListConfig>> {
            override suspend fun getConfigData(): List<TeamListConfig> {
                // The asset is opened again on every call, so each read parses the file anew. A
                // missing asset makes open throw an IOException.
                val inputStream = dataSourceCreator.applicationContext.assets.open("teamslist.json")
                // use closes the reader, and with it the stream, even when reading fails.
                val json = InputStreamReader(inputStream, Charsets.UTF_8).use { it.readText() }
                // The anonymous TypeToken subclass keeps the List<TeamListConfig> element type, so
                // Gson builds TeamListConfig items instead of generic maps.
                return dataSourceCreator.gson.fromJson<List<TeamListConfig>>(
                    json, object : TypeToken<List<TeamListConfig>>() {}.type
                )
            }
        }

        TeamConfigSourceAdapter(configSource)
    }
}
