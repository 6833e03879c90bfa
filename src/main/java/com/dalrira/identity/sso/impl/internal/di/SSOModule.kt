package com.dalrira.identity.sso.impl.internal.di

import com.dalrira.identity.sso.api.Environment

/**
 * Short label per environment, "prod" or "qa", for use wherever a compact name is needed.
 */
internal val Environment.shortName: String
    get() = when (this) {
        is Environment.MLBProduction -> "prod"
        is Environment.MLBQA -> "qa"
    }
