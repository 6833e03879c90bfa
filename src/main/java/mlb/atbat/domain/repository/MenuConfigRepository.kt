/*
 * Declares suspending reads of the app menu configuration and of a separate fallback menu.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.AppMenus
import mlb.atbat.domain.model.MLBMenu

interface MenuConfigRepository {
    suspend fun getFallbackConfig(): MLBMenu
    suspend fun getConfig(): AppMenus
}
