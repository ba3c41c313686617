// Stand-in for Play services' status callback binder: completes the task with the service's answer.
package app.platform;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskBinderCallback extends Binder {
    public final int kind;
    public final TaskCompletionSource source;

    public TaskBinderCallback(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status == 0) {
            source.setResult(data.readString());
        } else {
            source.setException(new IllegalStateException("status " + status));
        }
        return true;
    }
}
