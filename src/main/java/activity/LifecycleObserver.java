/*
 * Callback that LifecycleHost.handleEvent calls with the host and each lifecycle event.
 */
package activity;

import androidx.lifecycle.Lifecycle;

public interface LifecycleObserver {
    void onLifecycleEvent(LifecycleHost host, Lifecycle.Event event);
}
