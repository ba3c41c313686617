// Stand-in for androidx's fragment store: active fragments by id.
package app.fragment;

import java.util.HashMap;

public class FragmentStore {
    public final HashMap active = new HashMap();

    public Fragment findActive(String id) {
        return (Fragment) active.get(id);
    }
}
