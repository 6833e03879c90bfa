/*
 * Shows the app theme choices in a list and applies the one the user picks. The adapter is built
 * in onCreateView and filled in onViewCreated, so it must exist before onViewCreated runs. The
 * repository's isUpdating flag acts as a gate: a theme emitted by the view model is only saved and
 * applied while that flag is set. The list also shows the current system night mode and the
 * favorite team's code.
 */
package mlb.atbat.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import mlb.atbat.adapter.ScreenAppearanceAdapter
import mlb.atbat.data.repository.AppThemeRepository
import mlb.atbat.uicomponents.databinding.ScreenAppearanceFragmentBinding
import mlb.atbat.util.SharedPreferencesManager
import mlb.atbat.util.showToolBar
import mlb.atbat.viewmodel.FavoriteTeamsViewModel
import mlb.atbat.viewmodel.ScreenAppearanceViewModel

/**
 * Fragment allowing the user to specify app theme
 */
class ScreenAppearanceFragment : Fragment() {

    private var currentNightMode: Int = 0
    private lateinit var adapter: ScreenAppearanceAdapter

    private val screenAppearanceViewModel: ScreenAppearanceViewModel by viewModel()
    private val favoriteTeamsViewModel: FavoriteTeamsViewModel by viewModel()
    private val appThemeRepository: AppThemeRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        val binding = ScreenAppearanceFragmentBinding.inflate(layoutInflater, container, false)

        // Keeps only the night-mode bits of uiMode, so the value is one of the
        // Configuration.UI_MODE_NIGHT_* constants.
        currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        adapter = ScreenAppearanceAdapter(screenAppearanceViewModel, currentNightMode, null, appThemeRepository)
        binding.screenAppearanceRecyclerView.adapter = adapter
        binding.lifecycleOwner = this

        activity?.showToolBar()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        // Clears the stored updating flag each time the view is created; it is set again only just
        // before a new night mode is applied.
        SharedPreferencesManager.prepareToUpdateTheme(
            context = context,
            isUpdating = false
        )

        adapter.setData(screenAppearanceViewModel.options)

        screenAppearanceViewModel.selectedTheme.observe(viewLifecycleOwner) {
            // LiveData hands its last value to each new observer, so clearing the flag first stops
            // a recreated view from applying the same theme again.
            if (appThemeRepository.isUpdating) {
                appThemeRepository.isUpdating = false
                adapter.setSelectedTheme(it)

                this@ScreenAppearanceFragment.context?.let { ctx ->
                    SharedPreferencesManager.setAppThemePreference(ctx, it)
                    SharedPreferencesManager.prepareToUpdateTheme(
                        context = ctx,
                        isUpdating = true
                    )
                    // Runs after the preference is saved, since changing the night mode can
                    // recreate the activity.
                    AppCompatDelegate.setDefaultNightMode(it)
                }
            }
        }

        // Sets the first highlighted option from the repository rather than from the LiveData.
        adapter.setSelectedTheme(appThemeRepository.appThemeSetting)
        favoriteTeamsViewModel.favoriteTeam.observe(viewLifecycleOwner) {
            // The abbreviation is null when there is no favorite team.
            adapter.setTeamCode(it?.abbreviation)
        }
    }
}
