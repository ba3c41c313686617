package app.systemchannels;

// Bar colours to apply; null leaves a bar as it is.
public final class SystemStyle {
    public Integer statusBarColor;
    public Integer navigationBarColor;
}
