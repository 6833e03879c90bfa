package com.jalnovo.sdk

/** An SDK instance, as its bootstrapper returns it. */
interface Session
