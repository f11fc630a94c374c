/*
 * Drives the game search screen. onCreateView stacks the home presenter's view and a hidden result
 * view in one FrameLayout. A search can start from the button, from the keyboard's search or enter
 * key, or from a word picked on the home panel. Every path goes through searchAction, which hides
 * the keyboard, passes the word to both presenters and swaps the visible view.
 * isCurrentSearchHomeView records that swap; it decides whether back returns home or closes the
 * activity, and whether onResume raises the keyboard.
 */
package com.evvador.spirit.qdbiz.game.center.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.OnSearchListener;
import com.evvador.spirit.qdbiz.game.center.presenter.SearchAppHomePresenter;
import com.evvador.spirit.qdbiz.game.center.presenter.SearchAppResultPresenter;

import unnamed.VisibleHintFragment;

/**
 * Game search: an input bar over a content area that shows either the home panel (hot words and
 * history) or the result list. A search records the word in the history and lists the matches.
 */
public class GamesSearchFragment extends VisibleHintFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, OnSearchListener {
    /**
     * Saved in onCreateView and used to build the presenters and by finish().
     */
    private Activity mActivity;
    private EditText mInputText;
    private SearchAppHomePresenter mHomePresenter;
    private SearchAppResultPresenter mResultPresenter;
    private View mHomeView;
    private View mResultView;
    /**
     * True while the home panel is shown: back then closes the screen.
     */
    private boolean isCurrentSearchHomeView = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View rootView = inflater.inflate(R.layout.biz_game_search_fragment, container, false);
        rootView.findViewById(R.id.search_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.search_img).setOnClickListener(this);
        mInputText = rootView.findViewById(R.id.search_text);
        mInputText.setOnEditorActionListener(this);

        FrameLayout content = rootView.findViewById(R.id.search_content);
        // The presenters of an earlier view are released before new ones take their place.
        if (mHomePresenter != null) {
            mHomePresenter.onDestroy();
            // No null check is needed here because both presenters are created together further
            // down this method.
            mResultPresenter.onDestroy();
        }
        mHomePresenter = new SearchAppHomePresenter(mActivity);
        mHomePresenter.onCreate(savedInstanceState);
        // The home panel reports a picked word back through onSearchAction.
        mHomePresenter.setSearchListener(this);
        mHomeView = mHomePresenter.getView();
        content.addView(mHomeView);

        mResultPresenter = new SearchAppResultPresenter(mActivity);
        mResultPresenter.onCreate(savedInstanceState);
        mResultView = mResultPresenter.getView();
        // The result view starts hidden, and only searchAction makes it visible.
        mResultView.setVisibility(View.GONE);
        content.addView(mResultView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHomePresenter != null) {
            mHomePresenter.onResume();
        }
        // The keyboard is raised only while the home panel is showing.
        showKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHomePresenter != null) {
            mHomePresenter.onPause();
            mResultPresenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomePresenter != null) {
            mHomePresenter.onDestroy();
            mResultPresenter.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_cancel) {
            finish();
        } else if (id == R.id.search_img) {
            // The typed text is trimmed before the search, and an empty word is still searched.
            searchAction(mInputText.getText().toString().trim());
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The keyboard's search action matches on actionId alone, and a hardware enter key matches
        // on its key code whatever the action id is. keyEvent can be null for keyboard actions,
        // hence the check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            searchAction(mInputText.getText().toString().trim());
            return true;
        }
        return false;
    }

    private void searchAction(String word) {
        hideKeyboard();
        // setSearchWord hands the word to the home view.
        mHomePresenter.setSearchWord(word);
        mResultPresenter.search(word);
        mHomeView.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        // From now on, back returns to the home panel instead of closing the screen.
        isCurrentSearchHomeView = false;
    }

    /**
     * Results shown: back returns to the home panel with an empty input; home shown: closes.
     */
    @Override
    public boolean onBackPressed() {
        // mInputText is null before onCreateView, so back then closes the screen without touching
        // the views.
        if (isCurrentSearchHomeView || mInputText == null) {
            finish();
        } else {
            isCurrentSearchHomeView = true;
            // Only the input is cleared; the old results stay in the hidden list until the next
            // search replaces them.
            mInputText.setText("");
            mResultView.setVisibility(View.GONE);
            mHomeView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onSearchAction(String word) {
        // The picked word is written into the input so the bar shows what was searched;
        // searchAction itself uses the parameter, not the input.
        mInputText.setText(word);
        searchAction(word);
    }

    /**
     * The game search home offers words only, no sites.
     */
    @Override
    public void jumpToWebSite(String url) {
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) mInputText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(mInputText.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        // Nothing is shown before the view exists or while results are displayed.
        if (mInputText == null || !isCurrentSearchHomeView) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) mInputText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Focus is requested first so that showSoftInput targets the search field.
            mInputText.requestFocus();
            manager.showSoftInput(mInputText, 0);
        }
    }

    private void finish() {
        // mActivity is null until onCreateView has run.
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
