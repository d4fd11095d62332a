package ads

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A plain alert with a title, a message and an OK button. */
class NovaNoteAlert(val context: Context) {
    fun show(title: String, message: String) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
