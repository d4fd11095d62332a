package assetpacks;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** The asset-pack download sessions, by session id. */
public class SessionRegistry {
    public final Map<Integer, SessionEntry> sessions = new HashMap<>();

    /** The pack a session bundle is about: its "pack_name". */
    public static String packKey(Bundle bundle) {
        return bundle.getString("pack_name");
    }
}
