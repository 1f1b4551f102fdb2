/*
 * Stand-in for android.arch.core.util.Function (Android Architecture Components), which no
 * registry here serves: the lifecycle 1.0.3 artifacts that are served do not carry it.
 */
package android.arch.core.util;

/**
 * A one-argument function, as taken by {@link android.arch.lifecycle.Transformations#map}.
 *
 * @param <I> the input type
 * @param <O> the output type
 */
public interface Function<I, O> {

    /** Applies this function to the given input. */
    O apply(I input);
}
