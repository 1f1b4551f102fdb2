/*
 * Lists points 1..maxPoints, each paired with whether it is within scoredPoints.
 */
package br.com.fennovik.consumer.utils

import br.com.fennovik.consumer.data.network.vo.Point

class FidelityUtil {
    companion object {

        fun getPoints(maxPoints: Int, scoredPoints: Int): List<Point> {
            val pointsList: ArrayList<Point> = ArrayList()
            var value = 0

            while (value < maxPoints) {
                // maxPoints 3 with scoredPoints 2 gives (1,true), (2,true), (3,false). A maxPoints
                // of zero or less gives an empty list.
                value++
                pointsList.add(Point(value, value <= scoredPoints))
            }

            return pointsList
        }
    }
}
