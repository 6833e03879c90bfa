/*
 * Koin definition that resolves AdUtils, wraps it in AdvertisingRepository and exposes the result
 * as MarketAdvertisingRepository.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.repository.AdvertisingRepository
import mlb.atbat.domain.repository.MarketAdvertisingRepository
import mlb.atbat.util.AdUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdvertisingRepositoryDefinition : Lambda<MarketAdvertisingRepository>(2), Function2<Scope, ParametersHolder, MarketAdvertisingRepository> {
    /**
     * A null qualifier and null parameters select the default AdUtils binding, and Koin throws if
     * none is declared.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): MarketAdvertisingRepository = AdvertisingRepository(scope.get(AdUtils::class, null, null))
}
