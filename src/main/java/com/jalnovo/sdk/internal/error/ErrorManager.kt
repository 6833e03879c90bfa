/*
 * Defines two top-level values: a list of six price-order error code strings and a configuration
 * error-cases identifier.
 */
package com.jalnovo.sdk.internal.error

internal val PRICE_ORDER_UNAVAILABLE_CODES = listOf("price.order.106", "price.order.107", "price.order.108", "price.order.109", "price.order.114", "price.order.115")

internal val CONFIG_ERROR_CASES: String
    get() {
        return "urn:bamtech:dust:bamsdk:sdk:configuration:getConfigErrorCases"
    }
