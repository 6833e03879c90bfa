package mlb.atbat

import com.dalrira.milb.app.MilbApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The at-bat start command: starts the shell and records what the screen shows
 * (target/screens/atbat-start.png and atbat-start.txt). S1: the shell opens on its start screen with
 * its toolbar's top-nav items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AtBatStartTest {

    @Test
    fun startsOnTheShellWithItsTopNavItems() {
        AtBatStartHost().use { host ->
            host.launch()
            host.runUntil(10_000) { host.topNavItems().isNotEmpty() }
            val summary = "screen: ${host.screenName()}\ntop-nav items: ${host.topNavItems().joinToString(", ")}\n" +
                "shows: ${host.texts().joinToString(" | ")}\n"
            host.screenshot(File("target/screens/atbat-start.png"))
            File("target/screens/atbat-start.txt").writeText(summary)
            println(summary)
            assertEquals("Settings", host.screenName())
            assertEquals(listOf("Login", "Chromecast"), host.topNavItems())
        }
    }
}
