package concurrent;

// An executor that remembers when its last task started (epoch millis).
public class TimedExecutor {
    public long lastRunTime;
}
