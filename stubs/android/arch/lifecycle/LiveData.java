/*
 * Stand-in for android.arch.lifecycle.LiveData (lifecycle "livedata-core" artifact), which no
 * registry here serves. Built on the served lifecycle 1.0.3 runtime (Lifecycle, LifecycleOwner,
 * GenericLifecycleObserver) and arch core's SafeIterableMap.
 */
package android.arch.lifecycle;

import android.arch.core.internal.SafeIterableMap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;

import static android.arch.lifecycle.Lifecycle.State.DESTROYED;
import static android.arch.lifecycle.Lifecycle.State.STARTED;

/**
 * A value holder whose observers are told of changes on the main thread. An observer bound to a
 * {@link LifecycleOwner} is active only while that owner is at least STARTED, gets the latest
 * value when it becomes active, and is removed when the owner is destroyed. {@link #onActive()}
 * and {@link #onInactive()} run when the number of active observers goes from 0 to 1 and back.
 *
 * @param <T> the type of the value
 */
public abstract class LiveData<T> {

    static final int START_VERSION = -1;
    private static final Object NOT_SET = new Object();

    private final Object dataLock = new Object();
    private final SafeIterableMap<Observer<T>, ObserverWrapper> observers = new SafeIterableMap<>();
    private int activeCount = 0;
    private volatile Object data = NOT_SET;
    private volatile Object pendingData = NOT_SET;
    private int version = START_VERSION;
    private boolean dispatchingValue;
    private boolean dispatchInvalidated;
    private Handler mainHandler;

    private final Runnable postValueRunnable = new Runnable() {
        @Override
        public void run() {
            Object newValue;
            synchronized (dataLock) {
                newValue = pendingData;
                pendingData = NOT_SET;
            }
            @SuppressWarnings("unchecked")
            T value = (T) newValue;
            setValue(value);
        }
    };

    /**
     * Adds observer for as long as owner lives: it gets values only while owner is at least
     * STARTED and is removed when owner is destroyed. Ignored when owner is already destroyed.
     */
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        ObserverWrapper existing = observers.putIfAbsent(observer, wrapper);
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        owner.getLifecycle().addObserver(wrapper);
    }

    /** Adds an observer that is always active, until {@link #removeObserver} removes it. */
    @MainThread
    public void observeForever(@NonNull Observer<T> observer) {
        assertMainThread("observeForever");
        AlwaysActiveObserver wrapper = new AlwaysActiveObserver(observer);
        ObserverWrapper existing = observers.putIfAbsent(observer, wrapper);
        if (existing != null && existing.isBoundToLifecycle()) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        wrapper.activeStateChanged(true);
    }

    /** Removes observer; nothing happens if it was not added. */
    @MainThread
    public void removeObserver(@NonNull Observer<T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = observers.remove(observer);
        if (removed == null) {
            return;
        }
        removed.detachObserver();
        removed.activeStateChanged(false);
    }

    /** Removes every observer that was added with owner. */
    @MainThread
    public void removeObservers(@NonNull LifecycleOwner owner) {
        assertMainThread("removeObservers");
        for (Map.Entry<Observer<T>, ObserverWrapper> entry : observers) {
            if (entry.getValue().isAttachedTo(owner)) {
                removeObserver(entry.getKey());
            }
        }
    }

    /**
     * Sets the value from any thread: it is handed to the main thread and set there. Of several
     * posts before the main thread runs, only the last value is delivered.
     */
    protected void postValue(T value) {
        boolean postTask;
        synchronized (dataLock) {
            postTask = pendingData == NOT_SET;
            pendingData = value;
        }
        if (!postTask) {
            return;
        }
        synchronized (dataLock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // This posts through a Handler on the main looper. The library posts through
        // ArchTaskExecutor, so a swapped executor such as InstantTaskExecutorRule changes nothing
        // here.
        mainHandler.post(postValueRunnable);
    }

    /** Sets the value and sends it to the active observers; main thread only. */
    @MainThread
    protected void setValue(T value) {
        assertMainThread("setValue");
        version++;
        data = value;
        dispatchingValue(null);
    }

    /** The current value, or null when none was set yet. */
    @Nullable
    public T getValue() {
        Object current = data;
        if (current != NOT_SET) {
            @SuppressWarnings("unchecked")
            T value = (T) current;
            return value;
        }
        return null;
    }

    /** Called when the number of active observers goes from 0 to 1. */
    protected void onActive() {
        // The base class has nothing to start: subclasses begin their work here.
    }

    /** Called when the number of active observers goes from 1 to 0. */
    protected void onInactive() {
        // The base class has nothing to stop: subclasses pause their work here.
    }

    /** Counts the values set so far; used to tell whether an observer has seen the latest. */
    int getVersion() {
        return version;
    }

    private void considerNotify(ObserverWrapper observer) {
        if (!observer.active) {
            return;
        }
        // The lifecycle event that would deactivate it may not have arrived yet.
        if (!observer.shouldBeActive()) {
            observer.activeStateChanged(false);
            return;
        }
        if (observer.lastVersion >= version) {
            return;
        }
        observer.lastVersion = version;
        @SuppressWarnings("unchecked")
        T value = (T) data;
        observer.observer.onChanged(value);
    }

    private void dispatchingValue(@Nullable ObserverWrapper initiator) {
        if (dispatchingValue) {
            dispatchInvalidated = true;
            return;
        }
        dispatchingValue = true;
        do {
            dispatchInvalidated = false;
            if (initiator != null) {
                considerNotify(initiator);
                initiator = null;
            } else {
                for (Iterator<Map.Entry<Observer<T>, ObserverWrapper>> iterator =
                        observers.iteratorWithAdditions(); iterator.hasNext(); ) {
                    considerNotify(iterator.next().getValue());
                    if (dispatchInvalidated) {
                        break;
                    }
                }
            }
        } while (dispatchInvalidated);
        dispatchingValue = false;
    }

    private static void assertMainThread(String methodName) {
        // This checks the looper's thread directly. The library asks ArchTaskExecutor, so with an
        // instant executor the library allows any thread, but this stub still throws off the main
        // thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    private abstract class ObserverWrapper {
        final Observer<T> observer;
        boolean active;
        int lastVersion = START_VERSION;

        ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        abstract boolean shouldBeActive();

        boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        boolean isBoundToLifecycle() {
            return false;
        }

        void detachObserver() {
            // Only observers bound to a lifecycle have something to detach.
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == active) {
                return;
            }
            // Set at once so nothing is dispatched to an inactive owner.
            active = newActive;
            boolean wasInactive = activeCount == 0;
            activeCount += active ? 1 : -1;
            if (wasInactive && active) {
                onActive();
            }
            if (activeCount == 0 && !active) {
                onInactive();
            }
            if (active) {
                dispatchingValue(this);
            }
        }
    }

    private class LifecycleBoundObserver extends ObserverWrapper implements GenericLifecycleObserver {
        final LifecycleOwner owner;

        LifecycleBoundObserver(@NonNull LifecycleOwner owner, Observer<T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == DESTROYED) {
                removeObserver(observer);
                return;
            }
            activeStateChanged(shouldBeActive());
        }

        @Override
        boolean isAttachedTo(LifecycleOwner owner) {
            return this.owner == owner;
        }

        @Override
        boolean isBoundToLifecycle() {
            return true;
        }

        @Override
        void detachObserver() {
            owner.getLifecycle().removeObserver(this);
        }
    }

    private class AlwaysActiveObserver extends ObserverWrapper {

        AlwaysActiveObserver(Observer<T> observer) {
            super(observer);
        }

        @Override
        boolean shouldBeActive() {
            return true;
        }
    }
}
