/*
 * Shows the lucky-wheel screen. It binds LotteryViewModel to the layout and asks it for lottery
 * info on first setup and whenever the right title-bar button is pressed. It then reacts to three
 * events from the view model's uc object: drawBeginRotate starts the wheel toward a slot index;
 * drawResultUpdate picks a prize dialog for the outcome and redraws the four chest images and the
 * progress bar; doubleGoldNotice updates or dismisses the gold dialog after a doubled-gold
 * request. The TTAdUtil created in onCreate plays the reward and full-screen videos and is
 * released in onDestroy.
 */
package com.evvador.spirit.qdbiz.ui.lottery;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.databinding.BizFragmentLotteryBinding;
import com.evvador.spirit.qdbiz.ui.login.AppViewModelFactory;
import com.evvador.spirit.qdbiz.ui.myincome.BaseFragment;
import com.evvador.spirit.qdbiz.utils.DialogUtil;
import com.evvador.spirit.qdbiz.utils.TTAdUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.IWindowStyle;

public class LotteryFragment extends BaseFragment<BizFragmentLotteryBinding, LotteryViewModel> implements IWindowStyle {

    /**
     * Created in onCreate and destroyed in onDestroy, so it is usable only between those two
     * callbacks.
     */
    private TTAdUtil ttAdUtil;
    /**
     * Assigned only when a type-1 result with draw code 0 opens the win-gold dialog; the
     * doubleGoldNotice observer later updates or dismisses this same dialog.
     */
    private DialogUtil.QdsGoldDialog goldDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ttAdUtil = new TTAdUtil();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ttAdUtil.destroy();
    }

    @Override
    public TITLE_BAR_THEME onSetupTitleBarTheme() {
        return TITLE_BAR_THEME.TBT_IMGTXT_TXT_IMG;
    }

    @Override
    protected void onTitleBarItemClick(TITLE_BAR_POSITION position) {
        // The right button carries the refresh image set in initData, so pressing it re-fetches
        // lottery info; the other positions keep the base class behavior.
        if (position == TITLE_BAR_POSITION.TBP_RIGHT) {
            viewModel.refresh();
        } else {
            super.onTitleBarItemClick(position);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.biz_fragment_lottery;
    }

    @Override
    public void initParam() {

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean isRequestWindowFeatureNoTitle() {
        return true;
    }

    @Override
    public LotteryViewModel initViewModel() {
        // The factory supplies the Application that LotteryViewModel's constructor needs;
        // getActivity() is dereferenced, so the fragment must be attached when this runs.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(LotteryViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        setTitlebarMiddleBtnTxt("幸运大转盘");
        setTitlebarRightBtnImg(getResources().getDrawable(R.drawable.biz_refresh));
        // An info response that is not a spinnable draw result goes straight to drawResultUpdate,
        // which fills in the chests and the progress bar before any spin.
        viewModel.refresh();
    }

    @Override
    public void initViewObservable() {

        // 开始动画
        viewModel.uc.drawBeginRotate.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer code) {
                // code is the slot index chosen in LotteryViewModel from the draw code: 0, 2, 4 or
                // 6 for code 0, 1, 3 or 5 for code 1, and 7 for code 2.
                binding.wheelSurfView.startRotate(code);
            }
        });

        viewModel.uc.doubleGoldNotice.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer gold) {
                // reqDoubleGold posts -1 for every failure, so only a positive amount updates the
                // dialog; zero or less closes it.
                if (gold != null && gold > 0) {
                    goldDialog.showDoubleGoldResult("" + gold);
                } else {
                    goldDialog.dismiss();
                }
            }
        });

        // 动画之后更新中奖措施
        viewModel.uc.drawResultUpdate.observe(this, new Observer<LotteryResult>() {
            @Override
            public void onChanged(@Nullable LotteryResult result) {
                // Type 1 is a draw result, delivered when the view model handles the end of the
                // wheel rotation; other types are delivered as soon as their response arrives.
                if (1 == result.getResultType()) {
                    // Draw code 0 shows the win-gold dialog with a button to double the gold, 1
                    // plays a full-screen video, and 2 shows the no-win dialog; other codes show
                    // nothing but still refresh the chests below.
                    switch (result.getDrawCode()) {
                        case 0: {
                            final String gold = result.getAwardGold();
                            final String doubleRecordId = result.getDoubleRecordId();
                            if (gold != null) {
                                // runOnUiThread runs the block at once when it is already on the
                                // main thread and otherwise posts it there.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        goldDialog = DialogUtil.showLotteryWinGoldDialog(getActivity(), "" + gold,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The doubling request is sent only when the reward
                                                        // video reports a full play, using the record id
                                                        // captured from this draw result.
                                                        ttAdUtil.showRewardVideo(new TTAdUtil.VideoPlayCallback() {
                                                            @Override
                                                            public void complete(boolean isPlayCompleted) {
                                                                if (isPlayCompleted) {
                                                                    viewModel.reqDoubleGold(doubleRecordId);
                                                                }
                                                            }
                                                        }, getActivity());
                                                    }
                                                });
                                    }
                                });
                            }
                            break;
                        }

                        case 1: {
                            ttAdUtil.showFullScreenVideo(getActivity(), "YOUR_AD_SLOT_ID", 1);
                            break;
                        }

                        case 2: {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showLotteryWinNoneDialog(getActivity());
                                }
                            });

                            break;
                        }
                    }
                } else if (2 == result.getResultType()) {
                    final String gold = result.getAwardGold();
                    // Type 2 shows the same gold dialog but keeps no reference to it, so
                    // doubleGoldNotice never changes this one.
                    if (gold != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showLotteryWinGoldDialog(getActivity(), "" + gold,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                            }
                        });
                    }
                }
                // Runs for every result, whatever its type or draw code, so the chest images and
                // the progress bar follow each update.
                updateAddAwardStatus(result);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .init();
    }

    /**
     * Redraws the four chest buttons and the progress bar from result.getChests(). Rows of imgRes
     * follow the order of boxImageViews (wood, silver, gold, gem); columns are indexed by chest
     * state 0, 1 or 2.
     */
    private void updateAddAwardStatus(LotteryResult result) {
        int[][] imgRes = {
                {R.drawable.biz_lottery_box_wood_disable, R.drawable.biz_lottery_box_wood_default, R.drawable.biz_lottery_box_wood_highlight},
                {R.drawable.biz_lottery_box_silver_disable, R.drawable.biz_lottery_box_silver_default, R.drawable.biz_lottery_box_silver_highlight},
                {R.drawable.biz_lottery_box_gold_disable, R.drawable.biz_lottery_box_gold_default, R.drawable.biz_lottery_box_gold_highlight},
                {R.drawable.biz_lottery_box_gem_disable, R.drawable.biz_lottery_box_gem_default, R.drawable.biz_lottery_box_gem_highlight},
        };

        ImageView[] boxImageViews = new ImageView[]{
                binding.bizLotteryBoxWood, binding.bizLotteryBoxSilver, binding.bizLotteryBoxGold, binding.bizLotteryBoxGem
        };

        // A null chest list leaves the chests and the progress bar as they were.
        if (result.getChests() != null) {
            List<Integer> times = new ArrayList<Integer>();
            int maxTime = 100;
            // At most four chests are read, one per image view; extra chests are ignored, and a
            // shorter list leaves the remaining views unchanged.
            for (int i = 0; i < Math.min(4, result.getChests().size()); i++) {
                LotteryResult.Chest chest = result.getChests().get(i);
                // A state outside 0..2 keeps the current image but still sets the enabled flag
                // below.
                if (chest.getState() >= 0 && chest.getState() <= 2) {
                    boxImageViews[i].setImageResource(imgRes[i][chest.getState()]);
                }
                // State 0 shows the disabled image and makes the box unclickable; states 1 and 2
                // keep it clickable.
                boxImageViews[i].setEnabled(chest.getState() != 0);
                times.add(chest.getEnabledTimes());
                // maxTime ends as the enabledTimes of the last chest read; the initial 100 is used
                // only when the list is empty.
                maxTime = chest.getEnabledTimes();
            }

            // Draws done equals the last threshold minus the remaining draws, clamped to
            // 0..maxTime. For example, thresholds 5, 10, 20, 30 with 12 draws remaining give
            // progress 18, and with 40 remaining give 0.
            int drawTimes = Math.min(maxTime, Math.max(0, maxTime - result.getRemainTimes()));

            binding.bizLotteryProgressView.setNodes(times);
            binding.bizLotteryProgressView.setProgress(drawTimes);
        }
    }
}
