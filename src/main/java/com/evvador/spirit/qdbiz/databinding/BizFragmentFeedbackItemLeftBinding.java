/*
 * Describes the binding for the left-side feedback list item layout. It holds that layout's five
 * views as final fields, plus the FeedbackLeftItemViewModel it shows. The static inflate and bind
 * overloads all end in inflateInternal or bind with R.layout.biz_fragment_feedback_item_left. The
 * overloads without a component argument fill it in from DataBindingUtil's default component. A
 * concrete subclass supplies setViewModel.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.evvador.base.ui.AutoAdaptiveImageView;
import com.evvador.base.ui.imageview.RoundedImageView;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.myincome.FeedbackLeftItemViewModel;

public abstract class BizFragmentFeedbackItemLeftBinding extends ViewDataBinding {

    @NonNull
    public final AutoAdaptiveImageView feedbackitemImageContent;
    @NonNull
    public final RoundedImageView feedbackitemImageHead;
    @NonNull
    public final RoundedImageView feedbackitemTextHead;
    @NonNull
    public final ImageView feedbackitemTextResend;
    @NonNull
    public final TextView tvContent;
    @Bindable
    protected FeedbackLeftItemViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The views are kept as given, so a caller
     * must pass them matching each parameter's role.
     */
    protected BizFragmentFeedbackItemLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoAdaptiveImageView feedbackitemImageContent, RoundedImageView feedbackitemImageHead, RoundedImageView feedbackitemTextHead
        , ImageView feedbackitemTextResend, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackitemImageContent = feedbackitemImageContent;
        this.feedbackitemImageHead = feedbackitemImageHead;
        this.feedbackitemTextHead = feedbackitemTextHead;
        this.feedbackitemTextResend = feedbackitemTextResend;
        this.tvContent = tvContent;
    }

    /**
     * getViewModel only reads mViewModel, so it returns null until an implementation of this
     * setter has stored a value.
     */
    public abstract void setViewModel(@Nullable FeedbackLeftItemViewModel viewModel);

    @Nullable
    public FeedbackLeftItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BizFragmentFeedbackItemLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BizFragmentFeedbackItemLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BizFragmentFeedbackItemLeftBinding>inflateInternal(inflater, R.layout.biz_fragment_feedback_item_left, root, attachToRoot, component);
    }

    @NonNull
    public static BizFragmentFeedbackItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BizFragmentFeedbackItemLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the item view comes back detached
        // and without parent layout parameters.
        return ViewDataBinding.<BizFragmentFeedbackItemLeftBinding>inflateInternal(inflater, R.layout.biz_fragment_feedback_item_left, null, false, component);
    }

    public static BizFragmentFeedbackItemLeftBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout, using the default component,
        // instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BizFragmentFeedbackItemLeftBinding bind(@NonNull View view, @Nullable Object component) {
        return (BizFragmentFeedbackItemLeftBinding)bind(component, view, R.layout.biz_fragment_feedback_item_left);
    }
}
