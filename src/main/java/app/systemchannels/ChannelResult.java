/*
 * A method result that can also report that a method is not implemented.
 */
package app.systemchannels;

import app.channel.MethodResult;

public interface ChannelResult extends MethodResult {
    void notImplemented();
}
