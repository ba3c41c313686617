/*
 * Receives the pointer icon to show for the mouse pointer.
 */
package app.mouse;

import android.view.PointerIcon;

public interface PointerIconTarget {
    void setPointerIcon(PointerIcon icon);
}
