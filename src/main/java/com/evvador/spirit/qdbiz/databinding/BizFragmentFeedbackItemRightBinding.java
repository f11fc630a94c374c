/*
 * Describes the binding for the right-side feedback list item layout. It keeps the layout's two
 * rounded image views and its text view as final fields, plus the FeedbackRightItemViewModel being
 * shown. Every static inflate and bind overload resolves to
 * R.layout.biz_fragment_feedback_item_right. The overloads without a component use
 * DataBindingUtil's default component. setViewModel is left to a concrete subclass.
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
import android.widget.TextView;

import com.evvador.base.ui.imageview.RoundedImageView;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.myincome.FeedbackRightItemViewModel;

public abstract class BizFragmentFeedbackItemRightBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView feedbackitemImageHead;
    @NonNull
    public final RoundedImageView feedbackitemTextHead;
    @NonNull
    public final TextView tvContent;
    @Bindable
    protected FeedbackRightItemViewModel mViewModel;

    /**
     * The three views are stored exactly as passed, and _localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected BizFragmentFeedbackItemRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView feedbackitemImageHead, RoundedImageView feedbackitemTextHead, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackitemImageHead = feedbackitemImageHead;
        this.feedbackitemTextHead = feedbackitemTextHead;
        this.tvContent = tvContent;
    }

    /**
     * getViewModel just reads mViewModel, so it stays null until an implementation of this setter
     * assigns it.
     */
    public abstract void setViewModel(@Nullable FeedbackRightItemViewModel viewModel);

    @Nullable
    public FeedbackRightItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BizFragmentFeedbackItemRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BizFragmentFeedbackItemRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BizFragmentFeedbackItemRightBinding>inflateInternal(inflater, R.layout.biz_fragment_feedback_item_right, root, attachToRoot, component);
    }

    @NonNull
    public static BizFragmentFeedbackItemRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BizFragmentFeedbackItemRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned view is not attached anywhere and has no
        // parent layout parameters.
        return ViewDataBinding.<BizFragmentFeedbackItemRightBinding>inflateInternal(inflater, R.layout.biz_fragment_feedback_item_right, null, false, component);
    }

    public static BizFragmentFeedbackItemRightBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BizFragmentFeedbackItemRightBinding bind(@NonNull View view, @Nullable Object component) {
        return (BizFragmentFeedbackItemRightBinding)bind(component, view, R.layout.biz_fragment_feedback_item_right);
    }
}
