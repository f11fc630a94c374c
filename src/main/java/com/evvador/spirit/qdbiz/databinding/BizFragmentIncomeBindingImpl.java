/*
 * Binds the income screen layout to a MyIncomeViewModel and a RecyclerView adapter. Setters and
 * observable-field callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and refreshes only the views whose inputs
 * changed. Bit 0x1 is myExpIncome, 0x2 the item list, 0x4 myFriendAmount, 0x8 the adapter, 0x10
 * the view model and 0x20 a full invalidate. The three observables are re-registered on every pass
 * that reads them, so swapping the view model moves the listeners onto the new object's fields.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;

public class BizFragmentIncomeBindingImpl extends BizFragmentIncomeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have ids but no bound expressions; slots 6 and 7 of the bindings array fill
        // the title TextView and the head background View that are passed to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.biz_income_head_bg, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView5;

    public BizFragmentIncomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 8 views: slots 0 to 5 come from
        // binding tags, and slots 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BizFragmentIncomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields handled by onFieldChange, with ids 0, 1
        // and 2.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[4]
            );
        // Clears the lookup tag of each bound view now that mapBindings has located it and it is
        // held in a field.
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.support.v7.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x20 set, so the first executeBindings fills every view, including
        // the one-time RecyclerView layout setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 already matches every mask in
                // executeBindings, so the other bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a field change after the last pass, means a
            // rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than adapter and viewModel, and leaves both
        // fields untouched.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evvador.spirit.qdbiz.ui.myincome.MyIncomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        // Bit 0x8 wakes only the list block in executeBindings (mask 0x3a); the text and click
        // bindings stay as they are.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evvador.spirit.qdbiz.ui.myincome.MyIncomeViewModel ViewModel) {
        // Bit 0x10 is in every mask except the bare 0x20 one. A new or null view model therefore
        // refreshes texts, commands, the list and the registrations, but not the layout manager.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is
        // myExpIncome, 1 is observableList and 2 is myFriendAmount.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMyExpIncome((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelMyFriendAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyExpIncome(android.databinding.ObservableField<java.lang.String> ViewModelMyExpIncome, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; any other property id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 re-runs only the item-binding and list block (mask 0x3a).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyFriendAmount(android.databinding.ObservableField<java.lang.String> ViewModelMyFriendAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 re-runs only the myFriendAmount text block (mask 0x34).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that lands while views are
            // being updated then sets a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        com.evvador.spirit.qdbiz.ui.myincome.MyIncomeViewModel viewModel = mViewModel;
        java.lang.String javaLangStringViewModelMyExpIncomeGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBindingViewModelItemBinding = null;
        android.databinding.ObservableList observableListViewModelObservableList = null;
        unnamed.BindingCommand viewModelOnRefreshCommand = null;
        unnamed.BindingCommand viewModelOnLoadMoreCommand = null;
        unnamed.BindingCommand viewModelOnBackCommand = null;
        java.lang.String javaLangStringViewModelMyFriendAmountGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMyExpIncome = null;
        android.databinding.ObservableField<java.lang.String> viewModelMyFriendAmount = null;

        // Mask 0x31 is myExpIncome, the view model or a full invalidate. With a null view model
        // the field stays null, its registration is dropped and the text receives null.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.myExpIncome
                    viewModelMyExpIncome = viewModel.myExpIncome;
                }
                // Registering even a null value unhooks the listener from the previous view
                // model's field.
                updateRegistration(0, viewModelMyExpIncome);


                if (viewModelMyExpIncome != null) {
                    // read viewModel.myExpIncome.get()
                    javaLangStringViewModelMyExpIncomeGet = viewModelMyExpIncome.get();
                }
        }
        // Mask 0x3a is the list, the adapter, the view model or a full invalidate. For example,
        // setAdapter alone gives 0x8, and 0x8 & 0x3a = 0x8, so only the item binding and list are
        // re-read.
        if ((dirtyFlags & 0x3aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    itemBindingViewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    observableListViewModelObservableList = viewModel.observableList;
                }
                updateRegistration(1, observableListViewModelObservableList);
        }
        // The commands are plain fields, not observables, so they are re-read only for a new view
        // model or a full invalidate.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onBackCommand
                    viewModelOnBackCommand = viewModel.onBackCommand;
                }
        }
        // Mask 0x34 is myFriendAmount, the view model or a full invalidate.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.myFriendAmount
                    viewModelMyFriendAmount = viewModel.myFriendAmount;
                }
                updateRegistration(2, viewModelMyFriendAmount);


                if (viewModelMyFriendAmount != null) {
                    // read viewModel.myFriendAmount.get()
                    javaLangStringViewModelMyFriendAmountGet = viewModelMyFriendAmount.get();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The back click and the refresh and load-more commands are applied under the same
            // mask that read them, so null commands are passed when the view model is null.
            unnamed.ClickBindingAdapter.onClickCommand(this.btnBack, viewModelOnBackCommand, false);
            com.evvador.spirit.qdbiz.ui.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView2 shows myFriendAmount, while mboundView3 below shows myExpIncome.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringViewModelMyFriendAmountGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringViewModelMyExpIncomeGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only when bit 0x20 is set, that is after construction or invalidateAll. The
            // linear layout manager and horizontal divider are therefore set once, not on every
            // data change.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView5, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView5, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // Hands the current adapter to the RecyclerView together with the view model's item
            // binding and list, with null for the item ids and the view-holder factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView5, itemBindingViewModelItemBinding, observableListViewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
