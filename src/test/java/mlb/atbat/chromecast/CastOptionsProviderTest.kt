/*
 * Checks the Cast options that CastOptionsProvider builds from the application context: the
 * receiver app id comes from resources, the expanded-controls activity serves as both the expanded
 * controller and the notification target, and there are no additional session providers.
 */
package mlb.atbat.chromecast

import mlb.atbat.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CastOptionsProviderTest {

    @Test
    fun castOptionsUseTheReceiverAppAndOpenTheExpandedControls() {
        val context = RuntimeEnvironment.getApplication()
        val options = CastOptionsProvider().getCastOptions(context)

        assertEquals(context.getString(R.string.chromecast_receiver_app_id_prod), options.receiverApplicationId)
        // The !! turns a missing media options block into a test failure rather than a null
        // comparison.
        val media = options.castMediaOptions!!
        assertEquals(ExpandedControlsActivity::class.java.name, media.expandedControllerActivityClassName)
        assertEquals(ExpandedControlsActivity::class.java.name, media.notificationOptions!!.targetActivityClassName)
        assertTrue(CastOptionsProvider().getAdditionalSessionProviders(context)!!.isEmpty())
    }
}
