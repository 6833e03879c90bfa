package mlb.atbat.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import mlb.atbat.model.error.ErrorButtonModel
import mlb.atbat.model.error.ErrorUiStateModel
import mlb.atbat.uicomponents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * S13: the error banner inflates its data-binding layout through the module mappers and shows the
 * error model it is given: the message, the buttons the model has (each running its action), and
 * no button the model lacks.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorBannerViewTest {

    @Test
    fun bannerShowsTheMessageAndOnlyTheButtonsTheModelHas() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val banner = ErrorBannerView(activity)
        activity.setContentView(banner)
        var retried = 0

        banner.setData(
            ErrorUiStateModel(
                labelResourceId = R.string.network_error_message,
                primaryButton = ErrorButtonModel(R.string.cancel) { retried++ },
            )
        )

        val text = banner.findViewById<android.widget.TextView>(R.id.error_text)
        val primary = banner.findViewById<android.widget.Button>(R.id.error_primary_button)
        val secondary = banner.findViewById<android.widget.Button>(R.id.error_secondary_button)
        assertEquals(activity.getString(R.string.network_error_message), text.text.toString())
        assertEquals(View.VISIBLE, primary.visibility)
        assertEquals(activity.getString(R.string.cancel), primary.text.toString())
        assertEquals(View.GONE, secondary.visibility)
        assertTrue(primary.performClick())
        assertEquals(1, retried)
    }
}
