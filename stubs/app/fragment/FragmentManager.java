// Stand-in for androidx's fragment manager: pending permission launches and the fragment store.
package app.fragment;

import java.util.ArrayDeque;

public class FragmentManager {
    public final ArrayDeque pendingLaunches = new ArrayDeque();
    public final FragmentStore store = new FragmentStore();
}
