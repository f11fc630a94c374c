/*
 * Keeps one sent-message row of the feedback list in step with its view model. The setter and
 * changes to the view model's entity set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock and rewrites the views they cover. Only the two avatars
 * and the text view go to the base binding; the two state icons and the image are held in fields
 * here.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.base.ui.imageview.RoundedImageView;
import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.ui.myincome.FeedbackItem;
import com.evvador.spirit.qdbiz.ui.myincome.FeedbackRightItemViewModel;

import unnamed.BindingCommand;
import unnamed.ClickBindingAdapter;
import unnamed.ImageUriBindingAdapter;

/**
 * Binds a bubble the user sent (layout biz_fragment_feedback_item_right) to a FeedbackRightItemViewModel:
 * binding_1 text row (2 avatar, 3 text, 4 send state), binding_5 image row (6 avatar, 7 image,
 * 8 send state); the row that fits the item shows. Dirty bits: 0x1 entity, 0x2 viewModel, 0x4 all.
 */
public class BizFragmentFeedbackItemRightBindingImpl extends BizFragmentFeedbackItemRightBinding {
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BizFragmentFeedbackItemRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private BizFragmentFeedbackItemRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots, matching slot 0 used for the entity.
        super(bindingComponent, root, 1
            , (RoundedImageView) bindings[6]
            , (RoundedImageView) bindings[2]
            , (TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // After mapping, each view's tag is set to null, since the tags were needed only to find
        // the views.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.feedbackitemImageHead.setTag(null);
        this.feedbackitemTextHead.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set, not ORed: 0x4 alone passes both masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // viewModel is the only variable; other ids return false, and a value of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackRightItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeedbackRightItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes both the 0x7 and 0x6 masks, so the whole row is rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the entity field; only a BR._all change marks it, and false tells the
        // framework nothing here changed.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits in one locked step means a change made during this pass sets
        // new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackRightItemViewModel viewModel = mViewModel;
        ObservableField<FeedbackItem> viewModelEntity = null;
        FeedbackItem viewModelEntityGet = null;
        Drawable viewModelDrawableImg = null;
        Drawable stateImg = null;
        BindingCommand viewModelResendTextFeedbackClick = null;
        BindingCommand viewModelResendImageFeedbackClick = null;
        BindingCommand viewModelImagePreviewClick = null;

        // With no view model every value below stays null, which shows an empty text row, hides
        // the image row and hides both state icons.
        if (viewModel != null) {
            viewModelEntity = viewModel.entity;
            viewModelDrawableImg = viewModel.drawableImg;
            viewModelResendTextFeedbackClick = viewModel.resendTextFeedbackClick;
            viewModelResendImageFeedbackClick = viewModel.resendImageFeedbackClick;
            viewModelImagePreviewClick = viewModel.imagePreviewClick;
        }
        // Done on each pass, so slot 0 tracks the entity of the current view model or is cleared
        // when there is none.
        updateRegistration(0, viewModelEntity);
        if (viewModelEntity != null) {
            viewModelEntityGet = viewModelEntity.get();
        }
        String content = null;
        String imagePath = null;
        if (viewModelEntityGet != null) {
            content = viewModelEntityGet.getContent();
            imagePath = viewModelEntityGet.getImagePath();
            if (viewModel != null) {
                int sendStatus = viewModelEntityGet.getSendStatus();
                // Example: a failed item shows errorImg and a sending item sendingImg; any other
                // status gives null, so the icon is hidden but keeps its space.
                stateImg = sendStatus == FeedbackItem.SEND_STATUS_SENDING ? viewModel.sendingImg
                        : sendStatus == FeedbackItem.SEND_STATUS_FAILED ? viewModel.errorImg : null;
            }
        }
        // A null or empty path picks the text row; a non-empty path picks the image row, view 5.
        boolean isImage = imagePath != null && !imagePath.isEmpty();
        int stateVisibility = stateImg != null ? View.VISIBLE : View.INVISIBLE;

        // Every bit passes 0x7, so this block runs on each pass; both state icons get the same
        // drawable, and only the visible row shows it.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(isImage ? View.GONE : View.VISIBLE);
            this.mboundView5.setVisibility(isImage ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.tvContent, content);
            ImageUriBindingAdapter.setImageUri(this.mboundView7, imagePath, (String) null, 0);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, stateImg);
            this.mboundView4.setVisibility(stateVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, stateImg);
            this.mboundView8.setVisibility(stateVisibility);
        }
        // The avatars and commands come only from the view model, so an entity-only change skips
        // this block: 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.feedbackitemTextHead, viewModelDrawableImg);
            ImageViewBindingAdapter.setImageDrawable(this.feedbackitemImageHead, viewModelDrawableImg);
            // The text row's icon (4) takes the text resend command, the image row's icon (8) the
            // image one, and the image (7) the preview command.
            ClickBindingAdapter.onClickCommand(this.mboundView4, viewModelResendTextFeedbackClick, false);
            ClickBindingAdapter.onClickCommand(this.mboundView8, viewModelResendImageFeedbackClick, false);
            ClickBindingAdapter.onClickCommand(this.mboundView7, viewModelImagePreviewClick, false);
        }
    }
}
