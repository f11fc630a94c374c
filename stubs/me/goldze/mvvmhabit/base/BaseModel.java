/*
 * Stand-in for the MVVMHabit framework's BaseModel (me.goldze.mvvmhabit, not served): the base of
 * the data sources a BaseViewModel owns.
 */
package me.goldze.mvvmhabit.base;

public class BaseModel {
    public BaseModel() {
    }
}
