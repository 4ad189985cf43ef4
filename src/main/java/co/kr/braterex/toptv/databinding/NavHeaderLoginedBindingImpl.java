/*
 * Puts the nick string into the header's TextView. The root LinearLayout and navHeaderNick fill
 * slots 0 and 1 without an id table, and both have their tags cleared. setNick stores the value,
 * sets flag 0x1, notifies property 7 and schedules a rebind. executeBindings then writes the text
 * whenever bit 0x1 or the full-pass bit 0x2 is set.
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NavHeaderLoginedBindingImpl extends NavHeaderLoginedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed: the mapBindings size of 2 covers only the root and the nick view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public NavHeaderLoginedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NavHeaderLoginedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.navHeaderNick.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit. With mask 0x3 in executeBindings, it makes the first
                // pass set the text even if setNick was never called.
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
        // Only id 7 is accepted. A value that is not a String fails in the cast, while null is
        // stored as a null nick.
        if (7 == variableId) {
            setNick((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNick(@Nullable java.lang.String Nick) {
        this.mNick = Nick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        java.lang.String nick = mNick;
        // Mask 0x3 covers both bits. For example, after setNick("abc") the flags are 0x1, 0x1 &
        // 0x3 is 1, and the TextView gets "abc".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navHeaderNick, nick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): nick
        flag 1 (0x2L): null
    flag mapping end*/
}
