/*
 * Pairs a GraphQL custom scalar type with an Apollo Adapter of any value type.
 */
package com.jalnovo.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarType

data class CustomScalarTypeAdapterEntry(val scalarType: CustomScalarType, val adapter: Adapter<*>)
