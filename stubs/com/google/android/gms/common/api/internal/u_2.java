// Stand-in for gRPC's method descriptor: the full name of a backend method.
package com.google.android.gms.common.api.internal;

public class u_2 {
    public final String fullMethodName;

    public u_2(String fullMethodName) {
        this.fullMethodName = fullMethodName;
    }
}
