/*
 * Static helpers that show modal alert dialogs on a FragmentActivity by filling a
 * CustomDialogBuilder and calling show, which hosts the dialog in the activity's support fragment
 * manager. Every helper turns off cancelling, so the dialog closes only through a button. The one
 * listener passed in is attached to each button, so it tells the buttons apart by its which
 * argument, for example DialogInterface.BUTTON_NEGATIVE. An empty title makes the dialog fall back
 * to the app name.
 */
package co.kr.braterex.toptv.etc.component;

import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.etc.component.dialog.CustomDialogBuilder;

public class DialogManager {

    /**
     * One positive button labelled text; a null or empty label leaves a non-cancelable dialog with
     * no button at all.
     */
    public static void makeSingleButtonDialog(FragmentActivity activity, String title, String message, String text, DialogInterface.OnClickListener listener) {
        new CustomDialogBuilder(activity)
                .title(title)
                .message(message)
                .positive(text)
                .listener(listener)
                .cancelable(false)
                .show();
    }

    /**
     * poslistener also receives negative clicks, since the builder stores a single listener for
     * all buttons.
     */
    public static void makeDoubleButtonDialog(FragmentActivity activity, String title, String message,
                                              String posText, String negText, DialogInterface.OnClickListener poslistener) {

        new CustomDialogBuilder(activity)
                .title(title)
                .message(message)
                .positive(posText)
                .negative(negText)
                .listener(poslistener)
                .cancelable(false)
                .show();
    }

    public static void makeTripleButtonDialog(FragmentActivity activity, String title, String message, String posText,
                                              String negText, String neuText, DialogInterface.OnClickListener poslistener) {


        new CustomDialogBuilder(activity)
                .title(title)
                .message(message)
                .positive(posText)
                .negative(negText)
                .neutral(neuText)
                .listener(poslistener)
                .cancelable(false)
                .show();
    }

    /**
     * Labels come from the confirm and cancel string resources, so callers supply only the text
     * and the listener.
     */
    public static void makeConfirmDialog(FragmentActivity activity, String title, String message,
                                         DialogInterface.OnClickListener listener) {

        Resources resources = activity.getResources();

        new CustomDialogBuilder(activity)
                .title(title)
                .message(message)
                .positive(resources.getString(R.string.confirm))
                .negative(resources.getString(R.string.cancel))
                .listener(listener)
                .cancelable(false)
                .show();

    }

    public static void makeDialog(FragmentActivity activity, String title, String message,
                                         DialogInterface.OnClickListener listener) {
        Resources resources = activity.getResources();

        new CustomDialogBuilder(activity)
                .title(title)
                .message(message)
                .positive(resources.getString(R.string.confirm))
                .listener(listener)
                .cancelable(false)
                .show();
    }
}
