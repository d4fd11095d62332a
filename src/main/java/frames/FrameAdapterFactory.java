/*
 * Element reader for JsonAdapters.readList: each frame must be a JSON string or number (numbers
 * come back as text), and any other token throws.
 */
package frames;

import android.util.JsonReader;

import java.io.IOException;

import app.json.JsonAdapters;

/** Reads one frame: its name. */
public final class FrameAdapterFactory implements JsonAdapters.JsonAdapterFactory {
    public static final FrameAdapterFactory instance = new FrameAdapterFactory();

    @Override
    public Object read(JsonReader reader) throws IOException {
        return reader.nextString();
    }
}
