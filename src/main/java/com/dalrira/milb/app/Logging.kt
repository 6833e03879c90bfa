/*
 * Each helper sets a Timber tag and then logs at one level, so every call yields one tagged
 * message, with or without a throwable. Timber's tag holds only for the next log call on the
 * calling thread, which is why tag and log sit in one expression.
 */
package com.dalrira.milb.app

import timber.log.Timber

/**
 * Tagged logging through Timber. Callers use two forms: the extension `Timber.logE(tag, t, message)`
 * and the plain `logE(Timber, tag, exception, message)`; both end in the planted trees.
 */
fun Timber.Forest.logD(tag: String, message: String) = tag(tag).d(message)

fun Timber.Forest.logD(tag: String, t: Throwable?, message: String) = tag(tag).d(t, message)

fun Timber.Forest.logI(tag: String, message: String) = tag(tag).i(message)

fun Timber.Forest.logI(tag: String, t: Throwable?, message: String) = tag(tag).i(t, message)

fun Timber.Forest.logW(tag: String, message: String) = tag(tag).w(message)

fun Timber.Forest.logW(tag: String, t: Throwable?, message: String) = tag(tag).w(t, message)

fun Timber.Forest.logE(tag: String, message: String) = tag(tag).e(message)

fun Timber.Forest.logE(tag: String, t: Throwable?, message: String) = tag(tag).e(t, message)

/**
 * The plain form compiles to a static logD(Timber.Forest, String, String), the same JVM signature
 * as the extension logD(tag, message) above, so renaming it to logDWith keeps the two from
 * clashing; the other three levels follow the same pattern.
 */
@JvmName("logDWith")
fun logD(timber: Timber.Forest, tag: String, message: String) = timber.logD(tag, message)

@JvmName("logDWith")
fun logD(timber: Timber.Forest, tag: String, exception: Throwable?, message: String) =
    timber.logD(tag, exception, message)

@JvmName("logIWith")
fun logI(timber: Timber.Forest, tag: String, message: String) = timber.logI(tag, message)

@JvmName("logIWith")
fun logI(timber: Timber.Forest, tag: String, exception: Throwable?, message: String) =
    timber.logI(tag, exception, message)

@JvmName("logWWith")
fun logW(timber: Timber.Forest, tag: String, message: String) = timber.logW(tag, message)

@JvmName("logWWith")
fun logW(timber: Timber.Forest, tag: String, exception: Throwable?, message: String) =
    timber.logW(tag, exception, message)

@JvmName("logEWith")
fun logE(timber: Timber.Forest, tag: String, message: String) = timber.logE(tag, message)

@JvmName("logEWith")
fun logE(timber: Timber.Forest, tag: String, exception: Throwable?, message: String) =
    timber.logE(tag, exception, message)
