package mlb.atbat.navigation.framework

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import java.lang.ref.WeakReference

/**
 * Helper class acts as the Context used for navigation.
 *
 * This is used to prevent memory leaks caused by navigation logic being strongly attached to a lifecycle of a Fragment or Activity
 *
 */
class NavigationContext(private val navHostId: Int) {

    /**
     * Reference to the current activity
     */
    internal var activityRef: WeakReference<FragmentActivity> = WeakReference(null)

    /**
     * Helper method to safely invoke a lambda
     *
     * @param block a function to execute with a handle on current [FragmentActivity]
     */
    fun withActivity(block: FragmentActivity.() -> Unit) {
        // Does nothing if no activity was set yet or it has been garbage collected.
        activityRef.get()?.run { block.invoke(this) }
    }

    /**
     * Helper method to safely invoke a lambda
     *
     * @param block a function to execute with [NavController]
     */
    fun withNavController(block: NavController.() -> Unit) {
        // Silently skips the block if there is no activity, no fragment with navHostId, or that
        // fragment is not a NavHostFragment.
        activityRef.get()
            ?.supportFragmentManager
            ?.findFragmentById(navHostId)
            ?.let {
                (it as? NavHostFragment)?.navController?.apply {
                    block.invoke(this)
                }
            }
    }
}
