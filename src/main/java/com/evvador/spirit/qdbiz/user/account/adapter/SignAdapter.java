/*
 * Binds a row of daily sign-in cells for a RecyclerView, one cell per DailyGoldBean, with day
 * labels taken from a parallel list. A cell already signed always renders as signed. Among the
 * unsigned cells, only the one whose position equals mDays reacts to input: it becomes a sign
 * button when mState is 0, or a watch-video button when mState is 1 and playTime is below
 * maxPlayTime. That cell can show a countdown driven by one shared CountDownTimer, which writes
 * the remaining seconds back into the adapter and rebinds every row when it ends. Clicks go to the
 * SignClick callback, and the owner calls onDestroy to stop the timer.
 */
package com.evvador.spirit.qdbiz.user.account.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvador.spirit.bean.UserAccountBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.utils.TimeUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 签到  adapter
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {
    private Context mContext;
    /**
     * getItemCount follows this list, so mDayList must be at least as long, or
     * mDayList.get(position) throws IndexOutOfBoundsException.
     */
    private LinkedList<UserAccountBean.SignBean.DailyGoldBean> signItemBeans;
    private List<String> mDayList;
    private SignClick signClick;

    /**
     * Only one timer is kept: binding the active cell cancels the previous timer before creating a
     * new one.
     */
    private CountDownTimer mTimer;
    private int mDays;
    /**
     * 0 selects sign mode and 1 selects video mode; any other value leaves the active cell's
     * listener and background as they were left by the previous binding.
     */
    private int mState;

    /**
     * The video button is offered only while playTime is below maxPlayTime; the adapter sets both
     * values only in the constructor.
     */
    private int playTime;
    private int maxPlayTime;

    /**
     * Seconds left on the countdown; onTick keeps it current, so getRemainingTime and any later
     * rebind use the live value.
     */
    private int mRemainingTime;

    public SignAdapter(Context context, LinkedList<UserAccountBean.SignBean.DailyGoldBean> signItemBeans, LinkedList<String> dayList, int days, int state, int maxPlayTime, int playTime, SignClick signClick, int remainingTime) {
        this.mContext = context;
        this.signItemBeans = signItemBeans;
        this.mDayList = dayList;
        this.mDays = days;
        this.mState = state;
        this.maxPlayTime = maxPlayTime;
        this.playTime = playTime;
        this.signClick = signClick;
        this.mRemainingTime = remainingTime;
    }

    @NonNull
    @Override
    public SignAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SignAdapter.ViewHolder viewHolder, final int position) {
        // Recycled holders keep whatever the last binding set, so the branches below set
        // visibility, enabled state and background themselves.
        viewHolder.goldNumberTV.setText(String.valueOf(signItemBeans.get(position).getGoldNumber()));

        viewHolder.dayNumberTV.setText(String.valueOf(mDayList.get(position)));

        // A sign state of 1 wins over every other rule, including the special art for position 6,
        // which is checked only inside the else branch.
        if (signItemBeans.get(position).getSignState() == 1) {
            viewHolder.timeTV.setVisibility(View.INVISIBLE);
            viewHolder.signRL.setEnabled(false);
            viewHolder.signRL.setClickable(false);
            viewHolder.signRL.setBackground(mContext.getResources().getDrawable(R.drawable.biz_ic_signed));
        } else {
            if (position == mDays) {
                // The countdown text appears only above 5 seconds; at 3 seconds it stays hidden,
                // but mRemainingTime is still above 0, so the video cell shows the disabled art.
                if (mRemainingTime > 5) {
                    viewHolder.timeTV.setVisibility(View.VISIBLE);

                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // The duration is mRemainingTime seconds times 1000 with a one-second tick;
                    // 5400 seconds gives 5,400,000 ms.
                    mTimer = new CountDownTimer(mRemainingTime * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Writing the value back lets a rebind restart the timer from the
                            // current value, not from the starting one.
                            mRemainingTime = (int) (millisUntilFinished / 1000);

                            if (mContext != null) {
                                if (viewHolder.timeTV != null) {
                                    viewHolder.timeTV.setText(TimeUtils.secToTime((int) (millisUntilFinished / 1000)));
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Setting the value to zero and then calling notifyDataSetChanged
                            // rebinds the active cell with the timer text hidden and the enabled
                            // video art.
                            mRemainingTime = 0;
                            if (mContext != null) {
                                if (viewHolder.timeTV != null) {
                                    viewHolder.timeTV.setVisibility(View.INVISIBLE);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    };

                    mTimer.start();
                } else {
                    viewHolder.timeTV.setVisibility(View.INVISIBLE);
                }


                if (mState == 1) {
                    if (playTime < maxPlayTime) {

                        viewHolder.signRL.setEnabled(true);
                        viewHolder.signRL.setClickable(true);
                        // The cell stays clickable during the countdown; only its artwork tells
                        // the two states apart.
                        if (mRemainingTime > 0) {
                            viewHolder.signRL.setBackground(mContext.getResources().getDrawable(R.drawable.biz_ic_play_video_disable));
                        } else {
                            viewHolder.signRL.setBackground(mContext.getResources().getDrawable(R.drawable.biz_ic_play_video));
                        }

                        viewHolder.signRL.setOnClickListener(new OnPlayVideoClick(viewHolder, position));
                    } else {
                        viewHolder.signRL.setEnabled(false);
                        viewHolder.signRL.setClickable(false);

                        viewHolder.signRL.setBackground(mContext.getResources().getDrawable(R.drawable.biz_ic_signed));
                    }
                } else if (mState == 0) {
                    viewHolder.signRL.setEnabled(true);
                    viewHolder.signRL.setClickable(true);
                    viewHolder.signRL.setBackground(mContext.getResources().getDrawable(R.drawable.biz_ic_no_sign));
                    // The day and state are passed in, but the click handler reads only the
                    // position.
                    viewHolder.signRL.setOnClickListener(new OnSignClick(viewHolder, position, mDays, mState));
                }

            } else {
                // Unsigned cells other than the one at mDays are shown as not signed and cannot be
                // clicked.
                viewHolder.signRL.setEnabled(false);
                viewHolder.signRL.setClickable(false);
                viewHolder.signRL.setBackground(mContext.getResources().getDrawable(R.drawable.biz_ic_no_sign));
                viewHolder.timeTV.setVisibility(View.INVISIBLE);
            }

            // The seventh cell (index 6) gets the gift art and hides its gold count, overriding
            // the background chosen above, but its enabled state is left as set.
            if (position == 6) {
                viewHolder.timeTV.setVisibility(View.INVISIBLE);
                viewHolder.goldNumberTV.setVisibility(View.GONE);
                viewHolder.signRL.setBackground(mContext.getResources().getDrawable(R.drawable.biz_user_account_qd_lw));
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return signItemBeans == null ? 0 : signItemBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeTV;
        private final TextView goldNumberTV;
        private final TextView dayNumberTV;
        private final RelativeLayout signRL;

        ViewHolder(View itemView) {
            super(itemView);
            timeTV = itemView.findViewById(R.id.timeTV);
            goldNumberTV = itemView.findViewById(R.id.goldNumberTV);
            dayNumberTV = itemView.findViewById(R.id.dayNumberTV);
            signRL = itemView.findViewById(R.id.signRL);
        }
    }

    /**
     * Counts down 90 minutes (5,400,000 ms) in one-second ticks and writes the formatted seconds
     * into the given holder; the timer is not stored in any field.
     */
    public void downTime(final SignAdapter.ViewHolder viewHolder) {
        CountDownTimer countDownTimer = new CountDownTimer(90 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                viewHolder.timeTV.setText(TimeUtils.secToTime(time));
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    class OnSignClick implements View.OnClickListener {
        private ViewHolder holder;
        private int position;
        private int day;
        private int state;

        public OnSignClick(ViewHolder holder, int position, int day, int state) {
            this.holder = holder;
            this.position = position;
            this.day = day;
            this.state = state;
        }

        @Override
        public void onClick(View v) {
            // The bean is looked up when the click happens, so it reflects the list contents at
            // that moment.
            UserAccountBean.SignBean.DailyGoldBean dailyGoldsBean = signItemBeans.get(position);
            signClick.signOnClick(dailyGoldsBean, position);
        }
    }

    class OnPlayVideoClick implements View.OnClickListener {
        private ViewHolder holder;
        private int position;

        public OnPlayVideoClick(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The video callback receives no position or bean.
            signClick.playVideoClick();
        }
    }


    /**
     * 签到
     */
    public interface SignClick {
        void signOnClick(UserAccountBean.SignBean.DailyGoldBean dailyGoldsBean, int position);

        void playVideoClick();
    }

    /**
     * Both setters only store the value; the caller has to notify the adapter before the cells
     * show the change.
     */
    public void setState(int state) {
        this.mState = state;
    }

    public void setRemainingTime(int time) {
        this.mRemainingTime = time;
    }

    public int getRemainingTime() {
        return mRemainingTime;
    }

    /**
     * Cancels the shared timer and clears the field, so no further ticks update the views after
     * the host is gone.
     */
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
