/*
 * Carries out the setting screen's binding. The constructor maps the root and the two included
 * layouts; after that, each setter records a dirty bit and schedules a pass. executeBindings hands
 * only the changed values down: title and toolbar go to the toolbar child, activity goes to the
 * body child, and then both children are run. Changes reported by either child set their own bits,
 * which leave the binding pending so the children are executed in the next pass. Setters,
 * callbacks and the pass change the bits under the instance lock, while the stored values are read
 * outside it.
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.kr.braterex.toptv.R;

/**
 * Binds activity_setting: slot 1 includes toolbar_other, slot 2 content_setting.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: index 0 is the root that holds both includes, and indexes 1 and 2 receive
        // the toolbar and body bindings in the order the names are listed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_other", "content_setting"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_other, R.layout.content_setting});
        // No view besides the root and the two includes is looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two children watched in onFieldChange: field 0 is
        // the toolbar and field 1 is the body.
        super(bindingComponent, root, 2
            , (co.kr.braterex.toptv.databinding.ToolbarOtherBinding) bindings[1]
            , (co.kr.braterex.toptv.databinding.ContentSettingBinding) bindings[2]
            );
        // Registering the children ties their rebind requests to this binding, so they run inside
        // its pass.
        setContainedBinding(this.agreementToolbar);
        setContainedBinding(this.scrollviewSetting);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag keeps the layout tag from being matched again; setRootTag then stores
        // this binding on the root for later bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x20 is set, and every mask in executeBindings
                // includes it, so all three values are pushed on the next pass.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so their own views are rewritten on the next pass and not
        // only the values handed to them.
        agreementToolbar.invalidateAll();
        scrollviewSetting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (agreementToolbar.hasPendingBindings()) {
            return true;
        }
        if (scrollviewSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unmatched id returns false, telling the caller this binding has no such variable.
        if (11 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setActivity((co.kr.braterex.toptv.view.setting.SettingActivity) variable);
        }
        else if (12 == variableId) {
            setToolbar((co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setActivity(@Nullable co.kr.braterex.toptv.view.setting.SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setToolbar(@Nullable co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter Toolbar) {
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        agreementToolbar.setLifecycleOwner(lifecycleOwner);
        scrollviewSetting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAgreementToolbar((co.kr.braterex.toptv.databinding.ToolbarOtherBinding) object, fieldId);
            case 1 :
                return onChangeScrollviewSetting((co.kr.braterex.toptv.databinding.ContentSettingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgreementToolbar(co.kr.braterex.toptv.databinding.ToolbarOtherBinding AgreementToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 only records that the toolbar child changed; no value is pushed for
                    // it, but it keeps hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScrollviewSetting(co.kr.braterex.toptv.databinding.ContentSettingBinding ScrollviewSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a setter running during the pass
            // sets a fresh bit and schedules another pass instead of having its bit cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        co.kr.braterex.toptv.view.setting.SettingActivity activity = mActivity;
        co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter toolbar = mToolbar;
        // The variables are handed down; the included bindings then run below.
        if ((dirtyFlags & 0x24L) != 0) {

            // Example: after setTitle("A") only 0x4 is set. 0x4 & 0x24 = 0x4, so the title is
            // pushed, while 0x4 & 0x28 and 0x4 & 0x30 are 0, so activity and toolbar are left as
            // they were.
            this.agreementToolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.scrollviewSetting.setActivity(activity);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.agreementToolbar.setToolbar(toolbar);
        }
        // Both children run on every pass, even when only bit 0x1 or 0x2 was set, so their own
        // pending changes are applied.
        executeBindingsOn(agreementToolbar);
        executeBindingsOn(scrollviewSetting);
    }
    /* flag mapping
        flag 0 (0x1L): agreementToolbar
        flag 1 (0x2L): scrollviewSetting
        flag 2 (0x4L): title
        flag 3 (0x8L): activity
        flag 4 (0x10L): toolbar
        flag 5 (0x20L): null
    flag mapping end*/
}
