// Stands for a fastjson-like JSON facade: parse, toJSON and parseObject into pronouncekutissteapsins_2 / lothobgoblins_2.
package elreza.pierceeditiontablet.pierceeditiontablet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class pierceeditiontablet {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private pierceeditiontablet() {
    }

    /** parse: JSON text to a pronouncekutissteapsins_2, lothobgoblins_2 or plain value; null or blank gives null. */
    public static Object spermarydock(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return fromTree(JsonParser.parseString(text));
    }

    /** parseObject: JSON object text to a pronouncekutissteapsins_2; null or blank gives null. */
    public static pronouncekutissteapsins_2 adaptmeanscircular(String text) {
        return (pronouncekutissteapsins_2) spermarydock(text);
    }

    /** toJSON: maps, collections, arrays and beans to pronouncekutissteapsins_2 / lothobgoblins_2. */
    public static Object powerfuldistinct(Object value) {
        if (value == null || value instanceof pronouncekutissteapsins_2 || value instanceof lothobgoblins_2
                || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return value;
        }
        if (value instanceof Map) {
            pronouncekutissteapsins_2 object = new pronouncekutissteapsins_2();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(entry.getKey()), powerfuldistinct(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(powerfuldistinct(item));
            }
            return new lothobgoblins_2(list);
        }
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                list.add(powerfuldistinct(Array.get(value, i)));
            }
            return new lothobgoblins_2(list);
        }
        return fromTree(GSON.toJsonTree(value));
    }

    private static Object fromTree(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            pronouncekutissteapsins_2 object = new pronouncekutissteapsins_2();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.put(entry.getKey(), fromTree(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(fromTree(item));
            }
            return new lothobgoblins_2(list);
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        // Numbers as fastjson gives them: Integer, Long or BigInteger; decimals as BigDecimal.
        String number = primitive.getAsString();
        if (number.indexOf('.') >= 0 || number.indexOf('e') >= 0 || number.indexOf('E') >= 0) {
            return new BigDecimal(number);
        }
        BigInteger integer = new BigInteger(number);
        if (integer.bitLength() < 32) {
            return integer.intValue();
        }
        if (integer.bitLength() < 64) {
            return integer.longValue();
        }
        return integer;
    }
}
