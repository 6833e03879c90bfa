/*
 * Throwable subclass that carries only a message and no cause.
 */
package com.dalrira.milb.utility

class BadResponseException(message: String): Throwable(message)
