// Stand-in for Play services' listener key (identity).
package com.google.android.gms.common.api.internal;

public class ListenerKey {
}
