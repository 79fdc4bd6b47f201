package com.torrora.android.sdk.http.bean;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.torrora.android.sdk.utils.log.QGLog;

import java.io.IOException;

/**
 * Numbers or numeric strings become Long; read never returns null and falls back to 0.
 */
public class LongTypeAdapter extends TypeAdapter<Long> {
    /**
     * Whole decimal strings only: "42" gives 42, while "4.2", "" or null give 0 after a warning.
     */
    public static long toLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            QGLog.w("StringToLong", "parseLong " + e.getMessage());
        }
        return 0;
    }


    @Override
    public Long read(JsonReader in) throws IOException {
        // Any token other than string or number, null included, leaves this at 0; a boolean or null
        // is consumed so that the rest of the object still reads.
        long value = 0;
        switch (in.peek()) {
            case STRING:
                //有些可能是返回string类型 需要转换
                String strValue = in.nextString();
                value = toLong(strValue);
                break;
            case NUMBER:
                //有些可能是返回number类型 需要转换
                value = in.nextLong();
                break;
            case BOOLEAN:
                in.nextBoolean();
                break;
            case NULL:
                in.nextNull();
                break;
            default:
                break;
        }
        return value;
    }


    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }
}
