/*
 * Builds and runs the launcher's home settings screen. It inflates one layout and routes every row
 * and toggle click through a single onClick switch. initViewStatus fills each control from stored
 * values, which are split between the launcher's shared preferences and SpUtils. The four list
 * settings each open a popup select window built the same way, then store the chosen index and
 * relabel their row. The icon-badging row is driven by an observer that is created in
 * initViewStatus and unregistered in onDestroyView. Choosing a new row/column layout resets the
 * launcher database, clears the icon cache on the worker looper, schedules a relaunch and kills
 * the process.
 */
package com.evvador.spirit.business.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evvador.base.ui.dialog.ChoiceListAdapter;
import com.evvador.base.ui.dialog.DialogWindow;
import com.evvador.base.ui.dialog.DialogListener;
import com.evvador.base.ui.dialog.PopWindowParams;
import com.evvador.base.ui.dialog.PopWindowUtils;
import com.evvador.spirit.LauncherAppState;
import com.evvador.spirit.LauncherModel;
import com.evvador.spirit.LauncherSettings;
import com.evvador.spirit.R;
import com.evvador.spirit.Utilities;
import com.evvador.spirit.anim.PageViewAnimation;
import com.evvador.spirit.business.event.ItemChangeEvent;
import com.evvador.spirit.graphics.IconShapeOverride;
import com.evvador.spirit.notification.NotificationListener;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.states.RotationHelper;
import com.evvador.spirit.util.LooperExecutor;
import com.evvador.spirit.util.SetDefaultLauncherUtils;
import com.evvador.spirit.util.SettingsObserver;

import org.greenrobot.eventbus.EventBus;

import unnamed.SpUtils;
import unnamed.VisibleHintFragment;
import unnamed.StatisticsReporter;

/**
 * 桌面设置
 */
public class HomeSettingsFragment extends VisibleHintFragment implements View.OnClickListener {

    /**
     * Used only as the log tag for the LogUtil messages written by the auto-sort and game-center
     * toggles.
     */
    private String TAG = "HomeSettingsFragment";

    /**
     * Inflated in onCreateView and handed back to the framework; all of the view fields below are
     * looked up inside it.
     */
    private View mRootView;

    private RelativeLayout mSetDefaultLauncher;// 默认启动器
    /**
     * Hint on the default-launcher row; onResume hides it when this app is already the default
     * home, and setDefaultLauncher hides it on click.
     */
    private TextView mSetDefaultLauncherTv;
    private RelativeLayout mSystemSetting;// 系统设置
    private RelativeLayout mSetCustomView;// 自定义桌面
    private TextView mSetCustomViewTv;
    private RelativeLayout mSetSpecialEffects; // 特效
    private TextView mSetSpecialEffectsTv;
    private RelativeLayout mSetIconShape;// 图标形状
    private TextView mSetIconShapeTv;
    private RelativeLayout mSetIconAutoSort;// 自动排序
    private ToggleButton mIconAutoSortButton;
    private RelativeLayout mSetAllowRotation;// 允许桌面旋转
    private ToggleButton mRotationButton;
    private RelativeLayout mSetWorkSpaceLock;// 锁定桌面
    private ToggleButton mLockWorkSpaceButton;
    private RelativeLayout mSetIconBading;// 图标角标
    private TextView mSetIconBadingTv;

    private RelativeLayout mSetSearchEngines;// 搜索引擎
    private TextView mSetSearchEnginesTv;

    private RelativeLayout mAboutUs;// 关于我们

    private RelativeLayout mExit; // 退出登陆

    private RelativeLayout mGameCenterLay; // 是否显示游戏中心
    private ToggleButton mGameCenterButton;

    /**
     * Captured in onCreateView and used as the Context for dialogs, prefs and intents;
     * initViewStatus, aboutUs and finish check it for null before use.
     */
    private Activity mActivity;
    private ImageView mBackBtn;

