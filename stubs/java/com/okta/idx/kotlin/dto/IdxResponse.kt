// Stand-in for the Okta IDX SDK (com.okta.idx.kotlin), which no served package provides: only the
// members the identity kit calls.
package com.okta.idx.kotlin.dto

/**
 * One state of the interaction: what the user can do next.
 */
class IdxResponse(
    internal val stateHandle: String,
    val remediations: IdxRemediationCollection,
)
