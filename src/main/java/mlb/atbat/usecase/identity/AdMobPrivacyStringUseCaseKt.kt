package mlb.atbat.usecase.identity

/**
 * Same value as IABUS_PRIVACY_STRING, so both use cases overwrite one preference entry.
 */
internal const val AD_MOB_PRIVACY_KEY = "IABUSPrivacy_String"
