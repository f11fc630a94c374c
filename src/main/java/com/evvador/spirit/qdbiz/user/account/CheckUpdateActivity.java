/*
 * Lets the user check for a newer build of the app and install it. onCreate first applies a
 * configuration to the shared HttpClient singleton, then initView wires the check button and shows
 * the installed version. A click sends the installed version code and the channel to the
 * presenter, which answers through checkUpdateSucess or checkUpdateFail. If the server reports a
 * higher version code, a dialog offers the download. The download streams the file to a local path
 * while a progress dialog tracks the bytes, and when it finishes the file goes to the package
 * installer through a VIEW intent.
 */
package com.evvador.spirit.qdbiz.user.account;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvador.spirit.bean.UpdateBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.base.activity.MvpActivity;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.user.account.presenter.UpdatePresenter;
import com.evvador.spirit.qdbiz.user.account.view.UpdateView;
import com.evvador.spirit.qdbiz.utils.AppUtil;
import com.evvador.spirit.qdbiz.utils.DialogUtil;
import com.evvador.spirit.qdbiz.utils.DownLoadUtil;
import com.evvador.spirit.qdbiz.utils.LogUtil;

import java.io.File;

import unnamed.HttpClient;
import unnamed.HttpConfig;
import unnamed.ProgressListener;

public class CheckUpdateActivity extends MvpActivity<UpdateView, UpdatePresenter> implements View.OnClickListener, UpdateView {

    /**
     * Kept as a field so the dialog's own button listeners can dismiss it; replaced on every
     * showUpdateDialog call.
     */
    private Dialog updateDialog;
    /**
     * Created fresh for each download; only the ProgressListener callbacks show, advance and
     * dismiss it.
     */
    private ProgressDialog progressDialog;

    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private TextView btn_check_update;
    /**
     * Matched in onRequestPermissionsResult; results with any other request code are ignored.
     */
    private final int PERMS_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_update);

        // The config is set on the HttpClient singleton, so it applies to later requests made
        // through that client, including the download in startDownload; it must be set before that
        // call.
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setAgent(true);
        httpConfig.setDebug(true);
        httpConfig.setTagName("ansen");
        httpConfig.addCommonField("pf", "android");
        // Concatenating with an empty string turns the integer version code into its decimal text.
        httpConfig.addCommonField("version_code", AppUtil.getAppVersionCode() + "");
        HttpClient.getInstance().setHttpConfig(httpConfig);

        initView();
    }

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter(new QdRequest());
    }

    public void initView() {
        btn_check_update = findViewById(R.id.btn_check_update);
        btn_check_update.setOnClickListener(this);
        TextView tv_current_version_code = findViewById(R.id.tv_current_version_code);
        // The label uses DownLoadUtil's version value, while the update comparison in
        // checkUpdateSucess uses AppUtil.getAppVersionCode().
        tv_current_version_code.setText("当前版本:" + DownLoadUtil.getVersionCode(CheckUpdateActivity.this));

        // Above LOLLIPOP_MR1 means API 23 or later, where dangerous permissions are granted at
        // runtime; on older versions they are granted at install, so only the listener is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perms, PERMS_REQUEST_CODE);
            } else {
                findViewById(R.id.btn_check_update).setOnClickListener(this);
            }
        } else {
            findViewById(R.id.btn_check_update).setOnClickListener(this);
        }
    }

    /**
     * 对用户点击事件的监听及相关处理
     */
    @Override
    public void onClick(View v) {
        // Read from the manifest meta-data on every click, before the view id is checked.
        String channel = AppUtil.getAppMetaData(this,"UMENG_CHANNEL");
        switch (v.getId()) {
            case R.id.btn_check_update:
                // The result arrives later through the UpdateView callbacks checkUpdateSucess or
                // checkUpdateFail, not as a return value.
                mPresenter.requestUpdateInfo(String.valueOf(AppUtil.getAppVersionCode()), channel);
                break;
        }
    }

    /**
     * 弹出对话框通知用户更新程序
     */
    private void showUpdateDialog(String versionName, String content, final String downloadUrl) {

        // The content text is appended right after the title resource, with no separator.
        String title = getString(R.string.new_version_title) + content;
        LogUtil.d("CheckUpdateActvitivy", "downloadUrl:" + downloadUrl);
        // The first listener only closes the dialog; the second starts the download and then
        // closes it.
        updateDialog = DialogUtil.showUpdateDialog(this,
                versionName,
                title,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //开始下载文件
                        startDownload(downloadUrl);
                        updateDialog.dismiss();
                    }
                });
    }

    /**
     * 供用户选择的对话框中点击下载按钮的监听事件
     */
    private void startDownload(String downloadUrl) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.down_loading_new_version));
        // The dialog stays hidden until onUIProgressStart reports the total size, and it cannot be
        // cancelled by the user while the download runs.
        progressDialog.setCancelable(false);

        // The same path is later handed to openAPK, so the installer opens exactly the file that
        // was written.
        final String fileSavePath = DownLoadUtil.getSaveFilePath(downloadUrl);
        HttpClient.getInstance().downloadFile(downloadUrl, fileSavePath, null, new ProgressListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                // The byte counts are cast to int for both max and progress, so they stay in the
                // same units; for a 20,000,000-byte file the max is 20000000 and halfway progress
                // is 10000000.
                progressDialog.setMax((int) totalBytes);
                progressDialog.show();
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                progressDialog.setProgress((int) numBytes);
            }

            @Override
            public void onUIProgressFinish() {
                Toast.makeText(CheckUpdateActivity.this, getString(R.string.down_finish), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                // The toast is shown and the dialog dismissed before the installer is launched.
                openAPK(fileSavePath);
            }
        });
    }

    //安装下载的APK
    private void openAPK(String apkPath) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.evvador.spirit.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // The APK MIME type routes this VIEW intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which matches the single entry in perms; an empty
        // result array counts as denied.
        boolean isAllowAllPermission = grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        if (requestCode == PERMS_REQUEST_CODE && isAllowAllPermission) {
            btn_check_update.setOnClickListener(this);
        }
    }

    /**
     * The presenter's error and loading callbacks have no visible effect on this screen.
     */
    @Override
    public void showError(String message) {}

    @Override
    public void showLoading(String message) {}

    @Override
    public void hideLoading() {}

    @Override
    public void checkUpdateSucess(UpdateBean updateBean) {
        // Compares integer version codes: a server code of 12 against an installed 11 opens the
        // dialog, while 11 against 11 shows the already-latest toast.
        if (updateBean.getVersionCode() > AppUtil.getAppVersionCode()) {
            showUpdateDialog(updateBean.getVersionName(), updateBean.getContent(), updateBean.getDownloadUrl());
        } else {
            Toast.makeText(CheckUpdateActivity.this, getString(R.string.now_is_new_version), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void checkUpdateFail(String message) {
        // showTips comes from the base activity.
        showTips(message);
    }
}
