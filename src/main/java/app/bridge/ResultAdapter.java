/*
 * Turns one finished result object into exactly one reply on a Response, with the reply's shape
 * chosen by the integer kind fixed at construction. invoke reads field a from the incoming q9.g_2
 * and passes it to the static q9.g_2.a to get a Throwable; a non-null Throwable means failure.
 * Every failure reply is a three-element list. It holds either the fields of a PairedException,
 * TripleException or NamedException (which one depends on kind's range), or the thrown class's
 * simple name, its toString text and a cause-and-stack-trace text. Successes go through
 * ValueResults.wrap as null, as the value cast to the type kind expects, or as the raw value.
 */
package app.bridge;

import android.util.Log;

import java.util.List;

import messaging.Response;

import paired.PairedException;

import records.NamedException;
import records.Payload;
import records.Record;

import results.ValueResults;

import text.MessageFormatter;

import triple.TripleException;

/**
 * Forwards a finished result to the reply callback. A failure is sent as an error list,
 * a success as the wrapped value.
 */
public final class ResultAdapter implements app.runtime.ResultCallback {
    /**
     * Each invoke call sends its single reply here. The field is copied into a local before any
     * branching and is never reassigned after the constructor, so every case of the switch replies
     * to the same object.
     */
    public final Response callback;
    // Selects how the result value is converted before it is replied
    public final int kind;

