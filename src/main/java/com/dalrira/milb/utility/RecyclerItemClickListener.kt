package com.dalrira.milb.utility

/**
 * Generic callback that receives a clicked item of type T together with its position.
 */
interface RecyclerItemClickListener<T> {
    fun onItemClicked(item: T, position: Int)
}
