package com.dalrira.identity.idk.api.model.configuration

/**
 * Sealed Class indicating the supported enviroments
 */
sealed class Environment {

    /**
     * Set environment to MLBQA
     */
    data object MLBQA : Environment()

    /**
     * Set environment to MLB Production
     */
    data object MLBProduction : Environment()
}
