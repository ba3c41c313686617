// Stands in for Play services' API-options marker interface.
package com.google.android.gms.common.api;

public interface ApiOptions {
}
