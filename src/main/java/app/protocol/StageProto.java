/*
 * One stored pipeline stage: its name and its ordered list of argument values.
 */
package app.protocol;

import java.util.List;

public final class StageProto {
    public final String name;
    public final List args;

    public StageProto(String name, List args) {
        this.name = name;
        this.args = args;
    }

    public String getName() {
        return name;
    }

    public List getArgs() {
        return args;
    }
}
