package com.dalrira.identity.sso.api

/**
 * The auth server refused the refresh token (expired, revoked or without the web session scope);
 * the user has to sign in again.
 */
public class InvalidRefreshTokenException : BootstrapException("The refresh token is invalid or expired.")
