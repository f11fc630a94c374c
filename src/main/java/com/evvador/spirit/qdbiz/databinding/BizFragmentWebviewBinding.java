/*
 * Declares the typed binding for the biz_fragment_webview layout: final references to its browser
 * buttons, bottom bar, web view, progress bar and status-bar view, plus a bindable
 * WebviewViewModel. The static inflate and bind methods go through ViewDataBinding so callers get
 * this type back, while BizFragmentWebviewBindingImpl supplies setViewModel and the rebinding
 * logic.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evvador.base.ui.StatusBarHeightView;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.myincome.WebviewViewModel;
import com.tencent.smtt.sdk.WebView;

public abstract class BizFragmentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView browserBack;
    @NonNull
    public final LinearLayout browserBottom;
    @NonNull
    public final ImageView browserForward;
    @NonNull
    public final ImageView browserRefresh;
    @NonNull
    public final ImageView browserSystemBrowser;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final StatusBarHeightView statusbar;
    @NonNull
    public final View title;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final WebView webview;
    /**
     * Written only through the subclass's setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected WebviewViewModel mViewModel;

    protected BizFragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView browserBack, LinearLayout browserBottom, ImageView browserForward,
        ImageView browserRefresh, ImageView browserSystemBrowser, ProgressBar progress,
        StatusBarHeightView statusbar, View title, LinearLayout toolbar, WebView webview) {
        // _localFieldCount tells the base class how many observable fields may be registered; the
        // Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.browserBack = browserBack;
        this.browserBottom = browserBottom;
        this.browserForward = browserForward;
        this.browserRefresh = browserRefresh;
        this.browserSystemBrowser = browserSystemBrowser;
        this.progress = progress;
        this.statusbar = statusbar;
        this.title = title;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    public abstract void setViewModel(@Nullable WebviewViewModel viewModel);

    @Nullable
    public WebviewViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BizFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BizFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root
        // only supplies layout parameters.
        return ViewDataBinding.<BizFragmentWebviewBinding>inflateInternal(inflater, R.layout.biz_fragment_webview, root, attachToRoot, component);
    }

    @NonNull
    public static BizFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BizFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<BizFragmentWebviewBinding>inflateInternal(inflater, R.layout.biz_fragment_webview, null, false, component);
    }

    public static BizFragmentWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BizFragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an inflated biz_fragment_webview layout;
        // the layout id lets the library pick the matching binding.
        return (BizFragmentWebviewBinding)bind(component, view, R.layout.biz_fragment_webview);
    }
}
