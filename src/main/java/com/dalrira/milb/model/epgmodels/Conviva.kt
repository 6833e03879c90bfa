package com.dalrira.milb.model.epgmodels

import kotlinx.serialization.Serializable

/**
 * The Conviva part of the playback tracking block; no member is read.
 */
@Serializable
class Conviva
