package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.internal.events.MessageEmitter
import com.jalnovo.sdk.sockets.EdgeInMessage
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Node which passes an [EdgeInMessage] to the [MessageEmitter] registered for the message type.
 */
class EmitterDispatchNode @Inject constructor() : Chain() {

  /**
   * Keyed by message URN and filled only by getEmitter, so canHandle is false for any type no
   * caller has requested an emitter for.
   */
  private val emitters: MutableMap<String, MessageEmitter<*>> = ConcurrentHashMap()

  override fun canHandle(message: EdgeInMessage): Boolean {
    return emitters.containsKey(message.type)
  }

    override fun process(message: EdgeInMessage) {
        // Messages with null data are accepted by canHandle but never emitted.
        if (message.data != null) {
            val emitter: MessageEmitter<Any>? = emitters[message.type] as? MessageEmitter<Any>?
            emitter?.emit(message)
        }
    }

  /**
   * Returns the emitter for a specific message type supported by this node, creating it if needed.
   *
   * @param urn A `String` URN which specifies type of the messages for which the emitter will be triggered.
   * @param type The type of the message data.
   */
    @Synchronized
    fun <DataType> getEmitter(urn: String, type: Type): MessageEmitter<DataType> {
        // The first call for a URN fixes the emitter and its data type; later calls return that
        // instance whatever type they pass.
        val emitter =
                (emitters[urn] as? MessageEmitter<DataType>) ?: MessageEmitter<DataType>(
                        type
                ).also { emitters[urn] = it }

        return emitter
    }
}
