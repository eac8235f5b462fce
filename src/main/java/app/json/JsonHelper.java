/*
 * Collects static guards: a lenient JSON parse, an inclusive range check, an argument check,
 * null-aware equality, and overflow-checked long arithmetic. On the instance side, Gson gets a new
 * TreeMap from each construct call, so maps it builds keep their keys in sorted order.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;

import java.util.TreeMap;

import org.joda.time.DateTimeField;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.field.BaseDateTimeField;

public class JsonHelper implements ObjectConstructor<Object> {
    // Parses the source leniently and restores its previous leniency afterwards.
    public static JsonElement parseLenient(JsonReader source) {
        boolean wasLenient = source.isLenient();
        source.setLenient(true);
        try {
            return Streams.parse(source);
        } catch (StackOverflowError e) {
            // Both errors are rethrown as JsonParseException with the original as the cause, so
            // callers handle a single exception type.
            throw new JsonParseException("Failed parsing JSON source: " + source + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + source + " to Json", e);
        } finally {
            // This runs on both success and failure, so a strict reader is strict again after the
            // call.
            source.setLenient(wasLenient);
        }
    }

    /**
     * Bounds are inclusive: lower and upper themselves pass. The field must be a BaseDateTimeField, or
     * the cast fails when reporting.
     */
    public static void checkBounds(DateTimeField source, int value, int lower, int upper) {
        if (value < lower || value > upper) {
            throw new IllegalFieldValueException(((BaseDateTimeField) source).getType(), Integer.valueOf(value), Integer.valueOf(lower), Integer.valueOf(upper));
        }
    }

    public static void checkArgument(boolean isValid, String msg) {
        if (!isValid) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static boolean equal(Object a, Object b) {
        if (a == b) {
            return true;
        }
        // This is reached only when the references differ, so a single null means unequal; two
        // nulls already returned true above.
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    public static long addExact(long x, long y) {
        long result = x + y;
        // Overflow means x and y share a sign but the result does not. For example, Long.MAX_VALUE
        // + 1 wraps to Long.MIN_VALUE: x^result is negative and x^y is not, so this throws.
        if (((x ^ result) < 0) && ((x ^ y) >= 0)) {
            throw new ArithmeticException("The calculation caused an overflow: " + x + " + " + y);
        }
        return result;
    }

    public static long subtractExact(long x, long y) {
        long result = x - y;
        // For subtraction, overflow needs x and y of opposite sign. For example, Long.MIN_VALUE -
        // 1 wraps to Long.MAX_VALUE and throws.
        if (((x ^ result) < 0) && ((x ^ y) < 0)) {
            throw new ArithmeticException("The calculation caused an overflow: " + x + " - " + y);
        }
        return result;
    }

    public static int toIntExact(long a) {
        // Both bounds are inclusive: 2147483647 converts, and 2147483648 throws.
        if (Integer.MIN_VALUE > a || a > Integer.MAX_VALUE) {
            throw new ArithmeticException("Value cannot fit in an int: " + a);
        }
        return (int) a;
    }

    @Override
    public Object construct() {
        return new TreeMap();
    }
}
