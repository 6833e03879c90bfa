/*
 * Koin definition that creates an InAppReviewModalHitCounter from the application resolved out of
 * the scope, ignoring any parameters.
 */
package mlb.atbat

import mlb.atbat.viewmodel.InAppReviewModalHitCounter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InAppReviewModalHitCounterDefinition : (Scope, ParametersHolder) -> InAppReviewModalHitCounter {

    override fun invoke(scope: Scope, params: ParametersHolder): InAppReviewModalHitCounter {
        return InAppReviewModalHitCounter(
            application = scope.get()
        )
    }
}
