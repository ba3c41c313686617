// Stand-in for Play services' Tasks API: work run on a finished task.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
