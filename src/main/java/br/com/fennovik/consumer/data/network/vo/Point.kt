/*
 * Pairs a mutable position index with a mutable cheked flag.
 */
package br.com.fennovik.consumer.data.network.vo

data class Point(var position: Int, var cheked:Boolean)
