/*
 * A non-cancelable dialog asks the user to accept the user agreement and the privacy policy. The
 * constructor inflates the layout and registers the dialog itself as the click listener of all
 * four text views, so onClick routes each tap by view id. Agreeing stores a true flag and closes
 * the dialog. Declining only shows a centered toast and leaves the dialog open. The two link views
 * each open the web content activity with its own address and title.
 */
package com.evvador.spirit.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evvador.spirit.R;
import com.evvador.spirit.qdbiz.browser.activity.WebContentActivity;

import unnamed.SpUtils;
import unnamed.ToastUtils;

public class UserAgreementDialog extends Dialog implements View.OnClickListener {
    private String TAG = "UserAgreement";
    /**
     * Kept from construction. Each helper returns early when it is null.
     */
    private Context mContext;
    private TextView mAgree;
    private TextView mCancel;
    private TextView mUserAgreement;
    private TextView mPrivacy;


    public UserAgreementDialog(@NonNull Context context) {
        super(context, R.style.theme_dialog_common);
        initDialog(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The no-title feature is requested before setContentView, because Android rejects feature
     * requests once content is set. initView then finds its views inside that content.
     */
    private void initDialog(Context context) {
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_usergreement);
        // With cancelable off, neither back nor an outside touch closes the dialog. Within this
        // class, only the agree branch dismisses it.
        setCancelable(false);
        initView();
    }


    private void initView() {
        if (mContext == null) return;
        mAgree = findViewById(R.id.btn_agree);
        mCancel = findViewById(R.id.btn_cancel);
        mPrivacy = findViewById(R.id.tv_user_privacy);
        mUserAgreement = findViewById(R.id.tv_user_agreement);
        mAgree.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mPrivacy.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                // Stores true under this key before dismissing. Any code that reads the flag must
                // use the same key string.
                SpUtils.put("KEY_USER_AGREEMENT_PRIVACY", true);
                dismiss();
                break;
            case R.id.btn_cancel:
                showToast();
                break;
            case R.id.tv_user_agreement:
                //用户协议
                userAgreement();
                break;
            case R.id.tv_user_privacy:
                //隐私协议
                privacy();
                break;
            default:

                break;
        }
    }

    private void showToast() {
        if (mContext == null) return;
        // Gravity is moved to the center only for this toast, then reset to bottom-centered so
        // later toasts return to the usual placement.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showLong("请您同意授权，否则将无法使用启动精灵APP，对您的使用带来不便我们深表歉意");
        ToastUtils.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 隐私政策协议
     */
    private void privacy() {
        if (mContext == null) return;
        // The address and title go into a Bundle under the keys URL and Title. userAgreement uses
        // the same two keys.
        Intent intent = new Intent(mContext, WebContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("URL", "https://www.app-site.example/privacy.html");
        bundle.putString("Title", "隐私协议");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 用户服务协议
     */
    private void userAgreement() {
        if (mContext == null) return;
        // Same steps as privacy; only the address and title differ.
        Intent intent = new Intent(mContext, WebContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("URL", "https://www.app-site.example/terms.html");
        bundle.putString("Title", "服务条款");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
