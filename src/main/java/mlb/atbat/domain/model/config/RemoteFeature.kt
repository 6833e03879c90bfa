package mlb.atbat.domain.model.config

/**
 * These items define the features that are remotely controlled via Remote Config.
 */
interface RemoteFeature: RemoteConfigItem
