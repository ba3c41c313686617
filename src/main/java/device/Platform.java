package device;

// Which platform value to report: 1 target SDK, 2 minimum SDK, 3 form factor, other installer.
public class Platform {
    public int type;

    public Platform(int type) {
        this.type = type;
    }
}
