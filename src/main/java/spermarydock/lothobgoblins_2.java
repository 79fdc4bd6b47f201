// Stands for Gson's JsonReader without checked exceptions: wraps a real JsonReader and rethrows IOException unchecked.
package spermarydock;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class lothobgoblins_2 {
    private final JsonReader in;

    public lothobgoblins_2(JsonReader in) {
        this.in = in;
    }

    /** peek() */
    public JsonToken planelibrarian() {
        try {
            return in.peek();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** nextString() */
    public String severelymud() {
        try {
            return in.nextString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** nextInt() */
    public int elreza() {
        try {
            return in.nextInt();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** nextBoolean() */
    public boolean beastclerkloose() {
        try {
            return in.nextBoolean();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** nextLong() */
    public long grandsondemains() {
        try {
            return in.nextLong();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** nextNull() */
    public void lothobgoblins() {
        try {
            in.nextNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
