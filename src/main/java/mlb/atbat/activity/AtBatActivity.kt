package mlb.atbat.activity

import android.os.Bundle
import kotlinx.serialization.ExperimentalSerializationApi
import mlb.atbat.appreview.InAppReviewModalHandler
import mlb.atbat.baseModule
import mlb.atbat.components.OneSignalComponent
import mlb.atbat.components.PurchasesComponent
import mlb.atbat.coreModule
import mlb.atbat.dataModule
import mlb.atbat.dataModuleDefinitions
import mlb.atbat.domainModule
import mlb.atbat.uiComponentsModule
import mlb.atbat.uicomponents.R
import mlb.atbat.workmanager.appconfig.AppConfigWorkManager
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.ksp.generated.mlb_atbat_DataKoinAnnotationsModule

/**
 * The at-bat app shell: a [PlatformActivity] on the mobile_navigation graph. Its Koin modules join
 * the Koin that the application started, once per Koin, before the first injection.
 */
class AtBatActivity : PlatformActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val koin = getKoin()
        if (loadedInto !== koin) {
            loadKoinModules(atBatModules)
            loadedInto = koin
            // The platform starts: the configurations are refreshed periodically from here on.
            AppConfigWorkManager(applicationContext, get()).initializeConfigurationsRequest()
        }
        super.onCreate(savedInstanceState)
    }

    override fun attachNavGraph() {
        navController.setGraph(R.xml.mobile_navigation)
    }

    override fun attachLifecycleObservers() {
        lifecycle.addObserver(get<OneSignalComponent>())
        lifecycle.addObserver(get<PurchasesComponent>())
        lifecycle.addObserver(get<InAppReviewModalHandler> { parametersOf(this, REVIEW_SCREEN) })
    }

    override fun getTopLevelDestinations(): Set<Int> = setOf(R.id.navigation_settings)

    private companion object {
        const val REVIEW_SCREEN = "shell"

        var loadedInto: Koin? = null

        /** The module files' modules, as they declare them. */
        @OptIn(ExperimentalSerializationApi::class)
        val atBatModules = listOf(
            baseModule,
            coreModule,
            module(moduleDeclaration = dataModuleDefinitions),
            dataModule,
            domainModule,
            uiComponentsModule,
            mlb_atbat_DataKoinAnnotationsModule,
        )
    }
}
