package ads

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.talvelor.screen.wallpapers.R

/** One non-cancelable progress dialog with a message; dismiss may be called from any thread. */
class ProgressDialogUtils(val context: Context) {
    private var dialog: Dialog? = null

    fun show(message: String) {
        dismiss()
        dialog = Dialog(context).apply {
            setContentView(R.layout.progress_dialog_lock)
            findViewById<TextView>(R.id.progressMessage).text = message
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
