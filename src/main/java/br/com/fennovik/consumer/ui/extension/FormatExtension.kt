/*
 * Renders a Double as text with a fixed count of decimals.
 */
package br.com.fennovik.consumer.ui.extension

fun Double.format(digits: Int) = String.format("%.${digits}f", this)
