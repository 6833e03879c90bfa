package com.dalrira.identity.sso.api

/**
 * The bootstrap token request failed for a reason other than the refresh token; the message
 * carries what the server said.
 */
public class GenericBootstrapTokenFetchException(message: String) : BootstrapException(message)
