package mlb.atbat.adapter

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mlb.atbat.data.repository.AppThemeRepository
import mlb.atbat.uicomponents.databinding.ListItemScreenAppearanceBinding
import mlb.atbat.util.SharedPreferencesManager
import mlb.atbat.viewmodel.ScreenAppearanceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * S11: the screen-appearance list shows the dark, light and follow-device options with the
 * indicator on the current theme; tapping an option saves it as the app theme and marks the theme
 * repository as updating.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenAppearanceAdapterTest {

    @Test
    fun tappingAnOptionSavesItAsTheAppThemeAndMovesTheIndicator() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = ScreenAppearanceViewModel(activity.application)
        val repository = AppThemeRepository(activity.application)
        val adapter = ScreenAppearanceAdapter(viewModel, Configuration.UI_MODE_NIGHT_NO, null, repository)
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        adapter.setData(viewModel.options)
        adapter.setSelectedTheme(repository.appThemeSetting)
        val rows = rowsOf(list)

        assertEquals(viewModel.options.map { it.title }, rows.map { it.screenAppearanceItemTitle.text.toString() })
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), rows.map { it.screenAppearanceItemIndicator.visibility })

        assertTrue(rows[1].root.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(repository.isUpdating)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, SharedPreferencesManager.getAppThemePreference(activity))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, viewModel.selectedTheme.value)
        adapter.setSelectedTheme(viewModel.selectedTheme.value!!)
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), rowsOf(list).map { it.screenAppearanceItemIndicator.visibility })
    }

    private fun rowsOf(list: RecyclerView): List<ListItemScreenAppearanceBinding> {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { DataBindingUtil.getBinding<ListItemScreenAppearanceBinding>(list.getChildAt(it))!! }
    }
}
