/*
 * Reads JSON through FrameSetJsonAdapter's non-null adapter into an AnimationModel. It checks that
 * unknown keys are skipped and that a repeated key keeps its last value. It also checks that
 * missing required properties are all named in one exception message.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.JsonReader;
import app.data.AnimationModel;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameSetJsonAdapterTest {

    private static Object read(String json) throws IOException {
        // The adapter reads from android.util.JsonReader, which is why this test runs under
        // Robolectric.
        return FrameSetJsonAdapter.nonNullAdapter.read(new JsonReader(new StringReader(json)));
    }

    @Test
    public void readsTheModelSkipsUnknownKeysAndNamesEveryMissingOne() throws IOException {
        // The unknown "extra" key holds a nested object and array that must be skipped whole, and
        // "name" appears twice, so the later "spin2" wins.
        AnimationModel model = (AnimationModel) read("{\"extra\":{\"a\":[1]},\"name\":\"spin\","
                + "\"importance\":3,\"frames\":[\"f1\",\"f2\"],\"name\":\"spin2\"}");
        assertEquals("spin2", model.name);
        assertEquals(3, model.importance);
        assertEquals(Arrays.asList("f1", "f2"), model.frames);

        // Each case pairs the input with the expected suffix: the missing names in the order name,
        // importance, frames, each preceded by a space.
        for (String[] c : new String[][] {{"{}", " name importance frames"}, {"{\"importance\":1}", " name frames"}}) {
            try {
                read(c[0]);
                fail(c[0]);
            } catch (IllegalStateException e) {
                assertEquals("Missing required properties:" + c[1], e.getMessage());
            }
        }
    }
}
