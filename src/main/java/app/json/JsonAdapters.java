package app.json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.data.FrameList;
import encoding.JsonTypes;

/** Reading report values from JSON. */
public final class JsonAdapters {
    /** Reads one value from a JSON reader. */
    public interface JsonAdapterFactory {
        Object read(JsonReader reader) throws IOException;
    }

    public static final JsonTypes jsonTypes = new JsonTypes();

    /** Reads a JSON array, each element with the adapter. */
    public static FrameList readList(JsonReader reader, JsonAdapterFactory adapter) throws IOException {
        List<Object> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            items.add(adapter.read(reader));
        }
        reader.endArray();
        return new FrameList(items);
    }
}
