/*
 * Connects the web view screen's buttons to commands on a WebviewViewModel. There are no
 * observable fields, so the only triggers are setViewModel (bit 0x1) and invalidateAll (bit 0x2).
 * executeBindings clears those bits and reads five commands from the current model. It passes four
 * of them to ClickBindingAdapter.onClickCommand for the browser buttons and one to
 * onDoubleClickCommand for the web view.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;

import unnamed.BindingCommand;
import unnamed.ClickBindingAdapter;

public class BizFragmentWebviewBindingImpl extends BizFragmentWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression go to slots 7 to 10; slots 0 to 6 are the
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.statusbar, 8);
        sViewsWithIds.put(R.id.browser_bottom, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BizFragmentWebviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 through 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BizFragmentWebviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (com.evvador.base.ui.StatusBarHeightView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.tencent.smtt.sdk.WebView) bindings[6]
            );
        // Clears the tag that marked each bound view for mapping.
        this.browserBack.setTag(null); 
        this.browserForward.setTag(null); 
        this.browserRefresh.setTag(null); 
        this.browserSystemBrowser.setTag(null); 
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null); 
        this.webview.setTag(null); 
        setRootTag(root);
        // Sets bit 0x2 so the first pass runs even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside mask 0x3, so a full invalidation rebinds all five commands.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.evvador.spirit.qdbiz.ui.myincome.WebviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvador.spirit.qdbiz.ui.myincome.WebviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 also lies inside mask 0x3, so a new model, or null, rebinds every command.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observable fields there is no change to react to, so no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelOnSwitchBottombar = null;
        BindingCommand viewModelOnSystemBrowser = null;
        com.evvador.spirit.qdbiz.ui.myincome.WebviewViewModel viewModel = mViewModel;
        BindingCommand viewModelOngoForward = null;
        BindingCommand viewModelOngoback = null;
        BindingCommand viewModelOnRefresh = null;

        // Both bits fall in mask 0x3, so every dirty pass rereads all commands; with a null
        // viewModel all five stay null and null is handed to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onSwitchBottombar
                    viewModelOnSwitchBottombar = viewModel.onSwitchBottombar;
                    // read viewModel.onSystemBrowser
                    viewModelOnSystemBrowser = viewModel.onSystemBrowser;
                    // read viewModel.onGoForward
                    viewModelOngoForward = viewModel.onGoForward;
                    // read viewModel.onGoback
                    viewModelOngoback = viewModel.onGoback;
                    // read viewModel.onRefresh
                    viewModelOnRefresh = viewModel.onRefresh;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ClickBindingAdapter.onClickCommand(this.browserBack, viewModelOngoback, false);
            ClickBindingAdapter.onClickCommand(this.browserForward, viewModelOngoForward, false);
            ClickBindingAdapter.onClickCommand(this.browserRefresh, viewModelOnRefresh, false);
            ClickBindingAdapter.onClickCommand(this.browserSystemBrowser, viewModelOnSystemBrowser, false);
            // A double click on the web view goes through onDoubleClickCommand, which takes no
            // third flag argument.
            ClickBindingAdapter.onDoubleClickCommand(this.webview, viewModelOnSwitchBottombar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
