/*
 * Sends telemetry events, given either as objects or as ready-made JSON, to a service endpoint and
 * turns the reply into a TelemetryResponse. Each call gets a Link from Services through the
 * configuration provider and applies the caller's headers to its templates. It then builds a
 * request whose transformer either parses the reply with a handler or throws the service error,
 * and runs it on the IO scheduler. The list overloads serialize with the identity converter and
 * pass the result to the JSON overloads.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.OptionalHeader
import com.jalvivik.core.networking.Response
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.call
import com.jalvivik.core.networking.prepareCall
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.service.NetworkException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import unnamed.DustServerPlayloadException
import unnamed.getDustServerPayload

/**
 * Concrete implementation of [TelemetryClient].
 *
 * Performs the following:
 * 1. Get [ConfigurationProvider] / get [Services]
 * 2. Get the [Link] from services for posting the events
 * 3. Build the request using the [Link] and request body
 * 4. Execute the request
 * 5. Parse the response
 * 6. Return the [Single] of the parsed response
 */
open class DefaultTelemetryClient(
   val configurationProvider: ConfigurationProvider,
   private val converters: ConverterProvider,
   private val regularLink: (Services) -> Link,
   private val validationLink: (Services) -> Link = { it.telemetry.validateDustEventLink },
   private val validationResponseHandler: ResponseHandler<ValidatedTelemetryResponse> = createValidationResponseHandler()
) : TelemetryClient {

   // Serializes the whole list into one JSON body with the identity converter, then takes the same
   // path as the JSON overload.
   override fun postEvents(transaction: ServiceTransaction, headers: Map<String, String>, events: List<TelemetryEvent<*, *>>, useProxy: Boolean): Single<TelemetryResponse> = postEvents(transaction, headers, converters.identity.serialize(events), useProxy)

   override fun postEvents(
      transaction: ServiceTransaction,
      headers: Map<String, String>,
      json: String,
      useProxy: Boolean
   ): Single<TelemetryResponse> {
      // With useProxy set, replies are parsed by a newly created validation handler rather than
      // the injected one. Otherwise a telemetry handler is built from this transaction and the
      // converters.
      val responseHandler = if (useProxy)
         createValidationResponseHandler()
      else
         createTelemetryResponseHandler(transaction, converters)

      // Nothing is built or sent until the provider emits the link, because the work runs inside
      // flatMap. An error from the provider ends the Single before any request exists.
      return configurationProvider.getServiceLinkNoDust(transaction, regularLink).flatMap { link ->
         val template =
            link.toLinkBuilder()
               .apply {
                  if (useProxy) {
                     // The proxy header is added only on the proxy path, with empty strings as its
                     // other two arguments.
                     applyOptionalHeaders(listOf(OptionalHeader("X-BAMTech-Hora-Proxy", "", "")))
                  }
               }
               .build()
               .updateTemplates(headers)

         // The array holds one handler, so firstOrNull gives that handler when its canHandle
         // accepts the response and null otherwise.
         val handlers = arrayOf(responseHandler)
         val request = template.asRequest(
            transaction.client,
            DefaultResponseTransformer<TelemetryResponse>(
               { response ->
                  // Use the first handler that accepts the response, otherwise fail with the service error
                  val handler = handlers.firstOrNull { it.canHandle(response) }
                  if (handler == null) {
                     val exception = exceptionHandler(transaction).handle(response)
                     // The server payload is attached as a suppressed exception, so whoever
                     // catches the service error still gets the raw reply.
                     exception.addSuppressed(DustServerPlayloadException(response.getDustServerPayload()))
                     throw exception
                  }
                  // Keeps the raw response next to the parsed body. The final map in the chain
                  // returns only the body.
                  Response(response, handler.handle(response))
               },
               { throwable, _ -> throw NetworkException(transaction.id, cause = throwable) }
            ),
            json
         )

         // Execute the request (Return Single of result)
         val call = request.prepareCall()
         // The call is prepared first so the same object can be cancelled when the subscriber
         // disposes. subscribeOn moves the network work to the IO scheduler.
         request.call(call)
            .doOnDispose { call.cancel() }
            .subscribeOn(Schedulers.io())
            .map { it.body }
      }
   }

   override fun validateDustEvents(
      transaction: ServiceTransaction,
      headers: Map<String, String>,
      events: List<TelemetryEvent<*, *>>
   ): Single<TelemetryResponse> {
      // Serializes the list the same way as postEvents and sends it to the validation endpoint.
      return validateDustEvents(transaction, headers, converters.identity.serialize(events))
   }

   override fun validateDustEvents(
      transaction: ServiceTransaction,
      headers: Map<String, String>,
      json: String
   ): Single<TelemetryResponse> {
      // Uses validationLink, which defaults to the telemetry validateDustEventLink. This path
      // never adds the proxy header.
      return configurationProvider.getServiceLinkNoDust(transaction, validationLink).flatMap { link ->
         val template =
            link.updateTemplates(headers)
         // The constructor-supplied validation handler is reused for every validation call.
         val handlers = arrayOf(validationResponseHandler)
         val request = template.asRequest(
            transaction.client,
            DefaultResponseTransformer<ValidatedTelemetryResponse>(
               { response ->
                  // Use the first handler that accepts the response, otherwise fail with the service error
                  val handler = handlers.firstOrNull { it.canHandle(response) }
                  // Same failure path as postEvents: the transaction's exception handler builds
                  // the error and the payload is attached before it is thrown.
                  if (handler == null) {
                     val exception = exceptionHandler(transaction).handle(response)
                     exception.addSuppressed(DustServerPlayloadException(response.getDustServerPayload()))
                     throw exception
                  }
                  Response(response, handler.handle(response))
               },
               { throwable, _ -> throw NetworkException(transaction.id, cause = throwable) }
            ),
            json
         )
         // Execute the request (Return Single of result)
         val call = request.prepareCall()
         request.call(call)
            .doOnDispose { call.cancel() }
            .subscribeOn(Schedulers.io())
            .map { it.body }
      }
   }
}
