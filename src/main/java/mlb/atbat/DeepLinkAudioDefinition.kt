/*
 * Provides a String for injection, read from the application's resources as the deep_link_audio
 * entry of the uicomponents module, using the Application Koin was started with.
 */
package mlb.atbat

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkAudioDefinition : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val application = scope.androidApplication()
        return application.resources
            .getString(mlb.atbat.uicomponents.R.string.deep_link_audio)
    }
}
