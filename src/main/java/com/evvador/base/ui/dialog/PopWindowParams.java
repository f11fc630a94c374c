package com.evvador.base.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.CompoundButton;

/**
 * PopWindow参数体
 */

public class PopWindowParams {
    /**
     * Context
     */
    public Context context;
    /**
     * 样式
     */
    public int themeResId;
    /**
     * 窗口宽度
     */
    public int width;
    /**
     * 窗口高度
     */
    public int height;

    /**
     * 窗口模式
     */
    public int mode = 0;
    /**
     * 窗口标题
     */
    public String title;
    /**
     * 内容
     */
    public String message;
    /**
     * 子标题
     */
    public String subtitle;
    /**
     * cancel取消按钮文字
     */
    public String cancelText;
    /**
     * confirm确认按钮文字
     */
    public String confirmText;
    /**
     * 设置checkBox点击监听事件
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * 设置checkBox默认勾选 true:勾选  false 不勾选
     */
    public boolean checkBoxChecked;
    /**
     * 能否通过按钮撤销
     */
    public boolean cancelable = true;
    /**
     * 能否通过触摸外部撤销
     */
    public boolean canceledOnTouchOutside = false;
    /**
     * popWindow显示的位置
     */
    public int gravity = Gravity.CENTER;
    /**
     * 内容部分内边距
     */
    public int contentPadding = 0;
    /**
     * dialog关闭监听事件
     */
    public DialogListener dismissListener;
    /**
     * Key监听事件
     */
    public OnPopKeyListener keyListener;
    /**
     * 动画的样式
     */
    public int animStyle = 0;
    /**
     * 软键盘模式
     */
    public int softInputMode = -1;
    /**
     * popWindow的高度值
     */
    public int maxHeight = Integer.MIN_VALUE;


}
