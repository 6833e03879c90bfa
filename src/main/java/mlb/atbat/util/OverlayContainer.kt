package mlb.atbat.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import java.lang.ref.WeakReference

/**
 * Holds only a weak reference to a ComposeView, so overlay content can be swapped or cleared
 * without keeping the view alive. Calls do nothing before setContainer or after the view is
 * collected, and passing null keeps the earlier view.
 */
class OverlayContainer {
    private var composeView: WeakReference<ComposeView>? = null

    fun setContainer(view: ComposeView?) {
        if (view != null) {
            composeView = WeakReference(view)
        }
    }

    fun insert(contents: @Composable () -> Unit) {
        composeView?.get()?.apply {
            setContent(contents)
        }
    }

    fun clear() {
        composeView?.get()?.apply {
            setContent {
                // We need something here to empty the container
            }
        }
    }
}
