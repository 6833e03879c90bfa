/*
 * Describes the GraphQL request body that fetches the active session. The class implements
 * GraphQlRequest and carries the query text, an empty variables object and an operation name. The
 * operation name defaults to activeSession, which matches the operation named inside QUERY. Its
 * generated adapter serialises these three properties as JSON.
 */
package com.jalnovo.sdk.orchestration.common

import com.jalnovo.sdk.internal.graphql.GraphQlRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SessionRequest(
    override val query: String,
    override val variables: SessionRequestVariables,
    override val operationName : String = "activeSession",
) : GraphQlRequest<SessionRequestVariables> {
    companion object {
        /**
         * init pairs the constant query with empty variables and relies on the default operation
         * name, so the name stays in step with the query text.
         */
        fun init(): SessionRequest = SessionRequest(
            query = QUERY,
            variables = SessionRequestVariables()
        )

        // language=GraphQL
        const val QUERY = """
    query activeSession {
      activeSession {        
        device {
          id
          platform
        }
        
        entitlements
        inSupportedLocation
        isSubscriber
        location {
          type
          countryCode
          dma
          asn
          regionName
          connectionType
          zipCode
        }
        
        sessionId
        experiments {
          featureId
          variantId
          version
        }
        
        account {
          id
        }
        
        profile {
          id
          parentalControls {
            liveAndUnratedContent {
              enabled
            }
          }
        }
        
        identity {
          id
        }
                
        partnerName
        
        preferredMaturityRating {
          impliedMaturityRating
          ratingSystem
        }
        
        homeLocation {
          countryCode
        }
        
        portabilityLocation {
          countryCode
          type
        }
        
       }
     }
  """
    }

}