    /**
     * Assigned in initViewStatus; setRotation and setLockWorkSpace skip their writes while it is
     * still null.
     */
    private SharedPreferences mPrefs;

    /**
     * Created only on Oreo and later when the badging resource flag is true, and null otherwise,
     * which is why onDestroyView checks it before unregistering.
     */
    private IconBadgingObserver mIconBadgingObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The activity is stored before inflation so that initViewStatus, called at the end of
        // this method, can reach the content resolver and prefs.
        mActivity = getActivity();

            // attachToRoot is false because the framework attaches the returned view to the
            // container itself.
            mRootView = inflater.inflate(R.layout.home_settings_fragment, container, false);
            mSetDefaultLauncher = (RelativeLayout) mRootView.findViewById(R.id.lay_set_default_launcher);
            mSetDefaultLauncher.setOnClickListener(this);
            mSetDefaultLauncherTv = (TextView) mRootView.findViewById(R.id.lay_set_default_launcher_tv);
            mSystemSetting = (RelativeLayout) mRootView.findViewById(R.id.lay_system_setting);
            mSystemSetting.setOnClickListener(this);
            mSetCustomView = (RelativeLayout) mRootView.findViewById(R.id.lay_set_custom_view);
            mSetCustomView.setOnClickListener(this);
            mSetCustomViewTv = (TextView) mRootView.findViewById(R.id.lay_set_custom_view_tv);
            mSetSpecialEffects = (RelativeLayout) mRootView.findViewById(R.id.lay_special_effects);
            mSetSpecialEffects.setOnClickListener(this);
            mSetSpecialEffectsTv = (TextView) mRootView.findViewById(R.id.lay_special_effects_tv);
            mSetIconShape = (RelativeLayout) mRootView.findViewById(R.id.lay_override_icon_shape);
            mSetIconShape.setOnClickListener(this);
            mSetIconShapeTv = (TextView) mRootView.findViewById(R.id.lay_override_icon_shape_tv);
            mSetSearchEngines = (RelativeLayout) mRootView.findViewById(R.id.lay_search_engines);
            mSetSearchEngines.setOnClickListener(this);
            mSetSearchEnginesTv = (TextView) mRootView.findViewById(R.id.lay_search_engines_tv);
            mSetIconAutoSort = (RelativeLayout) mRootView.findViewById(R.id.lay_icon_auto_sort);
            mSetIconAutoSort.setOnClickListener(this);
            mIconAutoSortButton = (ToggleButton) mRootView.findViewById(R.id.cb_icon_auto_sort);
            // Both the row and its ToggleButton report to this fragment; a row click is forwarded
            // to the toggle, so only the toggle's case writes the setting.
            mIconAutoSortButton.setOnClickListener(this);
            mSetAllowRotation = (RelativeLayout) mRootView.findViewById(R.id.lay_allow_rotation);
            mSetAllowRotation.setOnClickListener(this);
            mRotationButton = (ToggleButton) mRootView.findViewById(R.id.cb_allow_rotation);
            mRotationButton.setOnClickListener(this);
            mSetWorkSpaceLock = (RelativeLayout) mRootView.findViewById(R.id.lay_workspace_lock);
            mSetWorkSpaceLock.setOnClickListener(this);
            mLockWorkSpaceButton = (ToggleButton) mRootView.findViewById(R.id.cb_workspace_lock);
            mLockWorkSpaceButton.setOnClickListener(this);
            // No click listener is set on the badging row here; IconBadgingObserver attaches one
            // each time its onSettingChanged runs.
            mSetIconBading = (RelativeLayout) mRootView.findViewById(R.id.lay_icon_badging);
            mSetIconBadingTv = (TextView) mRootView.findViewById(R.id.lay_icon_badging_tv);
            mAboutUs = (RelativeLayout) mRootView.findViewById(R.id.lay_about_us);
            mAboutUs.setOnClickListener(this);
            mExit = (RelativeLayout) mRootView.findViewById(R.id.lay_exit);
            mExit.setOnClickListener(this);
            mGameCenterLay = (RelativeLayout) mRootView.findViewById(R.id.lay_game_center);
            mGameCenterLay.setOnClickListener(this);
            mGameCenterButton = (ToggleButton) mRootView.findViewById(R.id.cb_game_center);
            mGameCenterButton.setOnClickListener(this );
            mBackBtn = (ImageView) mRootView.findViewById(R.id.back_btn);
            mBackBtn.setOnClickListener(this);

