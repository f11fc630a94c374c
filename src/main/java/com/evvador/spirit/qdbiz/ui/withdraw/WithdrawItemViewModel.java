/*
 * Wraps one WithdrawItem as a list row and sends its clicks either to the parent's delete flow or
 * to a new screen.
 */
package com.evvador.spirit.qdbiz.ui.withdraw;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.evvador.spirit.qdbiz.R;

import me.goldze.mvvmhabit.base.ItemViewModel;

import unnamed.BindingCallback;
import unnamed.BindingCommand;

public class WithdrawItemViewModel extends ItemViewModel<WithdrawViewModel> {
    public ObservableField<WithdrawItem> entity = new ObservableField();
    public BindingCommand itemClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            // An id of -1 sends the click to the delete confirmation through the parent's
            // deleteItemLiveData instead of opening a new screen.
            if (entity.get().getId() == -1) {
                viewModel.deleteItemLiveData.setValue(WithdrawItemViewModel.this);
                return;
            }
            Bundle bundle = new Bundle();
            // The record is stored under the key entity for the WithdrawFragment that the parent
            // view model starts.
            bundle.putParcelable("entity", entity.get());
            viewModel.startContainerActivity(WithdrawFragment.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand itemLongClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
        }
    });

    public Drawable drawableImg;

    public WithdrawItemViewModel(@NonNull WithdrawViewModel viewModel, WithdrawItem entity) {
        super(viewModel);
        this.entity.set(entity);

        // The same launcher drawable is loaded for every row, whatever img holds.
        drawableImg = ContextCompat.getDrawable(viewModel.getApplication(),R.drawable.ic_launcher_foreground);
    }

    public int getPosition() {
        // Looks the row up in the parent list on each call, so it returns -1 once the row has been
        // removed.
        return viewModel.getItemPosition(WithdrawItemViewModel.this);
    }
}
