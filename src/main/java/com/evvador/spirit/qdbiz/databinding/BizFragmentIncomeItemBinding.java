/*
 * Declares the exposed view and the inflate and bind entry points for the income list item layout.
 * It keeps the view model in mViewModel for a concrete subclass's setViewModel to fill. The
 * overloads without a binding component use DataBindingUtil's default component and reach the same
 * inflateInternal call on R.layout.biz_fragment_income_item.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Describe : 我的收益-list的item
 */
public abstract class BizFragmentIncomeItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks; tvTitle is the only
     * view exposed here by id.
     */
    protected BizFragmentIncomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@Nullable com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItemViewModel ViewModel);

    @Nullable
    public com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItemViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItemViewModel mViewModel;

    @NonNull
    public static BizFragmentIncomeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated row is added to root or only sized against it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BizFragmentIncomeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BizFragmentIncomeItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.evvador.spirit.qdbiz.R.layout.biz_fragment_income_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BizFragmentIncomeItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BizFragmentIncomeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
        // root view itself.
        return (BizFragmentIncomeItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.evvador.spirit.qdbiz.R.layout.biz_fragment_income_item, null, false, bindingComponent);
    }
    public static BizFragmentIncomeItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BizFragmentIncomeItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view instead of inflating a new one, using this layout's id.
        return (BizFragmentIncomeItemBinding)bind(bindingComponent, view, com.evvador.spirit.qdbiz.R.layout.biz_fragment_income_item);
    }
}
