/*
 * Shows insider cards as images in a RecyclerView, loading each card's image URL with Glide behind
 * a skeleton placeholder. The list starts empty until updateItems replaces it and redraws every
 * row. Taps pass the card and its current position to the optional listener, and without a
 * listener a tap does nothing.
 */
package com.dalrira.milb.ui.home.insider

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrira.milb.R
import com.dalrira.milb.ui.home.insider.data.InsiderCardModel
import com.dalrira.milb.utility.RecyclerItemClickListener

class InsiderAdapter(
    val itemClickListener: RecyclerItemClickListener<InsiderCardModel>? = null
) : RecyclerView.Adapter<InsiderAdapter.InsiderViewHolder>() {

    private val items = ArrayList<InsiderCardModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<InsiderCardModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsiderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_insider_item, parent, false)
        return InsiderViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: InsiderViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * The holder is an inner class so that bind can reach the adapter's itemClickListener.
     */
    inner class InsiderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.insider_image_view)

        fun bind(item: InsiderCardModel) {
            view.setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, not when the row is bound.
                // It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                itemClickListener?.onItemClicked(item, bindingAdapterPosition)
            }

            // into() cancels any earlier request for this ImageView, so a recycled row does not
            // show the previous card's image.
            Glide.with(imageView.context)
                .load(item.imageUrl)
                .placeholder(R.drawable.skeleton_loader_image_placeholder_background)
                .centerCrop()
                .into(imageView)
        }
    }
}
