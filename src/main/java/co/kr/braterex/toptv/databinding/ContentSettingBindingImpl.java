/*
 * Wires the setting body's three push check boxes to the activity. The constructor maps thirteen
 * views and creates three listeners, each tagged with a source id, and the first binding pass
 * attaches them. When a box changes, its listener calls back with its source id;
 * _internalCallbackOnCheckedChanged then picks the matching box, reads the current activity and
 * passes the box to pushCheckAction. Setting the activity only stores it and marks a bit, and the
 * listeners read it at change time, so no rewiring is needed.
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.kr.braterex.toptv.R;

/**
 * Implements the listener callback so that each of its check-box listeners can report back with a
 * source id.
 */
public class ContentSettingBindingImpl extends ContentSettingBinding implements co.kr.braterex.toptv.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes 1 to 3 are absent here because the three check boxes are found through their
        // layout tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_current_version, 4);
        sViewsWithIds.put(R.id.setting_network, 5);
        sViewsWithIds.put(R.id.setting_shaky_state, 6);
        sViewsWithIds.put(R.id.setting_login_layout, 7);
        sViewsWithIds.put(R.id.setting_login, 8);
        sViewsWithIds.put(R.id.setting_join, 9);
        sViewsWithIds.put(R.id.setting_logout_layout, 10);
        sViewsWithIds.put(R.id.setting_logout_nick, 11);
        sViewsWithIds.put(R.id.setting_logout_button, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ContentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ContentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order, not index order; for example, the notice box comes
        // from slot 3 and the stock-info box from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            );
        // Clearing the tags that located these check boxes and the root keeps them from being
        // matched again.
        this.settingPushLive.setTag(null);
        this.settingPushNotice.setTag(null);
        this.settingPushStockinfo.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new co.kr.braterex.toptv.generated.callback.OnCheckedChangeListener(this, 1);
        // Source ids: 1 is the live box, 2 the stock-info box and 3 the notice box;
        // executeBindings attaches each listener to the box its id names.
        mCallback2 = new co.kr.braterex.toptv.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback3 = new co.kr.braterex.toptv.generated.callback.OnCheckedChangeListener(this, 3);
        // Runs after the listeners exist, so the first pass has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit and the only bit that attaches listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same activity variable id the parent binding uses.
        if (1 == variableId) {
            setActivity((co.kr.braterex.toptv.view.setting.SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable co.kr.braterex.toptv.view.setting.SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 is recorded, but no mask in executeBindings tests it: a new activity needs
            // no rebinding because the callbacks read mActivity when a box changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.kr.braterex.toptv.view.setting.SettingActivity activity = mActivity;
        // Example: setActivity(a) alone leaves 0x1, and 0x1 & 0x2 = 0, so the listeners stay as
        // attached; on the first pass 0x2 is set and all three are attached.
        if ((dirtyFlags & 0x2L) != 0) {

            // A null inverse listener means the checked state is not written back to any variable;
            // only the change callback fires.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingPushLive, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback1, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingPushNotice, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback3, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingPushStockinfo, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback2, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId selects the box; an unknown id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                co.kr.braterex.toptv.view.setting.SettingActivity activity = mActivity;
                // settingPushLive
                android.widget.CheckBox settingPushLive = this.settingPushLive;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // mActivity is copied to a local once, so the null test and the call use the same
                // value; with no activity the change is dropped.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Only the box is passed, not the new checked value in callbackArg_1, so any
                    // use of that state has to come from the box itself.
                    activity.pushCheckAction(settingPushLive);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                co.kr.braterex.toptv.view.setting.SettingActivity activity = mActivity;
                // settingPushStockinfo
                android.widget.CheckBox settingPushStockinfo = this.settingPushStockinfo;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Same as source 1, for the stock-info box.
                    activity.pushCheckAction(settingPushStockinfo);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                co.kr.braterex.toptv.view.setting.SettingActivity activity = mActivity;
                // settingPushNotice
                android.widget.CheckBox settingPushNotice = this.settingPushNotice;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Same as source 1, for the notice box.
                    activity.pushCheckAction(settingPushNotice);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
