// Stand-in for a Play-services service: call 63 reads (request, callback binder, string) and answers the callback.
package app.platform;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.request.ApiRequest;

public class ApiService extends Binder {
    public static final String DESCRIPTOR = "app.platform.ApiService";
    public String lastString = "unset";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 63) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        ApiRequest request = data.readInt() != 0 ? ApiRequest.CREATOR.createFromParcel(data) : null;
        IBinder callback = data.readStrongBinder();
        lastString = data.readString();
        // Status 0 and the request's content go back through the callback binder.
        Parcel answer = Parcel.obtain();
        answer.writeInt(0);
        answer.writeString(request.content);
        callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
        answer.recycle();
        reply.writeNoException();
        return true;
    }
}
