/*
 * Shows affiliate teams in a RecyclerView, one row per team with a logo, a background colour and
 * four text labels. The constructor copies the starting models into the adapter's own list, and
 * updateData later replaces that list and redraws every row. Tapping a row sends the team id and
 * row position to the listener.
 */
package com.dalrira.milb.ui.home.affiliate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.databinding.TeampageAffiliateDetailViewBinding
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.model.domain.AffiliateModel
import com.dalrira.milb.ui.home.AffiliateItemClickListener
import android.view.View

class AffiliateAdapter constructor(
    affiliateModels: List<AffiliateModel> = listOf(),
    private val affiliateListener: AffiliateItemClickListener,
    private val teamLogoLoader: TeamLogoLoader
) : RecyclerView.Adapter<AffiliateAdapter.AffiliateViewHolder>() {

    /**
     * The adapter keeps its own list, so later changes to the list passed in do not reach the
     * rows.
     */
    private val items = arrayListOf<AffiliateModel>()

    init {
        items.addAll(affiliateModels)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AffiliateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.teampage_affiliate_detail_view, parent, false)
        return AffiliateViewHolder(view)
    }

    override fun onBindViewHolder(holder: AffiliateViewHolder, position: Int) {
        val currentItem = items[position]
        val teamId = currentItem.teamId

        // Logo
        teamLogoLoader.loadTeamLogoInView(teamId, holder.binding.logoImage)

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // strings it does not recognise, so an empty colour is skipped before parsing.
        if (currentItem.primaryColor.isNotEmpty()) {
            holder.binding.logoHolder.setBackgroundColor(
                Color.parseColor(currentItem.primaryColor)
            )
        }

        holder.binding.cityLabel.text = currentItem.nameDisplayShort
        holder.binding.nicknameLabel.text = currentItem.clubCommonName
        holder.binding.fieldLabel.text = currentItem.fieldName
        holder.binding.classLabel.text = currentItem.className

        holder.binding.root.setOnClickListener {
            // The position used here is the one captured at bind time. updateData rebinds every
            // row, so this position keeps pointing at the same entry in items.
            affiliateListener.affiliateTeamClicked(items[position].teamId, position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<AffiliateModel>) {
        items.clear()
        items.addAll(data)
        // Every row is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    class AffiliateViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding = TeampageAffiliateDetailViewBinding.bind(view)
    }

}
