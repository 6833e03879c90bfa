/*
 * Lifecycle observer that stores the created activity in the shared NavigationContext, through
 * which navigation actions reach it. On onCreate it launches a coroutine on the given scope and
 * dispatcher, GlobalScope and Dispatchers.IO by default, and replaces the context's weak activity
 * reference; owners that are not a FragmentActivity are ignored.
 */
package mlb.atbat.navigation.framework

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *  This class manages the current activity. A [NavigationContext] is provided by Koin to be used in other classes, like [mlb.atbat.navigation.action.NavigationAction]s
 */
class NavigationManager(
    private val scope: CoroutineScope = GlobalScope,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val navContext: NavigationContext
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The update runs asynchronously, so right after onCreate returns navContext may still
        // hold the previous activity or none.
        scope.launch(coroutineDispatcher) {
            (owner as? FragmentActivity)?.apply {
                updateNavContext(this)
            }
        }
    }

    private fun updateNavContext(activity: FragmentActivity) {
        navContext.activityRef = WeakReference(activity)
    }
}
