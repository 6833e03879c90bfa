package com.dalrira.identity.sso.api

/**
 * The destination's host has no bootstrap URL in the current configuration.
 */
public class UnsupportedHostException(public val host: String) :
    BootstrapException("No bootstrap URL is configured for host [$host].")
