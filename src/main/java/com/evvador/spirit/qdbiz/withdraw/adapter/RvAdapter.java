package com.evvador.spirit.qdbiz.withdraw.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvador.spirit.bean.WithDrawListBean;
import com.evvador.spirit.qdbiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer list with one row per type. Each row holds a nested 3-column grid driven by RvvAdapter.
 */
public class RvAdapter extends RecyclerView.Adapter<RvAdapter.ViewHolder> {
    private Context mContext;
    private List<WithDrawListBean.TypesBean> mList;

    public RvAdapter(Context context, List<WithDrawListBean.TypesBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_exchange, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_title.setText(mList.get(position).getName());
        // The nested adapter keeps a reference to this same list. Refilling it in place updates
        // the nested grid without creating a new adapter.
        holder.list.clear();
        holder.list.addAll(mList.get(position).getList());
        // The nested adapter, layout manager and spacing decoration are set up once per holder.
        // Adding the decoration on every bind would stack the spacing.
        if (holder.mRvAdapter == null) {
            holder.mRvAdapter = new RvvAdapter(mContext, holder.list, position);
            GridLayoutManager layoutManage = new GridLayoutManager(mContext, 3);
            holder.rvItemItem.setLayoutManager(layoutManage);
            //设置分隔线
            holder.rvItemItem.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));

            //设置adapter
            holder.rvItemItem.setAdapter(holder.mRvAdapter);
        } else {
            // A recycled holder may now show a different row. The nested adapter must report this
            // row's index when an item is clicked.
            holder.mRvAdapter.setPosition(position);
            holder.mRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant view type is enough.
        return 100;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RvvAdapter mRvAdapter;
        private List<WithDrawListBean.TypesBean.ListBean> list = new ArrayList<>();
        private final TextView tv_title;
        private final RecyclerView rvItemItem;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            rvItemItem = (RecyclerView) itemView.findViewById(R.id.recyclerView);

        }
    }
}
