// Stand-in for androidx core-ktx (androidx.core:core-ktx, not served here): adds a real TextWatcher
// that calls the given afterTextChanged action.
package androidx.core.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Takes only afterTextChanged; core-ktx also accepts optional beforeTextChanged and onTextChanged
 * actions.
 */
fun TextView.addTextChangedListener(afterTextChanged: (text: Editable?) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s)
        }
    }
    addTextChangedListener(watcher)
    return watcher
}
