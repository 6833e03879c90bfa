/*
 * Launches the app as on a first start through AppStartHost and records the result under
 * target/screens: a screenshot, and a text summary of the screen name, the visible tabs and the
 * stub server's requests. It then checks that navigation has moved past the loading destination.
 */
package com.dalrira.milb

import java.io.File
import org.junit.Assert.assertNotEquals
import com.dalrira.milb.app.MilbApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: launches the app as a user does on a first launch and records what the
 * screen shows (target/screens/start.png and start.txt).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun startsAndRoutesFromTheLoadingScreen() {
        // use closes the host when the block ends, also when an assertion inside it throws.
        AppStartHost().use { host ->
            host.launch()
            val screen = host.screenName()
            val tabs = host.visibleTabs()
            host.screenshot(File("target/screens/start.png"))
            // An empty tab list is written as a note that the bottom navigation is hidden, not as
            // a blank entry.
            val summary = "screen: $screen\ntabs: ${tabs.joinToString(", ").ifEmpty { "(bottom navigation hidden)" }}\n" +
                "stub server requests: ${host.server.requests.joinToString(", ")}\n"
            File("target/screens/start.txt").writeText(summary)
            println(summary)
            // Both summary files are written before this assertion, so they are there to inspect
            // even when the app is still on the loading screen.
            assertNotEquals(R.id.destination_loading_flow, host.navController.currentDestination?.id)
        }
    }
}
