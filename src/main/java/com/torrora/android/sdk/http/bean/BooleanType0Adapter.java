/*
 * Reads a JSON string, number, boolean or null into a Boolean where 0 means true, and writes a
 * Boolean back as a JSON boolean or null. Any other number, any string other than a
 * case-insensitive "true" or exact "0", and null all read as false, so read never returns null.
 */
package com.torrora.android.sdk.http.bean;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanType0Adapter extends TypeAdapter<Boolean> {

    public static boolean toBoolean(String value) {
        // Examples: "TRUE" and "0" give true; "1", "" and null give false.
        return !TextUtils.isEmpty(value) && (value.equalsIgnoreCase("true") || value.equals("0"));
    }

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        Boolean value = false;
        switch (reader.peek()) {
            case STRING:
                //有些可能是返回string类型 需要转换
                String stringValue = reader.nextString();
                value = toBoolean(stringValue);
                break;
            case NUMBER:
                //有些可能是返回number类型 需要转换
                int intValue = reader.nextInt();
                // 0 gives true; 1 or -1 give false.
                value = intValue == 0;
                break;
            case BOOLEAN:
                value = reader.nextBoolean();
                break;
            case NULL:
                // Consumes the null so the reader moves on; the result stays false.
                reader.nextNull();
                break;
            default:
                break;
        }
        return value;
    }

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Writes true or false, so a 0 read earlier comes back out as true, not 0.
        writer.value(value);
    }
}
