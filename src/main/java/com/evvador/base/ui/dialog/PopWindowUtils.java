/*
 * Static factories for several dialog styles. Each factory checks params and its context,
 * overwrites the theme, gravity, width and height fields on the caller's params, then stacks
 * decorators on a BaseDialog, either directly or through PopWindowHolder.Builder. Most of them
 * also show the window at once and return it. createMiddleStyleTipsWindow only builds the window,
 * and showMiddleStyleEditextWindow returns nothing. isBoxCheck reads back the checkbox state from
 * a window whose root holds the checkbox view.
 */
package com.evvador.base.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evvador.base.R;

import unnamed.ScreenUtils;

/**
 * popWindow工具类,包含各种样式的popWindow
 */

public class PopWindowUtils {

    /**
     * 直接显示一个中间的提示窗口
     */
    public static DialogWindow showMiddleStyleTipsWindow(PopWindowParams params) {
        // All validation and params changes happen in createMiddleStyleTipsWindow; this method
        // only shows the result.
        DialogWindow popWindow = createMiddleStyleTipsWindow(params);
        popWindow.show();
        return popWindow;
    }

    /**
     * 创建对应样式的提示框
     */
    public static DialogWindow createMiddleStyleTipsWindow(PopWindowParams params) {
        // The null checks run before any field is written, so a call that fails here leaves params
        // unchanged.
        if (params == null) {
            throw new NullPointerException("Params must not be null!");
        }
        if (params.context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        Context context = params.context;
        // These assignments overwrite whatever the caller had put in these params fields.
        params.themeResId = R.style.TransparentDialog;
        params.gravity = Gravity.CENTER;
        int dp40 = context.getResources().getDimensionPixelOffset(R.dimen.base_dp_40);
        // Leaves a base_dp_40 gap on each side. If that dimension is 120 px on a 1080 px wide
        // screen, the width is 1080 - 2*120 = 840 px.
        params.width = ScreenUtils.getScreenWidth(context) - dp40 * 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Mode is not read here, so the window is always created. Each wrapper below reassigns
        // popWindow, so the returned object is the outermost decorator.
        DialogWindow popWindow = new BaseDialog(params);
        popWindow = new CornerBackgroundDecorator(popWindow);
        // TextUtils.isEmpty treats null and "" alike. A missing title takes the no-title text path
        // with its own top margin, while a title gets LargeTitleDecorator followed by plain text
        // content.
        if (TextUtils.isEmpty(params.title)) {
            popWindow = new NoTitleTextContentDecorator(popWindow);
        } else {
            popWindow = new LargeTitleDecorator(popWindow);
            popWindow = new TxContentDecorator(popWindow);
        }
        // Both texts set gives LeftButtonDecorator; otherwise one RightButtonDecorator button.
        if (!TextUtils.isEmpty(params.confirmText) && !TextUtils.isEmpty(params.cancelText)) {
            popWindow = new LeftButtonDecorator(popWindow);
        } else {
            popWindow = new RightButtonDecorator(popWindow);
        }
        return popWindow;
    }

    public static DialogWindow showMiddleStyleSelectWindow(PopWindowParams params) {
        if (params == null) {
            throw new NullPointerException("Params must not be null!");
        }
        if (params.context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        Context context = params.context;
        params.themeResId = R.style.TransparentDialog;
        params.gravity = Gravity.CENTER;
        int dp40 = context.getResources().getDimensionPixelOffset(R.dimen.base_dp_40);
        params.width = ScreenUtils.getScreenWidth(context) - dp40 * 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Mode is forced to 0 so the Builder creates a BaseDialog instead of leaving its window
        // null.
        params.mode = 0;
        PopWindowHolder.Builder builder = new PopWindowHolder.Builder(params);
        // Order matters: corner background, then the title, then bold styling, which looks up the
        // title view, then list content, a single right button and a bottom divider.
        builder.setMiddleStyleDecorator().setLeftTitleDecorator().setTitleBoldDecorator().setListViewContentDecorator().setBottomOneBtnDecorator().setBottomDividerDecorator();
        DialogWindow popWindow = builder.build();
        popWindow.show();
        return popWindow;
    }

    public static DialogWindow showBottomStyleSelectWindow(PopWindowParams params) {
        if (params == null) {
            throw new NullPointerException("Params must not be null!");
        }
        if (params.context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        Context context = params.context;
        params.themeResId = R.style.TransparentDialog;
        params.gravity = Gravity.BOTTOM;
        // Full screen width with bottom gravity, unlike the middle styles, which subtract side
        // gaps.
        params.width = ScreenUtils.getScreenWidth(context);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.mode = 0;
        PopWindowHolder.Builder builder = new PopWindowHolder.Builder(params);
        // Uses the root background decorator instead of corners, a centred single button, and both
        // a bottom divider and a title divider.
        DialogWindow popWindow = builder.setBottomStyleRootDecorator()
                .setLeftTitleAnotherDecorator()
                .setTitleBoldDecorator()
                .setListViewContentDecorator()
                .setBottomCenterOneBtnDecorator()
                .setBottomDividerDecorator()
                .setTitleDividerDecorator()
                .build();
        popWindow.show();
        return popWindow;
    }

    /**
     * 展示带复选框的弹窗
     */
    public static DialogWindow showMiddleStyleCheckBoxWindow(PopWindowParams params) {
        if (params == null) {
            throw new NullPointerException("Params must not be null!");
        }
        if (params.context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        Context context = params.context;
        params.themeResId = R.style.TransparentDialog;
        params.gravity = Gravity.CENTER;
        int dp40 = context.getResources().getDimensionPixelOffset(R.dimen.base_dp_40);
        params.width = ScreenUtils.getScreenWidth(context) - dp40 * 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.mode = 0;
        PopWindowHolder.Builder builder = new PopWindowHolder.Builder(params);
        // Checkbox content with two buttons; no title decorator is applied here.
        DialogWindow popWindow = builder.setMiddleStyleDecorator()
                .setCheckBoxContentDecorator()
                .setBottomTowBtnDecorator()
                .build();
        popWindow.show();
        return popWindow;
    }

    /**
     * 展示带复选框的弹窗
     */
    public static DialogWindow showMiddleStyleOneBottomCheckBoxWindow(PopWindowParams params) {
        if (params == null) {
            throw new NullPointerException("Params must not be null!");
        }
        if (params.context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        Context context = params.context;
        params.themeResId = R.style.TransparentDialog;
        params.gravity = Gravity.CENTER;
        int dp40 = context.getResources().getDimensionPixelOffset(R.dimen.base_dp_40);
        params.width = ScreenUtils.getScreenWidth(context) - dp40 * 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.mode = 0;
        PopWindowHolder.Builder builder = new PopWindowHolder.Builder(params);
        // Here the title decorator runs before the corner background, and only one button is
        // added.
        DialogWindow popWindow = builder.setLeftTitleAnotherDecorator()
                .setMiddleStyleDecorator()
                .setCheckBoxContentDecorator()
                .setBottomOneBtnDecorator()
                .build();
        popWindow.show();
        return popWindow;
    }

    /**
     * 复选框是否被勾选
     */
    public static boolean isBoxCheck(DialogWindow popWindow) {
        if (popWindow == null) {
            throw new NullPointerException("PopWindow must not be null!");
        }
        LinearLayout rootLayout = popWindow.getRootLayout();
        // Precondition: the root layout must contain a CheckBox with pop_window_checkbox_id.
        // findViewById returns null otherwise, and isChecked would then throw
        // NullPointerException.
        CheckBox view = rootLayout.findViewById(R.id.pop_window_checkbox_id);
        return view.isChecked();
    }

    /**
     * 直接显示一个中间的编辑窗口
     */
    public static void showMiddleStyleEditextWindow(PopWindowParams params) {
        if (params == null) {
            throw new NullPointerException("Params must not be null!");
        }
        if (params.context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        Context context = params.context;
        params.themeResId = R.style.TransparentDialog;
        params.gravity = Gravity.CENTER;
        int dp40 = context.getResources().getDimensionPixelOffset(R.dimen.base_dp_40);
        params.width = ScreenUtils.getScreenWidth(context) - dp40 * 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Built like createMiddleStyleTipsWindow with a title, but with edit content instead of
        // text, and the window is not returned to the caller.
        DialogWindow popWindow = new BaseDialog(params);
        popWindow = new CornerBackgroundDecorator(popWindow);
        popWindow = new LargeTitleDecorator(popWindow);

        popWindow = new EditContentDecorator(popWindow);
        // Same button rule as createMiddleStyleTipsWindow.
        if (!TextUtils.isEmpty(params.confirmText) && !TextUtils.isEmpty(params.cancelText)) {
            popWindow = new LeftButtonDecorator(popWindow);
        } else {
            popWindow = new RightButtonDecorator(popWindow);
        }
        popWindow.show();
    }
}
