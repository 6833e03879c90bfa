/*
 * Creates an InAppReviewModalHandler per request, mixing scope-resolved dependencies with two
 * caller-supplied parameters.
 */
package mlb.atbat

import android.app.Activity
import mlb.atbat.appreview.InAppReviewModalHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InAppReviewModalHandlerFactory : (Scope, ParametersHolder) -> InAppReviewModalHandler {
    override fun invoke(scope: Scope, holder: ParametersHolder): InAppReviewModalHandler {
        // Parameters: the activity first, then the string
        val (activity: Activity, castId: String) = holder
        return InAppReviewModalHandler(
            context = scope.get(),
            inAppReviewModalHitCounter = scope.get(),
            appViewModel = scope.get(),
            screen = castId,
            activity = activity
        )
    }
}
