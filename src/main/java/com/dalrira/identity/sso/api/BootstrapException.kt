package com.dalrira.identity.sso.api

/**
 * Base of the failures the SSO bootstrap reports, so callers can catch them together.
 */
public abstract class BootstrapException(message: String? = null) : Exception(message)
