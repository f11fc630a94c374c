/*
 * Shows the user's wallet: the balance with its RMB value, today's and total gold, a seven-day
 * gold line chart and a paged list of earning records. onCreate wires the views, seeds the chart
 * with seven zero points and asks the presenter for wallet info. When that info arrives,
 * loadDataSucess fills the header and chart and then calls onRefresh, which requests the first
 * list page. Pull-to-refresh and adapter paging are kept from running together: each side switches
 * the other off when it starts, and its finished callbacks switch the other back on. The chart
 * keeps a single dataset, which setData creates once and then only refills.
 */
package com.evvador.spirit.qdbiz.withdraw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.evvador.spirit.bean.MyWalletListBean;
import com.evvador.spirit.bean.MyWalletViewBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.base.activity.MvpActivity;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.utils.DataUtil;
import com.evvador.spirit.qdbiz.utils.DayAxisValueFormatter;
import com.evvador.spirit.qdbiz.utils.GoldUtils;
import com.evvador.spirit.qdbiz.widget.CusLoadMoreView;
import com.evvador.spirit.qdbiz.widget.chart.ChartMarkerView;
import com.evvador.spirit.qdbiz.withdraw.adapter.MyWalletListAdapter;
import com.evvador.spirit.qdbiz.withdraw.presenter.MyWalletPresenter;
import com.evvador.spirit.qdbiz.withdraw.view.MyWalletView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.LineDataProvider;
import unnamed.LineDataSetInterface;
import unnamed.LineFillFormatter;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;
import unnamed.SdkVersionUtil;
import unnamed.StatisticsReporter;

/**
 * @Description 我的钱包
 */

public class MyWalletActivity extends MvpActivity<MyWalletView, MyWalletPresenter> implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, MyWalletView, RefreshListener {

