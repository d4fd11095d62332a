/*
 * Builds a Snackbar on coordinatorLayout2 with msg and the given duration but does not show it, so
 * the caller must call show on the result.
 */
package app.wallpaper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Creates a Snackbar showing the message on the given layout.
 */
public final class SnackbarUtil {

    public static Snackbar makeSnackbar(
            final String msg, final CoordinatorLayout coordinatorLayout, final String layoutName,
            final String title, final CoordinatorLayout coordinatorLayout2, final int length) {
        // String.valueOf turns a null msg into the text "null" instead of passing null to
        // Snackbar.make.
        final Snackbar snackbar = Snackbar.make(coordinatorLayout2, String.valueOf(msg), length);
        return snackbar;
    }
}
