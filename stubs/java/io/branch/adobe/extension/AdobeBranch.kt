// Stand-in for Branch's Adobe extension (io.branch.adobe.extension), which no served package
// provides: only the members the app calls. The Branch instance itself comes from the served Branch SDK.
package io.branch.adobe.extension

import android.content.Context
import io.branch.referral.Branch

object AdobeBranch {
    @JvmStatic
    fun getAutoInstance(context: Context): Branch = Branch.getAutoInstance(context)
}

object AdobeBranchExtension {
    @JvmStatic
    fun registerExtension(context: Context): Boolean = true
}
