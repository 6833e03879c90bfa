// Generated-code stand-in: the data-binding compiler writes this module mapper for the app's
// <layout> files (the app-level androidx.databinding.DataBinderMapperImpl adds it by name). It
// maps each data-binding layout to its binding class, as the generated one does; this build has
// no annotation processor.
package com.dalrira.milb

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.dalrira.milb.databinding.FragmentHomeTeamBindingImpl
import com.dalrira.milb.databinding.FragmentTeamSelectorBindingImpl
import com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBindingImpl

class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
        val tag = view.tag ?: throw RuntimeException("view must have a tag")
        return when (layoutId) {
            R.layout.fragment_home_team -> checkTag(tag, "layout/fragment_home_team_0") {
                FragmentHomeTeamBindingImpl(bindingComponent, view)
            }
            R.layout.fragment_team_selector -> checkTag(tag, "layout/fragment_team_selector_0") {
                FragmentTeamSelectorBindingImpl(bindingComponent, view)
            }
            R.layout.team_scoreboard_snapshot_day_layout -> checkTag(tag, "layout/team_scoreboard_snapshot_day_layout_0") {
                TeamScoreboardSnapshotDayLayoutBindingImpl(bindingComponent, view)
            }
            else -> null
        }
    }

    /**
     * Binds from the first view whatever the layout, whereas the generated mapper builds from an
     * array only for merge layouts and otherwise returns null.
     */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? {
        if (views.isNullOrEmpty()) return null
        return getDataBinder(bindingComponent, views[0], layoutId)
    }

    override fun getLayoutId(tag: String?): Int = when (tag) {
        "layout/fragment_home_team_0" -> R.layout.fragment_home_team
        "layout/fragment_team_selector_0" -> R.layout.fragment_team_selector
        "layout/team_scoreboard_snapshot_day_layout_0" -> R.layout.team_scoreboard_snapshot_day_layout
        else -> 0
    }

    /**
     * Always null here, whereas the generated mapper looks the id up in its table of BR names.
     */
    override fun convertBrIdToString(localId: Int): String? = null

    private inline fun checkTag(tag: Any, expected: String, create: () -> ViewDataBinding): ViewDataBinding {
        if (tag != expected) throw IllegalArgumentException("The tag for $expected is invalid. Received: $tag")
        return create()
    }
}
