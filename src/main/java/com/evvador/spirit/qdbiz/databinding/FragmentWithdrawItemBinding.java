/*
 * Declares the data-binding type for one withdraw row. It holds the bound view model and leaves
 * setViewModel to a subclass. Two static entry points build an instance through the default
 * binding component: inflate creates the layout, and bind wraps a view that is already inflated.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.withdraw.WithdrawItemViewModel;

/**
 * Base binding for R.layout.fragment_withdraw_item, one row of the withdraw list, with the variable
 * viewModel (a WithdrawItemViewModel).
 */
public abstract class FragmentWithdrawItemBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and read by getViewModel below, so it stays null
     * until a model is set.
     */
    @Bindable
    protected WithdrawItemViewModel mViewModel;

    protected FragmentWithdrawItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind; nothing is drawn from
     * the model before that rebind runs.
     */
    public abstract void setViewModel(@Nullable WithdrawItemViewModel viewModel);

    @Nullable
    public WithdrawItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWithdrawItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id is fixed here, so callers choose only the parent and whether the row is
        // attached to it at once.
        return ViewDataBinding.<FragmentWithdrawItemBinding>inflateInternal(inflater, R.layout.fragment_withdraw_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWithdrawItemBinding bind(@NonNull View view) {
        // The layout id is passed so the binding made matches fragment_withdraw_item; the result
        // is then cast to this type.
        return (FragmentWithdrawItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_withdraw_item);
    }
}
