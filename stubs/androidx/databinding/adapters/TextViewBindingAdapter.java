// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not served).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Leaves the view alone when the text is unchanged, so the cursor and the user's typing stay. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) return;
        view.setText(text);
    }
}
