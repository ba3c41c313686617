// Stand-in for Play services' listener holder: b is its key.
package com.google.android.gms.common.api.internal;

public class k_2 {
    public Object b;

    public k_2(Object b) {
        this.b = b;
    }
}
