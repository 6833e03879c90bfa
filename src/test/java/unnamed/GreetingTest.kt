/*
 * Runs under Robolectric and checks that Greeting().greet() returns exactly "Hello, Android 35!".
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GreetingTest {

    @Test
    fun `greet names the Android platform it runs on`() {
        assertEquals("Hello, Android 35!", Greeting().greet())
    }
}
