/*
 * Implements the main screen's binding. It maps nine binding slots, three of which hold the
 * bindings of included layouts that it owns, and keeps the drawer headers in step with the view
 * model's sign-in state and nickname. Two observables from the view model are registered as local
 * fields 0 and 1, so their changes come back through onFieldChange, set a dirty bit and trigger a
 * rebind. executeBindings reads only the parts whose bits are set, pushes the sign-in state into
 * the app bar binding and the header visibility, then runs the three included bindings in the same
 * pass. Invalidation, pending checks and the lifecycle owner are passed on to those included
 * bindings.
 */
package co.kr.braterex.toptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.kr.braterex.toptv.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the drawer root, includes app_bar_main at index 4, and slot 2, the header
        // LinearLayout, includes the two headers at 5 and 6. Views found only by id take 3, 7 and
        // 8, so together with the tagged slots 0 to 2 every index from 0 to 8 is filled.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_main"},
            new int[] {4},
            new int[] {R.layout.app_bar_main});
        sIncludes.setIncludes(2, 
            new String[] {"nav_header_main", "nav_header_logined"},
            new int[] {5, 6},
            new int[] {R.layout.nav_header_main, R.layout.nav_header_logined});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_bottom, 3);
        sViewsWithIds.put(R.id.nav_view, 7);
        sViewsWithIds.put(R.id.nav_menu_list, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 gives ids 0 and 1 to the two view-model observables and 2 to
        // 4 to the included bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (co.kr.braterex.toptv.databinding.AppBarMainBinding) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (co.kr.braterex.toptv.databinding.NavHeaderLoginedBinding) bindings[6]
            , (co.kr.braterex.toptv.databinding.NavHeaderMainBinding) bindings[5]
            , (android.widget.ListView) bindings[8]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            );
        // setContainedBinding links each included binding to this one, so their rebind requests
        // run through this binding's passes.
        setContainedBinding(this.appBarMain);
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.navHeader.setTag(null);
        setContainedBinding(this.navHeaderLogined);
        setContainedBinding(this.navHeaderMain);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidate bit and is part of every mask in executeBindings.
                // The first pass therefore reads both observables and sets both headers and the
                // app bar state.
                mDirtyFlags = 0x40L;
        }
        // Each included binding keeps its own dirty flags, which this binding does not reset, so
        // each one is invalidated here too.
        appBarMain.invalidateAll();
        navHeaderMain.invalidateAll();
        navHeaderLogined.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if it or any included binding has work, checked in that order.
        if (appBarMain.hasPendingBindings()) {
            return true;
        }
        if (navHeaderMain.hasPendingBindings()) {
            return true;
        }
        if (navHeaderLogined.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 15 is accepted; any other id returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (15 == variableId) {
            setViewModel((co.kr.braterex.toptv.view.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.kr.braterex.toptv.view.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks a new view model. Both observables are read and registered again on the
            // next pass, so observation moves to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBarMain.setLifecycleOwner(lifecycleOwner);
        navHeaderMain.setLifecycleOwner(lifecycleOwner);
        navHeaderLogined.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dirty bits are 0x1 userNick, 0x2 isSignInNow, 0x4, 0x8 and 0x10 for the three included
        // bindings, 0x20 the view model and 0x40 a full invalidate. Returning true tells the
        // framework to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNick((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSignInNow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAppBarMain((co.kr.braterex.toptv.databinding.AppBarMainBinding) object, fieldId);
            case 3 :
                return onChangeNavHeaderMain((co.kr.braterex.toptv.databinding.NavHeaderMainBinding) object, fieldId);
            case 4 :
                return onChangeNavHeaderLogined((co.kr.braterex.toptv.databinding.NavHeaderLoginedBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which these observables report when their whole value is set, marks the
     * nickname dirty; any other id is ignored.
     */
    private boolean onChangeViewModelUserNick(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSignInNow(androidx.databinding.ObservableBoolean ViewModelIsSignInNow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings reads bits 0x4, 0x8 or 0x10, so a change reported by an included
     * binding updates none of this binding's own views.
     */
    private boolean onChangeAppBarMain(co.kr.braterex.toptv.databinding.AppBarMainBinding AppBarMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavHeaderMain(co.kr.braterex.toptv.databinding.NavHeaderMainBinding NavHeaderMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavHeaderLogined(co.kr.braterex.toptv.databinding.NavHeaderLoginedBinding NavHeaderLogined, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Taking and clearing the flags under the lock means a change that arrives during the
            // pass schedules a new one.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNick = null;
        java.lang.String viewModelUserNickGet = null;
        co.kr.braterex.toptv.view.MainViewModel viewModel = mViewModel;
        int viewModelIsSignInNowViewVISIBLEViewGONE = 0;
        int viewModelIsSignInNowViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsSignInNow = null;
        boolean viewModelIsSignInNowGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSignInNowGet = false;

        // 0x63 is 0x40 | 0x20 | 0x2 | 0x1, that is a full invalidate, a new view model or either
        // observable.
        if ((dirtyFlags & 0x63L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userNick
                            viewModelUserNick = viewModel.getUserNick();
                        }
                        // This runs even when the model is null. Registering null in slot 0 stops
                        // observing the previous nickname field, and registering the same field
                        // again keeps it observed.
                        updateRegistration(0, viewModelUserNick);


                        if (viewModelUserNick != null) {
                            // read viewModel.userNick.get()
                            viewModelUserNickGet = viewModelUserNick.get();
                        }
            }
            // For example, with a null model viewModelIsSignInNow stays null and get is skipped,
            // so the value is false. The logged-in header then becomes GONE, the main header
            // VISIBLE, and the app bar is told false.
            if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSignInNow
                            viewModelIsSignInNow = viewModel.isSignInNow();
                        }
                        updateRegistration(1, viewModelIsSignInNow);


                        if (viewModelIsSignInNow != null) {
                            // read viewModel.isSignInNow.get()
                            viewModelIsSignInNowGet = viewModelIsSignInNow.get();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSignInNow.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsSignInNowGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSignInNowGet);
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSignInNowGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSignInNow.get()) ? View.VISIBLE : View.GONE
                        viewModelIsSignInNowViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSignInNowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSignInNow.get()) ? View.GONE : View.VISIBLE
                        viewModelIsSignInNowViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSignInNowGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The two header visibilities always come out opposite, so exactly one header shows.
            this.appBarMain.setIsSignInNow(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSignInNowGet);
            this.navHeaderLogined.getRoot().setVisibility(viewModelIsSignInNowViewVISIBLEViewGONE);
            this.navHeaderMain.getRoot().setVisibility(viewModelIsSignInNowViewGONEViewVISIBLE);
        }
        // The nickname is pushed into the logged-in header even while that header is hidden. It is
        // null when the model or its field is null.
        if ((dirtyFlags & 0x61L) != 0) {

            this.navHeaderLogined.setNick(viewModelUserNickGet);
        }
        // The included bindings run after their variables are set above, so they render the new
        // values in this same pass.
        executeBindingsOn(appBarMain);
        executeBindingsOn(navHeaderMain);
        executeBindingsOn(navHeaderLogined);
    }
}
