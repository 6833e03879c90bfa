package mlb.atbat

import androidx.appcompat.app.AppCompatDelegate
import com.dalrira.milb.app.MilbApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The at-bat screens, each reached from the shell's start the way a user reaches it: top-nav items,
 * settings rows and the global actions that screens follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class)
class AtBatScreensTest {

    private val host = AtBatStartHost()

    @After
    fun tearDown() {
        host.close()
        // The night mode is process-wide: later tests start from the default again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun loginRefusesAWrongPassword() {
        host.launch()
        host.tapTopNav("Login")
        assertEquals("Log in", host.screenName())
        host.type("emailField", "fan@example.test")
        host.type("passwordField", "wrong-password")
        host.tapTag("loginButton")
        host.await("Failed to login", 20_000)
        println("S2 refused: ${host.texts()}")
    }

    @Test
    fun settingsRowsOpenAppearanceAndTheDarkChoiceSticks() {
        host.launch()
        println("S9 logged out: ${host.texts()}")
        host.tap("Screen appearance")
        assertEquals("Screen appearance", host.screenName())
        println("S11: ${host.texts()}")
        host.tap("Dark title")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun createAccountRowOpensSignUp() {
        host.launch()
        host.tap("Create account")
        assertEquals("Sign up", host.screenName())
        println("S3: ${host.texts()}")
        host.type("emailField", "not-an-email")
        host.type("passwordField", "Secret123")
        println("S3 invalid: ${host.texts()}")
        assertTrue(host.texts().any { "Email validation error" in it })
    }
}
