/*
 * Checks under Robolectric that the app runs under its application id and that library R constants
 * match the app's linked resource table.
 */
package com.dalrira.milb

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesLinkedTest {
    @Test
    fun libraryRClassesPointIntoTheLinkedTable() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(BuildConfig.APPLICATION_ID, context.packageName)
        // getIdentifier looks the name up in the app's own package, so equality means the
        // appcompat constant is the id that the app's table holds for that string.
        assertEquals(
            context.resources.getIdentifier("abc_action_bar_home_description", "string", context.packageName),
            androidx.appcompat.R.string.abc_action_bar_home_description,
        )
    }
}
