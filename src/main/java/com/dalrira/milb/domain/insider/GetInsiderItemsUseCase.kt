/*
 * Fetches a team's insider items from the repository on the IO dispatcher. Only items with both a
 * link and a thumbnail are kept, and at most four of them. These are mapped to domain models, and
 * each image URL's format placeholder is filled with a thumbnail size chosen from the screen
 * width. If fewer than two items remain, an empty list is returned so the caller can show an empty
 * state.
 */
package com.dalrira.milb.domain.insider

import android.util.DisplayMetrics

import com.dalrira.milb.app.logI
import com.dalrira.milb.data.insider.InsiderRepository
import com.dalrira.milb.data.insider.data.InsiderApiItem
import com.dalrira.milb.domain.insider.data.InsiderDomainMapper
import com.dalrira.milb.domain.insider.data.InsiderDomainModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class GetInsiderItemsUseCase(private val insiderRepository: InsiderRepository) {

    companion object {
        private val TAG: String get() = GetInsiderItemsUseCase::class.java.simpleName

        private const val MIN_ITEMS_TO_RETURN = 2

        private const val MAX_ITEMS_TO_RETURN = 4

        private const val DEFAULT_RESOLUTION_DEVICE_WIDTH = 1080

        private const val THUMBNAIL_WIDTH_LARGE = 800

        private const val THUMBNAIL_HEIGHT_LARGE = 450

        private const val THUMBNAIL_WIDTH_SMALL = 532

        private const val THUMBNAIL_HEIGHT_SMALL = 300

        private const val FORMAT_INSTRUCTIONS_PLACEHOLDER = "{formatInstructions}"
    }

    suspend operator fun invoke(teamId: String, displayMetrics: DisplayMetrics?): List<InsiderDomainModel> = withContext(Dispatchers.IO) {
        // A null item list is treated as empty, which always leads to an empty result.
        val allItems: List<InsiderApiItem> = insiderRepository.getInsiderData(teamId).items ?: emptyList()
        Timber.logI(TAG, "Insider items from api: (${allItems.size}) \n$allItems")
        val usableItems = filterUnusableItems(allItems)
        // Example: a widthPixels of 720 gives 532x300 thumbnails, 1440 gives 800x450, and null
        // metrics fall back to 800x450.
        val isSmallerScreen = isScreenSmaller(displayMetrics)

        // Every occurrence of the placeholder is replaced. URLs without it are left unchanged.
        // Example: five usable items are cut to four before this step, while a single usable item
        // ends as an empty list.
        InsiderDomainMapper.map(usableItems)
            .map { item ->
                val formatter = if (isSmallerScreen) {
                    formatInstructions(THUMBNAIL_WIDTH_SMALL, THUMBNAIL_HEIGHT_SMALL)
                } else {
                    formatInstructions(THUMBNAIL_WIDTH_LARGE, THUMBNAIL_HEIGHT_LARGE)
                }
                item.copy(
                    imageUrl = item.imageUrl.replace(
                        oldValue = FORMAT_INSTRUCTIONS_PLACEHOLDER,
                        newValue = formatter
                    )
                )
            }
            .let { items ->
                // show empty state if not enough items
                if (items.size < MIN_ITEMS_TO_RETURN) emptyList() else items
            }
    }

    /**
     * Filters items that have a url and thumbnail url and returns only the first [MAX_ITEMS_TO_RETURN] items.
     */
    private fun filterUnusableItems(items: List<InsiderApiItem>): List<InsiderApiItem> {
        // Filtering runs before take, so dropped items don't use up any of the four slots.
        // Example: with six items where two lack a thumbnail, four remain and all four are kept.
        val itemsWithUrl = items.filter { it.fields?.url?.isNotEmpty() == true }
        val itemsWithImageUrl = itemsWithUrl.filter { it.thumbnail?.url?.isNotEmpty() == true }
        return itemsWithImageUrl.take(MAX_ITEMS_TO_RETURN)
    }

    private fun isScreenSmaller(displayMetrics: DisplayMetrics?): Boolean {
        // A width of exactly 1080 counts as smaller. A null metrics object counts as not smaller.
        return displayMetrics?.widthPixels?.let { it <= DEFAULT_RESOLUTION_DEVICE_WIDTH } ?: false
    }

    /**
     * Builds the transformation text that replaces the placeholder. Example: 532 and 300 give
     * "w_532,h_300,g_auto,c_fill,q_auto:good".
     */
    private fun formatInstructions(width: Int, height: Int): String = "w_$width,h_$height,g_auto,c_fill,q_auto:good"

}
