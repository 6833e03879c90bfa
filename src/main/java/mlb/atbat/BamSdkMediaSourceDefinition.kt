/*
 * Creates the media source from the SdkHelper resolved from the Koin scope plus the Android
 * Application, with Any as its type argument.
 */
package mlb.atbat

import mlb.atbat.data.datasource.BamSdkMediaSource
import mlb.atbat.data.datasource.SdkHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin `single` definition. */
internal object BamSdkMediaSourceDefinition :
    (Scope, ParametersHolder) -> BamSdkMediaSource<Any> {
    /**
     * The parameters go unused, and resolving SdkHelper throws if the scope has no definition for
     * it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BamSdkMediaSource<Any> =
        BamSdkMediaSource(scope.get(SdkHelper::class), scope.androidApplication())
}
