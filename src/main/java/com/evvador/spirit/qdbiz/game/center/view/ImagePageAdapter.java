/*
 * Pager adapter that shows one page per image URL, with each page inflated from a layout and
 * filled by Glide. It keeps its own copy of the list, filled by the constructor and replaced by
 * update. After update the caller must call notifyDataSetChanged, as ImagePageView does. Because
 * getItemPosition reports every page as gone, that call rebuilds all pages from the new list.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvador.spirit.qdbiz.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePageAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Owned copy: changes to the caller's list after construction or update do not reach the
     * pager.
     */
    private List<String> mImages =  new ArrayList<>();

    public ImagePageAdapter(Context context, List<String> images) {
        mContext = context;
        mImages.addAll(images);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    public void update(List<String> images) {
        mImages.clear();
        mImages.addAll(images);
    }

    /**
     * Every page is built again after update, so no page keeps showing an image of the old list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Pages are inflated without a parent and added to the container below. The view itself is
        // the key object, which isViewFromObject compares by identity and destroyItem removes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.biz_app_image_item, null);
        ImageView imageView = view.findViewById(R.id.iv_image);

        if(position >=0 && position < getCount()) {
            String image = mImages.get(position);
            Glide.with(mContext)
                    .load(image)
                    .into(imageView);
        }

        ((ViewPager) container).addView(view);
        return view ;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * No page state is saved or restored. Pages are rebuilt from the list.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}
