/*
 * Shows the withdraw record list in a portrait-only fragment backed by WithdrawViewModel. initData
 * attaches a plain binding adapter and starts the first load. initViewObservable then turns the
 * view model's events into view actions: it stops the pull-down and load-more spinners of the
 * refresh layout, and it asks for confirmation before a row is removed. Deletion happens only
 * through the positive button of that dialog, which calls back into the view model.
 */
package com.evvador.spirit.qdbiz.ui.withdraw;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.databinding.FragmentWithdrawBinding;
import com.evvador.spirit.qdbiz.ui.login.AppViewModelFactory;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import unnamed.DialogUtils;
import unnamed.ToastUtils;

public class WithdrawFragment extends BaseFragment<FragmentWithdrawBinding, WithdrawViewModel> {
    @Override
    public void initParam() {
        super.initParam();
        // Locks the host activity to portrait while parameters are read, before the layout is
        // built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /*
        绑定布局
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_withdraw;
    }

    @Override
    public int initVariableId() {
        // The layout variable named viewModel receives the instance that initViewModel returns.
        return BR.viewModel;
    }

    /*
        初始化ViewModel
     */
    @Override
    public WithdrawViewModel initViewModel() {
        //使用自定义的Factory
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        //使用ViewModelProviders工具类获取ViewModel
        return ViewModelProviders.of(this, factory).get(WithdrawViewModel.class);
    }

    /*
        初始化界面数据
     */
    @Override
    public void initData() {
        //初始化列表的Adapter
        binding.setAdapter(new BindingRecyclerViewAdapter());
        //请求接口
        viewModel.request();
    }

    @Override
    public void initViewObservable() {

        // finishRefreshing is fired both when a refresh completes and when it fails, so the
        // pull-down spinner is stopped in either case.
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });

        viewModel.deleteItemLiveData.observe(this, new Observer<WithdrawItemViewModel>() {
            @Override
            public void onChanged(@Nullable WithdrawItemViewModel itemViewModel) {
                // The position is looked up before the dialog opens and is only shown in its
                // message. Deletion later removes the row by instance, so a list change while the
                // dialog is open does not remove a different row.
                final int position = viewModel.getItemPosition(itemViewModel);
                DialogUtils.showBasicDialog(getContext(), "提示", "是否删除【" + itemViewModel.entity.get().getName() + "】？ position：" + position)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Cancelling leaves the list untouched and only shows a toast.
                                ToastUtils.showShort("取消");
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                viewModel.deleteItem(itemViewModel);
                            }
                        })
                        .show();
            }
        });
    }
}
