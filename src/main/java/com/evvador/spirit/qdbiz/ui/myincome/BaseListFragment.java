/*
 * Generic base for list screens. It extends the library's BaseFragment through the import, not
 * this package's title bar fragment.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.ItemViewModel;

public abstract class BaseListFragment<TFragmentBinding extends ViewDataBinding,TViewModel extends BaseListViewModel,
        TItemViewModel extends ItemViewModel> extends BaseFragment<TFragmentBinding,TViewModel> {
}
