// Stands for the repackaged Gson TypeAdapter: a real com.google.gson.TypeAdapter whose subclasses read and write through the spermarydock look-alikes.
package com.qg.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

import spermarydock.beastclerkloose_2;
import spermarydock.lothobgoblins_2;

public abstract class TypeAdapter<T> extends com.google.gson.TypeAdapter<T> {

    public abstract T read(lothobgoblins_2 in);

    public abstract void write(beastclerkloose_2 out, T value);

    @Override
    public final T read(JsonReader in) throws IOException {
        try {
            return read(new lothobgoblins_2(in));
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    @Override
    public final void write(JsonWriter out, T value) throws IOException {
        try {
            write(new beastclerkloose_2(out), value);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
