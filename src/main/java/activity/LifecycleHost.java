/*
 * The host is its own lifecycle: getLifecycle returns the Registry. The Registry keeps observers
 * in insertion order. On handleLifecycleEvent it records the event's target state, then calls
 * onStateChanged on each observer with the host as owner. Every added observer must also be a
 * LifecycleEventObserver, or dispatch throws ClassCastException.
 */
package activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

// A lifecycle owner whose registry hands each event to its observers.
public class LifecycleHost implements LifecycleOwner {
    public final Registry registry = new Registry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public static void handleEvent(activity.LifecycleObserver observer, LifecycleHost host, LifecycleOwner owner, Lifecycle.Event event) {
        observer.onLifecycleEvent(host, event);
    }

    public static class Registry extends Lifecycle {
        final LifecycleOwner owner;
        final ArrayList observers = new ArrayList();
        State state = State.INITIALIZED;

        Registry(LifecycleOwner owner) {
            this.owner = owner;
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        public void handleLifecycleEvent(Event event) {
            // The state changes before dispatch, so an observer reading getCurrentState in its
            // callback sees the new state.
            state = event.getTargetState();
            // Iterates a snapshot, so observers may add or remove observers during dispatch.
            for (Object observer : new ArrayList(observers)) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
