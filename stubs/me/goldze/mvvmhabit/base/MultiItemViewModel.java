/*
 * Stand-in for the customised MVVMHabit MultiItemViewModel (me.goldze.mvvmhabit, not served): a row
 * view model that also carries its row type, which picks the row layout.
 */
package me.goldze.mvvmhabit.base;

import android.support.annotation.NonNull;

public class MultiItemViewModel<VM extends BaseViewModel, T> extends ItemViewModel<VM> {
    private Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public Object getItemType() {
        return multiType;
    }

    public void multiItemType(@NonNull T multiType) {
        this.multiType = multiType;
    }
}
