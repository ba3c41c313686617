/*
 * Options value with no fields: all instances compare equal and share a hash built from
 * NoSettings.class.
 */
package wallet.model;

import java.util.Arrays;

public final class NoSettings implements com.google.android.gms.common.api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof NoSettings;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{NoSettings.class});
    }
}
