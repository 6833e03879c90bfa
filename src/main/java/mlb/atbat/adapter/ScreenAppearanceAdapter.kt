package mlb.atbat.adapter

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mlb.atbat.data.repository.AppThemeRepository
import mlb.atbat.domain.model.ScreenAppearance
import mlb.atbat.uicomponents.databinding.ListItemScreenAppearanceBinding
import mlb.atbat.viewmodel.ScreenAppearanceViewModel

/**
 * Lists the screen appearance options (dark, light, follow device). The row of the selected theme
 * shows its indicator, tinted for the current night mode. A click marks the theme repository as
 * updating before the view model posts the new theme, so the fragment applies that change once.
 */
class ScreenAppearanceAdapter(
    private val viewModel: ScreenAppearanceViewModel,
    private val currentNightMode: Int,
    private val optionClicked: ((ScreenAppearance) -> Unit)?,
    private val appThemeRepository: AppThemeRepository
) : RecyclerView.Adapter<ScreenAppearanceAdapter.ScreenAppearanceHolder>() {

    private var options: List<ScreenAppearance> = emptyList()
    private var selectedTheme: Int? = null
    private var teamCode: String? = null

    fun setData(options: List<ScreenAppearance>) {
        this.options = options
        notifyDataSetChanged()
    }

    fun setSelectedTheme(theme: Int) {
        selectedTheme = theme
        notifyDataSetChanged()
    }

    fun setTeamCode(teamCode: String?) {
        this.teamCode = teamCode
        notifyDataSetChanged()
    }

    /**
     * Called by the row layout with the row's option; a row without an option does nothing.
     */
    fun onOptionClicked(option: ScreenAppearance?) {
        option ?: return
        appThemeRepository.isUpdating = true
        viewModel.screenAppearanceOptionClicked(option)
        optionClicked?.invoke(option)
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenAppearanceHolder {
        val binding = ListItemScreenAppearanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.handler = this
        binding.isDarkMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
        return ScreenAppearanceHolder(binding)
    }

    override fun onBindViewHolder(holder: ScreenAppearanceHolder, position: Int) {
        with(holder.binding) {
            option = options[position]
            selectedTheme = this@ScreenAppearanceAdapter.selectedTheme
            teamCode = this@ScreenAppearanceAdapter.teamCode
            executePendingBindings()
        }
    }

    class ScreenAppearanceHolder(val binding: ListItemScreenAppearanceBinding) : RecyclerView.ViewHolder(binding.root)
}
