package remote;

import rpc.Status;

// Network side of the document store: the write and watch streams and the online state.
public class RemoteStore {
    public boolean canUseNetwork = true;
    public OnlineStateTracker onlineStateTracker = new OnlineStateTracker();
    public Stream writeStream = new WriteStream();
    public Stream watchStream = new WatchStream();

    public void disableNetworkInternal() {
        for (Stream stream : new Stream[] {writeStream, watchStream}) {
            if (stream.isStarted()) {
                stream.close(StreamState.Initial, Status.OK);
            }
        }
    }

    public void enableNetwork() {
        if (!canUseNetwork) {
            canUseNetwork = true;
            writeStream.start();
            watchStream.start();
        }
    }
}
