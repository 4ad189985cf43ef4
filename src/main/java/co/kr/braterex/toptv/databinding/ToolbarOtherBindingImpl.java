/*
 * Implements the other-toolbar binding. It maps the root RelativeLayout, the exit button and the
 * title view, keeps a dirty bit per input and, on each binding pass, updates only the views whose
 * inputs changed. Bit 0x1 marks a new title, 0x2 a new presenter and 0x4 a full rebind. The exit
 * button gets one click listener, created in the constructor, which hands clicks back to this
 * class so it can call the current presenter's exitButton().
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolbarOtherBindingImpl extends ToolbarOtherBinding implements co.kr.braterex.toptv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone: all three mapped views carry binding tags and fill slots 0
        // to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ToolbarOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.otherToolbarExit.setTag(null);
        this.otherToolbarTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new co.kr.braterex.toptv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 11 is the title variable id and 12 the toolbar id; a value of another type makes the
        // cast throw ClassCastException.
        if (11 == variableId) {
            setTitle((java.lang.String) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setToolbar(@Nullable co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter Toolbar) {
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
        java.lang.String title = mTitle;
        co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter toolbar = mToolbar;
        // The listener is attached only on a full rebind, such as after construction or
        // invalidateAll, because it never changes; a new presenter (bit 0x2) needs no view update.
        if ((dirtyFlags & 0x4L) != 0) {

            this.otherToolbarExit.setOnClickListener(mCallback1);
        }
        // Mask 0x5 is the title bit plus the full-rebind bit. Example: setTitle("Join") leaves
        // 0x1, so this step sets the text while the listener step above is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherToolbarTitle, title);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1, the exit button, is handled; any other id falls through and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // toolbar
                co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter toolbar = mToolbar;
                // toolbar != null
                boolean toolbarJavaLangObjectNull = false;
                toolbarJavaLangObjectNull = (toolbar) != (null);
                if (toolbarJavaLangObjectNull) {
                    toolbar.exitButton();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
