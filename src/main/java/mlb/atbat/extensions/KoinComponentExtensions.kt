/*
 * Resolves a dependency straight from Koin's root scope and turns anything thrown during
 * resolution, such as a missing definition, into null.
 */
package mlb.atbat.extensions

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
inline fun <reified T : Any> KoinComponent.getOrNull(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T? = runCatching { getKoin().scopeRegistry.rootScope.get<T>(qualifier, parameters) }.getOrNull()
