package remote;

// Online state: 1 unknown, 2 online, 3 offline.
public class OnlineStateTracker {
    public int state = 1;

    public void updateState(int newState) {
        state = newState;
    }
}
