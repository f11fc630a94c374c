/*
 * Gives typed fields for the views of layout biz_fragment_feedback, accessors for its bindable
 * variables, and static factories that inflate that layout or bind an existing view. Subclasses
 * implement setViewModel and setAdapter. The getters only return the protected fields, so they
 * show whatever a subclass last stored there.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.myincome.FeedbackViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Typed references to the views of layout biz_fragment_feedback, with two variables: a
 * FeedbackViewModel and a BindingRecyclerViewAdapter.
 */
public abstract class BizFragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bizFeedbackContent;

  @NonNull
  public final LinearLayout bizFeedbackWarpper;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View title;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected FeedbackViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass tracks; the
   * views are stored as given.
   */
  protected BizFragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bizFeedbackContent, LinearLayout bizFeedbackWarpper, EditText contentEdit,
      RecyclerView recyclerView, View title, LinearLayout toolbar,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bizFeedbackContent = bizFeedbackContent;
    this.bizFeedbackWarpper = bizFeedbackWarpper;
    this.contentEdit = contentEdit;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbar = toolbar;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left to the subclass; getAdapter returns mAdapter, so it reflects an adapter only after the
   * subclass stores it there.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static BizFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; every inflate path ends in inflateInternal
    // with R.layout.biz_fragment_feedback.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BizFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BizFragmentFeedbackBinding>inflateInternal(inflater, R.layout.biz_fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static BizFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BizFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false, so the caller attaches the returned root itself.
    return ViewDataBinding.<BizFragmentFeedbackBinding>inflateInternal(inflater, R.layout.biz_fragment_feedback, null, false, component);
  }

  public static BizFragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizFragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a biz_fragment_feedback layout.
    return (BizFragmentFeedbackBinding)bind(component, view, R.layout.biz_fragment_feedback);
  }
}
