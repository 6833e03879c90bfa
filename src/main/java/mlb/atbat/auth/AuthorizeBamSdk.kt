/*
 * Requests authorization of a grant from the SDK session and passes the result to
 * suspendCompletable.
 */
package mlb.atbat.auth

import com.jalnovo.sdk.token.Grant

internal suspend fun authorizeBamSdk(helper: BamSdkHelper, grant: Grant) {
    val authorization = helper.sdkSession.authorize(grant)
    helper.suspendCompletable(authorization)
}
