/*
 * Exposes the lottery screen's views as public final fields and holds a LotteryViewModel for a
 * concrete subclass to bind, with static inflate and bind helpers for
 * R.layout.biz_fragment_lottery. All inflate overloads end in inflateInternal; those without a
 * binding component supply DataBindingUtil's default one.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class BizFragmentLotteryBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout bizLotteryBox;
    @NonNull
    public final ImageView bizLotteryBoxGem;
    @NonNull
    public final ImageView bizLotteryBoxGold;
    @NonNull
    public final ImageView bizLotteryBoxSilver;
    @NonNull
    public final LinearLayout bizLotteryBoxText;
    @NonNull
    public final ImageView bizLotteryBoxWood;
    /**
     * Typed as the project's own progress widget, so callers can reach its methods without a cast.
     */
    @NonNull
    public final com.evvador.spirit.qdbiz.widget.QdsLotteryProgressView bizLotteryProgressView;
    /**
     * Held as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View title;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final com.evvador.base.ui.lotteryview.WheelSurfView wheelSurfView;
    /**
     * Receives each view already located by the subclass; _localFieldCount is the number of
     * observable fields that subclass tracks.
     */
    protected BizFragmentLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bizLotteryBox
        , ImageView bizLotteryBoxGem
        , ImageView bizLotteryBoxGold
        , ImageView bizLotteryBoxSilver
        , LinearLayout bizLotteryBoxText
        , ImageView bizLotteryBoxWood
        , com.evvador.spirit.qdbiz.widget.QdsLotteryProgressView bizLotteryProgressView
        , View title
        , LinearLayout toolbar
        , com.evvador.base.ui.lotteryview.WheelSurfView wheelSurfView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bizLotteryBox = bizLotteryBox;
        this.bizLotteryBoxGem = bizLotteryBoxGem;
        this.bizLotteryBoxGold = bizLotteryBoxGold;
        this.bizLotteryBoxSilver = bizLotteryBoxSilver;
        this.bizLotteryBoxText = bizLotteryBoxText;
        this.bizLotteryBoxWood = bizLotteryBoxWood;
        this.bizLotteryProgressView = bizLotteryProgressView;
        this.title = title;
        this.toolbar = toolbar;
        this.wheelSurfView = wheelSurfView;
    }
    /**
     * Left to a concrete subclass; this class only supplies the field and the getter.
     */
    public abstract void setViewModel(@Nullable com.evvador.spirit.qdbiz.ui.lottery.LotteryViewModel ViewModel);

    @Nullable
    public com.evvador.spirit.qdbiz.ui.lottery.LotteryViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.evvador.spirit.qdbiz.ui.lottery.LotteryViewModel mViewModel;

    @NonNull
    public static BizFragmentLotteryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new root view is added to root or only sized against
        // it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BizFragmentLotteryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BizFragmentLotteryBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.evvador.spirit.qdbiz.R.layout.biz_fragment_lottery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BizFragmentLotteryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BizFragmentLotteryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent layout params are generated
        // and the caller attaches the view.
        return (BizFragmentLotteryBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.evvador.spirit.qdbiz.R.layout.biz_fragment_lottery, null, false, bindingComponent);
    }
    public static BizFragmentLotteryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BizFragmentLotteryBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps an existing inflated view instead of inflating a new one, using the lottery layout
        // id.
        return (BizFragmentLotteryBinding)bind(bindingComponent, view, com.evvador.spirit.qdbiz.R.layout.biz_fragment_lottery);
    }
}
