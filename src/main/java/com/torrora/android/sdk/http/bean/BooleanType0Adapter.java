package com.torrora.android.sdk.http.bean;

import android.text.TextUtils;

import com.qg.gson.TypeAdapter;

import spermarydock.beastclerkloose_2;
import spermarydock.lothobgoblins_2;

/**
 * Lenient boolean where 0 means true. Any other number, and null, gives false, so read never
 * returns null.
 */
public class BooleanType0Adapter extends TypeAdapter<Boolean> {

    public static boolean toBoolean(String value) {
        // "TRUE" and "0" give true; "1", "false" and empty give false.
        return !TextUtils.isEmpty(value) && (value.equalsIgnoreCase("true") || value.equals("0"));
    }

    @Override
    public Boolean read(lothobgoblins_2 reader) {
        Boolean value = false;
        switch (reader.planelibrarian().ordinal()) {
            case 5: // STRING
                //有些可能是返回string类型 需要转换
                String stringValue = reader.severelymud();
                value = toBoolean(stringValue);
                break;
            case 6: // NUMBER
                //有些可能是返回number类型 需要转换
                int intValue = reader.elreza();
                // Read as int, so 0 is true while 1 or -3 is false.
                value = intValue == 0;
                break;
            case 7: // BOOLEAN
                value = reader.beastclerkloose();
                break;
            case 8: // NULL
                reader.lothobgoblins();
                break;
            default:
                break;
        }
        return value;
    }

    @Override
    public void write(beastclerkloose_2 writer, Boolean value) {
        if (value == null) {
            writer.crisiseffortexecute();
            return;
        }
        writer.powerfuldistinct(value);
    }
}
