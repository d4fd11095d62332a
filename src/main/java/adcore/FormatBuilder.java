package adcore;

import java.util.List;

/** The values of a TrackFormat being made. */
public class FormatBuilder {
    public String id;
    public String mimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel;
    public List initializationData;
}
