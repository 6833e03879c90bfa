/*
 * Renders a six-tab bottom bar whose tab roots are tagged with a BottomNavTab, highlights one tab
 * at a time and drives a NavController when a tab is clicked. Clicks, navigateToNewsItem and
 * invalidateSelected change the highlight, and all three go through selectItem. That method
 * restyles every tab by comparing localized titles and then reports the change to
 * itemSelectedListener. After setupWithNavController, destination changes also move the highlight,
 * so a highlight already set by a click is not reported twice. The home and stats tabs swap
 * visibility, which shifts the index reported to the listener.
 */
package com.dalrira.milb.ui.components.bottombar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import com.dalrira.milb.R
import com.dalrira.milb.app.logE
import timber.log.Timber

class MilbBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called once per real selection change, whether from a click or from code; re-selecting the
     * current tab does not call it.
     */
    var itemSelectedListener: ItemSelectedListener? = null

    /**
     * Stays null until setupWithNavController runs; until then, clicks only move the highlight and
     * do not navigate.
     */
    private var navController: NavController? = null
    /**
     * Root view of the highlighted tab. selectItem compares against it so repeated selections of
     * the same tab do nothing.
     */
    private var selectedView: View? = null

    private val home: VHolder
    private val news: VHolder
    private val standings: VHolder
    private val score: VHolder
    private val stats: VHolder
    private val more: VHolder
    private val items: List<VHolder>

    init {
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_bottom_navigation_custom, this, true)

        home = VHolder(
            findViewById(R.id.destination_home_flow),
            findViewById(R.id.image_view_home),
            findViewById(R.id.label_view_home)
        ).apply {
            // The tag links a view back to its tab: the click listener, selectItem and
            // VHolder.match all read it.
            rootView.tag = BottomNavTab.HOME
        }
        news = VHolder(
            findViewById(R.id.destination_news_flow),
            findViewById(R.id.image_view_news),
            findViewById(R.id.label_view_news)
        ).apply {
            rootView.tag = BottomNavTab.NEWS
        }
        standings = VHolder(
            findViewById(R.id.destination_standings_flow),
            findViewById(R.id.image_view_standings),
            findViewById(R.id.label_view_standings)
        ).apply {
            rootView.tag = BottomNavTab.STANDINGS
        }
        score = VHolder(
            findViewById(R.id.destination_score_flow),
            findViewById(R.id.image_view_score),
            findViewById(R.id.label_view_score)
        ).apply {
            rootView.tag = BottomNavTab.SCORE
        }
        stats = VHolder(
            findViewById(R.id.destination_stats_flow),
            findViewById(R.id.image_view_stats),
            findViewById(R.id.label_view_stats)
        ).apply {
            rootView.tag = BottomNavTab.STATS
        }
        more = VHolder(
            findViewById(R.id.destination_more_flow),
            findViewById(R.id.image_view_more),
            findViewById(R.id.label_view_more)
        ).apply {
            rootView.tag = BottomNavTab.MORE
        }
        // Score comes before standings here. This order sets the indexes getNavTabIndex reports
        // and the order the destination listener checks.
        items = listOf(home, news, score, standings, stats, more)

        // Selects before navigating. The destination-changed callback then finds the same view
        // already selected and does nothing, so the listener fires once with isUserInduced true.
        val clickListener: OnClickListener = OnClickListener { view ->
            if (view != selectedView) {
                selectItem(view, true)
                (view.tag as? BottomNavTab)?.let { tab ->
                    navController?.let {
                        handleNavigation(tab, it)
                    }
                }
            }
        }
        items.forEach {
            it.rootView.setOnClickListener(clickListener)
        }

        // Default state: the home team tab is hidden and stats takes its place.
        hideHomeTeamItem()
    }

    fun updateHomeTeamLabel(clubCommonName: String) {
        home.labelView.text = clubCommonName
    }

    /**
     * Exposes the home tab's icon so callers can change it directly.
     */
    val homeTeamIconView: ImageView
        get() = home.imageView

    /**
     * Home and stats swap visibility. Through these two methods they are never shown together, and
     * each swap changes the visible count that getNavTabIndex uses.
     */
    fun showHomeTeamItem() {
        home.rootView.visibility = View.VISIBLE
        stats.rootView.visibility = View.GONE
    }

    fun hideHomeTeamItem() {
        home.rootView.visibility = View.GONE
        stats.rootView.visibility = View.VISIBLE
    }

    /**
     * Navigation runs first. If the destination listener already highlighted News during navigate,
     * the selectItem call below does nothing because News is already the selected view.
     */
    fun navigateToNewsItem(popCurrentBeforeNavigation: Boolean) {
        // highlight News tab and trigger navigation
        (news.rootView.tag as? BottomNavTab)?.let { tab ->
            navController?.let { navController ->
                handleNavigation(tab, navController, popCurrentBeforeNavigation)
            }
        }
        selectItem(news.rootView, false)
    }

    /**
     * Moves only the highlight and does not navigate; the listener is told isUserInduced is false.
     */
    fun invalidateSelected(selectedItem: BottomNavTab) {
        selectItem(
            when (selectedItem) {
                BottomNavTab.HOME -> home.rootView
                BottomNavTab.NEWS -> news.rootView
                BottomNavTab.STANDINGS -> standings.rootView
                BottomNavTab.SCORE -> score.rootView
                BottomNavTab.STATS -> stats.rootView
                BottomNavTab.MORE -> more.rootView
            },
            false
        )
    }

    fun setupWithNavController(navController: NavController) {
        // Picks the first item, in the order of items, whose root view id equals the new
        // destination's id or one of its parent graphs' ids. Tab root ids in the layout must
        // therefore match the graph ids.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            for (viewHolder in items) {
                if (destination.doesMatchDestination(viewHolder.rootView.id)) {
                    selectItem(viewHolder.rootView, false)
                    break
                }
            }
        }
        this.navController = navController
    }

    /**
     * Walks up the parent chain until the id matches or the root graph is reached, then checks the
     * last node it visited.
     */
    private fun NavDestination.doesMatchDestination(@IdRes itemId: Int): Boolean {
        var destination: NavDestination? = this
        while (destination!!.id != itemId && destination.parent != null) {
            destination = destination.parent
        }
        return destination.id == itemId
    }

    private fun handleNavigation(
        navTab: BottomNavTab,
        navController: NavController,
        popCurrent: Boolean = false
    ) {
        val builder: NavOptions.Builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
        // Looks up the tab's destination inside the graph that holds the current destination. This
        // is null when there is no current destination or the id is not found there, and null
        // leads to the animator branch.
        val currentDestinationNode = navController.currentDestination?.parent?.findNode(navTab.destination)

        // Set custom animations based on the destination
        if (currentDestinationNode is ActivityNavigator.Destination) {
            // Activity transitions accept only view animation resources, so they use R.anim here;
            // every other destination gets the R.animator set.
            builder.setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            builder.setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        }

        // Pop the current destination off the back stack before navigating
        if (popCurrent) {
            // Inclusive pop with saveState false, so the destination being left is removed from
            // the back stack and Back does not return to it.
            navController.currentBackStackEntry?.destination?.let { destination ->
                builder.setPopUpTo(destination.id, true, false)
            }
        }

        val options = builder.build()
        // navigate throws IllegalArgumentException when the destination cannot be reached from the
        // current graph. The error is only logged, and any highlight already applied stays.
        try {
            navController.navigate(
                navTab.destination,
                navTab.getArguments(this.rootView.context),
                options
            )
        } catch (e: IllegalArgumentException) {
            Timber.logE(TAG, e, e.message ?: "")
        }
    }

    private fun selectItem(newSelectedItem: View, isUserInduced: Boolean) {
        if (newSelectedItem != selectedView) {
            selectedView?.isSelected = false
            val navTab = newSelectedItem.tag as? BottomNavTab
            // The localized title is the key for all the passes below. If the tag is missing, the
            // title is empty and match returns false for every item, so no tab is bold and every
            // tab stays clickable.
            val highlightedTabTitle = navTab?.getTitleValue(rootView.context) ?: ""
            newSelectedItem.isSelected = true
            // Makes the chosen tab non-clickable, which backs up the selectedView check in the
            // click listener.
            resolveItemsClickableState(highlightedTabTitle)
            resolveItemsSelectedState(highlightedTabTitle)
            resolveItemsLabelStyle(highlightedTabTitle)
            selectedView = newSelectedItem

            val selectedItem = items.firstOrNull {
                it.match(highlightedTabTitle)
            }
            val itemIndex = getNavTabIndex(highlightedTabTitle)
            itemSelectedListener?.onItemSelected(
                BottomNavTab.HOME == navTab,
                selectedItem?.labelView?.text.toString(),
                itemIndex,
                isUserInduced
            )
        }
    }

    private fun resolveItemsSelectedState(selectedTitle: String) {
        items.forEach {
            it.imageView.isSelected = it.match(selectedTitle)
        }
    }

    private fun resolveItemsClickableState(selectedTitle: String) {
        items.forEach {
            it.rootView.isClickable = !it.match(selectedTitle)
        }
    }

    private fun resolveItemsLabelStyle(selectedTitle: String) {
        items.forEach {
            val labelView = it.labelView
            if (it.match(selectedTitle)) {
                labelView.setTypeface(null, Typeface.BOLD)
            } else {
                labelView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * Counts only visible items before the match. With home hidden, selecting standings skips
     * home, counts news and score, and returns 2. With no match, it returns the number of visible
     * items.
     */
    private fun getNavTabIndex(selectedTitle: String): Int {
        var selectedIndex = 0
        items.forEach {
            if (it.match(selectedTitle)) {
                return selectedIndex
            } else if (it.rootView.visibility == View.VISIBLE) {
                selectedIndex++
            }
        }
        return selectedIndex
    }

    interface ItemSelectedListener {
        fun onItemSelected(isHome: Boolean, labelText: String, itemIndex: Int, isUserInduced: Boolean)
    }

    private data class VHolder(
        val rootView: View,
        val imageView: ImageView,
        val labelView: TextView
    ) {
        /**
         * Matching uses the localized title rather than the tab itself. An empty title never
         * matches.
         */
        fun match(tabTitle: String): Boolean {
            return tabTitle.isNotEmpty() && (rootView.tag as? BottomNavTab)
                ?.getTitleValue(rootView.context) == tabTitle
        }
    }

    companion object {
        const val TAG = "MilbBottomNavigationView"
    }
}
