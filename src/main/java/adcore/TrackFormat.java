/*
 * Makes a fixed snapshot of a FormatBuilder by copying all six of its fields. Reassigning a
 * builder field later does not change a format already made, but initializationData still refers
 * to the builder's list object.
 */
package adcore;

import java.util.List;

/** A track's format. */
public class TrackFormat {
    public final String id;
    public final String mimeType;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final List initializationData;

    public TrackFormat(FormatBuilder builder) {
        id = builder.id;
        mimeType = builder.mimeType;
        selectionFlags = builder.selectionFlags;
        language = builder.language;
        accessibilityChannel = builder.accessibilityChannel;
        initializationData = builder.initializationData;
    }
}
