/*
 * Marker interface with no members, implemented by the fidelity details fragment.
 */
package br.com.fennovik.consumer.ui.main.details.fidelity

interface FidelityDetailsCalback
