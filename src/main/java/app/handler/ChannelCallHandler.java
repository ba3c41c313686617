/*
 * One handler serves three channels, picked by kind. Kind 0 routes to platform, and 17 answers
 * only activateSystemCursor through owner.setCursor. Any other kind treats owner.payload as a View
 * for the sensitive-content calls. Dart names arrive as strings and become ints or enum values by
 * their position in the lists below, so each list's order must match what PlatformHandler and the
 * enums expect.
 */
package app.handler;

import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.channel.MethodCall;
import app.channel.MethodCallHandler;
import app.channel.MethodResult;
import app.platform.PlatformHandler;
import app.systemchannels.ChannelResult;
import app.systemchannels.ClipboardFormat;
import app.systemchannels.SystemOverlay;

// Kind 0: the platform channel; kind 17: the mouse cursor channel; kind 21: the sensitive content channel.
public final class ChannelCallHandler implements MethodCallHandler {
    // Flutter's names, each at the index of the int (less one) or enum ordinal that it gives.
    private static final List<String> HAPTICS = Arrays.asList(null, "HapticFeedbackType.lightImpact",
        "HapticFeedbackType.mediumImpact", "HapticFeedbackType.heavyImpact", "HapticFeedbackType.selectionClick",
        "HapticFeedbackType.successNotification", "HapticFeedbackType.warningNotification",
        "HapticFeedbackType.errorNotification");
    /**
     * Same index-plus-one mapping: "SystemUiMode.leanBack" gives 1, and an unknown name gives 0.
     */
    private static final List<String> UI_MODES = List.of("SystemUiMode.leanBack", "SystemUiMode.immersive",
        "SystemUiMode.immersiveSticky", "SystemUiMode.edgeToEdge", "SystemUiMode.manual");
    /**
     * The index selects from SystemOverlay.values(): top gives the first constant, bottom the
     * second.
     */
    private static final List<String> OVERLAYS = List.of("SystemUiOverlay.top", "SystemUiOverlay.bottom");
    /**
     * "text/plain" selects the first ClipboardFormat constant.
     */
    private static final List<String> FORMATS = List.of("text/plain");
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
        // Every reply goes through ChannelResult, so the result passed in must be one, as
        // MethodChannel supplies.
        ChannelResult reply = (ChannelResult) result;
        if (kind == 0) {
            platform(call, reply);
            return;
        }
        if (kind == 17) {
            if (!call.method.equals("activateSystemCursor")) {
                reply.notImplemented();
                return;
            }
            try {
                // The arguments must be a Map with a String under "kind"; any exception, such as a
                // failed cast, becomes an error reply with null details.
                owner.setCursor((String) ((Map) call.arguments).get("kind"));
                reply.success(true);
            } catch (Exception e) {
                reply.error("error", e.getMessage(), null);
            }
            return;
        }
        // The cast runs for every other kind before the method name is checked.
        View view = (View) owner.payload;
        switch (call.method) {
            case "SensitiveContent.setContentSensitivity":
                // The argument is an index from 0 to 2; for example, 1 sets
                // CONTENT_SENSITIVITY_SENSITIVE.
                view.setContentSensitivity(SENSITIVITY[(Integer) call.arguments]);
                reply.success(null);
                break;
            case "SensitiveContent.getContentSensitivity":
                int level = view.getContentSensitivity();
                // Reverse lookup: the reply is the index whose constant equals the view's level.
                for (int i = 0; i < SENSITIVITY.length; i++) {
                    if (SENSITIVITY[i] == level) {
                        reply.success(i);
                    }
                }
                break;
            case "SensitiveContent.isSupported":
                // The View sensitivity methods exist from API 35.
                reply.success(Build.VERSION.SDK_INT >= 35);
                break;
            default:
                reply.notImplemented();
        }
    }

    // An unknown overlay or clipboard format throws, and the channel replies an error.
    private void platform(MethodCall call, ChannelResult reply) {
        switch (call.method) {
            case "HapticFeedback.vibrate":
                // HAPTICS has null at index 0, so a null argument gives 1,
                // "HapticFeedbackType.mediumImpact" gives 3 and an unknown name gives 0.
                owner.performHapticFeedback(HAPTICS.indexOf(call.arguments) + 1);
                break;
            case "SystemChrome.setEnabledSystemUIMode":
                owner.setSystemUiMode(UI_MODES.indexOf(call.arguments) + 1);
                break;
            case "SystemChrome.setEnabledSystemUIOverlays":
                ArrayList overlays = new ArrayList();
                for (Object name : (List) call.arguments) {
                    overlays.add(SystemOverlay.values()[OVERLAYS.indexOf(name)]);
                }
                owner.applySystemUiFlags(overlays);
                break;
            case "Clipboard.getData":
                CharSequence text = owner.getClipboardText(ClipboardFormat.values()[FORMATS.indexOf(call.arguments)]);
                // Null text replies null; otherwise the reply is a one-entry map under "text".
                reply.success(text == null ? null : Map.of("text", text.toString()));
                // Returns here because it has already replied; the breaking cases share
                // success(null) below.
                return;
            default:
                reply.notImplemented();
                return;
        }
        reply.success(null);
    }
}
