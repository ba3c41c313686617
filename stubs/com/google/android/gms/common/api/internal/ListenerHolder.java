// Stand-in for Play services' listener holder, with its key.
package com.google.android.gms.common.api.internal;

public class ListenerHolder {
    public Object listenerKey;

    public ListenerHolder(Object listenerKey) {
        this.listenerKey = listenerKey;
    }
}
