/*
 * Turns one JSON object into an AnimationModel by reading its name, importance and frame list and
 * skipping every other key. The three properties are gathered while the object is walked, and
 * checked only after endObject. If any are missing, one exception names all of them. checkValue
 * accepts any value.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

import app.data.AnimationModel;
import app.data.FrameList;

import encoding.JsonTypes;
import frames.FrameAdapterFactory;
import validation.ValidatedValue;
import validation.ValidatingAdapter;

public final class FrameSetJsonAdapter implements JsonAdapters.JsonAdapterFactory, ValidatingAdapter {
   public static final FrameSetJsonAdapter nullableAdapter = new FrameSetJsonAdapter(0);
   public static final FrameSetJsonAdapter nonNullAdapter = new FrameSetJsonAdapter(1);

   public FrameSetJsonAdapter(int kind) {
   }

   @Override
   public Object read(JsonReader reader) throws IOException {
      // Ensures JsonAdapters is initialised before parsing
      JsonTypes jsonTypes = JsonAdapters.jsonTypes;
      reader.beginObject();
      String name = null;
      Integer importance = null;
      FrameList frames = null;

      while (reader.hasNext()) {
         switch (reader.nextName()) {
            case "frames":
               // Each element of the frames array is parsed by FrameAdapterFactory.instance
               // through the shared list reader.
               frames = JsonAdapters.readList(reader, FrameAdapterFactory.instance);
               break;
            case "name":
               name = reader.nextString();
               Objects.requireNonNull(name, "Null name");
               break;
            case "importance":
               importance = reader.nextInt();
               break;
            default:
               // skipValue consumes a whole unknown value, nested objects and arrays included, so
               // the next nextName call lands on a key.
               reader.skipValue();
               break;
         }
      }

      reader.endObject();
      // Each absent property adds its name with a leading space. For example, a missing name and
      // missing frames give "Missing required properties: name frames".
      String missing = "";
      if (name == null) {
         missing = " name";
      }

      if (importance == null) {
         missing = missing + " importance";
      }

      if (frames == null) {
         missing = missing + " frames";
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:" + missing);
      }

      // Reached only when all three keys were seen. If a key appears more than once, its last
      // value is used.
      return new AnimationModel(name, importance, frames, null);
   }

   @Override
   public void checkValue(ValidatedValue it) {
      // Nothing to check
   }
}
