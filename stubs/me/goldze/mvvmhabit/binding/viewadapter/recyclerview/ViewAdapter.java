/*
 * Stand-in for the MVVMHabit framework's RecyclerView binding adapters (me.goldze.mvvmhabit, not
 * served): divider lines and scroll commands.
 */
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

import unnamed.BindingCommand;

public class ViewAdapter {
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }

    public static void onScrollChangeCommand(RecyclerView recyclerView, final BindingCommand onScrollChangeCommand,
                                             final BindingCommand<Integer> onScrollStateChangedCommand) {
        // the one binding passes no scroll-change command
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScrollStateChangedCommand != null) {
                    onScrollStateChangedCommand.execute(newState);
                }
            }
        });
    }
}
