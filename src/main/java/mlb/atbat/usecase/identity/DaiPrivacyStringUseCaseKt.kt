package mlb.atbat.usecase.identity

/**
 * Differs from the preference key, and this model is never written to preferences here.
 */
const val DAI_PRIVACY_STRING = "us_privacy"
