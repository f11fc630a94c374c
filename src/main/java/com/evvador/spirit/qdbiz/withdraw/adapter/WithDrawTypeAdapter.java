/*
 * Builds the list of withdrawal types for the exchange screen, each row holding a title and a grid
 * of amounts. Every row holder keeps its own backing list and inner WithDrawAmountAdapter. On each
 * bind the list is refilled from that type's items. The inner adapter is created on the holder's
 * first bind and afterwards only given the new row position and refreshed.
 */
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
 * Outer list with one row per type. Each row holds a nested 3-column grid driven by WithDrawAmountAdapter.
 */
public class WithDrawTypeAdapter extends RecyclerView.Adapter<WithDrawTypeAdapter.ViewHolder> {
    private Context mContext;
    private List<WithDrawListBean.TypesBean> mList;

    public WithDrawTypeAdapter(Context context, List<WithDrawListBean.TypesBean> list) {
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
        // Clearing and refilling keeps the same list instance, which the inner adapter already
        // holds a reference to.
        holder.list.clear();
        holder.list.addAll(mList.get(position).getList());
        // Runs only on the holder's first bind. The layout manager, decoration and adapter are
        // attached once, because adding the decoration again on each rebind would stack extra
        // spacing.
        if (holder.amountAdapter == null) {
            holder.amountAdapter = new WithDrawAmountAdapter(mContext, holder.list, position);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            holder.amountRecyclerView.setLayoutManager(layoutManager);
            //设置分隔线
            holder.amountRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));

            //设置adapter
            holder.amountRecyclerView.setAdapter(holder.amountAdapter);
        } else {
            // A recycled holder now shows a different type, so its inner adapter must pass the new
            // row index to onAmountSelected.
            holder.amountAdapter.setPosition(position);
            holder.amountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so any holder can be recycled for any type.
        return 100;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private WithDrawAmountAdapter amountAdapter;
        /**
         * Per-holder backing list, handed once to amountAdapter and refilled on every bind.
         */
        private List<WithDrawListBean.TypesBean.ListBean> list = new ArrayList<>();
        private final TextView tv_title;
        private final RecyclerView amountRecyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            amountRecyclerView = itemView.findViewById(R.id.recyclerView);

        }
    }
}
