/*
 * Ties the join form's views to two binding variables, a JoinFragment and a JoinPresenter, and
 * turns taps on nine views into presenter calls. The constructor collects 34 views into a slot
 * array and passes them to the superclass in its fixed parameter order. It then builds one
 * listener per click target, each holding a number from 1 to 9, and calls invalidateAll. Only the
 * full pass flagged by 0x4 does any view work in executeBindings; the setters mark 0x1 or 0x2,
 * which that method never tests. A tap arrives at _internalCallbackOnClick with its listener's
 * number, and the switch there picks the presenter method.
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.kr.braterex.toptv.R;

/**
 * Binds the join form. The four buttons and the five field rows forward their clicks to the presenter through
 * _internalCallbackOnClick; the rows move the focus to their field.
 */
public class FragmentJoinBindingImpl extends FragmentJoinBinding implements co.kr.braterex.toptv.generated.callback.OnClickListener.Listener {

    /**
     * Null because mapBindings gets no table of included layouts for this form.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array that mapBindings fills; slots 10 to 33
        // come from here, and the remaining slots, 0 to 9, are not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.join_name_text_title, 10);
        sViewsWithIds.put(R.id.join_name, 11);
        sViewsWithIds.put(R.id.join_id_layout, 12);
        sViewsWithIds.put(R.id.join_id_text_title, 13);
        sViewsWithIds.put(R.id.join_id, 14);
        sViewsWithIds.put(R.id.join_id_expain, 15);
        sViewsWithIds.put(R.id.join_nick_layout, 16);
        sViewsWithIds.put(R.id.join_nick_text_title, 17);
        sViewsWithIds.put(R.id.join_nick, 18);
        sViewsWithIds.put(R.id.join_nick_expain, 19);
        sViewsWithIds.put(R.id.join_pw_text_title, 20);
        sViewsWithIds.put(R.id.join_pw, 21);
        sViewsWithIds.put(R.id.join_pw_explain, 22);
        sViewsWithIds.put(R.id.join_pw_check_text_title, 23);
        sViewsWithIds.put(R.id.join_pw_check, 24);
        sViewsWithIds.put(R.id.join_phonenumber_layout, 25);
        // Slot 26 is cast to Spinner in the constructor, while slots 27 and 28 are cast to
        // EditText, so changing the first phone widget in the layout means changing that cast too.
        sViewsWithIds.put(R.id.join_phonenumber1, 26);
        sViewsWithIds.put(R.id.join_phonenumber2, 27);
        sViewsWithIds.put(R.id.join_phonenumber3, 28);
        sViewsWithIds.put(R.id.join_sms_layout, 29);
        // join_sms is bound as a RadioGroup, and join_sms_confirm and join_sms_cocnfuse as
        // RadioButtons.
        sViewsWithIds.put(R.id.join_sms, 30);
        sViewsWithIds.put(R.id.join_sms_confirm, 31);
        sViewsWithIds.put(R.id.join_sms_cocnfuse, 32);
        sViewsWithIds.put(R.id.join_sms_explain, 33);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 to mCallback9 each carry their own number, 1 to 9, and _internalCallbackOnClick
     * switches on that number, so the view each field is given in executeBindings decides what a
     * tap on that view runs.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The slot count 34 is one more than the highest slot, 33, used by sViewsWithIds and by the
     * casts below, so adding a view means raising it.
     */
    public FragmentJoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is watched, which is why onFieldChange can
        // always answer false. The casts are positional and must follow the superclass
        // constructor's parameter order; a slot that holds another widget type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[18]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Spinner) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RadioGroup) bindings[30]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[29]
            );
        // Resets the tags of the nine views that receive listeners in executeBindings, and of the
        // root ScrollView below.
        this.joinCancel.setTag(null);
        this.joinIdCheck.setTag(null);
        this.joinIdTextLayout.setTag(null);
        this.joinNameTextLayout.setTag(null);
        this.joinNext.setTag(null);
        this.joinNickCheck.setTag(null);
        this.joinNickTextLayout.setTag(null);
        this.joinPwCheckTextLayout.setTag(null);
        this.joinPwTextLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding on the root view returns
        // this object.
        setRootTag(root);
        // listeners
        mCallback1 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 1);
        mCallback2 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 2);
        mCallback3 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 3);
        mCallback4 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 4);
        mCallback5 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 5);
        mCallback6 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 6);
        mCallback7 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 7);
        mCallback8 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 8);
        mCallback9 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 9);
        // Schedules the first pass, which is the one that attaches the nine listeners built above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any bits from the setters are dropped, and the initial
                // -1L, with every bit set, becomes just 0x4, the bit that makes executeBindings
                // attach the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so after a setFragment or setPresenter call this reports pending
            // work, although executeBindings changes no view for 0x1 or 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 8 are the fragment and presenter variables. For example, setVariable(8, p)
        // calls setPresenter(p) and returns true, while any other id returns false and stores
        // nothing. An object of the wrong class fails in the cast.
        if (3 == variableId) {
            setFragment((co.kr.braterex.toptv.view.join.JoinFragment) variable);
        }
        else if (8 == variableId) {
            setPresenter((co.kr.braterex.toptv.presenter.join.JoinPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable co.kr.braterex.toptv.view.join.JoinFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment. Because executeBindings tests only 0x4, the rebind
            // requested below updates no view, and the stored reference matters only when a tap
            // reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPresenter(@Nullable co.kr.braterex.toptv.presenter.join.JoinPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 marks the presenter. Setting it to null turns every later tap into a no-op,
            // because each case of the click switch checks the presenter before calling it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a setter that runs during this
        // pass sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.kr.braterex.toptv.view.join.JoinFragment fragment = mFragment;
        co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
        // The listeners are attached once, on the full pass; they read presenter and fragment when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            // The buttons get numbers 3, 5, 8 and 9, and the five field rows get 1, 2, 4, 6 and 7.
            // For example, a tap on joinNext runs mCallback9 and reaches case 9,
            // presenter.joinButton.
            this.joinCancel.setOnClickListener(mCallback8);
            this.joinIdCheck.setOnClickListener(mCallback3);
            this.joinIdTextLayout.setOnClickListener(mCallback2);
            this.joinNameTextLayout.setOnClickListener(mCallback1);
            this.joinNext.setOnClickListener(mCallback9);
            this.joinNickCheck.setOnClickListener(mCallback5);
            this.joinNickTextLayout.setOnClickListener(mCallback4);
            this.joinPwCheckTextLayout.setOnClickListener(mCallback7);
            this.joinPwTextLayout.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Numbers 1, 2, 4, 6 and 7 all call layoutFocus with the tapped view; 3, 5, 8 and 9 also
        // pass the fragment. Only the presenter is null-checked, so the fragment goes through as
        // stored, possibly null, and a number outside 1 to 9 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // The check and the call both use the local copy, so a setPresenter(null) from
                // another thread between them cannot make this call throw.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.layoutFocus(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.layoutFocus(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
                // fragment
                co.kr.braterex.toptv.view.join.JoinFragment fragment = mFragment;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.idCheckButton(fragment, callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.layoutFocus(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
                // fragment
                co.kr.braterex.toptv.view.join.JoinFragment fragment = mFragment;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.nickCheckButton(fragment, callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.layoutFocus(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.layoutFocus(callbackArg_0);
                }
                break;
            }
            // Unlike cases 3, 5 and 9, this case does not pass the tapped view: joinCancel gets
            // only the fragment.
            case 8: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
                // fragment
                co.kr.braterex.toptv.view.join.JoinFragment fragment = mFragment;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.joinCancel(fragment);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.JoinPresenter presenter = mPresenter;
                // fragment
                co.kr.braterex.toptv.view.join.JoinFragment fragment = mFragment;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Reached from the joinNext button through mCallback9.
                    presenter.joinButton(fragment, callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
