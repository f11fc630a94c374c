/*
 * Builds the Android Dialog at the bottom of every pop-window decorator chain and exposes its
 * three stacked slots. The constructor reads the params once to size, place and animate the
 * window, and to send key and dismiss events back to the params' listeners. Decorators then fill
 * the title, content and bottom layouts through the getters, and show and dismiss act on the one
 * Dialog. The static helpers build buttons whose clicks reach the same listener object that
 * receives dismissals.
 */
package com.evvador.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.base.R;

/**
 * The window every decorator chain starts from: a Dialog built from the params, whose root is a
 * vertical LinearLayout holding the title, content and bottom layouts.
 */
public class BaseDialog implements DialogWindow {
    private final PopWindowParams params;
    private final Dialog dialog;
    private final LinearLayout rootLayout;
    private final FrameLayout titleLayout;
    private final FrameLayout contentLayout;
    private final FrameLayout bottomLayout;

    public BaseDialog(final PopWindowParams params) {
        this.params = params;
        Context context = params.context;
        dialog = new Dialog(context, params.themeResId);
        // This must come before setContentView, because the platform refuses window feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootLayout = new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Integer.MIN_VALUE means no cap. Otherwise the parent's height spec is replaced,
                // so with maxHeight 800 the root, and a long list inside it, is measured at most
                // 800 px tall.
                if (params.maxHeight != Integer.MIN_VALUE) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(params.maxHeight, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout = new FrameLayout(context);
        contentLayout = new FrameLayout(context);
        bottomLayout = new FrameLayout(context);
        contentLayout.setPadding(params.contentPadding, params.contentPadding, params.contentPadding, params.contentPadding);
        // The adding order fixes the vertical order: title, content, then buttons. An empty title
        // or bottom slot wraps to zero height.
        rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(bottomLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(rootLayout, new ViewGroup.LayoutParams(params.width, params.height));
        dialog.setCancelable(params.cancelable);
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);

        Window window = dialog.getWindow();
        // The window gets the same width and height as the content view, plus the gravity that
        // places it on screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = params.width;
        lp.height = params.height;
        lp.gravity = params.gravity;
        window.setAttributes(lp);
        // 0 means no animation style is given, so the theme's animation stays.
        if (params.animStyle != 0) {
            window.setWindowAnimations(params.animStyle);
        }
        // -1 leaves the window's soft input mode as it is.
        if (params.softInputMode != -1) {
            window.setSoftInputMode(params.softInputMode);
        }
        if (params.keyListener != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    // The listener gets this base window, not any decorator wrapping it; returning
                    // true consumes the key.
                    return params.keyListener.onKey(BaseDialog.this, keyCode, event);
                }
            });
        }
        // This listener is installed even when the params have none, and the params' listener is
        // read when the dismissal happens.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (params.dismissListener != null) {
                    params.dismissListener.onDismiss(BaseDialog.this);
                }
            }
        });
    }

    /**
     * Hands a button click to the params' listener; decorators attach this to their buttons.
     */
    static View.OnClickListener clickOf(final DialogWindow window) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the window that was passed in, so decorators that pass
                // themselves are the window it sees. The click does not dismiss anything here, and
                // the listener tells buttons apart by view id.
                DialogListener listener = window.getParams().dismissListener;
                if (listener != null) {
                    listener.onClick(window, v);
                }
            }
        };
    }

    /**
     * A text button of the bottom layout, 48dp high, whose click goes to the params' listener.
     */
    static TextView createButton(DialogWindow window, int id, String text) {
        Context context = window.getParams().context;
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(context.getResources().getColor(R.color.biz_dialog_accent));
        button.setGravity(Gravity.CENTER);
        // 24dp serves as the side padding and, doubled, as the minimum height.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.base_dp_24);
        button.setPadding(padding, 0, padding, 0);
        button.setMinHeight(padding * 2);
        button.setOnClickListener(clickOf(window));
        return button;
    }

    @Override
    public PopWindowParams getParams() {
        return params;
    }

    @Override
    public FrameLayout getTitleLayout() {
        return titleLayout;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public FrameLayout getBottomLayout() {
        return bottomLayout;
    }

    @Override
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
