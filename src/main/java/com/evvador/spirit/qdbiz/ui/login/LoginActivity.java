/*
 * Drives the two-page SMS login screen: it gets LoginViewModel from the shared factory, observes
 * its one-shot events and turns them into view changes such as flipping the page, showing the
 * digit keyboard, editing the code field and running the resend countdown. The countdown runs on a
 * java.util.Timer whose background ticks are handed to CountdownHandler on the main thread, which
 * calls updateTime until the count reaches zero and stopTimer restores the button. onDestroy
 * cancels the timer and task so the ticking stops with the screen.
 */
package com.evvador.spirit.qdbiz.ui.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvador.spirit.AppConfig;
import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.databinding.ActivityLoginBinding;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.base.BaseActivity;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * Guards the page flip so the ViewSwitcher advances once, whatever value the switch event
     * carries.
     */
    private boolean firstPage = true;
    private Timer countdownTimer;

    private TimerTask countdownTask;
    /**
     * Tick interval in milliseconds; with a delay of 0 the first tick fires at once.
     */
    private static final int period = 1000;
    private static final int delay = 0;
    private boolean isCountingDown = false;
    /**
     * Seconds left in the countdown; startTimer sets it to 61 and each tick decrements it before
     * showing it.
     */
    private int countdownSeconds;
    /**
     * Built during construction on the main thread, so it delivers ticks to that thread's looper;
     * it refers to the activity only weakly.
     */
    private Handler handler = new CountdownHandler(this);

    @Override
    public void initParam() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LoginViewModel initViewModel() {
        //重置微信绑定标记
        AppConfig.isBindWeChat = false;
        //使用自定义的ViewModelFactory来创建LoginViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        //切换页面
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only the first event flips; a later switch event, for example after requesting a
                // new code, leaves the code page showing.
                if (firstPage) {
                    firstPage = false;
                    binding.viewSwitcher.showNext();
                }
            }
        });
        //弹出/隐藏键盘
        viewModel.uc.pKeyboardViewShowEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (show) {
                    binding.kbCode.setVisibility(View.VISIBLE);
                } else {
                    binding.kbCode.setVisibility(View.GONE);
                }
            }
        });
        //输入字符
        viewModel.uc.pKeyboardEditTextInputEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                binding.etCode.append(s);
            }
        });
        //字符删除
        viewModel.uc.pKeyboardEditTextDeleteEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Drops the last character; an empty field is left as it is.
                String str = binding.etCode.getText().toString();
                if (str.length() > 0) {
                    binding.etCode.setText(str.substring(0, str.length() - 1));
                }
            }
        });
        //获取验证码
        viewModel.uc.pGetVerifyCodeEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The button is disabled before the request starts; stopTimer enables it again
                // when the countdown ends.
                binding.btnRegetVerifycode.setEnabled(false);
                viewModel.getVerifyCode(LoginActivity.this);
            }
        });
        //开始倒计时
        viewModel.uc.pCountdownEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                startTimer();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer ends its background thread; both fields are cleared the same way
        // stopTimer clears them.
        if(countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if(countdownTask!=null){
            countdownTask.cancel();
            countdownTask = null;
        }
    }


    /**
     * 开始计时，禁用获取验证码按钮
     */
    private void startTimer() {
        binding.btnRegetVerifycode.setText("重新获取(60s)");
        binding.btnRegetVerifycode.setEnabled(false);
        isCountingDown = true;
        // Starting at 61, the immediate first tick shows 60s, matching the initial text; the tick
        // at 60 seconds shows 0s and the next one, which finds 0, calls stopTimer.
        countdownSeconds = 61;
        // Timer and task are created lazily because stopTimer nulls them; a cancelled TimerTask
        // cannot be scheduled again, so each countdown needs a new one.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        if (countdownTask == null) {
            countdownTask = new TimerTask() {
                // Runs on the Timer's own thread, so it only posts a message with what 0 instead
                // of touching views.
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            };
        }
        if(countdownTimer != null && countdownTask != null)
            countdownTimer.schedule(countdownTask, delay, period);
    }
    /** 停止计时，重新启用获取验证码按钮 **/
    private void stopTimer(){
        binding.btnRegetVerifycode.setText("重新获取");
        binding.btnRegetVerifycode.setEnabled(true);
        isCountingDown = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }
    /** 计时中 **/
    public void updateTime(){
        // Reached on the main thread once per tick through CountdownHandler.
        if(this.countdownSeconds>0)
        {
            this.binding.btnRegetVerifycode.setText("重新获取（" + (--this.countdownSeconds) + "s)");
        }
        else
        {
            stopTimer();
        }
    }
    static class CountdownHandler extends Handler
    {
        WeakReference<LoginActivity> activityReference;

        public CountdownHandler(LoginActivity activity)
        {
            this.activityReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg)
        {
            LoginActivity activity = this.activityReference.get();
            // The weak reference yields null once the activity is collected, and the tick is then
            // dropped.
            if ((activity != null) && (msg.what == 0))
            {
                activity.updateTime();
            }
        }
    }
}
