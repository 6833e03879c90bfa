package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GreetingTest {

    @Test
    fun `greet names the Android platform it runs on`() {
        assertEquals("Hello, Android 35!", Greeting().greet())
    }
}
