/*
 * Implements the agreement binding: it finds the layout's views, attaches click listeners to the
 * cancel and next buttons, and sends each click to the presenter along with the current fragment.
 * A long bit mask records pending work: setters OR in their bit and request a rebind,
 * invalidateAll replaces the mask with 0x4, and executeBindings takes and clears the mask,
 * attaching listeners only when 0x4 is set. Click handlers read mPresenter and mFragment when the
 * click happens, so values set after the listeners are attached still apply.
 */
package co.kr.braterex.toptv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.generated.callback.OnClickListener;

public class FragmentAgreementBindingImpl extends FragmentAgreementBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 2, the root layout and both
        // buttons, have no entry here and are found by their binding tags, which the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_provision_title, 3);
        sViewsWithIds.put(R.id.agreement_provision, 4);
        sViewsWithIds.put(R.id.agreement_provision_check, 5);
        sViewsWithIds.put(R.id.agreement_provision_checkbox, 6);
        sViewsWithIds.put(R.id.agreement_divider, 7);
        sViewsWithIds.put(R.id.agreement_useguide_title, 8);
        sViewsWithIds.put(R.id.agreement_useguide, 9);
        sViewsWithIds.put(R.id.agreement_useguide_check, 10);
        sViewsWithIds.put(R.id.agreement_useguide_checkbox, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;

    public FragmentAgreementBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, covering slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.agreementCancel.setTag(null);
        this.agreementNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 or 0x2 bit is dropped;
                // executeBindings acts only on 0x4.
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
        // 3 and 8 are the property ids the two setters also pass to notifyPropertyChanged; any
        // other id returns false to report that the variable is not part of this layout.
        if (3 == variableId) {
            setFragment((co.kr.braterex.toptv.view.join.AgreementFragment) variable);
        }
        else if (8 == variableId) {
            setPresenter((co.kr.braterex.toptv.presenter.join.AgreementPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable co.kr.braterex.toptv.view.join.AgreementFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 alone causes no view updates in executeBindings, since clicks read the field
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPresenter(@Nullable co.kr.braterex.toptv.presenter.join.AgreementPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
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
        // Reads and clears the mask under the lock, so a setter running meanwhile leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.kr.braterex.toptv.view.join.AgreementFragment fragment = mFragment;
        co.kr.braterex.toptv.presenter.join.AgreementPresenter presenter = mPresenter;

        // Example: after construction the mask is 0x4, so both listeners are attached; a later
        // setPresenter makes it 0x2, and 0x2 & 0x4 is 0, so nothing is reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.agreementCancel.setOnClickListener(mCallback10);
            this.agreementNext.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.AgreementPresenter presenter = mPresenter;
                // fragment
                co.kr.braterex.toptv.view.join.AgreementFragment fragment = mFragment;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // With no presenter the click is ignored; fragment may still be null and is passed
                // as is.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.agreementCancel(fragment);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                co.kr.braterex.toptv.presenter.join.AgreementPresenter presenter = mPresenter;
                // fragment
                co.kr.braterex.toptv.view.join.AgreementFragment fragment = mFragment;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Unlike cancel, next also passes the clicked view.
                    presenter.agreementNext(fragment, callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
