// Stand-in for Play services' listener-release interface.
package com.google.android.gms.common.api.internal;

public interface j_2 {
    void r(Object listener);
}
