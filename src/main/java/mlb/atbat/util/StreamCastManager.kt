package mlb.atbat.util

/**
 * Error messages used when media or abilities cannot be prepared for casting.
 */
private const val NULL_MEDIA_EXCEPTION = "Media must not be null to cast"
private const val INCOMPLETE_MEDIA_EXCEPTION = "MLB TV media must have a valid date to be cast"
private const val ABILITY_EXCEPTION = "Unable to fetch abilities for entitlement jwt."
private const val CASTING_ERROR_MESSAGE = "An error occurred while preparing cast content."
private const val CAST_SERVICES_MISSING_MESSAGE = "Play services is unavailable and required for casting."
