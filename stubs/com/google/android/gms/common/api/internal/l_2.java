// Stand-in for Play services' remote-call interface (client, task source).
package com.google.android.gms.common.api.internal;

public interface l_2 {
    void accept(Object client, Object source);
}
