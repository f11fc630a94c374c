/*
 * Renders the amount choices of one withdrawal type as tappable cells and reports taps to the
 * exchange activity. Each cell stores its adapter position as a tag on every bind, so the click
 * listener, created once per holder, reads the current index. mPosition records which outer type
 * row this adapter serves. WithDrawTypeAdapter updates it through setPosition when a row holder is
 * rebound.
 */
package com.evvador.spirit.qdbiz.withdraw.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvador.spirit.bean.WithDrawListBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.withdraw.activity.WithDrawExchangeActivity;

import java.util.List;

public class WithDrawAmountAdapter extends RecyclerView.Adapter<WithDrawAmountAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Taken as given and not copied. WithDrawTypeAdapter passes its holder's list and refills that
     * same instance before calling notifyDataSetChanged.
     */
    private List<WithDrawListBean.TypesBean.ListBean> mList;
    /**
     * Index of the outer type row. It is passed back as the first argument of onAmountSelected.
     */
    private int mPosition;

    public WithDrawAmountAdapter(Context context, List<WithDrawListBean.TypesBean.ListBean> list,int position) {
        this.mContext = context;
        this.mList = list;
        this.mPosition=position;
    }
    public void setPosition(int position) {
        this.mPosition=position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_exchange_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Refreshed on every bind so that a recycled cell reports its new position when tapped.
        holder.moneyTV.setTag(position);
        holder.moneyTV.setText(mList.get(position).getDisplayName());
        // The background follows only the item's select flag. This adapter sets the flag on tap
        // and never clears it.
        if (mList.get(position).isSelect()) {
            holder.moneyTV.setBackgroundResource(R.drawable.biz_icon_check);
        } else {
            holder.moneyTV.setBackgroundResource(R.drawable.item_gray_line);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView moneyTV;

        ViewHolder(View itemView) {
            super(itemView);
            moneyTV = itemView.findViewById(R.id.moneyTV);
            moneyTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the tapped item selected without a notify call, so the cell's
                    // background changes only on its next bind. mContext must be a
                    // WithDrawExchangeActivity, or the cast throws ClassCastException.
                    mList.get((Integer) v.getTag()).setSelect(true);
                    ((WithDrawExchangeActivity) mContext).onAmountSelected(mPosition,(Integer) v.getTag());
                }
            });
        }
    }
}
