/*
 * List adapter for the single-choice dialog list; it draws each string item as a row of text plus
 * an optional radio mark. Callers set the checked position and the show style, and each setter
 * redraws the list. getView recolours and reticks reused rows from those two fields.
 */
package com.evvador.base.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvador.base.R;

/**
 * Rows of a single-choice list. The checked row's text takes the accent colour; with show style 2
 * each row also ends in a radio mark, ticked on the checked row.
 */
public class ChoiceListAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;
    /**
     * -1 matches no position, so no row is checked until this is set.
     */
    private int checkPosition = -1;
    /**
     * Defaults to 0, which hides the marks; only 2 shows them.
     */
    private int showStyle;

    public ChoiceListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses rows this adapter built. Child 0 is the text and child 1 the mark, and getView
        // relies on that order below.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.base_dp_24);
            row.setPadding(padding, 0, padding, 0);
            row.setMinimumHeight(padding * 2);
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Zero width with weight 1 lets the text take all the space the mark leaves, which
            // pushes the mark to the row's end.
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            RadioButton mark = new RadioButton(context);
            // A clickable or focusable child would take the touch and stop the list's item click
            // from firing.
            mark.setClickable(false);
            mark.setFocusable(false);
            row.addView(mark, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // For example, checkPosition 2 with style 2 gives row 2 accent text and a ticked mark; the
        // other rows get default text and an empty mark.
        boolean checked = position == checkPosition;
        TextView text = (TextView) row.getChildAt(0);
        text.setText(items[position]);
        text.setTextColor(context.getResources().getColor(checked ? R.color.biz_dialog_accent : R.color.base_tv_color1));
        RadioButton mark = (RadioButton) row.getChildAt(1);
        mark.setVisibility(showStyle == 2 ? View.VISIBLE : View.GONE);
        mark.setChecked(checked);
        return row;
    }
}
