/*
 * Binds the feedback screen's views to a FeedbackViewModel and a RecyclerView adapter. The setters
 * and the observable callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then pushes only the affected
 * values into the views. The view model's item list and feedback text are registered as local
 * fields 0 and 1, so their changes come back through onFieldChange as bits 0x1 and 0x2. Text typed
 * into contentEdit flows the other way, through contentEditTextAttrChanged, into feedbackContent.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.binding.twinklingrefreshlayout.ViewAdapter;
import com.evvador.spirit.qdbiz.ui.myincome.FeedbackViewModel;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import unnamed.BindingCommand;
import unnamed.ClickBindingAdapter;

public class BizFragmentFeedbackBindingImpl extends BizFragmentFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title and biz_feedback_content views have ids but no bound values. Listing them here
        // makes mapBindings store them at indexes 7 and 8 of the bindings array, which the private
        // constructor then hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.biz_feedback_content, 8);
    }
    // views
    @NonNull
    private final ImageButton mboundView6;
    @NonNull
    private final ImageView mboundView4;
    // listeners
    private InverseBindingListener contentEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.feedbackContent.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contentEdit);
            // localize variables for thread safety
            // viewModel
            FeedbackViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.feedbackContent
            ObservableField<String> viewModelFeedbackContent = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelFeedbackContent = viewModel.feedbackContent;
                // viewModel.feedbackContent != null
                boolean viewModelFeedbackContentJavaLangObjectNull = false;
                viewModelFeedbackContentJavaLangObjectNull = (viewModelFeedbackContent) != (null);
                if (viewModelFeedbackContentJavaLangObjectNull) {




                    viewModelFeedbackContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public BizFragmentFeedbackBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, indexes 0 to 8, which covers every slot read by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BizFragmentFeedbackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots, matching the registration ids 0 and 1
        // used in executeBindings. The casted views must stay in the same order as the superclass
        // constructor's parameters.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, so each view's tag is free
        // again.
        this.bizFeedbackWarpper.setTag(null);
        this.contentEdit.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets the 0x10 bit, so the first executeBindings also runs the one-time setup of the text
        // watcher and the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. Any pending bits are replaced, but nothing is
                // lost, because the masks 0x1d, 0x18 and 0x1a all contain 0x10, so every binding
                // group runs on the next pass.
                mDirtyFlags = 0x10L;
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
        // Returns false for any id other than adapter or viewModel, so a caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 falls only in the 0x1d mask, so a new adapter re-reads the list and item
            // binding and calls setAdapter again. The command and text groups are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in all three masks (0x1d, 0x18, 0x1a), so swapping the view model
            // refreshes the list, the commands and the text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 holds the observable list and 1
        // holds the feedback text. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelFeedbackContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> ViewModelObservableList, int fieldId) {
        // Only BR._all marks the list dirty. Any other fieldId returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackContent(ObservableField<String> ViewModelFeedbackContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change arriving while the
            // views are being updated then sets fresh bits and gets its own pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingRecyclerViewAdapter adapter = mAdapter;
        java.lang.String javaLangStringViewModelFeedbackContentGet = null;
        ItemBinding viewModelItemBinding = null;
        BindingCommand viewModelFeedbackClickCommand = null;
        BindingCommand<Integer> viewModelDismissKeyboardCommand = null;
        BindingCommand viewModelAddPhotoClickCommand = null;
        ObservableList viewModelObservableList = null;
        BindingCommand viewModelOnRefreshCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;
        ObservableField<String> viewModelFeedbackContent = null;
        FeedbackViewModel viewModel = mViewModel;
        long flag = 0;

        // 0x1d combines the list (0x1), adapter (0x4), view model (0x8) and init (0x10) bits. For
        // example, only setAdapter gives 0x4 & 0x1d = 0x4, which is nonzero, so this block and the
        // final setAdapter call run. A text change alone gives 0x2 & 0x1d = 0, so they are
        // skipped.
        flag = (dirtyFlags) & (0x1dL);
        if ((flag) != (0)) {
            if (viewModel != null) {
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
                // read viewModel.observableList
                viewModelObservableList = viewModel.observableList;
            }

            // When the view model is null this passes null, which drops the listener left on any
            // earlier list.
            updateRegistration(0, viewModelObservableList);
        }
        if (((dirtyFlags) & (0x18L)) != (0)) {
            if (viewModel != null) {
                // read viewModel.feedbackClickCommand
                viewModelFeedbackClickCommand = viewModel.feedbackClickCommand;
                // read viewModel.dismissKeyboardCommand
                viewModelDismissKeyboardCommand = viewModel.dismissKeyboardCommand;
                // read viewModel.addPhotoClickCommand
                viewModelAddPhotoClickCommand = viewModel.addPhotoClickCommand;
                // read viewModel.onRefreshCommand
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                // read viewModel.onLoadMoreCommand
                viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
            }
        }
        if (((dirtyFlags) & (0x1aL)) != (0)) {
            if (viewModel != null) {
                // read viewModel.feedbackContent
                viewModelFeedbackContent = viewModel.feedbackContent;
            }

            // Re-registers slot 1 on the current feedbackContent before reading it, so later set()
            // calls arrive here as bit 0x2.
            updateRegistration(1, viewModelFeedbackContent);

            if (viewModelFeedbackContent != null) {
                // read viewModel.feedbackContent.get()
                javaLangStringViewModelFeedbackContentGet = viewModelFeedbackContent.get();
            }
        }
        // Runs for a text change (0x2), a new view model (0x8) or the first pass (0x10). With a
        // null view model or field, null is written to the edit.
        if (((dirtyFlags) & (0x1aL)) != (0)) {
            TextViewBindingAdapter.setText(this.contentEdit, javaLangStringViewModelFeedbackContentGet);
        }
        // Only invalidateAll sets 0x10. Attaching the watcher and the linear layout manager
        // therefore happens on the first pass, not on every view-model swap.
        if (((dirtyFlags) & (0x10L)) != (0)) {
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contentEditTextAttrChanged);
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if (((dirtyFlags) & (0x18L)) != (0)) {
            ClickBindingAdapter.onClickCommand(this.mboundView4, viewModelAddPhotoClickCommand, false);
            ClickBindingAdapter.onClickCommand(this.mboundView6, viewModelFeedbackClickCommand, false);
            // dismissKeyboardCommand is wired to both scrolling and clicking on the list. The
            // scroll handler gets no command in its first command argument.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.onScrollChangeCommand(this.recyclerView, (BindingCommand) null, viewModelDismissKeyboardCommand);
            ClickBindingAdapter.onClickCommand(this.recyclerView, viewModelDismissKeyboardCommand, false);
            ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        // Reuses the 0x1d result computed above, so the adapter, item binding and list are always
        // handed over together.
        if ((flag) != (0)) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel.feedbackContent
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
