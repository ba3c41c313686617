package app.pipeline;

// One pipeline stage: its name and its argument.
public abstract class Stage {
    public final String name;
    public final Object arg;
    public final StageOptions options;

    Stage(String name, Object arg, StageOptions options) {
        this.name = name;
        this.arg = arg;
        this.options = options;
    }
}
