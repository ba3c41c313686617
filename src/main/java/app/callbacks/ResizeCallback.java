/*
 * Answers a channel result with a map holding "width" and "height" as Doubles; the kind argument
 * is accepted but not kept.
 */
package app.callbacks;

import java.util.HashMap;

import app.systemchannels.ChannelResult;

// Replies a platform-view resize with the new logical size.
public final class ResizeCallback {
    public final ChannelResult result;

    public ResizeCallback(ChannelResult result, int kind) {
        this.result = result;
    }

    public void reply(double width, double height) {
        HashMap size = new HashMap();
        size.put("width", width);
        size.put("height", height);
        result.success(size);
    }
}
