/*
 * Shows a list of teams, each with a logo, a title and a check box, and reports the tapped team's
 * id through onItemSelectionChanged. updateCurrentFavorite replaces the whole list, and the
 * RecyclerView then rebinds each row through onBindViewHolder into the inner view holder. The
 * holder is inner so that bind can reach the adapter's logo loader and callback.
 */
package com.dalrira.milb.ui.onboarding.favoritepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.ui.onboarding.data.OnboardingFavoriteTeamUiModel

class OnboardingFavoritePickerAdapter (
    private val teamLogoLoader: TeamLogoLoader,
    private val onItemSelectionChanged: (teamId: String) -> Unit
) : RecyclerView.Adapter<OnboardingFavoritePickerAdapter.OnboardingFavoritePickerViewHolder>() {

    /**
     * Only updateCurrentFavorite changes this list, and it notifies the view afterwards, so
     * positions in onBindViewHolder always index into current data.
     */
    private val favoriteTeamOptions = ArrayList<OnboardingFavoriteTeamUiModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingFavoritePickerViewHolder {
        val view = LayoutInflater.from(parent.context)
        val itemView = view.inflate(R.layout.onboarding_favorite_team_to_confirm, parent, false)

        return OnboardingFavoritePickerViewHolder(itemView)
    }

    override fun getItemCount(): Int = favoriteTeamOptions.count()

    override fun onBindViewHolder(holder: OnboardingFavoritePickerViewHolder, position: Int) {
        val favoriteData = favoriteTeamOptions[position]
        holder.bind(favoriteData)
    }

    fun updateCurrentFavorite(newState: List<OnboardingFavoriteTeamUiModel>) {
        favoriteTeamOptions.clear()
        favoriteTeamOptions.addAll(newState)
        // Every row is redrawn because no diff is computed, and an empty list leaves zero rows.
        notifyDataSetChanged()
    }

    inner class OnboardingFavoritePickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val teamImageView: ImageView = itemView.findViewById(R.id.onboarding_favorite_team_to_add_icon)
        private val teamTitleView: TextView = itemView.findViewById(R.id.onboarding_favorite_team_to_add_title)
        private val checkView: CheckBox = itemView.findViewById(R.id.onboarding_favorite_team_to_add_check)

        fun bind(data: OnboardingFavoriteTeamUiModel) {
            teamLogoLoader.loadTeamLogoInView(data.teamId, teamImageView)
            teamTitleView.setText(data.title)
            checkView.apply {
                // Silence the listener while restoring the bound state so rebinding doesn't report a change
                setOnCheckedChangeListener { _, _ -> }
                isChecked = data.isSelected
                // A selected team's box is disabled, so the user can check an unselected team but
                // cannot uncheck a chosen one.
                isEnabled = !data.isSelected
                // Only the team id is passed, not the new checked value, so the receiver works out
                // the new state and a later updateCurrentFavorite redraws the row.
                setOnCheckedChangeListener { _, _ ->
                    onItemSelectionChanged(data.teamId)
                }
            }
        }
    }
}
