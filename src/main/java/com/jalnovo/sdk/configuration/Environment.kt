package com.jalnovo.sdk.configuration

/** The service environment an SDK instance talks to. */
enum class Environment { QA, PROD }
