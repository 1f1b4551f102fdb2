package br.com.fennovik.consumer.utils

/**
 * Callbacks of [EasyWayLocation].
 */
interface Listener {

    /** Location became available: updates were started or a provider was switched on. */
    fun locationOn()

    /** No location provider is enabled or allowed, so no position will arrive. */
    fun locationCancelled()

    /** A new position is in [EasyWayLocation.latitude] and [EasyWayLocation.longitude]. */
    fun onPositionChanged()
}
