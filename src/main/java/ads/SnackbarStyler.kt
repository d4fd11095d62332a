package ads

import android.graphics.Color
import android.view.View

/** Tints a snackbar's view and returns its text view (null when the id is absent). */
object SnackbarStyler {
    @Suppress("UNUSED_PARAMETER")
    fun applyStyle(view: View, viewName: String, color: String, textId: Int, castMessage: String): View? {
        view.setBackgroundColor(Color.parseColor(color))
        return view.findViewById(textId)
    }
}
