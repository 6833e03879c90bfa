package com.dalrira.identity.sso.api

/**
 * The supported MLB environment. The environment supplied will configure the necessary services.
 *
 * @property MLBProduction The MLB Production environment.
 * @property MLBQA The MLB QA regression environment for testing.
 */
public sealed class Environment {
    /**
     * Sealed with just these two objects, so a `when` over Environment can be exhaustive.
     */
    public object MLBProduction : Environment()
    public object MLBQA : Environment()
}
