/*
 * A grid cell for one game. renderView fills in the title, an online-player count and the cover
 * image, and remembers the game. A tap on the cell opens PlayGameActivity with that game and
 * reports the click by the game's id. renderView relies on the views looked up in initView.
 */
package com.evvador.spirit.qdbiz.game.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvador.base.ui.CustomLinearLayout;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.PlayGameActivity;
import com.evvador.spirit.qdbiz.game.data.XGameData;
import com.evvador.spirit.qdbiz.game.model.ClickH5GameModel;

public class GameItemView extends CustomLinearLayout implements
        View.OnClickListener {
    private TextView mGameTitle;
    private TextView mPlayerNum;
    private ImageView mGameCover;
    private RelativeLayout mRootLay;
    private Context mContext;
    private int mPosition;
    private XGameData mGameData;
    private ClickH5GameModel mClickH5GameModel;

    public GameItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_game_item_layout;
    }

    @Override
    public void initView() {
        mGameTitle = findViewById(R.id.game_title);
        mPlayerNum = findViewById(R.id.game_playing_num);
        mGameCover = findViewById(R.id.game_cover);
        mRootLay = findViewById(R.id.game_list_item);
        // Only the cell's root layout gets this listener, which is why onClick checks for its id.
        mRootLay.setOnClickListener(this);
    }

    public void renderView(XGameData gameData, int position) {
        if (gameData == null || mContext == null) {
            return;
        }

        mPosition = position;
        mGameData = gameData;
        mGameTitle.setText(gameData.getName());

        // With no online count, a number is drawn from randomOnlines, so the same game can show a
        // different count each time it is rendered.
        String onlines = gameData.getOnlines();
        if (TextUtils.isEmpty(onlines)) {
            onlines = randomOnlines();
        }
        // The count fills the placeholder in the biz_small_game_playing string.
        String playNum = mContext.getString(R.string.biz_small_game_playing, onlines);
        mPlayerNum.setText(playNum);

        // Glide loads the cover in the background and ties the request to the lifecycle of
        // mContext.
        Glide.with(mContext).load(gameData.getCover()).into(mGameCover);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.game_list_item) {
            toPlayGame();
            report();
        }
    }

    private void toPlayGame() {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, PlayGameActivity.class);
        Bundle bundle = new Bundle();
        // The whole game record is passed as a Parcelable under KEY_GAME_DATA.
        bundle.putParcelable("KEY_GAME_DATA", mGameData);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void report() {
        // The model is created on the first click and then reused. A game without an id still
        // opens but is not reported.
        if (mClickH5GameModel == null) {
            mClickH5GameModel = new ClickH5GameModel();
        }
        if (mGameData != null && !TextUtils.isEmpty(mGameData.getId())) {
            mClickH5GameModel.report(mGameData.getId());
        }
    }

    private String randomOnlines() {
        String[] nums = {"10", "16", "9", "13", "12", "15", "8", "6", "7", "11"};
        int length = nums.length;
        // Math.random() lies in [0, 1), so the index runs from 0 to 9 and never goes out of range;
        // for example, 0.37 * 10 gives 3, which picks "13".
        int index = (int) (Math.random() * length);
        return nums[index];
    }
}
