// Stand-in for Play services' remote-call interface (client, task source).
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object source);
}
