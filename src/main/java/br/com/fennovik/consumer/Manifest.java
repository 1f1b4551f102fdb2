/*
 * Exposes the custom permission name as a compile-time string constant.
 */
package br.com.fennovik.consumer;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="br.com.fennovik.app.consumer.MAPS_RECEIVE";
    }
}
