package com.dalrira.identity.idk.impl.internal.configuration

import com.dalrira.identity.idk.api.model.configuration.Environment
import com.dalrira.identity.idk.api.model.configuration.ProfileServiceConfiguration

/**
 * Base URL of the profile service (sign-up and password recovery), without a trailing slash.
 */
internal fun ProfileServiceConfiguration.getProfileServiceBaseUrl(): String = when (environment) {
    Environment.MLBProduction -> "https://ids.example"
    Environment.MLBQA -> "https://ids-test.example"
}
