// Stand-in for androidx's lifecycle event observer under its R8 name.
package androidx.lifecycle;

public interface r_2 extends LifecycleEventObserver {
}
