package com.dalrira.identity.sso.api

/**
 * The service answered 503 Service Unavailable.
 */
public class ServiceNotAvailableException : BootstrapException("The service is not available.")
