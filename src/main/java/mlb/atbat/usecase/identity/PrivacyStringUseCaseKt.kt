package mlb.atbat.usecase.identity

/**
 * Equal to AD_MOB_PRIVACY_KEY. Changing one makes the two use cases write different entries.
 */
const val IABUS_PRIVACY_STRING = "IABUSPrivacy_String"
