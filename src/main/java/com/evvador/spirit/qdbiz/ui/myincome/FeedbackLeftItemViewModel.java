/*
 * One row of the feedback list, with item type 1, wrapping a FeedbackItem in an observable field.
 * The avatar, error and sending drawables are loaded once at construction. Both resend commands
 * act only when the item's send status is failed. They pass the content or image path, with the
 * row's current index from the parent view model, back to the matching resend method.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.evvador.spirit.qdbiz.R;

import me.goldze.mvvmhabit.base.MultiItemViewModel;

import unnamed.BindingCallback;
import unnamed.BindingCommand;

public class FeedbackLeftItemViewModel extends MultiItemViewModel<FeedbackViewModel, Integer> {
    public Drawable drawableImg;
    public Drawable errorImg;
    public Drawable sendingImg;
    public ObservableField<FeedbackItem> entity = new ObservableField<>();

    public BindingCommand resendImageFeedbackClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            if (entity.get().getSendStatus() == FeedbackItem.SEND_STATUS_FAILED){ // 发送失败才能重发
                String imagePath = entity.get().getImagePath();
                // An image item with no path has nothing to resend, so the tap is ignored.
                if (imagePath == null || imagePath .isEmpty()){
                    return;
                }
                // The position is looked up when the tap happens, not stored, so it reflects rows
                // added or removed since creation.
                viewModel.resendImageFeedback(imagePath,getPosition());
            }
        }
    });

    public BindingCommand resendTextFeedbackClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            if (entity.get().getSendStatus() == FeedbackItem.SEND_STATUS_FAILED){ // 发送失败才能重发
                viewModel.resendTextFeedback(entity.get().getContent(),getPosition());
            }
        }
    });

    public BindingCommand imagePreviewClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
        }
    });

    public FeedbackLeftItemViewModel(@NonNull FeedbackViewModel viewModel,FeedbackItem feedbackItem) {
        super(viewModel);
        multiItemType(1);
        entity.set(feedbackItem);
        drawableImg = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.biz_ic_default_user_photo);
        errorImg = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.biz_warning);
        sendingImg = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.biz_circle_loading);
    }

    public int getPosition(){
        // Asks the parent view model each time instead of caching the index.
        return viewModel.getItemPosition(this);
    }
}
