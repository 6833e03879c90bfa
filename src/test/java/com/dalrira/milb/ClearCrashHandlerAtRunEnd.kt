package com.dalrira.milb

import org.junit.runner.Result
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener for the whole run (pom.xml). The app's crash reporter makes itself the process's
 * default uncaught-exception handler and ends the process from it. A library's shutdown hook that fails
 * when the test JVM exits would then call System.exit inside that exit, and the JVM would hang. Once every
 * test has run the handler is cleared, so such a failure is only printed.
 */
class ClearCrashHandlerAtRunEnd : RunListener() {
    override fun testRunFinished(result: Result) {
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}
