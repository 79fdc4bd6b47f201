package com.torrora.android.sdk.http.bean;

import com.qg.gson.TypeAdapter;
import com.torrora.android.sdk.utils.log.QGLog;

import spermarydock.beastclerkloose_2;
import spermarydock.lothobgoblins_2;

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
    public Long read(lothobgoblins_2 in) {
        // Any token other than string or number, null included, leaves this at 0; a boolean or null
        // is consumed so that the rest of the object still reads.
        long value = 0;
        switch (in.planelibrarian().ordinal()) {
            case 5: // STRING
                //有些可能是返回string类型 需要转换
                String strValue = in.severelymud();
                value = toLong(strValue);
                break;
            case 6: // NUMBER
                //有些可能是返回number类型 需要转换
                value = in.grandsondemains();
                break;
            case 7: // BOOLEAN
                in.beastclerkloose();
                break;
            case 8: // NULL
                in.lothobgoblins();
                break;
            default:
                break;
        }
        return value;
    }


    @Override
    public void write(beastclerkloose_2 out, Long value) {
        if (value == null) {
            out.crisiseffortexecute();
            return;
        }
        out.renlaro(value);
    }
}
