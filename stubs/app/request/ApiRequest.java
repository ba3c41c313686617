// Stand-in for a Play-services API request parcelable.
package app.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiRequest implements Parcelable {
    public final String content;

    public ApiRequest(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(content);
    }

    public static final Creator<ApiRequest> CREATOR = new Creator<ApiRequest>() {
        public ApiRequest createFromParcel(Parcel parcel) {
            return new ApiRequest(parcel.readString());
        }

        public ApiRequest[] newArray(int size) {
            return new ApiRequest[size];
        }
    };
}
