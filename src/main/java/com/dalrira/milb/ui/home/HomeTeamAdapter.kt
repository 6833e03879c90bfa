/*
 * Shows team page items in a RecyclerView, with one row layout for info items and another for
 * "More" items. getItemViewType maps each model's subtype to a view type constant.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the row and sends clicks
 * to the HomeTeamItemClickListener. The adapter keeps its own copy of the items, and updateData
 * replaces that copy as a whole.
 */
package com.dalrira.milb.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.databinding.TeampageInfoDetailViewBinding
import com.dalrira.milb.databinding.TeampageMoreViewBinding
import com.dalrira.milb.model.domain.HomeTeamListModel
import com.dalrira.milb.model.domain.InfoModel
import com.dalrira.milb.model.domain.MoreModel

/**
 * Adapter showing the team page info and "More" link items.
 */
class HomeTeamAdapter(
    models: List<HomeTeamListModel> = emptyList(),
    private val homeTeamListener: HomeTeamItemClickListener,
) : RecyclerView.Adapter<HomeTeamAdapter.HomeTeamViewHolder>() {

    /**
     * These are the view type codes. getItemViewType returns only these two, and
     * onCreateViewHolder throws for any other value.
     */
    companion object {
        const val infoViewHolder = 0
        const val moreViewHolder = 1
    }

    /**
     * This is the adapter's own backing list. Later changes to the caller's list don't reach the
     * adapter until updateData is called.
     */
    private val _items: ArrayList<HomeTeamListModel> = ArrayList()

    init {
        _items.addAll(models)
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTeamViewHolder {
        val viewHolder = when (viewType) {
            infoViewHolder -> {
                InfoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.teampage_info_detail_view, parent, false)
                )
            }

            moreViewHolder -> {
                MoreViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.teampage_more_view, parent, false)
                )
            }

            else -> {
                throw IllegalArgumentException("Illegal view type")
            }
        }

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        val model = _items[position]

        // There is no else branch, so InfoModel and MoreModel must be the only subtypes of
        // HomeTeamListModel.
        return when (model) {
            is InfoModel -> infoViewHolder
            is MoreModel -> moreViewHolder
        }
    }

    override fun onBindViewHolder(holder: HomeTeamViewHolder, position: Int) {
        val model = _items[position]

        when (holder) {
            is InfoViewHolder -> {
                val binding = holder.binding
                // The cast holds because getItemViewType returns the info view type only for
                // InfoModel, and that view type always gets an InfoViewHolder.
                model as InfoModel

                // Both branches set visibility because holders are recycled. Without the else, a
                // row with no image could still show a previous row's image.
                if (model.leftImageResource != null) {
                    holder.binding.infoDetailLeftImage.setImageResource(model.leftImageResource)
                    holder.binding.infoDetailLeftImage.isVisible = true
                } else {
                    holder.binding.infoDetailLeftImage.isVisible = false
                }

                holder.binding.infoDetailText.text = model.title

                // The position is captured at bind time. If remoteUrl is null the click does
                // nothing, and a null title is sent as an empty string.
                binding.root.setOnClickListener {
                    model.remoteUrl?.let {
                        homeTeamListener.infoLinkClicked(
                            it,
                            model.title ?: "",
                            position
                        )
                    }
                }
            }

            is MoreViewHolder -> {
                val binding = holder.binding

                // Only title and remoteUrl are used here, and both come from the base type, so no
                // cast to MoreModel is needed.
                holder.binding.moreText.text = model.title

                binding.root.setOnClickListener {
                    model.remoteUrl?.let {
                        homeTeamListener.moreLinkClicked(
                            it,
                            model.title ?: "",
                            position
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces every item at once. notifyDataSetChanged makes the RecyclerView rebind all rows,
     * which also refreshes the positions captured by the click listeners.
     */
    fun updateData(data: List<HomeTeamListModel>) {
        _items.clear()
        _items.addAll(data)
        this.notifyDataSetChanged()
    }

    /**
     * This sealed base limits holders to the two subclasses below, and each subclass binds its
     * layout when it is constructed.
     */
    sealed class HomeTeamViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class InfoViewHolder(view: View) : HomeTeamViewHolder(view) {
        val binding = TeampageInfoDetailViewBinding.bind(view)
    }

    class MoreViewHolder(view: View) : HomeTeamViewHolder(view) {
        val binding = TeampageMoreViewBinding.bind(view)
    }
}
