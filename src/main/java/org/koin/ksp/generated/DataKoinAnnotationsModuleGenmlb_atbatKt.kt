/*
 * Registers data-layer dependencies in a Koin module: Gson and the database are singletons built
 * through one shared DataKoinAnnotationsModule instance, while the data sources are rebuilt on
 * each request. Context, SharedPreferences, DateTimeRepository and SportsDataApi must be
 * resolvable in the same container.
 */
package org.koin.ksp.generated

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import mlb.atbat.DataKoinAnnotationsModule
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.ApiDataSource
import mlb.atbat.data.datasource.CalendarScheduleDataSource
import mlb.atbat.data.datasource.FileDataSourceCreator
import mlb.atbat.data.datasource.StandingDataSource
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.data.repository.migration.local.LocalDataMigrationDataSource
import mlb.atbat.data.repository.migration.local.LocalDataMigrationDataSourceImpl
import mlb.atbat.domain.repository.DateTimeRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val mlb_atbat_DataKoinAnnotationsModule: Module = module {
      // Created once when the module is defined, and shared by the Gson and database definitions.
      val _module = DataKoinAnnotationsModule()
      single<Gson> { _module.gsonBuilder() }
      single<AtBatDatabase> { _module.atbatDataBase(get<Context>()) }
      single<FileDataSourceCreator> { FileDataSourceCreator(get<Gson>(),get<Context>()) }
      // inject passes a Lazy, so SportsDataApi is only resolved on first use; bind also registers
      // this definition under ApiDataSource, alongside StandingDataSource.
      factory<CalendarScheduleDataSource> { CalendarScheduleDataSource(inject<SportsDataApi>(),get<DateTimeRepository>())} bind ApiDataSource::class
      factory<StandingDataSource> { StandingDataSource(inject<SportsDataApi>())} bind ApiDataSource::class
      factory<LocalDataMigrationDataSourceImpl> { LocalDataMigrationDataSourceImpl(get<SharedPreferences>())} bind LocalDataMigrationDataSource::class
  }

/**
 * Returns the same top-level Module object on every access.
 */
public val DataKoinAnnotationsModule.module: Module
  get() = mlb_atbat_DataKoinAnnotationsModule