    /**
     * Stores both arguments without checking them. Any int is accepted for kind, and values
     * outside 0 to 28 fall to the default branch of invoke. A null callback is not rejected here;
     * it would first fail when invoke calls reply on it.
     */
    public ResultAdapter(Response callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Sends exactly one reply to callback for the given obj and returns kotlin.Unit.INSTANCE. It throws
     * ClassCastException without replying when obj is not a q9.g_2, or when the success value does
     * not fit the cast chosen by kind.
     */
    @Override
    public final Object invoke(Object obj) {
        // Every case begins the same way: it casts obj, reads a, and asks q9.g_2.a for a
        // Throwable. The cases differ in only two choices. The first is which exception type is
        // unpacked on failure: none for 0 to 4, PairedException for 5 to 13, TripleException for
        // 14 and 15, NamedException for 16 to 28 and default. The second is what is wrapped on
        // success. Changing the number a caller passes therefore changes both the error format and
        // the expected value type.
        switch (this.kind) {
            // Kinds 0 and 1 ignore the success value entirely: whatever a holds, the success reply
            // is ValueResults.wrap(null), so only the fact of success reaches the callback.
            case 0: {
                Object value = ((q9.g_2) obj).a;
                // A non-null Throwable sends control to the error reply. A null one sends it to
                // the success branch, which then works from value itself rather than from the
                // Throwable.
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    // Generic failure shape, worked through: an IllegalStateException with message
                    // "boom" and no cause gives simpleName "IllegalStateException" and description
                    // "java.lang.IllegalStateException: boom", because Throwable.toString joins
                    // the full class name and the message with ": ".
                    String simpleName = error.getClass().getSimpleName();
                    String description = error.toString();
                    // details is built by MessageFormatter.concat from two fixed labels, the
                    // result of getCause() and the text from Log.getStackTraceString. getCause()
                    // can be null, and it is passed to concat unchanged.
                    String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                    // A list of three strings in fixed order: simple class name, toString text,
                    // then the cause and stack-trace details. The receiver has to read them by
                    // position, since no keys are attached.
                    response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                // Every branch returns the same kotlin.Unit.INSTANCE, so the outcome reaches the caller only
                // through the callback.
                return kotlin.Unit.INSTANCE;
            }
            // Kind 1 behaves exactly like kind 0 in both branches: generic three-string errors and
            // wrap(null) on success.
            case 1: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    String simpleName = error.getClass().getSimpleName();
                    String description = error.toString();
                    String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                    response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 2 is the first kind that forwards the success value, expecting it to be a List.
            case 2: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    String simpleName = error.getClass().getSimpleName();
                    String description = error.toString();
                    String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                    response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                } else {
                    // A value that is a q9.f_2 is replaced by null before the cast and reaches
                    // wrap as null. Any other value is cast to the raw List type, which does not
                    // check element types, so a List of any elements passes unchanged.
                    List list = value instanceof q9.f_2 ? null : (List) value;
                    response.reply(ValueResults.wrap(list));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Same as kind 2 but casts to Item. A null value passes the cast and is wrapped as
            // null, just like a q9.f_2 value.
            case 3: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    String simpleName = error.getClass().getSimpleName();
                    String description = error.toString();
                    String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                    response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                } else {
                    Item item = value instanceof q9.f_2 ? null : (Item) value;
                    response.reply(ValueResults.wrap(item));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 4 expects a Holder on success. It is the last kind whose failures are always
            // sent in the generic three-string form, because kinds 0 to 4 unpack no exception
            // type.
            case 4: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    String simpleName = error.getClass().getSimpleName();
                    String description = error.toString();
                    String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                    response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                } else {
                    Holder holder = value instanceof q9.f_2 ? null : (Holder) value;
                    response.reply(ValueResults.wrap(holder));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 5 to 13 add a special case for PairedException. Its first and second fields
            // are sent directly, with null in the third slot so the list keeps the same three
            // positions as the generic error.
            case 5: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    // This check has to stay ahead of the generic path. Without it, a
                    // PairedException would be reported by class name, toString and stack trace
                    // instead of by its own two fields.
                    if (error instanceof PairedException) {
                        PairedException pairedException = (PairedException) error;
                        // Built from Object[] rather than String[], so first and second keep
                        // whatever types PairedException declares and are not turned into text
                        // here.
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{pairedException.first, pairedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    // On success kind 5 drops value and replies wrap(null).
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 6 is identical to kind 5: paired failures, and null on success.
            case 6: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof PairedException) {
                        PairedException pairedException = (PairedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{pairedException.first, pairedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 7 replies with the success value as a Boolean. Traced: a holding Boolean.TRUE
            // with no Throwable replies wrap(TRUE); a holding a q9.f_2 with no Throwable replies
            // wrap(null).
            case 7: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof PairedException) {
                        PairedException pairedException = (PairedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{pairedException.first, pairedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    // The ternary runs before the cast, so the cast sees either null, which always
                    // passes, or the original object unchanged.
                    Boolean flag = (Boolean) (value instanceof q9.f_2 ? null : value);
                    response.reply(ValueResults.wrap(flag));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 8 duplicates kind 7: PairedException fields on failure, a Boolean or null on
            // success.
            case 8: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof PairedException) {
                        PairedException pairedException = (PairedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{pairedException.first, pairedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    Boolean flag = (Boolean) (value instanceof q9.f_2 ? null : value);
                    response.reply(ValueResults.wrap(flag));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 9, 10 and 11 match kind 5 exactly, replying wrap(null) on success whatever the
            // value.
            case 9: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof PairedException) {
                        PairedException pairedException = (PairedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{pairedException.first, pairedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Same handling as kind 9.
            case 10: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof PairedException) {
                        PairedException pairedException = (PairedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{pairedException.first, pairedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Same handling as kind 9.
            case 11: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof PairedException) {
                        PairedException pairedException = (PairedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{pairedException.first, pairedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 12 is the third Boolean kind, alongside 7 and 8, with the same paired failure
            // format.
            case 12: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof PairedException) {
                        PairedException pairedException = (PairedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{pairedException.first, pairedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    Boolean flag = (Boolean) (value instanceof q9.f_2 ? null : value);
                    response.reply(ValueResults.wrap(flag));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 13 ends the PairedException group. Like 5, 6, 9, 10 and 11, it discards the
            // success value.
            case 13: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof PairedException) {
                        PairedException pairedException = (PairedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{pairedException.first, pairedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 14 and 15 unpack TripleException instead. They are the only kinds whose
            // special failure list fills all three slots from the exception: first, second and
            // third.
            case 14: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof TripleException) {
                        TripleException tripleException = (TripleException) error;
                        // Built from Object[], so the three fields keep their own types in the
                        // reply.
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{tripleException.first, tripleException.second, tripleException.third}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    // On success kind 14 drops the value.
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 15 is the only kind that forwards the success value without any cast, so the
            // value's type cannot make it fail. Only a q9.f_2 value is swapped for null.
            case 15: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof TripleException) {
                        TripleException tripleException = (TripleException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{tripleException.first, tripleException.second, tripleException.third}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(value instanceof q9.f_2 ? null : value));
                }
                return kotlin.Unit.INSTANCE;
            }
            // From kind 16 on, including default, the special failure type is NamedException. It
            // is unpacked into first, second and a null third slot, like PairedException.
            case 16: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    // Only NamedException is matched in this group. Any other Throwable, including
                    // a PairedException or TripleException, gets the generic three-string form
                    // here.
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    // On success kind 16 discards value.
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 17 expects a String on success.
            case 17: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    // Same null-then-cast order as the Boolean kinds: a q9.f_2 value becomes null,
                    // and anything else must already be a String.
                    String text = (String) (value instanceof q9.f_2 ? null : value);
                    response.reply(ValueResults.wrap(text));
                }
                return kotlin.Unit.INSTANCE;
            }
            // On success kind 18 replies only wrap(null).
            case 18: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 19 forwards a byte array on success.
            case 19: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    // Nothing in this method copies the array; the same reference that a held goes
                    // to wrap.
                    byte[] bytes = (byte[]) (value instanceof q9.f_2 ? null : value);
                    response.reply(ValueResults.wrap(bytes));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 20 expects a Record, the same conversion kind 27 uses.
            case 20: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    Record record = value instanceof q9.f_2 ? null : (Record) value;
                    response.reply(ValueResults.wrap(record));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 21 expects a Payload, the same conversion kind 28 uses.
            case 21: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    Payload payload = value instanceof q9.f_2 ? null : (Payload) value;
                    response.reply(ValueResults.wrap(payload));
                }
                return kotlin.Unit.INSTANCE;
            }
            // On success kind 22 discards the value and replies wrap(null).
            case 22: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 23 and 24 both forward a String, matching kind 17 and the default branch.
            case 23: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    String text = (String) (value instanceof q9.f_2 ? null : value);
                    response.reply(ValueResults.wrap(text));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Identical to kind 23.
            case 24: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    String text = (String) (value instanceof q9.f_2 ? null : value);
                    response.reply(ValueResults.wrap(text));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 25 and 26 reply wrap(null) on success, as kinds 16, 18 and 22 do.
            case 25: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Identical to kind 25.
            case 26: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    response.reply(ValueResults.wrap(null));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 27 repeats kind 20: a Record, or null for a q9.f_2 value.
            case 27: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    Record record = value instanceof q9.f_2 ? null : (Record) value;
                    response.reply(ValueResults.wrap(record));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 28, the highest explicit case, repeats kind 21 with a Payload.
            case 28: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    Payload payload = value instanceof q9.f_2 ? null : (Payload) value;
                    response.reply(ValueResults.wrap(payload));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Reached for any kind not listed above, for example 29 or -1. It acts as a String
            // kind with NamedException failures. An unexpected kind still sends a reply, provided
            // a failure is reported or the success value is null, a q9.f_2 or a String.
            default: {
                Object value = ((q9.g_2) obj).a;
                Throwable error = q9.g_2.a(value);
                Response response = this.callback;
                if (error != null) {
                    if (error instanceof NamedException) {
                        NamedException namedException = (NamedException) error;
                        response.reply(kotlin.collections.CollectionsKt.listOf(new Object[]{namedException.first, namedException.second, null}));
                    } else {
                        String simpleName = error.getClass().getSimpleName();
                        String description = error.toString();
                        String details = MessageFormatter.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error));
                        response.reply(kotlin.collections.CollectionsKt.listOf(new String[]{simpleName, description, details}));
                    }
                } else {
                    String text = (String) (value instanceof q9.f_2 ? null : value);
                    response.reply(ValueResults.wrap(text));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
