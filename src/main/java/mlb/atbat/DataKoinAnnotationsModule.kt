/*
 * Declares annotation-based Koin singletons for the data layer: a Gson instance with custom
 * adapters and the app database, plus any components found by scanning the data package.
 */
package mlb.atbat

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.data.network.DateTimeTypeAdapter
import mlb.atbat.data.network.SportsDataApiResponseEpgGsonDeserializer
import org.joda.time.DateTime
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
@ComponentScan("mlb.atbat.data")
class DataKoinAnnotationsModule {
    @Single
    fun gsonBuilder(): Gson {
        // Gson applies the custom deserializer to each Epg value and the adapter to each Joda
        // DateTime value.
        return GsonBuilder()
            .registerTypeAdapter(SportsDataApiResponse.Epg::class.java, SportsDataApiResponseEpgGsonDeserializer())
            .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
            .create()
    }

    @Single
    fun atbatDataBase(context: Context): AtBatDatabase = AtBatDatabase.buildDatabase(context)
}
