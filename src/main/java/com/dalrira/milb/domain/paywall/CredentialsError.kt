/*
 * Raised by CommerceAndMediaManager when the access token is empty.
 */
package com.dalrira.milb.domain.paywall

class CredentialsError(message: String) : java.lang.Exception(message)
