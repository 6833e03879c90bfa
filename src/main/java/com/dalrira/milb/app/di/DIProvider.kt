/*
 * Starts Koin with Android logging, the application context and a module binding
 * MobileAdsRegistrar to GmaMobileAdsRegistrar.
 */
package com.dalrira.milb.app.di

import com.dalrira.milb.app.MilbApplication
import mlb.atbat.webview.GmaMobileAdsRegistrar
import mlb.atbat.webview.MobileAdsRegistrar
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.module

object DIProvider {
    private val listOfModules: Module = module {
        // Koin creates this once on first request and shares it.
        single<MobileAdsRegistrar> { GmaMobileAdsRegistrar() }
    }

    fun initialize(app: MilbApplication) {
        // Koin refuses a second start on the global context, so this runs once per process.
        GlobalContext.startKoin {
            androidLogger()
            androidContext(app)
            modules(listOfModules)
        }
    }
}
