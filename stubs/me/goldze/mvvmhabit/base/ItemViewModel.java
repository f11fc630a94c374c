/*
 * Stand-in for the MVVMHabit framework's ItemViewModel (me.goldze.mvvmhabit, not served): the view
 * model of one list row, holding the screen's view model.
 */
package me.goldze.mvvmhabit.base;

import android.support.annotation.NonNull;

public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
