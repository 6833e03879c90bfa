/*
 * Builds ConfigDataSource objects that, on every getConfigData call, read an asset file as UTF-8
 * text and parse it with Gson into the reified type S.
 */
package mlb.atbat.data.datasource

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.core.annotation.Single

@Single
class FileDataSourceCreator(
    val gson: Gson,
    val applicationContext: Context
) {

    inline fun <reified S : Any> create(filePath: String) = object : ConfigDataSource<S> {
        override suspend fun getConfigData(): S =
            applicationContext.assets.open(filePath).reader(Charsets.UTF_8).use { it.readText() }.let {
                gson.fromJson(it, object : TypeToken<S>() {}.type)
            }
    }
}
