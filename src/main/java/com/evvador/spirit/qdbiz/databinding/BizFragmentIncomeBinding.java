/*
 * Describes the binding for the income screen layout. It keeps the header background, back button,
 * title and refresh layout as final fields. It has two bindable variables, a MyIncomeViewModel and
 * a RecyclerView adapter, whose setters are left to a concrete subclass and whose getters read the
 * stored fields. Every static inflate and bind overload resolves to R.layout.biz_fragment_income.
 * The overloads without a component use DataBindingUtil's default component.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.myincome.MyIncomeViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class BizFragmentIncomeBinding extends ViewDataBinding {

    @NonNull
    public final View bizIncomeHeadBg;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    @Bindable
    protected MyIncomeViewModel mViewModel;
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, and the four views are stored in the order
     * given.
     */
    protected BizFragmentIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bizIncomeHeadBg, ImageButton btnBack, TextView tvTitle, TwinklingRefreshLayout twinklingRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bizIncomeHeadBg = bizIncomeHeadBg;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }

    /**
     * getViewModel only returns mViewModel, so it is null until an implementation of this setter
     * stores one.
     */
    public abstract void setViewModel(@Nullable MyIncomeViewModel viewModel);

    @Nullable
    public MyIncomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getAdapter likewise returns mAdapter, which remains null until an implementation of this
     * setter assigns it.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static BizFragmentIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BizFragmentIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BizFragmentIncomeBinding>inflateInternal(inflater, R.layout.biz_fragment_income, root, attachToRoot, component);
    }

    @NonNull
    public static BizFragmentIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BizFragmentIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the view comes back detached.
        return ViewDataBinding.<BizFragmentIncomeBinding>inflateInternal(inflater, R.layout.biz_fragment_income, null, false, component);
    }

    public static BizFragmentIncomeBinding bind(@NonNull View view) {
        // Binds to an existing view inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BizFragmentIncomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (BizFragmentIncomeBinding)bind(component, view, R.layout.biz_fragment_income);
    }
}
