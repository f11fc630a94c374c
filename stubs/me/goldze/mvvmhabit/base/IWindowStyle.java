/*
 * Stand-in for an interface of the customised MVVMHabit framework (me.goldze.mvvmhabit, not served):
 * a fragment hosted by ContainerActivity that asks for a title-less window and sets up its own
 * status and navigation bars.
 */
package me.goldze.mvvmhabit.base;

public interface IWindowStyle {
    boolean isRequestWindowFeatureNoTitle();

    void initImmersionBar();
}
