/*
 * Holds a covering view and a touch point. rememberTransition sets both together, and clear resets
 * both to null. Both stay null until the first call.
 */
package br.com.fennovik.consumer.utils

import android.graphics.PointF
import android.view.View

class TransitionInformation {
    var touchPoint: PointF? = null
    var coveringView: View? = null

    fun rememberTransition(coveringView: View, touchPoint: PointF) {
        this.coveringView = coveringView
        this.touchPoint = touchPoint
    }

    fun clear() {
        coveringView = null
        touchPoint = null
    }
}
