/*
 * Shows an update prompt with a version line and release notes, filling every view from the
 * constructor's arguments before the dialog is ever shown. The update text and the close icon
 * share one click handler, which calls the matching method of an optional listener and then
 * dismisses. Back-key and outside-touch cancelling are switched off. With forceUpdate set, the
 * close icon is hidden, so the update text is the only control here that closes the dialog.
 */
package com.evvador.spirit.qdbiz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.R;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {
    private Context    mContext;
    private TextView   mUpdateBtn;
    private ImageView  mCloseBtn;
    private TextView   mVersion;
    private TextView   mContent;
    private String     mVersionStr;
    private String     mContentStr;
    private boolean    isForceUpdate;
    private OnClickListener mOnClickListener;

    public AppUpdateDialog(Context context, String version, String content, boolean forceUpdate) {

        super(context, R.style.theme_dialog_common);

        initDialog(context, version, content, forceUpdate);
    }

    public AppUpdateDialog(Context context, String version, String content, boolean forceUpdate, int themeResId) {
        super(context, themeResId);

        initDialog(context, version, content, forceUpdate);
    }

    /**
     * Both constructors route here. requestWindowFeature has to run before setContentView, because
     * Android rejects window features once content has been added.
     */
    private void initDialog(Context context, String version, String content, boolean forceUpdate) {
        this.mContext = context;
        this.mVersionStr = version;
        this.mContentStr = content;
        this.isForceUpdate = forceUpdate;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        // With cancelling off, the dialog closes only through the two click targets or an explicit
        // dismiss() call.
        setCancelable(false);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // With a null context, no view is looked up or filled and no click listener is attached.
        if (mContext == null) {
            return;
        }
        mVersion = (TextView) findViewById(R.id.newVersionTV);
        mContent = (TextView) findViewById(R.id.contentTV);
        mContent.setText(mContentStr);
        // The version string is the format argument of the biz_update_app_version resource.
        mVersion.setText(mContext.getString(R.string.biz_update_app_version, mVersionStr));
        mUpdateBtn = (TextView) findViewById(R.id.updateTV);
        mCloseBtn = (ImageView) findViewById(R.id.closeIV);

        if (isForceUpdate) {
            mCloseBtn.setVisibility(View.GONE);
        } else {
            mCloseBtn.setVisibility(View.VISIBLE);
        }
        mUpdateBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void onClick(View v) {
        // Each branch calls the listener while the dialog is still showing, then dismisses; with
        // no listener set, a click only dismisses.
        int id = v.getId();
        if (id == R.id.updateTV) {
            if (mOnClickListener != null) {
                mOnClickListener.onSureClick();
            }
            dismiss();
        } else if (id == R.id.closeIV) {
            if (mOnClickListener != null) {
                mOnClickListener.onCancelClick();
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Both methods are called from onClick, just before dismiss.
     */
    public interface OnClickListener {
        void onSureClick();

        void onCancelClick();
    }
}
