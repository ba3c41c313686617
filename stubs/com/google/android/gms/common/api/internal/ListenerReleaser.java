// Stand-in for Play services' listener-release interface.
package com.google.android.gms.common.api.internal;

public interface ListenerReleaser {
    void release(Object listener);
}
