/*
 * Callbacks an adapter implements to remove an item or move one between positions.
 */
package com.dalrira.milb.utility

interface ItemTouchHelperAdapter {
  fun onItemDismiss(position: Int)
  fun onItemMove(fromPosition: Int, toPosition: Int)
}
