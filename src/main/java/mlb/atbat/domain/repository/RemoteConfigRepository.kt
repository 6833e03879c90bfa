/*
 * Declares typed reads of remote feature values as boolean, double, long or string, plus a
 * feature-enabled check.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.config.RemoteFeature

interface RemoteConfigRepository {
    fun getBoolean(remoteFeature: RemoteFeature): Boolean

    fun getDouble(remoteFeature: RemoteFeature): Double

    fun getLong(remoteFeature: RemoteFeature): Long

    fun getString(remoteFeature: RemoteFeature): String

    fun isFeatureEnabled(feature: RemoteFeature): Boolean
}
