// Stand-in for gRPC's call status.
package rpc;

public class Status {
    public static final Status OK = new Status(0, null);
    public final int code;
    public final String description;

    public Status(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public boolean isOk() {
        return code == 0;
    }

    @Override
    public String toString() {
        // Real gRPC prints the code's name, not number.
        return "Status{code=" + code + ", description=" + description + "}";
    }
}