            // Must run after every findViewById above, because it sets visibility, checked state
            // and text on those views.
            initViewStatus();

        return mRootView;
    }

    private void initViewStatus() {
        // If the fragment is not attached, this returns early and every control keeps its layout
        // default; the badging observer and mPrefs are then left null.
        if (null == mActivity || !isAdded()) {
            return;
        }
        final ContentResolver resolver = mActivity.getContentResolver();
        // The badging row is hidden below Oreo, or when the resource flag is false, and no
        // observer is created in either case.
        if(!Utilities.ATLEAST_OREO){
            mSetIconBading.setVisibility(View.GONE);
        } else {
            if (!getResources().getBoolean(R.bool.notification_badging_enabled)) {
                mSetIconBading.setVisibility(View.GONE);
            } else {
                mIconBadgingObserver = new IconBadgingObserver(
                        mActivity, mSetIconBading, mSetIconBadingTv, resolver,
                        mActivity.getFragmentManager());
                // The observer gets both secure setting names; its onSettingChanged callback
                // recomputes the row text and decides what a click on the row opens.
                mIconBadgingObserver.register("notification_badging", "enabled_notification_listeners");
            }
        }
        // Must be set here, before any toggle can be clicked, since the rotation and lock handlers
        // write through this field.
        mPrefs = Utilities.getPrefs(mActivity);
        // Rotation and workspace lock are read from shared prefs. Auto sort, game center and the
        // list choices go through SpUtils. The keys here must match those written in
        // setRotation and setLockWorkSpace.
        boolean allowRotationPref = mPrefs.getBoolean("pref_allowRotation", RotationHelper.getAllowRotationDefaultValue());
        mRotationButton.setChecked(allowRotationPref);
        boolean lockWorkSpace = mPrefs.getBoolean("pref_workspace_lock", false);
        mLockWorkSpaceButton.setChecked(lockWorkSpace);
        boolean isAutoSort = SpUtils.get("KEY_SETTING_ICON_AUTO_SORT", false);
        mIconAutoSortButton.setChecked(isAutoSort);

        if (IconShapeOverride.isSupported(mActivity)) {
            mSetIconShape.setVisibility(View.VISIBLE);
        } else {
            mSetIconShape.setVisibility(View.GONE);
        }

        final Resources resources = getResources();
        final String[] searchEngineNames = resources.getStringArray(R.array.search_engine_names);
        // Stored indices index the resource arrays directly, so each array must have more entries
        // than any index that can be saved; with the default 0 the label shows the first search
        // engine name.
        int indexSearchEngineTitle = SpUtils.get("KEY_SETTING_SEARCH_ENGINE", 0);
        mSetSearchEnginesTv.setText(searchEngineNames[indexSearchEngineTitle]);

        final String[] iconShapeNames = resources.getStringArray(R.array.icon_shape_override_paths_names);
        // The default 2 selects the third shape name; setIconShape reads the same key with the
        // same default, so its check mark and this label agree.
        int indexOverrideIconShape = SpUtils.get("KEY_SETTING_ICON_SHAPE", 2);
        mSetIconShapeTv.setText(iconShapeNames[indexOverrideIconShape]);

        final String[] pageViewAnimeNames = resources.getStringArray(R.array.page_view_anim_names);
        // The default 1 selects the second animation name and must match the default that
        // setSpecialEffect uses for its check mark.
        int iDefaultPageAnim = SpUtils.get("KEY_PAGE_VIEW_ANIM", 1);
        mSetSpecialEffectsTv.setText(pageViewAnimeNames[iDefaultPageAnim]);

        final String[] rowColumnNames = resources.getStringArray(R.array.icon_row_column_names);
        // The default 1 selects the second row/column entry, the same default that setCustomView
        // reads.
        int iIconRowColumn = SpUtils.get("KEY_SETTING_ICON_ROW_COLUMN", 1);
        mSetCustomViewTv.setText(rowColumnNames[iIconRowColumn]);

        // The game-center toggle starts checked when the key has never been written.
        boolean isGameCenter = SpUtils.get("KEY_SETTING_GAME_CENTER", true);
        mGameCenterButton.setChecked(isGameCenter);

        mExit.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Checked on every resume, so after returning from the system launcher chooser the hint
        // reflects the current default home.
        if (SetDefaultLauncherUtils.isDefaultHome()) {
            mSetDefaultLauncherTv.setVisibility(View.GONE);
        } else {
            mSetDefaultLauncherTv.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The observer holds the row views, and onCreateView builds a new one for each new view,
        // so it is unregistered together with the view; nulling the field stops a second
        // unregister.
        if (mIconBadgingObserver != null) {
            mActivity.getContentResolver().unregisterContentObserver(mIconBadgingObserver);
            mIconBadgingObserver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Row ids forward to their ToggleButton, and toggle ids call the writer; list rows open a
        // popup window; any other id is ignored.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.lay_set_default_launcher:
                setDefaultLauncher();
                break;
            case R.id.lay_system_setting:
                toSystemSetting();
                break;
            case R.id.lay_set_custom_view:
                setCustomView();
                break;
            case R.id.lay_special_effects:
                setSpecialEffect();
                break;
            case R.id.lay_override_icon_shape:
                setIconShape();
                break;
            case R.id.lay_search_engines:
                setSearchEngine();
                break;
            case R.id.lay_icon_auto_sort:
                // performClick on a CompoundButton flips its checked state and then calls this
                // listener again with the toggle's id, so the handler reads the new value.
                mIconAutoSortButton.performClick();
                break;
            case R.id.cb_icon_auto_sort:
                setIconAutoSort();
                break;
            case R.id.lay_allow_rotation:
                mRotationButton.performClick();
                break;
            case R.id.cb_allow_rotation:
                setRotation();
                break;
            case R.id.lay_workspace_lock:
                mLockWorkSpaceButton.performClick();
                break;
            case R.id.cb_workspace_lock:
                setLockWorkSpace();
                break;
            case R.id.lay_about_us:
                aboutUs();
                break;
            case R.id.lay_game_center:
                mGameCenterButton.performClick();
                break;
            case R.id.cb_game_center:
                setGameCenter();
                break;
            case R.id.lay_exit:
                exit();
                break;
            default:
                break;
        }
    }

    /**
     * 设置默认启动器
     */
    private void setDefaultLauncher() {
        // The hint is hidden at once; if the user backs out without choosing this app, onResume
        // shows it again.
        mSetDefaultLauncherTv.setVisibility(View.GONE);
        // 弹出系统弹框，用户选择是否切换默认启动器
        SetDefaultLauncherUtils.setDefaultLauncher(mActivity);
        // Counts the visit under a fixed event name with StatisticsReporter.
        StatisticsReporter.getInstance().reportToUmengByType(mActivity, "count_into_launcher_moren");
    }

    /**
     * 到系统设置界面
     */
    private void toSystemSetting() {
        // Opens the system Settings app through its public action.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * 自定义桌面行列
     */
    private void setCustomView(){
        // The same array fills the list and bounds the accepted click position.
        final String[] DATA_ARRAY_STR = getResources().getStringArray(R.array.icon_row_column_names);
        PopWindowParams params = new PopWindowParams();
        params.context = mActivity;
        params.title = getString(R.string.setting_custom_layout);
        params.cancelable = true;
        params.canceledOnTouchOutside = true;
        params.cancelText = getString(R.string.biz_game_search_cancel);
        // onClick of this listener closes the window, and onDismiss does nothing; the other three
        // popup methods use the same listener shape.
        params.dismissListener = new DialogListener() {
            @Override
            public void onDismiss(DialogWindow iPopWindow) {

            }

            @Override
            public void onClick(DialogWindow iPopWindow, View view) {
                iPopWindow.dismiss();
            }

        };

        // The window is shown first, and its content layout must contain a ListView with id dlv
        // for the lookup below to succeed.
        final DialogWindow iPopWindow = PopWindowUtils.showMiddleStyleSelectWindow(params);
        // Same key and default 1 as initViewStatus, so the checked row matches the label already
        // on screen.
        int indexIconRowColumn = SpUtils.get("KEY_SETTING_ICON_ROW_COLUMN", 1);

        ListView dlv = (ListView) iPopWindow.getContentLayout().findViewById(R.id.dlv);
        ChoiceListAdapter dataAdapter = new ChoiceListAdapter(mActivity, DATA_ARRAY_STR);
        dataAdapter.setCheckPosition(indexIconRowColumn);
        dataAdapter.setShowStyle(2);
        dlv.setAdapter(dataAdapter);
        dlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions outside the names array are ignored. A valid choice asks the settings
                // provider to create an empty DB and queues OverrideApplyHandler, which sleeps one
                // second before killing the process; the index is saved and the label set right
                // after queuing, inside that delay.
                if(i >= 0 && i < DATA_ARRAY_STR.length) {
                    //清除道DB中
                    LauncherSettings.Settings.call(mActivity.getContentResolver(),
                            LauncherSettings.Settings.METHOD_CREATE_EMPTY_DB);
                    // Clear the icon cache and restart the launcher
                    new LooperExecutor(LauncherModel.getWorkerLooper())
                            .execute(new OverrideApplyHandler(mActivity));

                    SpUtils.put("KEY_SETTING_ICON_ROW_COLUMN", i);
                    mSetCustomViewTv.setText(DATA_ARRAY_STR[i]);
                    iPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * 设置动画效果
     */
    private void setSpecialEffect() {
        final String[] DATA_ARRAY_STR = getResources().getStringArray(R.array.page_view_anim_names);
        PopWindowParams params = new PopWindowParams();
        params.context = mActivity;
        params.title = getString(R.string.pageanim_title);
        params.cancelable = true;
        params.canceledOnTouchOutside = true;
        params.cancelText = getString(R.string.biz_game_search_cancel);
        params.dismissListener = new DialogListener() {
            @Override
            public void onDismiss(DialogWindow iPopWindow) {

            }

            @Override
            public void onClick(DialogWindow iPopWindow, View view) {
                iPopWindow.dismiss();
            }

        };

        final DialogWindow iPopWindow = PopWindowUtils.showMiddleStyleSelectWindow(params);

        // Default 1 here matches initViewStatus, so the checked row and the label agree before
        // anything is chosen.
        int iCurrPageAnime = SpUtils.get("KEY_PAGE_VIEW_ANIM", 1);

        ListView dlv = (ListView) iPopWindow.getContentLayout().findViewById(R.id.dlv);
        ChoiceListAdapter dataAdapter = new ChoiceListAdapter(mActivity, DATA_ARRAY_STR);
        dataAdapter.setCheckPosition(iCurrPageAnime);
        dataAdapter.setShowStyle(2);
        dlv.setAdapter(dataAdapter);
        dlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i >= 0 && i < DATA_ARRAY_STR.length) {
                    // The animation takes effect at once through the singleton and is then
                    // persisted, so it also survives the next launch.
                    PageViewAnimation.getInstance().setPageViewAnime(i);
                    SpUtils.put("KEY_PAGE_VIEW_ANIM", i);
                    mSetSpecialEffectsTv.setText(DATA_ARRAY_STR[i]);
                    iPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * 设置图标形状
     */
    private void setIconShape(){
        final Resources resources = getResources();
        final String[] DATA_ARRAY_STR = resources.getStringArray(R.array.icon_shape_override_paths_names);
        // Names and paths are parallel arrays: the shape shown at position i is applied with the
        // path at the same position.
        final String[] DATA_ARRAY_PATH = resources.getStringArray(R.array.icon_shape_override_paths_values);

        PopWindowParams params = new PopWindowParams();
        params.context = mActivity;
        params.title = getString(R.string.icon_shape_override_label);
        params.cancelable = true;
        params.canceledOnTouchOutside = true;
        params.cancelText = getString(R.string.biz_game_search_cancel);
        params.dismissListener = new DialogListener() {
            @Override
            public void onDismiss(DialogWindow iPopWindow) {

            }

            @Override
            public void onClick(DialogWindow iPopWindow, View view) {
                iPopWindow.dismiss();
            }

        };

        final DialogWindow iPopWindow = PopWindowUtils.showMiddleStyleSelectWindow(params);

        // Same default 2 as initViewStatus.
        int indexOverrideIconShape = SpUtils.get("KEY_SETTING_ICON_SHAPE", 2);

        ListView dlv = (ListView) iPopWindow.getContentLayout().findViewById(R.id.dlv);
        ChoiceListAdapter dataAdapter = new ChoiceListAdapter(mActivity, DATA_ARRAY_STR);
        dataAdapter.setCheckPosition(indexOverrideIconShape);
        dataAdapter.setShowStyle(2);
        dlv.setAdapter(dataAdapter);
        dlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index must be in range for both arrays, since the name is shown and the path
                // is applied for the same position.
                if(i >= 0 && i < DATA_ARRAY_STR.length && i < DATA_ARRAY_PATH.length) {
                    SpUtils.put("KEY_SETTING_ICON_SHAPE", i);
                    mSetIconShapeTv.setText(DATA_ARRAY_STR[i]);
                    // Applied after the index and label are saved, using the path string that sits
                    // next to the chosen name.
                    IconShapeOverride.setIconShape(DATA_ARRAY_PATH[i], mActivity);
                    iPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * 设置搜索引擎
     */
    private void setSearchEngine() {
        final String[] DATA_ARRAY_STR = getResources().getStringArray(R.array.search_engine_names);
        PopWindowParams params = new PopWindowParams();
        params.context = mActivity;
        params.title = getString(R.string.setting_search_engines_title);
        params.cancelable = true;
        params.canceledOnTouchOutside = true;
        params.cancelText = getString(R.string.biz_game_search_cancel);
        params.dismissListener = new DialogListener() {
            @Override
            public void onDismiss(DialogWindow iPopWindow) {

            }

            @Override
            public void onClick(DialogWindow iPopWindow, View view) {
                iPopWindow.dismiss();
            }

        };

        final DialogWindow iPopWindow = PopWindowUtils.showMiddleStyleSelectWindow(params);

        // Same default 0 as initViewStatus.
        int indexSearchEngineTitle = SpUtils.get("KEY_SETTING_SEARCH_ENGINE", 0);

        ListView dlv = (ListView) iPopWindow.getContentLayout().findViewById(R.id.dlv);
        ChoiceListAdapter dataAdapter = new ChoiceListAdapter(mActivity, DATA_ARRAY_STR);
        dataAdapter.setCheckPosition(indexSearchEngineTitle);
        dataAdapter.setShowStyle(2);
        dlv.setAdapter(dataAdapter);
        dlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i >= 0 && i < DATA_ARRAY_STR.length) {
                    // Only the index is stored and the label updated; nothing else in this method
                    // reacts to the new engine.
                    SpUtils.put("KEY_SETTING_SEARCH_ENGINE", i);
                    mSetSearchEnginesTv.setText(DATA_ARRAY_STR[i]);
                    iPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * 自动排序
     */
    private void setIconAutoSort(){
        // Called after the toggle has already flipped, whether tapped directly or through the
        // row's performClick, so isChecked is the new state.
        boolean isAutoSort = mIconAutoSortButton.isChecked();
        SpUtils.put("KEY_SETTING_ICON_AUTO_SORT", isAutoSort);
        LogUtil.i(TAG, "isIconAutoSort = " + isAutoSort);

    }

    /**
     * Writes the same pref_allowRotation key that initViewStatus reads back for the toggle.
     */
    private void setRotation(){
        if (mPrefs != null) {
            boolean isRotation = mRotationButton.isChecked();
            mPrefs.edit().putBoolean(
                    "pref_allowRotation", isRotation).apply();
        }
    }

    /**
     * 锁定桌面
     */
    private void setLockWorkSpace() {
        // Uses the pref_workspace_lock key read in initViewStatus; apply() writes the change
        // asynchronously.
        if (mPrefs != null) {
            boolean isLock = mLockWorkSpaceButton.isChecked();
            mPrefs.edit().putBoolean(
                    "pref_workspace_lock", isLock).apply();
        }
    }

    /**
     * 关于我们
     */
    private void aboutUs(){
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached,
        // so a detached or finishing host returns early.
        if(null == mActivity || !isAdded() || mActivity.isFinishing()){
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        // The target is found only by this custom category with ACTION_MAIN; if no activity
        // declares it, startActivity throws ActivityNotFoundException.
        intent.addCategory("spirit.intent.category.ABOUT");
        startActivity(intent);
    }

    /**
     * 是否显示游戏中心
     */
    private void setGameCenter(){
        boolean isShowGameCenter = mGameCenterButton.isChecked();
        SpUtils.put("KEY_SETTING_GAME_CENTER", isShowGameCenter);
        // Posted on the default EventBus so subscribers learn the new visibility flag without
        // holding a reference to this fragment.
        EventBus.getDefault().post(new ItemChangeEvent(1, isShowGameCenter));
        LogUtil.i(TAG, "isShowGameCenter = " + isShowGameCenter);
    }

    /**
     * 退出登陆
     */
    private void exit(){
        // Only clears the logged-on flag through AccountHelper.
        AccountHelper.setIsUserLogon(false);
    }

    /**
     * 关闭当前页面
     */
    private void finish(){
        // Finishing the host activity closes the whole settings screen, not just this fragment.
        if(null != mActivity){
            mActivity.finish();
        }
    }

    /**
     * Confirmation dialog shown by IconBadgingObserver when badging is on but NotificationListener
     * lacks access; its positive button opens the notification-listener settings. It is a public
     * static class, as DialogFragment needs to rebuild it with a no-arg constructor.
     */
    public static class NotificationAccessConfirmation
            extends DialogFragment implements DialogInterface.OnClickListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context ctx = getActivity();
            // The message resource is formatted with the app's display name.
            String msg = ctx.getString(R.string.msg_missing_notification_access,
                    ctx.getString(R.string.derived_app_name));
            return new AlertDialog.Builder(ctx)
                    .setTitle(R.string.title_missing_notification_access)
                    .setMessage(msg)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.title_change_settings, this)
                    .create();
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The flattened NotificationListener component goes into the intent twice under the
            // same key: once as a direct extra and once inside the show_fragment_args bundle.
            ComponentName cn = new ComponentName(getActivity(), NotificationListener.class);
            Bundle showFragmentArgs = new Bundle();
            showFragmentArgs.putString(":settings:fragment_args_key", cn.flattenToString());

            Intent settingsIntent =
                    new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(":settings:fragment_args_key", cn.flattenToString())
                            .putExtra(":settings:show_fragment_args", showFragmentArgs);
            // Guards the case where the dialog fragment is no longer attached when the button is
            // pressed.
            if (getActivity() != null) {
                getActivity().startActivity(settingsIntent);
            }
        }
    }

    /**
     * Observes the secure settings passed to register. Each callback recomputes the badging row's
     * text and whether a tap opens notification settings or the access dialog.
     */
    private static class IconBadgingObserver extends SettingsObserver.Secure implements View.OnClickListener {
        private final RelativeLayout mLayout;
        private final TextView mTipsTv;
        private final ContentResolver mResolver;
        private final FragmentManager mFragmentManager;
        private Activity mActivity;
        /**
         * True when badging is off, or on with listener access; false only when badging is on and
         * access is missing.
         */
        private boolean isToNotificationSettings; // 是否进入通知设置页面

        public IconBadgingObserver(Activity activity, RelativeLayout layout, TextView tipsTv, ContentResolver resolver,
                                   FragmentManager fragmentManager) {
            super(resolver);
            mActivity = activity;
            mLayout = layout;
            mTipsTv = tipsTv;
            mResolver = resolver;
            mFragmentManager = fragmentManager;
        }

        @Override
        public void onSettingChanged(boolean isEnabled) {
            // Worked cases: disabled gives desc_off with hasAccess left true; enabled with the
            // component listed gives desc_on; enabled but not listed gives the missing-access
            // title and hasAccess false.
            int iconBadgingStatusText = isEnabled
                    ? R.string.icon_badging_desc_on
                    : R.string.icon_badging_desc_off;
            boolean hasAccess = true;
            if (isEnabled) {
                String enabledListeners = Settings.Secure.getString(mResolver, "enabled_notification_listeners");
                final ComponentName cn = new ComponentName(mLayout.getContext(), NotificationListener.class);
                // A null setting counts as no access; otherwise the list is searched for both the
                // full and the short flattened component name.
                hasAccess = enabledListeners != null && (
                        enabledListeners.contains(cn.flattenToString()) ||
                                enabledListeners.contains(cn.flattenToShortString()));
                if (!hasAccess) {
                    iconBadgingStatusText = R.string.title_missing_notification_access;
                }
            }
            isToNotificationSettings = hasAccess;
            // Re-attached on every callback; the first call is what makes the row clickable at
            // all.
            mLayout.setOnClickListener(this);
            mTipsTv.setText(iconBadgingStatusText);
        }

        @Override
        public void onClick(View view) {
            // With a null activity, or when access is missing, the tap falls through to the
            // confirmation dialog.
            if (isToNotificationSettings && mActivity != null) {
                startNotificationSettings();
            } else {
                // open notification access settings for this app.
                new NotificationAccessConfirmation().show(mFragmentManager, "notification_access");
            }
        }

        /**
         * 跳转到通知设置页面
         */
        private void startNotificationSettings() {
            // The extra names the notification_badging entry as the fragment argument key for the
            // notification settings screen.
            final Intent intent = new Intent("android.settings.NOTIFICATION_SETTINGS");
            intent.putExtra(":settings:fragment_args_key", "notification_badging");
            mActivity.startActivity(intent);
        }
    }

    /**
     * Runs on the worker looper. It clears the icon cache, sleeps one second, sets an exact alarm
     * 50 ms ahead that starts this package's home activity, then kills the process so the alarm
     * relaunches it.
     */
    private static class OverrideApplyHandler implements Runnable {

        private final Context mContext;

        private OverrideApplyHandler(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            // The cache is cleared before the restart so the relaunched process rebuilds icons
            // under the new layout.
            LauncherAppState.getInstance(mContext).getIconCache().clear();
            try {
                // An interrupted sleep is only logged; the restart steps below still run.
                Thread.sleep(1000);
            } catch (Exception e) {
                Log.e("OverrideApplyHandler", "Error waiting", e);
            }
            Intent restart = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .setPackage(mContext.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent is limited to this package with CATEGORY_HOME and NEW_TASK.
            // FLAG_CANCEL_CURRENT replaces any earlier matching pending intent, and FLAG_ONE_SHOT
            // lets it fire once.
            PendingIntent pi = PendingIntent.getActivity(mContext, 42, restart,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME measures time since boot, so the 50 ms delay does not depend on the
            // wall clock; it is not a wakeup alarm.
            alm.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 50, pi);

            // kill the process to relaunch it.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
