/*
 * View model for one of the user's own bubbles in the feedback list, bound to the right-side
 * layout. It holds the FeedbackItem and three drawables. Its retry commands pass the item's data
 * and current list index back to FeedbackViewModel, which resends it and later sets the item's
 * send status.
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

public class FeedbackRightItemViewModel extends MultiItemViewModel<FeedbackViewModel, Integer> {

    public ObservableField<FeedbackItem> entity = new ObservableField<>();

    public Drawable drawableImg;

    public Drawable errorImg;
    public Drawable sendingImg;

    /**
     * Retry works only on a failed bubble with a non-empty image path. The image is uploaded again
     * and resubmitted at the bubble's current index.
     */
    public BindingCommand resendImageFeedbackClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            if(entity.get().getSendStatus()==FeedbackItem.SEND_STATUS_FAILED) {
                String imagePath = entity.get().getImagePath();
                if(imagePath!=null && !imagePath.isEmpty()) {
                    viewModel.resendImageFeedback(imagePath, getPosition());
                }
            }
        }
    });

    /**
     * Content is passed through unchecked. If it is null, sendFeedback finds nothing to submit and
     * marks the bubble failed again.
     */
    public BindingCommand resendTextFeedbackClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            if(entity.get().getSendStatus()==FeedbackItem.SEND_STATUS_FAILED) {

                viewModel.resendTextFeedback(entity.get().getContent(), getPosition());
            }
        }
    });

    public BindingCommand imagePreviewClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
        }
    });

    public FeedbackRightItemViewModel(@NonNull FeedbackViewModel viewModel, FeedbackItem item) {
        super(viewModel);
        // Type 0 makes FeedbackViewModel.itemBinding choose the right-side layout.
        multiItemType(0);
        entity.set(item);
        // Each item loads its own copies of the avatar, warning and loading drawables from the
        // application context.
        drawableImg = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.biz_ic_default_user_photo);
        errorImg =ContextCompat.getDrawable(viewModel.getApplication(),R.drawable.biz_warning);
        sendingImg =ContextCompat.getDrawable(viewModel.getApplication(),R.drawable.biz_circle_loading);
    }

    public FeedbackItem getEntity(){
        return entity.get();
    }

    /**
     * The index is looked up at call time because the shared list can change in between. It is -1
     * once this item has left the list.
     */
    public int getPosition() {
        return viewModel.getItemPosition(this);
    }
}
