package com.jalnovo.sdk.internal.networking

import com.bamtech.shadow.dagger.Module
import com.bamtech.shadow.dagger.Provides
import com.jalnovo.sdk.internal.graphql.DefaultGraphQlClient
import com.jalnovo.sdk.internal.graphql.GraphQlClient
import com.jalvivik.core.networking.converters.Converter
import javax.inject.Qualifier

/** Qualifies the converter of GraphQL requests and responses. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GraphQlConverter

/** The GraphQL converter is the identity converter. */
@Module
class GraphQlConverterModule {
    @Provides
    @GraphQlConverter
    fun graphQlConverter(converters: ConverterProvider): Converter = converters.identity
}

/** The GraphQL client. */
@Module
class GraphQlClientModule {
    @Provides
    fun graphQlClient(@GraphQlConverter converter: Converter): GraphQlClient = DefaultGraphQlClient(converter)
}
