package com.jalnovo.sdk.internal.sockets.processors

import javax.inject.Inject

/**
 * Class for composing a `Chain` of nodes that will handle web socket events.
 *
 * The nodes are linked in this order: `TokenRefreshNode`, `ReleaseLicensesNode`, `EmitterDispatchNode`,
 * `ExchangeRefreshTokenNode`, `AgeVerificationNode` and finally `NoOpNode`, which accepts any message.
 *
 * @constructor Creates a `ChainComposer` which is used to create a chain of Edge In message handlers.
 * @param noOpNode Last node, which accepts any message and does nothing with it.
 * @param refreshNode Node specifically designed to take any incoming messages with type equal to "urn:dss:event:edge:sdk:token:refresh"
 * @param releaseLicense Node that takes incoming messages with type equal to "urn:dss:event:edge:sdk:drm:license:release:all".
 * @param emitterDispatchNode Node that dispatches the message to the emitter registered for its type.
 * @param exchangeNode Node that takes incoming messages with type equal to "urn:dss:event:offDeviceLogin:refresh".
 * @param ageNode Node that takes incoming age verification messages.
 */
class ChainComposer @Inject constructor(
  private val noOpNode: NoOpNode,
  private val refreshNode: TokenRefreshNode,
  private val releaseLicense: ReleaseLicensesNode,
  val emitterDispatchNode: EmitterDispatchNode,
  private val exchangeNode: ExchangeRefreshTokenNode,
  private val ageNode: AgeVerificationNode
) {
  /**
   * Method responsible for composing the chain.
   *
   * @return The first node of the chain.
   */
  fun compose(): Chain {
    // Nodes are linked in this order. NoOpNode's canHandle always returns true, so it stays after
    // every node that matches specific types.
    refreshNode.setNext(releaseLicense)
        .setNext(emitterDispatchNode)
        .setNext(exchangeNode)
        .setNext(ageNode)
        .setNext(noOpNode)
    // Messages enter at the head. Calling compose again relinks the same injected instances.
    return refreshNode
  }
}
