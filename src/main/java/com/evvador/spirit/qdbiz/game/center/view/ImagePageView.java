/*
 * Shows a list of image URLs as swipeable pages, with a row of dots marking the current page.
 * onCreate inflates the layout and must run before setImages or getView have anything to work
 * with. setImages creates the pager adapter on first use and refreshes it on later calls, then
 * rebuilds the dots and jumps to the requested page. onPageSelected is called both by the pager
 * and by setImages, and it selects the dot of the current page and clears the rest.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.GamesParam;

import java.util.List;

import unnamed.DensityUtil;

public class ImagePageView implements ViewPager.OnPageChangeListener {
    private static final String TAG = ImagePageView.class.getSimpleName();
    private Context mContext;
    private View mRootView;
    private ViewPager mViewPager;
    private ImagePageAdapter mImagePageAdapter;
    private LinearLayout mPageIndicator;
    private RelativeLayout mBigCoverLay;

    public ImagePageView(Context context) {
        mContext = context;
    }

    public View getView() {
        return mBigCoverLay;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mContext == null) {
            return;
        }
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.biz_app_big_cover_layout, null);
        mViewPager = mRootView.findViewById(R.id.app_big_cover);
        mPageIndicator = mRootView.findViewById(R.id.indicator_lay);
        mBigCoverLay = mRootView.findViewById(R.id.app_big_cover_lay);
        // The page listener is set once here, so each swipe reaches onPageSelected and moves the
        // selected dot.
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * 大封面
     */
    public void setImages(List<String> images, int position) {
        // Null or empty input leaves the current pages and dots untouched.
        if (mViewPager == null || images == null || images.isEmpty()) {
            return;
        }
        if (mImagePageAdapter == null) {
            // The first call creates and attaches the adapter. Later calls reuse it so the pager
            // keeps the same adapter instance.
            mImagePageAdapter = new ImagePageAdapter(mContext, images);
            mViewPager.setAdapter(mImagePageAdapter);
        } else {
            mImagePageAdapter.update(images);
            mImagePageAdapter.notifyDataSetChanged();
        }
        // The dots are rebuilt to one per image with the first selected. setCurrentItem then moves
        // to position; with 3 images and position 2, onPageSelected marks dot 2. If the pager is
        // already on position, no callback fires, so the dot of the current page is marked here.
        createPointView(images.size());
        mViewPager.setCurrentItem(position, false);
        onPageSelected(mViewPager.getCurrentItem());
    }

    /**
     * Each dot is 5dp square with 2dp margins on both sides, so 3 images give a row 27dp wide (3 ×
     * 9dp). Earlier dots are removed first, so the dot count matches the latest image count.
     */
    private void createPointView(int size) {
        if (mContext == null || mPageIndicator == null) {
            return;
        }
        mPageIndicator.removeAllViews();
        int margin = DensityUtil.dp2px(mContext, 2.0F);
        int pointSize = DensityUtil.dp2px(mContext, 5.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
        params.gravity = Gravity.CENTER;
        params.setMargins(margin, 0, margin, 0);
        for (int i = 0; i < size; i++) {
            View point = new View(mContext);
            point.setBackgroundResource(R.drawable.biz_item_guide_indicator);
            if (i == 0) {
                point.setSelected(true);
            } else {
                point.setSelected(false);
            }
            mPageIndicator.addView(point, params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selects the dot whose index equals position and clears the rest. A position beyond the
        // dot count leaves no dot selected.
        int childCount = mPageIndicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View point = mPageIndicator.getChildAt(i);
            if (position != i) {
                point.setSelected(false);
            } else {
                point.setSelected(true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onDestroy() {

    }

    public void setParam(GamesParam param) {

    }

    public void onPause() {

    }

    public void onResume() {

    }
}
