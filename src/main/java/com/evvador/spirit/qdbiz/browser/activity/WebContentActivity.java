/*
 * Opens a web page by passing the "URL" launch extra to a WebContentFragment as an argument and
 * placing that fragment in the layout's container, and it passes back presses to the fragment.
 */
package com.evvador.spirit.qdbiz.browser.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.fragment.WebContentFragment;

public class WebContentActivity extends BaseFragmentActivity {

    private String mUrl;
    private WebContentFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_game_activity);

        // Gives the window a translucent pixel format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        if (intent != null) {
            // mUrl stays null when the intent carries no "URL" extra, and that null is passed on
            // to the fragment.
            mUrl = intent.getStringExtra("URL");
        }
        initFragment();
    }

    private void initFragment(){
        if (mFragment == null){
            mFragment = new WebContentFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("URL", mUrl);
        // Arguments are set before replaceFragment so that they are in place when the fragment
        // reads them.
        mFragment.setArguments(bundle);

        replaceFragment(mFragment, R.id.all_game_content);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so the fragment decides whether the page goes
        // back or the activity closes.
        if (mFragment != null) {
            mFragment.onBackPressed();
        }
    }

}
