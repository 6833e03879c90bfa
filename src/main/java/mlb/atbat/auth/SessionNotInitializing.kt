/*
 * Predicate that is true for every session state other than Initializing.
 */
package mlb.atbat.auth

import com.jalnovo.sdk.session.SessionState

internal object SessionNotInitializing: (SessionState) -> Boolean {
    override fun invoke(it: SessionState): Boolean = it !is SessionState.Initializing
}
