/*
 * Builds an AlertDialog from arguments written by CustomDialogBuilder. Each value is read under a
 * key taken from a string resource, so both classes must use the same resources. The click
 * listener is not stored in the arguments. It has to be set through setListener before the dialog
 * is created, and that one listener serves the item list and every button.
 */
package co.kr.braterex.toptv.etc.component.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.kr.braterex.toptv.R;

/**
 * This class is DialogFragment for all the dialog/
 * Create the default dialog type (dialog, list).
 */
public class CustomDialogFragment extends DialogFragment {
    private DialogInterface.OnClickListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Resources resources = getResources();
        String title = getArguments().getString(resources.getString(R.string.title));
        String message = getArguments().getString(resources.getString(R.string.message));
        String[] items = getArguments().getStringArray(resources.getString(R.string.items));
        String positiveLabel = getArguments().getString(resources.getString(R.string.positive_label));
        String negativeLabel = getArguments().getString(resources.getString(R.string.negative_label));
        String neutralLabel = getArguments().getString(resources.getString(R.string.neutral_label));
        // A missing cancelable entry reads as false, which makes the dialog non-cancelable.
        boolean mCancelable = getArguments().getBoolean(resources.getString(R.string.cancelable));
        setCancelable(mCancelable);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(TextUtils.isEmpty(title) ? resources.getString(R.string.app_name) : title);
        if (!TextUtils.isEmpty(message)) builder.setMessage(message);
        // For list items, the listener's which argument is the tapped item's index, for example 0
        // for the first item.
        if (items != null && items.length > 0) {
            builder.setItems(items, mListener);
        }
        // A button is added only when its label is non-empty, so a dialog given no labels has no
        // buttons.
        if (!TextUtils.isEmpty(positiveLabel)) builder.setPositiveButton(positiveLabel, mListener);
        if (!TextUtils.isEmpty(negativeLabel)) builder.setNegativeButton(negativeLabel, mListener);
        if (!TextUtils.isEmpty(neutralLabel)) builder.setNeutralButton(neutralLabel, mListener);

        return builder.create();
    }

    /**
     * Sets the listener.
     * for {@link CustomDialogFragment}.
     */
   public void setListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
    }

    private int getRequestCode() {
        // Uses the request_code argument when it is present, and otherwise the fragment's target
        // request code.
        return getArguments().containsKey("request_code")?getArguments().getInt("request_code"):getTargetRequestCode();
    }
}
