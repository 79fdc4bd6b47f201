// Stands for Gson's JsonWriter without checked exceptions: wraps a real JsonWriter and rethrows IOException unchecked.
package spermarydock;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class beastclerkloose_2 {
    private final JsonWriter out;

    public beastclerkloose_2(JsonWriter out) {
        this.out = out;
    }

    /** nullValue() */
    public void crisiseffortexecute() {
        try {
            out.nullValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** value(Boolean) */
    public void powerfuldistinct(Boolean value) {
        try {
            out.value(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** value(Number) for a Long */
    public void renlaro(Long value) {
        try {
            out.value(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
