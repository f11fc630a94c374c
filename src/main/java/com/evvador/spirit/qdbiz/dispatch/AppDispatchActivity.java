/*
 * Receives launch intents built by jumpToDispatchActivity, checks them, maps the type string to a
 * screen to start, and then closes itself. onCreate runs the checks: the throttle, the action, the
 * extras and a non-empty type. It then stores the type in mType and calls dispatchActivity, which
 * switches on it, calls one jump helper and always finishes afterwards. Some types start nothing
 * and only finish. Of the targets, only the browser receives the incoming extras; the other
 * helpers start their screens without them.
 */
package com.evvador.spirit.qdbiz.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.evvador.spirit.qdbiz.browser.activity.BrowserStandardActivity;
import com.evvador.spirit.qdbiz.browser.activity.SearchWebActivity;
import com.evvador.spirit.qdbiz.game.SmallGameActivity;
import com.evvador.spirit.qdbiz.game.center.GamesCenterActivity;
import com.evvador.spirit.qdbiz.reward.activity.RewardVideoActivity;
import com.evvador.spirit.qdbiz.ui.lottery.LotteryFragment;
import com.evvador.spirit.qdbiz.user.account.UserAccountActivity;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.withdraw.activity.MyWalletActivity;
import com.evvador.spirit.qdbiz.withdraw.activity.WithDrawExchangeActivity;

import me.goldze.mvvmhabit.base.ContainerActivity;

import unnamed.ClickThrottle;

/**
 * 唤醒后app跳转界面
 */
public class AppDispatchActivity extends FragmentActivity {
    /**
     * Dispatch type read from the "APP_DISPATCH_TYPE" extra; onCreate sets it before
     * dispatchActivity reads it in its log line and switch.
     */
    private String mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A repeated launch that the throttle refuses closes the activity at once, and nothing is
        // dispatched.
        if (!ClickThrottle.enableClick()) {
            finish();
            return;
        }

        Intent intent =  getIntent();
        // Only intents with action "APP_DISPATCH_ACTION" and some extras pass, as
        // jumpToDispatchActivity builds them; any other launch closes without starting anything.
        if (intent == null ||
                intent.getAction() == null ||
                !intent.getAction().equals("APP_DISPATCH_ACTION") ||
                intent.getExtras() == null) {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        // An absent, null or empty type also closes the activity, so mType is non-empty whenever
        // dispatchActivity runs and its switch never meets a null string.
        if (!bundle.containsKey("APP_DISPATCH_TYPE") ||
                TextUtils.isEmpty(bundle.getString("APP_DISPATCH_TYPE"))) {
            finish();
            return;
        }

        mType = bundle.getString("APP_DISPATCH_TYPE");
        dispatchActivity(bundle);
    }

    private void dispatchActivity(Bundle bundle) {
        LogUtil.i("AppDispatch", "dispatchActivity mType = " + mType);
        // Cases that share a target fall through to one helper: "appCenterSign" and "appDownload"
        // both open the games center. "officialAccount" and "headlinesSign" start nothing. An
        // unknown type such as "foo" takes the default and opens the launcher screen, the same as
        // "desktopStart".
        switch (mType) {
            case "desktopStart": // 桌面启动界面
                jumpToLaunchActivity(bundle);
                break;
            case "desktopSetting": // 桌面设置
                jumpToHomeSettingActivity(bundle);
            break;
            case "officialAccount": // 官方账号处理
                break;
            case "memberCenterSign": // 会员中心签到
            case "memberCenterVideo": // 会员中心视频
                jumpToUserAccountActivity(bundle);
                break;
            case "appCenterSign": // 应用中心签到
            case "appDownload": // 应用下载
                jumpToGameCenterActivity(bundle);
                break;
            case "luckDraw": // 幸运抽奖
                jumpToLuckDrawActivity(bundle);
                break;
            case "weather": // 天气
                jumpToMyWeatherActivity(bundle);
                break;
            case "h5app": // 应用中心运行任务
                jumpToH5GameActivity(bundle);
                break;
            case "headlinesSign": // 资讯中心签到处理
                break;
            case "headlinesRead": // 资讯中心文章阅读
                jumpToBrowserActivity(bundle);
                break;
            case "browserSign": // 浏览器中心
                jumpToBrowserActivity(bundle);
                break;
            case "browserSearch": // 浏览器搜索
                jumpToSearchWebActivity(bundle);
                break;
            case "myWallet": // 我的资产
                jumpToMyWalletActivity(bundle);
                break;
            case "video": // 视频
                jumpToRewardVideoActivity(bundle);
                break;
            case "withdraw": // 提现
                jumpToWithDrawExchangeActivity(bundle);
                break;
            default:
                jumpToLaunchActivity(bundle);
        }

        // Reached after every case, so the dispatcher never stays on the back stack and the
        // started screen is what the user sees.
        finish();
    }

    private void jumpToWithDrawExchangeActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }
        startActivity(new Intent(this, WithDrawExchangeActivity.class));
    }

    private void jumpToRewardVideoActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }

        startActivity(new Intent(this, RewardVideoActivity.class));
    }

    private void jumpToMyWeatherActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }
    }

    private void jumpToMyWalletActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }

        startActivity(new Intent(this, MyWalletActivity.class));
    }

    private void jumpToH5GameActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }
        startActivity(new Intent(this, SmallGameActivity.class));
    }

    private void jumpToLaunchActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }

        // Implicit intent: the system resolves it to an activity that declares ACTION_MAIN with
        // this custom category, not to a class named here.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory("com.evvador.spirit.Launcher");
        startActivity(intent);
    }

    private void jumpToHomeSettingActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }

        // Implicit intent resolved by the custom action and category, as in the launcher jump.
        Intent intent = new Intent();
        intent.setAction("intent.action.HOME_SETTINGS");
        intent.addCategory("com.evvador.spirit.HOME_SETTINGS");
        startActivity(intent);
    }

    private void jumpToGameCenterActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }

        startActivity(new Intent(this, GamesCenterActivity.class));
    }

    private void jumpToUserAccountActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }

        startActivity(new Intent(this, UserAccountActivity.class));
    }

    private void jumpToLuckDrawActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }
        // The lottery screen is opened through the generic container activity, which is given
        // LotteryFragment's canonical class name in the "fragment" extra.
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("fragment", LotteryFragment.class.getCanonicalName());
        startActivity(intent);
    }

    private void jumpToBrowserActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }
        Intent intent = new Intent(this, BrowserStandardActivity.class);
        // The browser receives all of the caller's extras, including APP_DISPATCH_TYPE and
        // APP_DISPATCH_DATA.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void jumpToSearchWebActivity(Bundle bundle) {
        if(bundle == null) {
            finish();
            return;
        }
        startActivity(new Intent(this, SearchWebActivity.class));
    }

    /**
     * 外界调用dispatch控制器
     */
    public static void jumpToDispatchActivity(Context context, String type, String data) {
        // Calls without a context or with an empty type are dropped here, because onCreate would
        // reject an empty type anyway.
        if (context == null || TextUtils.isEmpty(type)) return;
        Intent intent = new Intent(context, AppDispatchActivity.class);
        intent.putExtra("APP_DISPATCH_TYPE", type);
        intent.putExtra("APP_DISPATCH_DATA", data);
        // Must match the action string that onCreate checks, or the launch is closed unhandled.
        intent.setAction("APP_DISPATCH_ACTION");
        context.startActivity(intent);
    }

}