    private LineChart mLineChart;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefresh;
    private RelativeLayout inviteRL;
    private TextView withDrawTV;
    //赚取金币列表适配器
    private MyWalletListAdapter myWalletListAdapter;
    private LinkedList<MyWalletListBean.ListBean> itemBeanLinkedList;
    /**
     * Kept from initGoldChart so initCurveChart can reset the axis maximum on every data load.
     */
    private YAxis yAxis;
    private TextView mRmbTV, currentGoldTV, todayGoldTV, totalGoldTV;
    private int pageNum = 1;
    /**
     * Passed unchanged to getMyWalletInfo; nothing in this class changes it.
     */
    private int requestType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // initView runs before loadViewData so the views and chart that the presenter callbacks
        // write into already exist.
        itemBeanLinkedList = new LinkedList<>();
        initView();
        loadViewData();
        //我的钱包PV
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_my_wallet");
    }

    /**
     * Binds the views and click handlers, then sets up the list and chart.
     */
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_wallet_title);
        mBack = findViewById(R.id.btn_back);
        mBack.setOnClickListener(this);
        inviteRL = findViewById(R.id.rl_invite);
        inviteRL.setOnClickListener(this);
        withDrawTV = findViewById(R.id.tv_withDraw);
        withDrawTV.setOnClickListener(this);
        mRmbTV = findViewById(R.id.tv_my_gold_rmb);
        currentGoldTV = findViewById(R.id.tv_current_gold);
        todayGoldTV = findViewById(R.id.tv_today_gold);
        totalGoldTV = findViewById(R.id.tv_total_gold);
        mLineChart = findViewById(R.id.gold_chart);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSmartRefresh = findViewById(R.id.transaction_SmartRefresh);
        myWalletListAdapter = new MyWalletListAdapter(new ArrayList<MyWalletListBean.ListBean>(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myWalletListAdapter);
        // Load-more on the refresh layout is off, so paging comes only from the adapter's own
        // load-more footer.
        mSmartRefresh.setEnableLoadmore(false);
        mSmartRefresh.setOnRefreshListener(this);
        myWalletListAdapter.setLoadMoreView(new CusLoadMoreView());
        // The adapter asks for the next page through onLoadMoreRequested once the recycler view
        // scrolls to its footer.
        myWalletListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Runs last because it needs mLineChart, which is looked up above.
        initGoldChart();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar()
                .navigationBarDarkIcon(true).navigationBarColor("#ffffff").navigationBarColorTransform("#ffffff").init();
    }

    /**
     * 加载数据
     */
    private void loadViewData() {
        mPresenter.getMyWalletInfo(requestType);
    }

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(new QdRequest());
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
    public void showError(String errormsg) {
        showTips(errormsg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.rl_invite) {

        } else if (id == R.id.tv_withDraw) {
            // The wallet page is finished after opening the exchange page, so going back from
            // there does not return here.
            startActivity(new Intent(MyWalletActivity.this, WithDrawExchangeActivity.class));
            finish();
        }
    }

    /**
     * Starts a list reload from page one. It is called by the pull gesture and also directly from
     * loadDataSucess.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (null != mSmartRefresh) {
            // The refresh header is told to finish at once through a post, so the spinner does not
            // wait for the presenter's reply.
            mSmartRefresh.post(new Runnable() {
                @Override
                public void run() {
                    mSmartRefresh.finishRefresh(true);
                }
            });
        }
        if (myWalletListAdapter != null) {
            // Paging is turned off while the first page reloads. onRefreshFinished turns it back
            // on only when more pages exist, and a failed refresh leaves it off.
            myWalletListAdapter.setEnableLoadMore(false);
        }
        if (mPresenter != null) {
            mPresenter.refresh(1, 2);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mSmartRefresh != null) {
            // The whole refresh layout is disabled during paging so a pull cannot start a reload
            // at the same time. Both onLoadMoreFinished and onLoadMoreFailure turn it back on.
            mSmartRefresh.setEnabled(false);
        }
        if (mPresenter != null) {
            mPresenter.loadMore(2, 2);
        }
    }


    @Override
    public void loadDataSucess(MyWalletViewBean bean) {
        //金币
        int goldNum = bean.getBalanceGold();
        // An empty conversion result hides the RMB text instead of showing a blank value.
        String rmb = GoldUtils.goldChangeRMB(goldNum);
        if (!TextUtils.isEmpty(rmb)) {
            mRmbTV.setText(rmb);
            mRmbTV.setVisibility(View.VISIBLE);
        } else {
            mRmbTV.setVisibility(View.GONE);
        }
        currentGoldTV.setText(String.valueOf(goldNum));
        //今日金币
        int todayGoldNum = bean.getTodayGold();
        todayGoldTV.setText(String.valueOf(todayGoldNum));

        //累计金币
        int totalGoldNum = bean.getTotalGold();
        totalGoldTV.setText(String.valueOf(totalGoldNum));

        //折线图数据

        List<String> dailyGold = new ArrayList<>();
        //日收益数据
        List<MyWalletViewBean.DailyEarnBean> dailyEarnBeans = bean.getDailyEarn();

        // An empty dailyEarn list leaves dailyGold empty. initCurveChart then skips it, and the
        // chart keeps its previous values.
        if (dailyEarnBeans.size() > 0) {
            // Each day's gold is turned into a string because initCurveChart takes a string list.
            for (int i = 0; i < dailyEarnBeans.size(); i++) {
                dailyGold.add(String.valueOf(dailyEarnBeans.get(i).getGold()));
            }
        }
        // initCurveChart draws only a list of exactly seven values, so any other size leaves the
        // chart as it was, not just an empty one.
        initCurveChart(dailyGold);
        // The earnings list is requested only after wallet info loads. loadDataFail shows a tip
        // and requests no list.
        onRefresh(mSmartRefresh);
    }

    @Override
    public void loadDataFail(String errorMsg) {
        showTips(errorMsg);
    }

    @Override
    public void onRefreshFinished(MyWalletListBean response, boolean hasMoreData) {
        List<MyWalletListBean.ListBean> itemBeanList = response.getList();
        mSmartRefresh.finishRefresh(false);
        // setNewData replaces the whole list, which drops any pages loaded earlier.
        myWalletListAdapter.setNewData(itemBeanList);
        // Paging stays on while more pages exist and is turned off after the last one.
        // onLoadMoreFinished follows the same rule.
        myWalletListAdapter.setEnableLoadMore(hasMoreData);
    }

    @Override
    public void onRefreshFailure(String msg) {
        mSmartRefresh.finishRefresh(false);
    }

    @Override
    public void onLoadMoreFinished(MyWalletListBean response, boolean hasMoreData) {
        List<MyWalletListBean.ListBean> itemBeanList = response.getList();
        if (itemBeanList.size() > 0) {
            itemBeanLinkedList.addAll(itemBeanList);
        }
        // only the newly loaded page is appended to the adapter
        myWalletListAdapter.addData(itemBeanList);
        // Pull-to-refresh is allowed again now that this page has been added.
        mSmartRefresh.setEnabled(true);
        // The loading footer is cleared first. When no more pages exist, loadMoreEnd then switches
        // the footer to the end state.
        myWalletListAdapter.loadMoreComplete();
        if (!hasMoreData) {
            myWalletListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreFailure(String msg) {
        mSmartRefresh.setEnabled(true);
        // The footer switches to its failed state, and the refresh layout is enabled again as in
        // the success path.
        myWalletListAdapter.loadMoreFail();
    }

    /**
     * Sets up the chart's look, axes and marker once, then draws a flat zero line so the chart
     * already holds a dataset before real data arrives.
     */
    private void initGoldChart() {
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDrawGridBackground(false);
        ChartMarkerView mv = new ChartMarkerView(this, R.layout.biz_chart_marker_view);
        // The marker is given the chart so it can keep its popup inside the chart's bounds.
        mv.setChartView(mLineChart);  // For bounds control
        mLineChart.setMarker(mv);
        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        //如果禁用,扩展可以在x轴和y轴分别完成
        mLineChart.setPinchZoom(true);
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mLineChart);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelRotationAngle(1.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#B9B9B9"));
        xAxis.setValueFormatter(xAxisFormatter);

        yAxis = mLineChart.getAxisLeft();
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        yAxis.setGridColor(Color.parseColor("#E4E4E4"));
        yAxis.setDrawAxisLine(false);

        // The fill formatter below fills down to this minimum, so the area under the curve always
        // reaches zero.
        yAxis.setAxisMinimum(0f); // 固定坐标轴起点
        yAxis.setTextColor(Color.parseColor("#B9B9B9"));

        mLineChart.animateX(500);
        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        List<String> dailyGold = new ArrayList<>();
        // Seven zeros give a maximum of 0, which falls in the under-1000 band, so the empty
        // chart's y axis runs from 0 to 200.
        for (int i=0;i<7;i++) {
            dailyGold.add("0");
        }
        initCurveChart(dailyGold);
    }


    /**
     * Converts the seven values to ints, sets the y axis top to the largest value plus headroom,
     * then draws the points. Lists of any other size are ignored.
     */
    private void initCurveChart(List<String> dailyGold) {
        if (dailyGold.size() == 7) {
            int[] goldNums = DataUtil.StringToInt(dailyGold.toArray(new String[dailyGold.size()]));

            //获取最大值
            int maxNum = 0;
            for (int j = 0; j < goldNums.length; j++) {
                if (goldNums[j] > maxNum) {
                    maxNum = goldNums[j];
                }
            }
            // Headroom grows with the value. For example, a largest day of 4800 falls in the
            // 1000–4999 band, so the axis top becomes 5200. A largest day of 15000 gets 2000 more
            // and becomes 17000.
            if (maxNum < 1000) {
                maxNum = maxNum + 200;
            } else if (maxNum >= 1000 && maxNum < 5000) {
                maxNum = maxNum + 400;
            } else if (maxNum >= 5000 && maxNum < 10000) {
                maxNum = maxNum + 600;
            } else if(maxNum >= 10000 && maxNum < 15000){
                maxNum = maxNum + 1000;
            } else if(maxNum >= 15000) {
                maxNum = maxNum + 2000;
            }
            yAxis.setAxisMaximum(maxNum);
            // The count of 7 matches the size check above, so numbers always has enough entries
            // here.
            setData(7, goldNums);
            mLineChart.invalidate();
        }
    }

    /**
     * Builds one point per index, 0 up to count minus 1, from numbers, which must hold at least
     * count values.
     */
    private void setData(int count, int[] numbers) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each point carries a drawable. It is drawn because setDrawIcons(true) is set on the
            // dataset.
            Entry goldPoint = new Entry(i, numbers[i], getResources().getDrawable(R.drawable.biz_chart_point));
            values.add(goldPoint);
        }
        LineDataSet set1;
        // The seed data from initGoldChart means every later load takes this branch and only swaps
        // the values, so the styling below is applied once.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            // Both the data object and the chart are notified so the chart recomputes its bounds
            // from the new values before the invalidate in initCurveChart.
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawIcons(true);
            set1.setColor(Color.parseColor("#FD6E93"));
            set1.setCircleColor(Color.parseColor("#FD6E93"));
            set1.setLineWidth(2.5f);
            set1.setCircleRadius(4f);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            //突出显示轴
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new LineFillFormatter() {
                @Override
                public float getFillLinePosition(LineDataSetInterface dataSet, LineDataProvider dataProvider) {
                    //获得图表底部的最小y值。
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });
            // On API 18 and above the area under the line uses a gradient drawable. Older devices
            // fall back to a solid black fill.
            if (SdkVersionUtil.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.biz_chart_fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<LineDataSetInterface> dataSets = new ArrayList<>();
            dataSets.add(set1);
            // create a data object with the datasets
            LineData goldDatas = new LineData(dataSets);
            // set data
            mLineChart.setData(goldDatas);
        }
    }
}
