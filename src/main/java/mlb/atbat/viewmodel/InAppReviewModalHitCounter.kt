/*
 * Counts how often each screen is hit, per screen and for this session only. It reports a screen
 * as ready for the review modal once that screen has two hits and the review has not yet been
 * shown.
 */
package mlb.atbat.viewmodel

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import mlb.atbat.util.SharedPreferencesManager

class InAppReviewModalHitCounter(private val application: Application) {

    private val sessionHits: MutableStateFlow<MutableMap<String, Int>> = MutableStateFlow(mutableMapOf())

    fun hit(screen: String) {

        if (SharedPreferencesManager.getInAppReviewShown(application)) return

        // The hit map is updated in place and stored back via compare-and-set.
        while (true) {

            val oldHits = sessionHits.value
            val newHits = oldHits

            val count = sessionHits.value.getOrDefault(screen, defaultValue = 0) + 1
            newHits[screen] = count

            if (sessionHits.compareAndSet(oldHits, newHits)) {
                break
            }
        }
    }

    fun shouldShowInAppReviewModal(screen: String): Boolean =
        !SharedPreferencesManager.getInAppReviewShown(application) &&
                sessionHits.value.getOrDefault(screen, defaultValue = 0) >= 2
}
