/*
 * Builds a WebURIActionHandler from the application's applicationContext, which lives as long as
 * the process and belongs to no Activity; injection parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.viewmodel.WebURIActionHandler

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebUriActionHandlerDefinition : (Scope, ParametersHolder) -> WebURIActionHandler {
    
    override fun invoke(scope: Scope, parameters: ParametersHolder): WebURIActionHandler {
        return WebURIActionHandler(scope.androidApplication().applicationContext)
    }
}
