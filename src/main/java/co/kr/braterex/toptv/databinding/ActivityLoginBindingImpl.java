/*
 * Binds the login screen's eleven mapped views to seven variables and forwards their clicks and
 * check changes to the presenter. Each setter stores its value, sets its own bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views whose mask overlaps them. The constructor builds the eight listener
 * objects once, each tagged with a source id, and they all report back through the two
 * _internalCallback methods, which switch on that id. Clicks and toggles that arrive while no
 * presenter is set do nothing.
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements both callback listener interfaces, so this one object receives the events of all
 * eight listeners built in the constructor.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements co.kr.braterex.toptv.generated.callback.OnClickListener.Listener, co.kr.braterex.toptv.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Both tables stay null because this layout declares no included layouts and no views that
     * mapBindings must collect by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * The number passed to each listener in the constructor is the source id that the callback
     * switches use. The field suffixes do not follow it: mCallback13 is id 1 and mCallback20 is id
     * 8.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback16;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback14;
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 gives bindings indexes 0 to 10. Index 0 is the root LinearLayout, and 1
        // to 10 are the widgets cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            );
        // Clearing each tag removes the binding marker the layout carried once the view has been
        // mapped. setRootTag then ties the root view to this binding.
        this.loginAuto.setTag(null);
        this.loginButton.setTag(null);
        this.loginCallButton.setTag(null);
        this.loginExit.setTag(null);
        this.loginIdText.setTag(null);
        this.loginJoinButton.setTag(null);
        this.loginPwText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.naverLoginButton.setTag(null);
        this.saveId.setTag(null);
        this.savePw.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 5);
        mCallback15 = new co.kr.braterex.toptv.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback13 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 1);
        mCallback19 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 7);
        mCallback20 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 8);
        mCallback16 = new co.kr.braterex.toptv.generated.callback.OnCheckedChangeListener(this, 4);
        mCallback14 = new co.kr.braterex.toptv.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback18 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 6);
        // The first executeBindings after this call fills every view and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 replaces the all-ones starting value. It is the only bit that makes
                // executeBindings attach listeners, and every view mask used there (0x91, 0x82,
                // 0xa8, 0x81, 0x88) includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any setter bit or the full-invalidate bit is still waiting for
            // executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter. Ids 9, 2, 8, 10, 13, 14 and 1 are accepted; any
     * other id returns false and changes nothing. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setSaveId((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setAutoLogin((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setPresenter((co.kr.braterex.toptv.presenter.login.LoginPresenter) variable);
        }
        else if (10 == variableId) {
            setSavePw((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setUserId((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setUserPw((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setActivity((co.kr.braterex.toptv.view.login.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setter bits are 0x1 saveId, 0x2 autoLogin, 0x4 presenter, 0x8 savePw, 0x10 userId, 0x20
     * userPw and 0x40 activity. Each field is written before its bit is set, so the next pass
     * reads the new value.
     */
    @Override
    public void setSaveId(@Nullable java.lang.Boolean SaveId) {
        this.mSaveId = SaveId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAutoLogin(@Nullable java.lang.Boolean AutoLogin) {
        this.mAutoLogin = AutoLogin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bits 0x4 and 0x40 appear in no mask in executeBindings, so a new presenter or activity
     * updates no view. Both are read only when a callback fires.
     */
    @Override
    public void setPresenter(@Nullable co.kr.braterex.toptv.presenter.login.LoginPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSavePw(@Nullable java.lang.Boolean SavePw) {
        this.mSavePw = SavePw;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setUserId(@Nullable java.lang.String UserId) {
        this.mUserId = UserId;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setUserPw(@Nullable java.lang.String UserPw) {
        this.mUserPw = UserPw;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable co.kr.braterex.toptv.view.login.LoginActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Always false, because the constructor passes a local field count of 0 and so no observable
     * is registered to report here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter called during this pass sets a fresh
        // bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the variables into locals once gives the whole pass one consistent snapshot.
        java.lang.Boolean saveId = mSaveId;
        java.lang.Boolean autoLogin = mAutoLogin;
        java.lang.Boolean savePw = mSavePw;
        java.lang.String userId = mUserId;
        java.lang.String userPw = mUserPw;
        boolean saveIdUnboxed = false;
        boolean autoLoginUnboxed = false;
        boolean savePwUnboxed = false;
        java.lang.String userIdText = null;
        java.lang.String userPwText = null;

        // 0x91 covers saveId, userId or a full invalidate. safeUnbox turns a null Boolean into
        // false. For example, saveId null and userId "abc" give saveIdUnboxed false, so the id
        // field is set to an empty string.
        if ((dirtyFlags & 0x91L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(saveId)
                saveIdUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(saveId);
            if((dirtyFlags & 0x91L) != 0) {
                if(saveIdUnboxed) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x82 covers autoLogin or a full invalidate, and the switch below is checked only under
        // the same mask.
        if ((dirtyFlags & 0x82L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(autoLogin)
                autoLoginUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(autoLogin);
        }
        // 0xa8 covers savePw, userPw or a full invalidate, because the password text depends on
        // both savePw and userPw.
        if ((dirtyFlags & 0xa8L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(savePw)
                savePwUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(savePw);
            if((dirtyFlags & 0xa8L) != 0) {
                if(savePwUnboxed) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xa8L) != 0) {

                // the stored password is shown only while saving it is enabled
                userPwText = ((savePwUnboxed) ? (userPw) : (""));
        }
        if ((dirtyFlags & 0x91L) != 0) {

                // the stored id is shown only while saving it is enabled
                userIdText = ((saveIdUnboxed) ? (userId) : (""));
        }
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.loginAuto, autoLoginUnboxed);
        }
        // Listeners are wired only on the full-invalidate pass, so ordinary setter passes leave
        // them in place. With a null InverseBindingListener the checkboxes and switch never write
        // back into saveId, savePw or autoLogin; the presenter callbacks are the only path a
        // toggle takes out of the view.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.loginAuto, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback16, (androidx.databinding.InverseBindingListener)null);
            this.loginButton.setOnClickListener(mCallback17);
            this.loginCallButton.setOnClickListener(mCallback20);
            this.loginExit.setOnClickListener(mCallback13);
            this.loginJoinButton.setOnClickListener(mCallback19);
            this.naverLoginButton.setOnClickListener(mCallback18);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.saveId, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback14, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.savePw, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback15, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginIdText, userIdText);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPwText, userPwText);
        }
        // The saveId checkbox follows only saveId or a full invalidate (0x81), while the id text
        // also reacts to userId (0x10).
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saveId, saveIdUnboxed);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.savePw, savePwUnboxed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        co.kr.braterex.toptv.presenter.login.LoginPresenter presenter = mPresenter;
        // activity
        co.kr.braterex.toptv.view.login.LoginActivity activity = mActivity;
        // presenter != null
        boolean presenterNull = false;



        // The source ids match the constructor: 1 loginExit, 5 loginButton, 6 the button bound to
        // mCallback18, 7 loginJoinButton and 8 loginCallButton. Any other id does nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;
                // activity
                activity = mActivity;



                // mPresenter and mActivity are read again inside the case. The click is dropped
                // when the presenter is null, while the activity is passed on even if it is null.
                presenterNull = (presenter) != (null);
                if (presenterNull) {


                    // Ids 5 and 6 also hand the clicked view to the presenter; the other ids pass
                    // only the activity.
                    presenter.loginButton(activity, callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;
                // activity
                activity = mActivity;



                presenterNull = (presenter) != (null);
                if (presenterNull) {


                    presenter.loginExitButton(activity);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;
                // activity
                activity = mActivity;



                presenterNull = (presenter) != (null);
                if (presenterNull) {


                    presenter.joinButton(activity);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;
                // activity
                activity = mActivity;



                presenterNull = (presenter) != (null);
                if (presenterNull) {


                    presenter.callCenter(activity);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;
                // activity
                activity = mActivity;



                presenterNull = (presenter) != (null);
                if (presenterNull) {


                    presenter.naverLoginButton(activity, callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Id 2 is the saveId checkbox, 3 the savePw checkbox and 4 the autoLogin switch. Each case
     * forwards only the new checked state, and only when a presenter is set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        co.kr.braterex.toptv.presenter.login.LoginPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterNull = false;



        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;



                presenterNull = (presenter) != (null);
                if (presenterNull) {


                    presenter.savePwCheckBox(callbackArg_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;



                presenterNull = (presenter) != (null);
                if (presenterNull) {


                    presenter.saveIdCheckBox(callbackArg_1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;



                presenterNull = (presenter) != (null);
                if (presenterNull) {


                    presenter.saveAutoLoginSwitch(callbackArg_1);
                }
                break;
            }
        }
    }
}
