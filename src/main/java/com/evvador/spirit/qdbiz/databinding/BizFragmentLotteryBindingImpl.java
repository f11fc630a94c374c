/*
 * Keeps the lottery screen's views in step with a LotteryViewModel through Android data binding.
 * The constructor maps the inflated layout into fixed view slots, hands them to the base class and
 * marks everything dirty. setViewModel and the three observable-field callbacks each OR a bit into
 * mDirtyFlags and ask for a rebind. executeBindings takes and clears those bits under the lock and
 * re-reads only the model values whose bits are set. It then re-registers observers on the fields
 * it read and pushes the texts and click commands into the views.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;

import unnamed.BindingCommand;
import unnamed.ClickBindingAdapter;
import unnamed.WheelSurfBindings;

public class BizFragmentLotteryBindingImpl extends BizFragmentLotteryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts whose bindings need mapping, so no include table is
        // passed to mapBindings.
        sIncludes = null;
        // Views with an id but no binding expression go to fixed slots 10 to 13 of the bindings
        // array; slots 0 to 9 are the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.biz_lottery_box, 11);
        sViewsWithIds.put(R.id.biz_lottery_progress_view, 12);
        sViewsWithIds.put(R.id.biz_lottery_box_text, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shows the remaining-times string taken from the view model's lottery result.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows the gold balance string.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the balance amount string.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public BizFragmentLotteryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 14 slots, one for each index 0 through 13 used below; a view index past
        // 13 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BizFragmentLotteryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding may watch, matching local ids 0 to
        // 2 in onFieldChange and updateRegistration. The casts must follow the base constructor's
        // parameter order.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (com.evvador.spirit.qdbiz.widget.QdsLotteryProgressView) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.evvador.base.ui.lotteryview.WheelSurfView) bindings[4]
            );
        // Clears the tag that marked each bound view for mapping.
        this.bizLotteryBoxGem.setTag(null); 
        this.bizLotteryBoxGold.setTag(null); 
        this.bizLotteryBoxSilver.setTag(null); 
        this.bizLotteryBoxWood.setTag(null); 
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbar.setTag(null); 
        this.wheelSurfView.setTag(null); 
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets flag 0x10 so the first pass writes every view even before a view model is set; with
        // no model the texts and commands become null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) is part of every mask in executeBindings, so a full invalidation
                // refreshes all four groups of views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.evvador.spirit.qdbiz.ui.lottery.LotteryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvador.spirit.qdbiz.ui.lottery.LotteryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in every mask, so a new model, or null, rereads all three fields and
            // all six commands.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding's bindable viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 is balanceGold, 1 balanceAmount, 2
        // lotteryResult. Unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalanceGold((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelBalanceAmount((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLotteryResult((ObservableField<com.evvador.spirit.qdbiz.ui.lottery.LotteryResult>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalanceGold(ObservableField<String> ViewModelBalanceGold, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField.set sends) marks the
        // field dirty; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalanceAmount(ObservableField<String> ViewModelBalanceAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLotteryResult(ObservableField<com.evvador.spirit.qdbiz.ui.lottery.LotteryResult> ViewModelLotteryResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBalanceGoldGet = null;
        com.evvador.spirit.qdbiz.ui.lottery.LotteryResult viewModelLotteryResultGet = null;
        java.lang.String viewModelLotteryResultGetRemainTimesStr = null;
        BindingCommand viewModelRotateEndCommand = null;
        BindingCommand viewModelOpenWoodBox = null;
        BindingCommand viewModelOpenSilverBox = null;
        java.lang.String viewModelBalanceAmountGet = null;
        BindingCommand viewModelOpenGoldBox = null;
        BindingCommand viewModelRotateBeforeCommand = null;
        // Reads mViewModel once so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.evvador.spirit.qdbiz.ui.lottery.LotteryViewModel viewModel = mViewModel;
        BindingCommand viewModelOpenGemBox = null;
        android.databinding.ObservableField<com.evvador.spirit.qdbiz.ui.lottery.LotteryResult> viewModelLotteryResult = null;
        android.databinding.ObservableField<java.lang.String> viewModelBalanceGold = null;
        android.databinding.ObservableField<java.lang.String> viewModelBalanceAmount = null;

        // 0x19 is flags 0, 3 and 4. If only balanceGold changes, dirty is 0x1: 0x1 & 0x19 is 0x1,
        // so this block runs, while 0x1 & 0x1c and 0x1 & 0x1a are 0, so only mboundView2 is
        // rewritten.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.balanceGold
                    viewModelBalanceGold = viewModel.balanceGold;
                }
                // Runs even when the field is null, moving the id-0 observer to the current
                // model's field so a replaced model's old field stops triggering rebinds.
                updateRegistration(0, viewModelBalanceGold);


                if (viewModelBalanceGold != null) {
                    // read viewModel.balanceGold.get()
                    viewModelBalanceGoldGet = viewModelBalanceGold.get();
                }
        }
        // 0x1c is flags 2, 3 and 4: the result text refreshes on a result change, a new model or a
        // full invalidation.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.lotteryResult
                    viewModelLotteryResult = viewModel.lotteryResult;
                }
                updateRegistration(2, viewModelLotteryResult);


                if (viewModelLotteryResult != null) {
                    // read viewModel.lotteryResult.get()
                    viewModelLotteryResultGet = viewModelLotteryResult.get();
                }


                // A null model, field or result leaves the text null at whichever link is missing.
                if (viewModelLotteryResultGet != null) {
                    // read viewModel.lotteryResult.get().getRemainTimesStr()
                    viewModelLotteryResultGetRemainTimesStr = viewModelLotteryResultGet.getRemainTimesStr();
                }
        }
        // 0x1a is flags 1, 3 and 4.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.balanceAmount
                    viewModelBalanceAmount = viewModel.balanceAmount;
                }
                updateRegistration(1, viewModelBalanceAmount);


                if (viewModelBalanceAmount != null) {
                    // read viewModel.balanceAmount.get()
                    viewModelBalanceAmountGet = viewModelBalanceAmount.get();
                }
        }
        // 0x18 is only flags 3 and 4: the commands are plain fields, not observed, so they are
        // reread only for a new model or a full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onRotateEndCommand
                    viewModelRotateEndCommand = viewModel.onRotateEndCommand;
                }
                if (viewModel != null) {
                    // read viewModel.openWoodBox
                    viewModelOpenWoodBox = viewModel.openWoodBox;
                }
                if (viewModel != null) {
                    // read viewModel.openSilverBox
                    viewModelOpenSilverBox = viewModel.openSilverBox;
                }
                if (viewModel != null) {
                    // read viewModel.openGoldBox
                    viewModelOpenGoldBox = viewModel.openGoldBox;
                }
                if (viewModel != null) {
                    // read viewModel.onRotateBeforeCommand
                    viewModelRotateBeforeCommand = viewModel.onRotateBeforeCommand;
                }
                if (viewModel != null) {
                    // read viewModel.openGemBox
                    viewModelOpenGemBox = viewModel.openGemBox;
                }
        }
        // Uses the same mask as the block that read the commands, so the views receive exactly
        // those values, all null when there is no model.
        if ((dirtyFlags & 0x18L) != 0) {

            ClickBindingAdapter.onClickCommand(this.bizLotteryBoxGem, viewModelOpenGemBox, false);
            ClickBindingAdapter.onClickCommand(this.bizLotteryBoxGold, viewModelOpenGoldBox, false);
            ClickBindingAdapter.onClickCommand(this.bizLotteryBoxSilver, viewModelOpenSilverBox, false);
            ClickBindingAdapter.onClickCommand(this.bizLotteryBoxWood, viewModelOpenWoodBox, false);
            // The wheel view gets the before and end commands, with null as the third argument.
            WheelSurfBindings.setLotteryListener(this.wheelSurfView, viewModelRotateBeforeCommand, null, viewModelRotateEndCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLotteryResultGetRemainTimesStr);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBalanceGoldGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBalanceAmountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balanceGold
        flag 1 (0x2L): viewModel.balanceAmount
        flag 2 (0x4L): viewModel.lotteryResult
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
