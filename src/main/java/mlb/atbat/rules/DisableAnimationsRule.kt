/*
 * Wraps each JUnit test so that the device's three global animation scales are set to 0 before the
 * test body and back to 1 after it. apply returns a Statement that runs settings shell commands
 * through UiAutomator, so the rule needs the instrumentation of an on-device test.
 */
package mlb.atbat.rules

import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.uiautomator.UiDevice
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

class DisableAnimationsRule : TestRule {
    companion object {
        /**
         * Written directly as the scale value, so 0 turns animations off and 1 sets normal speed.
         */
        const val DISABLED = 0
        const val ENABLED = 1
    }

    override fun apply(base: Statement, description: Description): Statement {
        return object : Statement() {
            @Throws(Throwable::class)
            override fun evaluate() {
                disableAnimations()
                try {
                    base.evaluate()
                } finally {
                    // The scales are restored even when the test fails or throws.
                    enableAnimations()
                }
            }
        }
    }

    private fun disableAnimations() {
        handleAnimations(false)
    }

    private fun enableAnimations() {
        handleAnimations(true)
    }

    /**
     * Restoring always writes 1, whatever the scales were before the test.
     */
    private fun handleAnimations(enable: Boolean) {
        InstrumentationRegistry.getInstrumentation().run {
            UiDevice.getInstance(this).executeShellCommand("settings put global transition_animation_scale ${if (enable) ENABLED else DISABLED}")
            UiDevice.getInstance(this).executeShellCommand("settings put global window_animation_scale ${if (enable) ENABLED else DISABLED}")
            UiDevice.getInstance(this).executeShellCommand("settings put global animator_duration_scale ${if (enable) ENABLED else DISABLED}")
        }
    }
}
