/*
 * Implements the main toolbar binding. It finds the toolbar's views, tracks which inputs changed
 * in mDirtyFlags and, when the binding runs, sets the login button's text from mIsSignInNow. Bit
 * 0x1 marks a new isSignInNow and bit 0x2 a full rebind, and executeBindings acts when either is
 * set. setIsSignInNow and invalidateAll each set their bit and call requestRebind, which schedules
 * executeBindings.
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.kr.braterex.toptv.R;

/**
 * Binds the main toolbar. Its root view is the Toolbar itself.
 */
public class ToolbarMainBindingImpl extends ToolbarMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title and the refresh button are located by id alone, into slots 2 and 3; the root
        // Toolbar and the login button, which carry binding tags, fill slots 0 and 1.
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_refresh, 3);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public ToolbarMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags on the two bound views before setRootTag records this binding on
        // the root.
        this.toolbar.setTag(null);
        this.toolbarLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 5 is the isSignInNow variable id. A null value makes the unboxing cast throw
        // NullPointerException, and a non-Boolean value makes it throw ClassCastException.
        if (5 == variableId) {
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
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that isSignInNow changed, then schedules the binding
        // pass that updates the text.
        notifyPropertyChanged(5);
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
        boolean isSignInNow = mIsSignInNow;
        java.lang.String isSignInNowToolbarLoginAndroidStringLogoutToolbarLoginAndroidStringLogin = null;

        // Mask 0x3 covers both the isSignInNow bit and the full-rebind bit. Example:
        // setIsSignInNow(true) leaves 0x1, so the text becomes R.string.logout; with false it
        // becomes R.string.login, read from the button's own resources.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(isSignInNow) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isSignInNow ? @string/logout : @string/login
                isSignInNowToolbarLoginAndroidStringLogoutToolbarLoginAndroidStringLogin = ((isSignInNow) ? (toolbarLogin.getResources().getString(R.string.logout)) : (toolbarLogin.getResources().getString(R.string.login)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarLogin, isSignInNowToolbarLoginAndroidStringLogoutToolbarLoginAndroidStringLogin);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isSignInNow
        flag 1 (0x2L): null
    flag mapping end*/
}
