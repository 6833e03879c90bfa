/*
 * A BootstrapException subtype that carries only the message passed in.
 */
package com.dalrira.identity.sso.api

public class GenericConfigurationFetchException(message: String) : BootstrapException(message)
