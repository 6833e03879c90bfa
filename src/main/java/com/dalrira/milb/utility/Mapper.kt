package com.dalrira.milb.utility

/**
 * from builds the domain model from the entity; to converts back.
 */
interface Mapper<T, E> { // T being Domain Model && E being Entity
  fun from(e: E): T
  fun to(t: T): E
}
