package compress;

import app.channel.MethodCall;
import app.channel.MethodResult;

// One compress call from Dart and its reply handle.
public final class CompressCall {
    public final MethodCall call;
    public final MethodResult result;

    public CompressCall(MethodCall call, MethodResult result) {
        this.call = call;
        this.result = result;
    }

    public void reply(byte[] bytes) {
        result.success(bytes);
    }
}
