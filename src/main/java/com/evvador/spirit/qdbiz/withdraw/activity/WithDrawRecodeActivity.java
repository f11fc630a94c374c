/*
 * Shows the user's withdrawal history in a pull-to-refresh list that loads further pages as the
 * user scrolls. onCreate builds the views and starts the first load through the same onRefresh
 * path that a pull gesture uses. The presenter answers through the WithDrawRecodeView callbacks. A
 * refresh turns off the adapter's load-more, and a load-more turns off the refresh layout until
 * its result or failure arrives, so the two requests do not overlap. Refresh results replace the
 * adapter's data, while load-more results are appended to it.
 */
package com.evvador.spirit.qdbiz.withdraw.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvador.spirit.bean.WithDrawRecodeBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.base.activity.MvpActivity;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.widget.CusLoadMoreView;
import com.evvador.spirit.qdbiz.withdraw.adapter.WithDrawRecordAdapter;
import com.evvador.spirit.qdbiz.withdraw.presenter.WithDrawRecodePresenter;
import com.evvador.spirit.qdbiz.withdraw.view.WithDrawRecodeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import unnamed.RefreshLayout;
import unnamed.RefreshListener;
import unnamed.StatisticsReporter;

public class WithDrawRecodeActivity extends MvpActivity<WithDrawRecodeView, WithDrawRecodePresenter> implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, WithDrawRecodeView, RefreshListener {

    private RecyclerView mRecyclerView;
    private WithDrawRecordAdapter recodeAdapter ;
    /**
     * Collects only the items that arrive through load-more. Refresh results go to the adapter
     * alone.
     */
    private LinkedList<WithDrawRecodeBean.WithDrawRecodeItemBean> itemBeanLinkedList;
    private int pageNum = 1;
    private SmartRefreshLayout mSmartRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_recode);
        // Created before any presenter callback can reach onLoadMoreFinished, which appends to it.
        itemBeanLinkedList = new LinkedList<>();
        // initView must run before loadData, because onRefresh uses mSmartRefresh and
        // recodeAdapter, which are assigned there.
        initView();
        loadData();
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_Record");
    }

    private void initView(){
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.withdraw_recode_title);
        mBack = findViewById(R.id.btn_back);
        mBack.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSmartRefresh = findViewById(R.id.transaction_SmartRefresh);
        recodeAdapter = new WithDrawRecordAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(recodeAdapter);
        // The layout's own footer loading is off, so paging goes only through the adapter's
        // load-more view.
        mSmartRefresh.setEnableLoadmore(false);
        mSmartRefresh.setOnRefreshListener(this);
        recodeAdapter.setLoadMoreView(new CusLoadMoreView());
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its last item.
        recodeAdapter.setOnLoadMoreListener(WithDrawRecodeActivity.this, mRecyclerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * The first load reuses the pull-to-refresh path, so it gets the same load-more handling.
     */
    private void loadData(){
        onRefresh(mSmartRefresh);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posted to run after this call returns, so the header closes whether or not the request
        // later succeeds.
        mSmartRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSmartRefresh.finishRefresh(true);
            }
        });
        // Load-more stays off while a refresh is in flight. onRefreshFinished turns it back on
        // only when hasMoreData is true.
        recodeAdapter.setEnableLoadMore(false);
        // Asks for page 1. The result comes back in onRefreshFinished or onRefreshFailure.
        mPresenter.refresh(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Blocks pull-to-refresh while the page request is pending. onLoadMoreFinished and
        // onLoadMoreFailure turn it back on.
        mSmartRefresh.setEnabled(false);
        mPresenter.loadMore(2);
    }


    @Override
    protected WithDrawRecodePresenter createPresenter() {
        return new WithDrawRecodePresenter(new QdRequest());
    }

    @Override
    public void showLoading(String msg) {
        showLoadDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showError(String error) {
        showTips(error);
    }

    @Override
    public void onRefreshFinished(WithDrawRecodeBean beans, boolean hasMoreData) {
        List<WithDrawRecodeBean.WithDrawRecodeItemBean> list = beans.getList();
        mSmartRefresh.finishRefresh(false);
        // Replaces the whole list, so items added by earlier load-more calls drop out of the
        // adapter.
        recodeAdapter.setNewData(list);
        recodeAdapter.setEnableLoadMore(hasMoreData);
    }

    @Override
    public void onRefreshFailure(String error) {
        mSmartRefresh.finishRefresh(false);
    }

    @Override
    public void onLoadMoreFinished(WithDrawRecodeBean beans, boolean hasMoreData) {
        List<WithDrawRecodeBean.WithDrawRecodeItemBean> list = beans.getList();
        // list must be non-null. An empty page skips the copy but still goes through addData and
        // loadMoreComplete.
        if(list.size() > 0){
            itemBeanLinkedList.addAll(list);
        }
        recodeAdapter.addData(list);
        mSmartRefresh.setEnabled(true);
        // loadMoreComplete resets the footer. Calling loadMoreEnd afterwards switches it to the
        // end state so no further load-more is requested.
        recodeAdapter.loadMoreComplete();
        if (!hasMoreData) {
            recodeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreFailure(String error) {
        // Re-enables pull-to-refresh and puts the footer in its failed state.
        mSmartRefresh.setEnabled(true);
        recodeAdapter.loadMoreFail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
