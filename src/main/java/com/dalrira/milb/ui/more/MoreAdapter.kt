/*
 * Shows a list of MenuOption rows in a RecyclerView. Each row is inflated from more_detail_view
 * and shows the option's title and icon. A tap on a row passes that option and its position to the
 * optional listener.
 */
package com.dalrira.milb.ui.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.domain.menu.MenuOption
import com.dalrira.milb.utility.RecyclerItemClickListener

class MoreAdapter(
    data: List<MenuOption> = listOf(),
    val itemClickListener: RecyclerItemClickListener<MenuOption>? = null
    ) : RecyclerView.Adapter<MoreAdapter.MoreViewHolder>() {

    /**
     * Holds the adapter's own copy of the constructor list, so later changes to the caller's list
     * don't alter the rows.
     */
    private val _data: ArrayList<MenuOption>

    inner class MoreViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val txtName: TextView = itemView.findViewById(R.id.more_menu_item)
        private val logoName: ImageView = itemView.findViewById<ImageView>(R.id.more_logo_icon)

        fun bind(menuOption: MenuOption) {
            txtName.text = menuOption.title
            // iconUrl is passed as a drawable resource id here, not as a web address.
            logoName.setImageResource(menuOption.iconUrl)

            // The position is read when the tap happens, not when the row is bound. With no
            // listener set, a tap does nothing.
            itemView.setOnClickListener { itemClickListener?.onItemClicked(menuOption, bindingAdapterPosition)}
        }
    }

    init {
        _data = ArrayList(data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): MoreViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.more_detail_view, parent, false)

        return MoreViewHolder(view)
    }

    override fun getItemCount(): Int = _data.size

    override fun onBindViewHolder(
        holder: MoreViewHolder,
        position: Int
    ) {
        holder.bind(_data[position])
    }
}
