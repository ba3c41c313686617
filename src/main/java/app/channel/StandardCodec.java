/*
 * Encodes by writing values into an Out stream and copying it into a direct little-endian
 * ByteBuffer; decodes by reading the same layout forward from the buffer's position. A method call
 * is the method name then the arguments. A success envelope is a 0 byte then the value; an error
 * envelope is a 1 byte then code, message and details. Lists and maps nest by recursion through
 * writeValue and readValue.
 */
package app.channel;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Binary message codec: a type byte per value, little-endian numbers, sizes in 1, 3 or 5 bytes.
public final class StandardCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    public ByteBuffer encodeMessage(Object value) {
        Out out = new Out();
        writeValue(out, value);
        return out.buffer();
    }

    public Object decodeMessage(ByteBuffer message) {
        // A null message decodes to null; the byte order is set on the caller's buffer itself.
        return message == null ? null : readValue(message.order(ByteOrder.LITTLE_ENDIAN));
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        Out out = new Out();
        writeValue(out, call.method);
        writeValue(out, call.arguments);
        return out.buffer();
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = readValue(message);
        Object arguments = readValue(message);
        // Rejects a non-string method name and any bytes left after the two values.
        if (!(method instanceof String) || message.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        Out out = new Out();
        out.write(0);
        writeValue(out, result);
        return out.buffer();
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        Out out = new Out();
        out.write(1);
        writeValue(out, code);
        writeValue(out, message);
        writeValue(out, details);
        return out.buffer();
    }

    private static final class Out extends ByteArrayOutputStream {
        /**
         * Low byte first; write keeps only the low 8 bits of each shifted value, so
         * writeLE(0x1234, 2) writes 0x34 then 0x12.
         */
        void writeLE(long value, int bytes) {
            for (int i = 0; i < bytes; i++) {
                write((int) (value >> (8 * i)));
            }
        }

        /**
         * Sizes below 254 take one byte; 300 becomes 254 then 0x2C 0x01, and 70000 becomes 255
         * then four bytes.
         */
        void writeSize(int size) {
            if (size < 254) {
                write(size);
            } else if (size <= 0xffff) {
                write(254);
                writeLE(size, 2);
            } else {
                write(255);
                writeLE(size, 4);
            }
        }

        /**
         * Pads with zeros counted from the stream start; after the type byte at count 1, seven
         * zeros put the double at offset 8.
         */
        void align(int to) {
            while (count % to != 0) {
                write(0);
            }
        }

        /**
         * Copies only the count bytes written, since buf may be longer, and flips so reading
         * starts at 0.
         */
        ByteBuffer buffer() {
            ByteBuffer buffer = ByteBuffer.allocateDirect(count).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(buf, 0, count);
            buffer.flip();
            return buffer;
        }
    }

    private void writeValue(Out out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(3);
            out.writeLE(((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            out.write(4);
            out.writeLE((Long) value, 8);
        } else if (value instanceof Float || value instanceof Double) {
            out.write(6);
            out.align(8);
            out.writeLE(Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof CharSequence) {
            // The size is the UTF-8 byte count, not the char count: "é" has size 2.
            byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            out.write(7);
            out.writeSize(bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            out.write(8);
            out.writeSize(bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            List list = (List) value;
            out.write(12);
            out.writeSize(list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.write(13);
            out.writeSize(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // Masks the signed byte so the markers read as 254 and 255, not -2 and -1.
        int size = buffer.get() & 0xff;
        if (size == 254) {
            // getChar reads an unsigned 16-bit value in the buffer's little-endian order, matching
            // writeLE(size, 2).
            return buffer.getChar();
        }
        return size == 255 ? buffer.getInt() : size;
    }

    public Object readValue(ByteBuffer buffer) {
        // Type bytes with no case, including 5, throw.
        int type = buffer.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                // Rounds the position up to a multiple of 8, so 1 becomes 8 and 8 stays 8,
                // mirroring align on the write side.
                buffer.position((buffer.position() + 7) & ~7);
                return buffer.getDouble();
            case 7:
            case 8: {
                byte[] bytes = new byte[readSize(buffer)];
                buffer.get(bytes);
                return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            }
            case 12: {
                int size = readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = readSize(buffer);
                // A HashMap, so the decoded order need not match the written one.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates the key argument first, matching the write order of key then
                    // value.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted: type " + type);
        }
    }
}
