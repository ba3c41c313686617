/*
 * Sends an error reply on a compress call's result handle, with the given code and message and no
 * details.
 */
package compress;

public final class ErrorReporter {
    public static void report(CompressCall call, String code, String message) {
        call.result.error(code, message, null);
    }
}
