package app.handler;

import android.os.Build;
import android.view.View;

import java.util.Map;

import app.channel.MethodCall;
import app.channel.MethodCallHandler;
import app.channel.MethodResult;
import app.platform.PlatformHandler;
import app.systemchannels.ChannelResult;

// Kind 17: the mouse cursor channel; kind 21: the sensitive content channel.
public final class ChannelCallHandler implements MethodCallHandler {
    // Dart's ContentSensitivity index -> the View constant.
    private static final int[] SENSITIVITY = {
        View.CONTENT_SENSITIVITY_AUTO, View.CONTENT_SENSITIVITY_SENSITIVE, View.CONTENT_SENSITIVITY_NOT_SENSITIVE};

    public final PlatformHandler owner;
    public final int kind;

    public ChannelCallHandler(PlatformHandler owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        ChannelResult reply = (ChannelResult) result;
        if (kind == 17) {
            if (!call.method.equals("activateSystemCursor")) {
                reply.notImplemented();
                return;
            }
            try {
                owner.setCursor((String) ((Map) call.arguments).get("kind"));
                reply.success(true);
            } catch (Exception e) {
                reply.error("error", e.getMessage(), null);
            }
            return;
        }
        View view = (View) owner.payload;
        switch (call.method) {
            case "SensitiveContent.setContentSensitivity":
                view.setContentSensitivity(SENSITIVITY[(Integer) call.arguments]);
                reply.success(null);
                break;
            case "SensitiveContent.getContentSensitivity":
                int level = view.getContentSensitivity();
                for (int i = 0; i < SENSITIVITY.length; i++) {
                    if (SENSITIVITY[i] == level) {
                        reply.success(i);
                    }
                }
                break;
            case "SensitiveContent.isSupported":
                reply.success(Build.VERSION.SDK_INT >= 35);
                break;
            default:
                reply.notImplemented();
        }
    }
}
