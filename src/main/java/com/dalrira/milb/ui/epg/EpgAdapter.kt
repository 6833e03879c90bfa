/*
 * Displays a schedule list that mixes section headers and game rows in a RecyclerView.
 * getItemViewType maps each entry's sealed type to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands the entry to that holder's bind. Game rows take
 * their button label, button color and click behavior from the game's detailed state, and clicks
 * are passed to the ArchiveListener. The adapter keeps its own list, which only updateGames
 * replaces.
 */
package com.dalrira.milb.ui.epg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.databinding.ViewEpgHeaderBinding
import com.dalrira.milb.databinding.ViewGameresultVbdBinding
import com.dalrira.milb.model.scoreboardmodel.AbstractGameState
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState
import com.dalrira.milb.utility.formatGameTime

class EpgAdapter(
    games: List<EpgListEntry>,
    private var archiveListener: ArchiveListener,
) : RecyclerView.Adapter<EpgAdapter.EpgRecyclerViewHolder>() {
    /**
     * Filled from the constructor and replaced only by updateGames, so later edits to a caller's
     * list do not show until updateGames is called.
     */
    private val items = arrayListOf<EpgListEntry>()

    /**
     * getItemViewType and onCreateViewHolder must agree on these values, or onCreateViewHolder
     * reaches its error branch.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_GAME = 1
    }

    init {
        items.addAll(games)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgRecyclerViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = parent.inflateView(R.layout.view_epg_header)
                EpgHeaderViewHolder(view)
            }

            VIEW_TYPE_GAME -> {
                val view = parent.inflateView(R.layout.view_gameresult_vbd)
                EpgViewHolder(view)
            }

            else -> error("Unknown viewType: $viewType")
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EpgRecyclerViewHolder, position: Int) =
        holder.bind(items[position])

    /**
     * The when has no else branch, so a new EpgListEntry subclass will not compile until it is
     * mapped to a view type here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is EpgListEntry.EpgGameResult -> VIEW_TYPE_GAME
        is EpgListEntry.Header -> VIEW_TYPE_HEADER
    }

    /**
     * notifyDataSetChanged rebinds every row and skips item animations, whether one game changed
     * or all of them did.
     */
    fun updateGames(games: List<EpgListEntry>) {
        items.clear()
        items.addAll(games)
        notifyDataSetChanged()
    }

    inner class EpgViewHolder(view: View) : EpgRecyclerViewHolder(view) {
        val binding = ViewGameresultVbdBinding.bind(view)

        override fun bind(item: EpgListEntry) {
            // This cast holds only because getItemViewType sends EpgGameResult entries, and
            // nothing else, to this holder.
            val vbd = item as EpgListEntry.EpgGameResult
            val context = binding.root.context
            with(binding) {
                gameresultMatchupTitle.text = vbd.matchupTitle
                archiveButton.text = bindGameButton(vbd)
                archiveButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        bindBackgroundColorRes(item)
                    )
                )
                // Availability and position are read when the click happens, not when the row is
                // bound.
                gameresultView.setOnClickListener {
                    if (bindIsAvailable(item)) {
                        archiveListener.archiveClicked(vbd, absoluteAdapterPosition)
                    } else {
                        archiveListener.unavailableGameClicked()
                    }
                }
            }
        }

        /**
         * For example, a FINAL free game gets "Watch Free" and a FINAL paid game gets the state's
         * displayName. A SUSPENDED game with resumedFrom set shows its formatted time when that is
         * non-null, and otherwise falls back to "Watch Free" or "Archive".
         */
        private fun bindGameButton(game: EpgListEntry.EpgGameResult): CharSequence? {
            return when (game.detailedState) {
                DetailedGameState.FINAL, DetailedGameState.INPROGRESS -> {
                    if (game.isFreeGameOfTheDay) "Watch Free" else game.detailedState.displayName
                }

                DetailedGameState.DELAYED -> "Delayed"
                DetailedGameState.SUSPENDED -> {
                    // A resumed game shows its new start time when one can be formatted
                    val result = if (game.resumedFrom != null) game.formatGameTime(true) else null
                    when {
                        result != null -> result
                        game.isFreeGameOfTheDay -> "Watch Free"
                        else -> "Archive"
                    }
                }

                DetailedGameState.SCHEDULED -> if (game.isTBD) "TBD" else game.formatGameTime(true)
                DetailedGameState.PREGAME -> "Warmup"
                else -> game.detailedState.displayName
            }
        }

        /**
         * FINAL uses the archive color and INPROGRESS uses blue. DELAYED is blue only while the
         * abstract state is Live. A SUSPENDED game that has resumed is clear. The when has no else
         * branch, so a new DetailedGameState needs a branch here.
         */
        @ColorRes
        private fun bindBackgroundColorRes(entry: EpgListEntry): Int {
            val item = entry as EpgListEntry.EpgGameResult
            return when (item.detailedState) {
                DetailedGameState.FINAL -> R.color.epg_archive_button
                DetailedGameState.INPROGRESS -> R.color.epg_blue
                DetailedGameState.SUSPENDED -> {
                    when {
                        item.resumedFrom != null -> R.color.clear
                        else -> R.color.epg_archive_button
                    }
                }

                DetailedGameState.WARMUP,
                DetailedGameState.PREGAME,
                DetailedGameState.POSTPONED,
                DetailedGameState.SCHEDULED,
                DetailedGameState.CANCELLED,
                DetailedGameState.UNKNOWN -> R.color.clear

                DetailedGameState.DELAYED -> {
                    when (item.abstractState) {
                        AbstractGameState.Live -> R.color.epg_blue
                        else -> R.color.clear
                    }
                }
            }
        }

        /**
         * A game is clickable unless it is POSTPONED, SCHEDULED, CANCELLED, SUSPENDED with
         * resumedFrom set, or DELAYED without a Live abstract state. WARMUP, PREGAME and UNKNOWN
         * still count as available even though their button is clear.
         */
        private fun bindIsAvailable(entry: EpgListEntry): Boolean {
            val item = entry as EpgListEntry.EpgGameResult
            return when (item.detailedState) {
                DetailedGameState.SUSPENDED -> {
                    when {
                        item.resumedFrom != null -> false
                        else -> true
                    }
                }

                DetailedGameState.POSTPONED,
                DetailedGameState.SCHEDULED,
                DetailedGameState.CANCELLED -> {
                    false
                }

                DetailedGameState.DELAYED -> {
                    when (item.abstractState) {
                        AbstractGameState.Live -> true
                        else -> false
                    }
                }

                else -> true
            }
        }
    }

    inner class EpgHeaderViewHolder(view: View) : EpgRecyclerViewHolder(view) {
        val binding = ViewEpgHeaderBinding.bind(view)

        override fun bind(item: EpgListEntry) {
            val header = item as EpgListEntry.Header
            binding.headline.text = header.group.displayName
        }
    }

    /**
     * This shared base lets onBindViewHolder call bind without knowing the row kind, and each
     * subclass casts the entry to the type it expects.
     */
    abstract class EpgRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: EpgListEntry)
    }

    /**
     * attachToRoot defaults to false because RecyclerView attaches item views itself. Passing the
     * parent still gives the inflated view the right layout params.
     */
    private fun ViewGroup.inflateView(
        @LayoutRes inflateResId: Int,
        attachToRoot: Boolean = false,
    ): View =
        LayoutInflater.from(context).inflate(inflateResId, this, attachToRoot)
}
