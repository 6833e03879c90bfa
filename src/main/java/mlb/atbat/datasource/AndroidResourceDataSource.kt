/*
 * Resolves Android resources for the data layer, either by raw resource id or by a NamedResource
 * key that private mapper functions turn into a generated resource id. Each getter wraps the
 * Resources call in runCatching, logs any failure as a warning through Timber, and returns null
 * instead of throwing, so callers must treat null as missing or unreadable. Named lookups run the
 * matching mapper first and return null when it yields no id.
 */
package mlb.atbat.datasource

import android.content.Context
import mlb.atbat.core.R
import mlb.atbat.data.datasource.ResourceDataSource
import mlb.atbat.domain.enumerable.NamedResource
import timber.log.Timber

class AndroidResourceDataSource(private val context: Context) : ResourceDataSource {

    override fun getInt(id: Int): Int? {
        // A missing id or a resource of another type throws inside runCatching; the throwable is
        // logged and the method returns null.
        val result = runCatching { context.resources.getInteger(id) }
        result.exceptionOrNull()?.let { Timber.w(it, "failed to get Int for resource id: $id") }
        return result.getOrNull()
    }

    /**
     * The int mapper resolves no name to an id, so this returns null for every NamedResource
     * without touching resources.
     */
    override fun getInt(resource: NamedResource): Int? = getIntResourceIdByName(resource)?.let { getInt(it) }

    override fun getString(id: Int, vararg formatArgs: Any): String? {
        // formatArgs are passed straight to Resources.getString, so a formatting error is caught
        // the same way and also ends as null.
        val result = runCatching { context.resources.getString(id, *formatArgs) }
        result.exceptionOrNull()?.let { Timber.w(it, "failed to get String for resource id: $id") }
        return result.getOrNull()
    }

    override fun getString(resource: NamedResource, vararg formatArgs: Any): String? {
        return getStringResourceIdByName(resource)?.let { getString(it, *formatArgs) }
    }

    override fun getBoolean(resource: NamedResource): Boolean? {
        // As with the named getInt, the boolean mapper resolves no name, so this always returns
        // null.
        return getBooleanResourceIdByName(resource)?.let {
            val result = runCatching { context.resources.getBoolean(it) }
            result.exceptionOrNull()?.let { e -> Timber.w(e, "failed to get Boolean for resource id: $it") }
            result.getOrNull()
        }
    }

    /**
     * Only the string mapping is consulted, so the returned id is either a string resource id or
     * null.
     */
    override fun getResourceId(resource: NamedResource): Int? = getStringResourceIdByName(resource)

    private fun getIntResourceIdByName(resource: NamedResource): Int? = null

    /**
     * Names without a branch fall to else and give null, which each caller passes on as its own
     * null result.
     */
    private fun getStringResourceIdByName(resource: NamedResource): Int? = when (resource) {
        NamedResource.HS_ACTIVITY_ID -> R.string.home_surface_activity_id_key
        NamedResource.HS_EXPERIENCE_ID -> R.string.home_surface_experience_id_key
        NamedResource.HS_ACTIVE_ACTIVITIES -> R.string.home_surface_active_activities_key
        NamedResource.VIDEO_CAPTIONS_PREF -> R.string.video_captions_preference_key
        NamedResource.HIDE_SCORES_PREF -> R.string.hide_scores_preference_key
        NamedResource.HOMEPAGE_AUTOPLAY_PREF -> R.string.homepage_autoplay_preference_key
        NamedResource.TEAM_MATCHUP_IMAGE -> R.string.team_logo_matchup_image_url
        NamedResource.DAPI_HIGHLIGHT_FROM_SLUG_URL -> R.string.dapi_highlight_from_slug_url
        NamedResource.MVPD_ESPN_AUTH_URL -> R.string.mvpd_espn_auth_url
        NamedResource.MVPD_ESPN_ENTITLEMENTS -> R.string.mvpd_espn_entitlements
        NamedResource.MVPD_FOX_AUTH_URL -> R.string.mvpd_fox_auth_url
        NamedResource.MVPD_FOX_ENTITLEMENTS -> R.string.mvpd_fox_entitlements
        NamedResource.MVPD_FS1_AUTH_URL -> R.string.mvpd_fs1_auth_url
        NamedResource.MVPD_FS1_ENTITLEMENTS -> R.string.mvpd_fs1_entitlements
        NamedResource.MVPD_MLBN_AUTH_URL -> R.string.mvpd_mlbn_auth_url
        NamedResource.MVPD_MLBN_ENTITLEMENTS -> R.string.mvpd_mlbn_entitlements
        NamedResource.MVPD_TBS_AUTH_URL -> R.string.mvpd_tbs_auth_url
        NamedResource.MVPD_TBS_ENTITLEMENTS -> R.string.mvpd_tbs_entitlements
        NamedResource.MVPD_ABC_AUTH_URL -> R.string.mvpd_abc_auth_url
        NamedResource.MVPD_ABC_ENTITLEMENTS -> R.string.mvpd_abc_entitlements
        NamedResource.MVPD_ESPN2_AUTH_URL -> R.string.mvpd_espn2_auth_url
        NamedResource.MVPD_ESPN2_ENTITLEMENTS -> R.string.mvpd_espn2_entitlements
        NamedResource.ZIP_CODE_BLACKOUT_CHECKER_URL -> R.string.zip_code_blackout_checker_url
        else -> null
    }

    private fun getBooleanResourceIdByName(resource: NamedResource): Int? = null
}
