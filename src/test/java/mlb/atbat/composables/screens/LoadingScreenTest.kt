/*
 * Renders LoadingScreen inside MlbTheme in a live activity under Robolectric, then searches the
 * unmerged semantics tree for progress indicators and checks that the view was laid out with a
 * size.
 */
package mlb.atbat.composables.screens

import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import mlb.atbat.composables.MlbTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadingScreenTest {

    @Test
    fun loadingScreenFillsTheScreenWithAnIndeterminateSpinner() {
        // setup() drives the activity through create, start and resume, so the ComposeView gets
        // attached to a live window.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // With animations off (as a device's developer option sets them) the indeterminate spinner
        // holds still instead of asking for frames without end under the paused looper.
        Settings.Global.putFloat(controller.get().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val view = ComposeView(controller.get())
        controller.get().setContentView(view)
        view.setContent { MlbTheme { LoadingScreen() } }
        // The main looper is paused, so idling it for 100 ms runs the queued composition, layout
        // and frame work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The ComposeView's first child is its compose root, which exposes the semantics owner;
        // the unmerged tree keeps each node's own properties.
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val progress = root.descendants().mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }
        assertEquals(listOf(ProgressBarRangeInfo.Indeterminate), progress)
        assertTrue(view.width > 0 && view.height > 0)

        controller.pause().stop().destroy()
        // Idling after destroy lets the disposal work that teardown queues run inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun SemanticsNode.descendants(): List<SemanticsNode> = children.flatMap { listOf(it) + it.descendants() }
}
