/*
 * Defines read-only extension properties on Dust.Events, each returning a fixed URN string that
 * names one commerce service operation in telemetry. The getters hold no state and only return
 * string literals, so call order does not matter and the same value comes back every time. Every
 * URN shares the prefix urn:bamtech:dust:bamsdk:service:commerce: followed by an operation suffix.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.telemetry.dust.Dust

internal val Dust.Events.GENERATE_GUID get() = "urn:bamtech:dust:bamsdk:service:commerce:generateGuid"

internal val Dust.Events.PRICE_ORDER get() = "urn:bamtech:dust:bamsdk:service:commerce:priceOrder"

internal val Dust.Events.LOOKUP_BY_ZIP_CODE get() = "urn:bamtech:dust:bamsdk:service:commerce:lookupByZipCode"

internal val Dust.Events.SUBMIT_ORDER get() = "urn:bamtech:dust:bamsdk:service:commerce:submitOrder"

internal val Dust.Events.SUBMIT_ORDER_WITH_PAYMENT_METHOD get() = "urn:bamtech:dust:bamsdk:service:commerce:submitOrderWithPaymentMethod"

internal val Dust.Events.UPDATE_ORDER get() = "urn:bamtech:dust:bamsdk:service:commerce:updateOrder"

internal val Dust.Events.GET_ORDER_STATUS get() = "urn:bamtech:dust:bamsdk:service:commerce:getOrderStatus"

internal val Dust.Events.CREATE_PAYMENT_METHOD get() = "urn:bamtech:dust:bamsdk:service:commerce:createPaymentMethod"

internal val Dust.Events.GET_DEFAULT_PAYMENT_METHOD get() = "urn:bamtech:dust:bamsdk:service:commerce:getDefaultPaymentMethod"

internal val Dust.Events.GET_PAYMENT_CARD get() = "urn:bamtech:dust:bamsdk:service:commerce:getPaymentCard"

internal val Dust.Events.UPDATE_PAYMENT_CARD get() = "urn:bamtech:dust:bamsdk:service:commerce:updatePaymentCard"

/**
 * The suffix here is getAllPaymentCards, not getPaymentCards, so searching by property name will
 * not find this URN's text.
 */
internal val Dust.Events.GET_PAYMENT_CARDS get() = "urn:bamtech:dust:bamsdk:service:commerce:getAllPaymentCards"

internal val Dust.Events.REDEEM get() = "urn:bamtech:dust:bamsdk:service:commerce:redeem"

internal val Dust.Events.GET_PAYPAL_EXPRESS get() = "urn:bamtech:dust:bamsdk:service:commerce:getPaypalExpress"

internal val Dust.Events.GET_ALL_PAYPAL_EXPRESS get() = "urn:bamtech:dust:bamsdk:service:commerce:getAllPaypalExpress"

/**
 * Consumers that match events by exact string must use this literal as written.
 */
internal val Dust.Events.SET_PAYPAL_EXPRESS get() = "urn:bamtech:dust:bamsdk:service:commerce:setPaypallExpress"

internal val Dust.Events.CREATE_PAYPAL_PAYMENT_METHOD get() = "urn:bamtech:dust:bamsdk:service:commerce:createPaypalMethod"

internal val Dust.Events.UPDATE_PAYPAL_PAYMENT_METHOD get() = "urn:bamtech:dust:bamsdk:service:commerce:updatePaypalMethod"

internal val Dust.Events.RESUME_ACCOUNT get() = "urn:bamtech:dust:bamsdk:service:commerce:resumeAccount"

/**
 * Distinct from GET_ORDER_STATUS: the two properties give different URNs, so they count as
 * separate events.
 */
internal val Dust.Events.ORDER_STATUS get() = "urn:bamtech:dust:bamsdk:service:commerce:orderStatus"
