/*
 * Item view model for one row of the income list. It holds a MyIncomeItem and a drawable for
 * binding, and can report its own index in the parent's list.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.evvador.spirit.qdbiz.R;

import me.goldze.mvvmhabit.base.ItemViewModel;

import unnamed.BindingCallback;
import unnamed.BindingCommand;

public class MyIncomeItemViewModel extends ItemViewModel<MyIncomeViewModel> {

    public ObservableField<MyIncomeItem> entity = new ObservableField<>();

    public Drawable drawableImg;

    public BindingCommand itemClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
        }
    });

    public BindingCommand itemLongClick = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
        }
    });

    public MyIncomeItemViewModel(@NonNull MyIncomeViewModel viewModel, MyIncomeItem item) {
        super(viewModel);

        entity.set(item);
        // The drawable is loaded separately for each item from the application context.
        drawableImg = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_launcher_foreground);
    }

    /**
     * The index comes from MyIncomeViewModel at call time.
     */
    public int getPosition() {
        return viewModel.getItemPosition(this);
    }


}
