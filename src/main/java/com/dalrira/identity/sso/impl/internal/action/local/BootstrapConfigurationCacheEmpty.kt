/*
 * Exception type with no message or cause, recognised only by its type.
 */
package com.dalrira.identity.sso.impl.internal.action.local

internal class BootstrapConfigurationCacheEmpty : Exception()
