/*
 * Turns each menu item of a ForgeTeamMore into a CmsMore with an empty first field, the item's
 * text and its link.
 */
package com.dalrira.milb.ui.more

import com.dalrira.milb.data.remote.CmsMore
import com.dalrira.milb.data.remote.ForgeTeamMore

class ForgeItemTools {
    companion object{
        fun teamTabMoreCollection(forgeTeamMore: ForgeTeamMore): List<CmsMore>{
            val items = mutableListOf<CmsMore>()

            // A null menuItems gives an empty list, and a null properties gives a null link.
            forgeTeamMore.menuItems?.forEach { element -> items.add(CmsMore("", element.text, element.properties?.link)) }

            return items
        }
    }
}
