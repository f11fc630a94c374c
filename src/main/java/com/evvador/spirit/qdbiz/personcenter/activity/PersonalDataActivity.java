/*
 * Shows the personal-data screen. It sets the title, finds the phone and weixin rows and their
 * text views, and registers itself as the click listener on both rows. onCreate must inflate
 * activity_person_data before initView runs, because every findViewById in initView reads that
 * layout.
 */
package com.evvador.spirit.qdbiz.personcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;

public class PersonalDataActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RelativeLayout selectPhoneRL;
    private TextView phoneNumberTV;
    private TextView weixinBindTV;
    private RelativeLayout selectWxRL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);
        initView();
    }

    /**
     * Click listeners are attached here, so clicks on either row are routed to onClick below.
     */
    private void initView() {
        TextView titleTV = findViewById(R.id.tv_title);
        titleTV.setText(R.string.person_data_title);
        selectPhoneRL = findViewById(R.id.selectPhoneRL);
        selectWxRL = findViewById(R.id.selectWxRL);
        selectPhoneRL.setOnClickListener(this);
        selectWxRL.setOnClickListener(this);
        phoneNumberTV = findViewById(R.id.phoneNumberTV);
        weixinBindTV = findViewById(R.id.weixinBindTV);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, and a btn_back click closes the screen.
        if (v.getId() == R.id.btn_back) {
            finish();
        }else if (v.getId() == R.id.selectPhoneRL) {

        }else if (v.getId() == R.id.selectWxRL) {
        }
    }



}
