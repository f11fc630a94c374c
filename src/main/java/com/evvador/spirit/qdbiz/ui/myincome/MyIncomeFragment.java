/*
 * Income list screen. It builds MyIncomeViewModel through AppViewModelFactory, binds
 * biz_fragment_income with a recycler adapter, and asks the view model for its first page in
 * initData. The view model's single-shot events close the refresh and load-more indicators of the
 * refresh layout. The window is locked to portrait, has no title, and uses a transparent status
 * bar and navigation bar.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.databinding.BizFragmentIncomeBinding;
import com.evvador.spirit.qdbiz.ui.login.AppViewModelFactory;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.IWindowStyle;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class MyIncomeFragment extends BaseFragment<BizFragmentIncomeBinding, MyIncomeViewModel> implements IWindowStyle {

    @Override
    public void initParam() {
        // After the base setup, the host activity is forced to portrait, so getActivity() must be
        // non-null here.
        super.initParam();
        //强制竖屏
        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return R.layout.biz_fragment_income;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyIncomeViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // ViewModelProviders scopes the view model to this fragment, so the same instance survives
        // configuration changes.
        return ViewModelProviders.of(this, factory).get(MyIncomeViewModel.class);
    }

    @Override
    public void initData() {
        //设置adapter
        binding.setAdapter(new BindingRecyclerViewAdapter<MyIncomeItemViewModel>());
        //请求第一页的数据
        viewModel.refresh();
    }

    @Override
    public void initViewObservable() {
        //刷新完成
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Each finish event stops the matching indicator on twinklingRefreshLayout.
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        //加载更多完成
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        //删除条目
        viewModel.deleteItemLiveData.observe(this, new Observer<MyIncomeItemViewModel>() {
            @Override
            public void onChanged(@Nullable MyIncomeItemViewModel itemViewModel) {
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Both system bars are made transparent, so content can draw behind them.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .init();
    }

    @Override
    public boolean isRequestWindowFeatureNoTitle() {
        return true;
    }
}
