/*
 * Keeps the withdraw screen's refresh layout and list in step with a WithdrawViewModel and a list
 * adapter. The two setters and changes to the observed list set bits in mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears those bits and reapplies only the parts they cover. The
 * view model's observableList is watched through slot 0 and re-registered on each pass.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.ui.binding.twinklingrefreshlayout.ViewAdapter;
import com.evvador.spirit.qdbiz.ui.withdraw.WithdrawViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import unnamed.BindingCommand;

/**
 * Binds fragment_withdraw to a WithdrawViewModel and an adapter: binding_1 the refresh layout
 * (refresh / load more), binding_2 the list (linear, itemBinding, observableList, adapter).
 * Dirty bits: 0x1 observableList, 0x2 adapter, 0x4 viewModel, 0x8 all.
 */
public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {
    @NonNull
    private final RecyclerView mboundView2;
    /**
     * All bits are set at first, then replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the refresh layout and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TwinklingRefreshLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        // Mapped views lose their tags once found, and setRootTag then stores this binding on the
        // root view.
        this.mboundView2.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes every mask below, so it also forces the layout manager to be set
            // again.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Adapter and viewModel are this layout's two variables; any other id returns false, and a
        // value of the wrong type fails the cast.
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((WithdrawViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WithdrawViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the observable list; only a change reported with BR._all marks it dirty.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingRecyclerViewAdapter adapter = mAdapter;
        WithdrawViewModel viewModel = mViewModel;
        ItemBinding viewModelItemBinding = null;
        ObservableList viewModelObservableList = null;
        BindingCommand viewModelOnRefreshCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;

        // Any dirty bit leads here, so the list registration is refreshed on every pass; with no
        // view model the slot is cleared and all four values stay null.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelItemBinding = viewModel.itemBinding;
                viewModelObservableList = viewModel.observableList;
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
            }
            updateRegistration(0, viewModelObservableList);
        }
        // The refresh and load-more commands depend only on the view model: 0xc is viewModel (0x4)
        // or all (0x8), so an adapter or list change alone skips this.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        // The linear layout manager is set only when 0x8 is present, as on the pass after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.linear());
        }
        // Repeated for every change, including a list-only change (0x1), and always given the
        // current item binding, list and adapter together.
        if ((dirtyFlags & 0xfL) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
