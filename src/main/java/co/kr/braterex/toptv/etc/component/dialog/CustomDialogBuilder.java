package co.kr.braterex.toptv.etc.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.kr.braterex.toptv.R;

/**
 * Is a dialog builder class
 * It set the title, message, listener, button
 * and shows a {@link CustomDialogFragment}.
 */
public class CustomDialogBuilder {
    /**
     * Everything set here is copied into the fragment's arguments in show(), except the listener.
     */
    String mTitle, mMessage, mPositiveLabel, mNegativeLabel, mNeutralLabel;
    String mTag = "default";
    String[] mItems;
    Bundle mParams;
    DialogInterface.OnClickListener mListener;
    /**
     * Dialogs are cancelable unless cancelable(false) is called.
     */
    boolean mCancelable = true;

    /**
     * Exactly one of these is non-null, depending on which constructor was used.
     */
    final Fragment mParentFragment;
    final FragmentActivity mActivity;

    /**
     * Builds a dialog shown in the given fragment's child fragment manager.
     */
    public <F extends Fragment> CustomDialogBuilder(F parent) {
        mParentFragment = parent;
        mActivity = null;
    }

    /**
     * Builds a dialog shown in the given activity's fragment manager.
     */
    public <A extends FragmentActivity> CustomDialogBuilder(A activity) {
        mActivity = activity;
        mParentFragment = null;
    }

    /**
     * Sets the title.
     */
    public CustomDialogBuilder title(String title) {
        mTitle = title;
        return this;
    }

    /**
     * Sets the title.
     */
    public CustomDialogBuilder title(int resId) {
        return title(getContext().getString(resId));
    }

    /**
     * Sets the message.
     */
    public CustomDialogBuilder message(String message) {
        mMessage = message;
        return this;
    }

    /**
     * Sets the message.
     */
    public CustomDialogBuilder message(int resId) {
        return message(getContext().getString(resId));
    }

    /**
     * Sets the items.
     */
    public CustomDialogBuilder items(String... items) {
        mItems = items;
        return this;
    }

    /**
     * Sets the listener.
     */
    public CustomDialogBuilder listener(DialogInterface.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Sets the positive button.
     */
    public CustomDialogBuilder positive(String positive) {
        mPositiveLabel = positive;
        return this;
    }

    /**
     * Sets the positive button.
     */
    public CustomDialogBuilder positive(int resId) {
        return positive(getContext().getString(resId));
    }

    /**
     * Sets the negative button.
     */
    public CustomDialogBuilder negative(String negative) {
        mNegativeLabel = negative;
        return this;
    }

    /**
     * Sets the negative button.
     */
    public CustomDialogBuilder negative(int resId) {
        return negative(getContext().getString(resId));
    }

    /**
     * Sets the neutral button.
     */
    public CustomDialogBuilder neutral(String neutral) {
        mNeutralLabel = neutral;
        return this;
    }

    /**
     * Sets the neutral button.
     */
    public CustomDialogBuilder neutral(int resId) {
        return neutral(getContext().getString(resId));
    }

    /**
     * Sets the tag.
     */
    public CustomDialogBuilder tag(String tag) {
        mTag = tag;
        return this;
    }

    public CustomDialogBuilder params(Bundle args) {
        // Copies the top-level mappings, so later changes to args do not reach the dialog.
        mParams = new Bundle(args);
        return this;
    }

    public CustomDialogBuilder cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    /**
     * With a parent fragment, getActivity() must be non-null, so resource-id setters and show()
     * need the fragment attached.
     */
    private Context getContext() {
        return (mActivity == null ? mParentFragment.getActivity() : mActivity).getApplicationContext();
    }

    /**
     * Show the dialog it build.
     */
    public void show() {
        Resources resources = getContext().getResources();
        Bundle args = new Bundle();
        // Keys are string resources that CustomDialogFragment reads back with the same ids;
        // renaming one key affects both sides.
        args.putString(resources.getString(R.string.title), mTitle);
        args.putString(resources.getString(R.string.message), mMessage);
        // Items and buttons share one listener; for an item tap, which is the item's index.
        args.putStringArray(resources.getString(R.string.items), mItems);
        args.putString(resources.getString(R.string.positive_label), mPositiveLabel);
        args.putString(resources.getString(R.string.negative_label), mNegativeLabel);
        args.putString(resources.getString(R.string.neutral_label), mNeutralLabel);
        args.putBoolean(resources.getString(R.string.cancelable), mCancelable);
        if (mParams != null) args.putBundle(resources.getString(R.string.params), mParams);

        CustomDialogFragment f = new CustomDialogFragment();
        // The listener travels by setter, not in the arguments bundle.
        f.setListener(mListener);
        f.setArguments(args);

        // A parent fragment takes precedence; its child fragment manager ties the dialog to that
        // fragment.
        if (mParentFragment != null) {
            f.show(mParentFragment.getChildFragmentManager(), mTag);

        } else {
            f.show(mActivity.getSupportFragmentManager(), mTag);
        }
    }
}
