/*
 * Binds the view model's current team list to favorite-team rows, using team ids as stable ids and
 * reading the list live on every count, id and bind call rather than keeping a copy. Each row's
 * layout gets this adapter as its handler, plus a logo tint formatter chosen from night mode and
 * the highlight flag. Clicks go to the optional teamClicked callback first and then to the view
 * model. Each row also gets an accessibility delegate that makes an announcement when a favorite
 * team is clicked.
 */
package mlb.atbat.adapter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import mlb.atbat.domain.model.Team
import mlb.atbat.uicomponents.R
import mlb.atbat.uicomponents.databinding.ListItemFavoriteTeamsBinding
import mlb.atbat.viewmodel.AbstractFavoriteTeamsViewModel

import timber.log.Timber

class FavoriteTeamsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: AbstractFavoriteTeamsViewModel,
    private val teamClicked: (team: Team) -> Unit = {}
) : RecyclerView.Adapter<FavoriteTeamsAdapter.FavoriteTeamsHolder>() {
    companion object {
        private const val DARK_LOGO_FORMATTER = "_"
        private const val LIGHT_LOGO_FORMATTER = "_w_"
    }

    // Read only during binding, so changing it affects rows bound afterward.
    var highlightFavorite = true

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // A missing list or a null entry yields id -1.
        return (viewModel.teamsList.value?.get(position)?.id ?: -1).toLong()
    }

    override fun getItemCount(): Int {
        return viewModel.teamsList.value?.size ?: 0
    }

    override fun onBindViewHolder(holder: FavoriteTeamsHolder, position: Int) {
        Timber.d("binding position: $position on favoriteTeams list: ${viewModel.teamsList.value?.size}")
        // getItemCount reports zero while the list is null, so reaching this throw means the list
        // became null after the count was taken.
        val teamsList = viewModel.teamsList.value ?: throw Exception("Favorites are not yet available, list should be empty")
        val team = teamsList[position]
        holder.bind(team, team.formatLogoTint())
    }

    private fun Team.formatLogoTint(): String {
        // Traced case by case, night mode always yields the dark formatter. In day mode only a top
        // favorite with highlightFavorite set gets it, and every other team gets the light one.
        return when {
            !highlightFavorite && viewModel.isNightMode -> DARK_LOGO_FORMATTER
            (highlightFavorite || viewModel.isNightMode) &&
                    ((isTopFavorite && !viewModel.isNightMode) || (isFavorite && viewModel.isNightMode)) -> DARK_LOGO_FORMATTER
            (highlightFavorite || viewModel.isNightMode) && (!isFavorite && viewModel.isNightMode) -> DARK_LOGO_FORMATTER
            else -> LIGHT_LOGO_FORMATTER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteTeamsHolder {
        return ListItemFavoriteTeamsBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            lifecycleOwner = this@FavoriteTeamsAdapter.lifecycleOwner
            handler = this@FavoriteTeamsAdapter
        }.run {
            FavoriteTeamsHolder(this)
        }
    }

    fun onTeamClicked(team: Team) {
        teamClicked(team)
        viewModel.teamClicked(team)
    }

    fun getColor(team: Team): Int {
        // Color.parseColor throws IllegalArgumentException when the code is not a recognized color
        // string.
        return Color.parseColor(team.primaryDarkColorCode)
    }

    class FavoriteTeamsHolder(private val itemBinding: ListItemFavoriteTeamsBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(team: Team, logoTintFormatter: String) {
            Timber.d("priority: ${team.favoritePriority}  isFollowed: ${team.isFollowed}")
            itemBinding.team = team
            itemBinding.logoTintFormatter = logoTintFormatter
            ViewCompat.setAccessibilityDelegate(itemBinding.root, FavoriteTeamItemAccessibilityDelegate(team))
        }
    }

    class FavoriteTeamItemAccessibilityDelegate(private val team: Team) : AccessibilityDelegateCompat() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            if (action == AccessibilityNodeInfoCompat.ACTION_CLICK && team.isFavorite) host.announceForAccessibility(team.teamLocation + " " + team.commonName + host.resources.getString(R.string.accessibility_team_unselected))
            return super.performAccessibilityAction(host, action, args)
        }
    }
}
