/*
 * Holds a product's sku, title, description, price, subscription flag and an int purchase state as
 * an immutable parcelable. The constructor checks only the sku and stores the other strings as
 * given. equals and hashCode cover every field except description, and writeToParcel writes all
 * six as fields 1 to 6 in the constructor's argument order.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.ParcelWriter;

import util.Checks;

import java.util.Arrays;

public final class ProductDetails extends parcel.BaseParcelable {
    public static final Parcelable.Creator<ProductDetails> CREATOR = new android.support.v4.media.ModelCreator(11);
    public final String description;
    public final String price;
    public final int purchaseState;
    public final String sku;
    public final boolean subscription;
    public final String title;

    public ProductDetails(String sku, String title, String description, String price, boolean subscription, int purchaseState) {
        Checks.checkNotNull(sku);
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.subscription = subscription;
        this.purchaseState = purchaseState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ProductDetails)) {
            return false;
        }
        ProductDetails productDetails = (ProductDetails) obj;
        // description is left out, so two products that differ only in description are equal.
        // hashCode also omits it, which keeps the two methods consistent.
        return Checks.equal(this.sku, productDetails.sku) && Checks.equal(this.price, productDetails.price) && Checks.equal(this.title, productDetails.title) && Checks.equal(Boolean.valueOf(this.subscription), Boolean.valueOf(productDetails.subscription)) && this.purchaseState == productDetails.purchaseState;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.sku, this.title, this.price, Boolean.valueOf(this.subscription), Integer.valueOf(this.purchaseState)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginBlock(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.sku);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.description);
        ParcelWriter.writeString(parcel, 4, this.price);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        // The subscription flag is written as 1 or 0. purchaseState follows under field 6 as the
        // raw int, with no range check.
        parcel.writeInt(this.subscription ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(this.purchaseState);
        ParcelWriter.endBlock(parcel, header);
    }
}
