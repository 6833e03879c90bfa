/*
 * Supplies a PropertyNameCodex that needs nothing from the scope or parameters and always gets the
 * fixed prefix property_override_.
 */
package mlb.atbat

import mlb.atbat.util.PrefixedPropertyNameCodex
import mlb.atbat.util.PropertyNameCodex
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PropertyNameCodexFactory: (Scope, ParametersHolder) -> PropertyNameCodex = { _, _ ->
    PrefixedPropertyNameCodex("property_override_")
}
