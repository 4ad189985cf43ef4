/*
 * Carries out the main content binding. The constructor maps the root, the two includes and two
 * views found by id, and the sign-in setter records a dirty bit and schedules a pass.
 * executeBindings passes the flag to the toolbar child when it changed or on a full refresh, then
 * runs both children. The bottom bar child gets no value; it is only run and watched for its own
 * changes.
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.kr.braterex.toptv.R;

/**
 * Binds app_bar_main with its two included parts, the toolbar in slot 1 and the bottom tabs in slot 2.
 */
public class AppBarMainBindingImpl extends AppBarMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the toolbar, 2 the bottom bar, 3 the web view and 4 the
        // progress bar, as set by the includes and the id table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_main", "bottom_tab"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_main, R.layout.bottom_tab});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_web_view, 3);
        sViewsWithIds.put(R.id.main_progress, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public AppBarMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppBarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parameter order (2, 4, 3, 1); a local field
        // count of 2 covers the toolbar as field 0 and the bottom bar as field 1.
        super(bindingComponent, root, 2
            , (co.kr.braterex.toptv.databinding.BottomTabBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.webkit.WebView) bindings[3]
            , (co.kr.braterex.toptv.databinding.ToolbarMainBinding) bindings[1]
            );
        setContainedBinding(this.bottomTab);
        setContainedBinding(this.topToolbarCustom);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and is part of the 0xc mask, so the sign-in flag is
                // pushed on the next pass even if it was never set.
                mDirtyFlags = 0x8L;
        }
        topToolbarCustom.invalidateAll();
        bottomTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topToolbarCustom.hasPendingBindings()) {
            return true;
        }
        if (bottomTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // The cast unboxes the value, so it must be a non-null Boolean.
            setIsSignInNow((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSignInNow(boolean IsSignInNow) {
        this.mIsSignInNow = IsSignInNow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topToolbarCustom.setLifecycleOwner(lifecycleOwner);
        bottomTab.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only fieldId 0 from either child sets that child's bit and reports a change; other ids
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopToolbarCustom((co.kr.braterex.toptv.databinding.ToolbarMainBinding) object, fieldId);
            case 1 :
                return onChangeBottomTab((co.kr.braterex.toptv.databinding.BottomTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopToolbarCustom(co.kr.braterex.toptv.databinding.ToolbarMainBinding TopToolbarCustom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomTab(co.kr.braterex.toptv.databinding.BottomTabBinding BottomTab, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a change arriving mid-pass sets a new bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        boolean isSignInNow = mIsSignInNow;
        // The sign-in state is handed down to the toolbar, which shows login or logout.
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: setIsSignInNow(true) leaves 0x4, and 0x4 & 0xc = 0x4, so true goes to the
            // toolbar. With only bit 0x2 from the bottom bar, 0x2 & 0xc = 0 and nothing is pushed.
            this.topToolbarCustom.setIsSignInNow(isSignInNow);
        }
        // The toolbar runs first, then the bottom bar, after the new flag has been handed down.
        executeBindingsOn(topToolbarCustom);
        executeBindingsOn(bottomTab);
    }
    /* flag mapping
        flag 0 (0x1L): topToolbarCustom
        flag 1 (0x2L): bottomTab
        flag 2 (0x4L): isSignInNow
        flag 3 (0x8L): null
    flag mapping end*/
}
