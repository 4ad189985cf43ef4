/*
 * Concrete activity_join binding that maps three views: the root LinearLayout, the included
 * toolbar at slot 1 and content_frame at slot 2. It keeps one long of dirty bits and pushes title
 * and toolbar into the included ToolbarOtherBinding when their bits are set. Each setter ORs in
 * its bit, notifies listeners and requests a rebind. executeBindings snapshots and clears the bits
 * under the lock, forwards the values and then runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the included binding so the pair acts
 * as one unit.
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.kr.braterex.toptv.R;

/**
 * Binds activity_join: slot 1 includes toolbar_other. No view reads activity.
 */
public class ActivityJoinBindingImpl extends ActivityJoinBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 3 matches the number of mapped view slots; only slot 0, the root, has
        // includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the parent slot, and toolbar_other lands at bindings[1] as a
        // ToolbarOtherBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_other"},
            new int[] {1},
            new int[] {R.layout.toolbar_other});
        sViewsWithIds = new android.util.SparseIntArray();
        // content_frame is found by its id and stored at bindings[2].
        sViewsWithIds.put(R.id.content_frame, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityJoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 local field, the included toolbar, which setContainedBinding below makes
        // observed as field 0.
        super(bindingComponent, root, 1
            , (co.kr.braterex.toptv.databinding.ToolbarOtherBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Registers the child so that changes it reports arrive in onFieldChange as local field 0.
        setContainedBinding(this.agreementToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes both tests in executeBindings (0x10 & 0x12 and 0x10 & 0x18 are
                // both nonzero), so the next pass pushes every value.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the child as well, so it rebinds all its own views in the same full pass.
        agreementToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        if (agreementToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11, 1 and 12 must agree with the ids the setters pass to notifyPropertyChanged. Any
        // other id returns false without touching state.
        if (11 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setActivity((co.kr.braterex.toptv.view.join.JoinActivity) variable);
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
            // Example: setTitle sets 0x2, and 0x2 & 0x12 is nonzero, so the next executeBindings
            // calls agreementToolbar.setTitle.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setActivity(@Nullable co.kr.braterex.toptv.view.join.JoinActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 lies in neither 0x12 nor 0x18, so this bit only schedules a pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setToolbar(@Nullable co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter Toolbar) {
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding uses the same lifecycle owner as this one.
        agreementToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAgreementToolbar((co.kr.braterex.toptv.databinding.ToolbarOtherBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgreementToolbar(co.kr.braterex.toptv.databinding.ToolbarOtherBinding AgreementToolbar, int fieldId) {
        // Only fieldId 0 sets 0x1, and 0x1 is in neither mask below, so a child change just
        // schedules a pass in which executeBindingsOn runs the child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so one pass works from a single consistent set of
        // values.
        java.lang.String title = mTitle;
        co.kr.braterex.toptv.view.join.JoinActivity activity = mActivity;
        co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter toolbar = mToolbar;
        if ((dirtyFlags & 0x12L) != 0) {

            this.agreementToolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.agreementToolbar.setToolbar(toolbar);
        }
        // Runs after the child's variables are set above, so the child applies the new title and
        // toolbar in this same pass.
        executeBindingsOn(agreementToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): agreementToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): activity
        flag 3 (0x8L): toolbar
        flag 4 (0x10L): null
    flag mapping end*/
}
