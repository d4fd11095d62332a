package adcore;

import java.util.HashMap;
import java.util.Map;

/** The ad flag store: each flag's current value (an unset flag reads null). */
public final class AdSettings {
    public static final AdSettings instance = new AdSettings();

    public final Map<Flag, Object> flags = new HashMap<>();
}
