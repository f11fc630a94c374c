/*
 * Runs the search screen: a text box with close and search buttons above a container that switches
 * between a home child and a result child holding a web view. Typed words and words picked on the
 * home child go through searchAction, which gives the word to both children, shows the result
 * child if needed and loads it. Site urls picked on the home child go through jumpToWebSite
 * instead. isCurrentSearchHomeView tracks the shown child and decides whether Back closes the
 * activity or steps back in web history. Each search also reports through DoTaskModel, whose
 * callbacks show a toast.
 */
package com.evvador.spirit.qdbiz.browser.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.gold.DoTaskModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.OnSearchListener;

import unnamed.VisibleHintFragment;
import unnamed.ToastUtils;

public class SearchWebFragment extends VisibleHintFragment implements View.OnClickListener, TextView.OnEditorActionListener, ReportListener, OnSearchListener {

    private View mRootView;

    private Activity mActivity;

    private TextView mBtnClose;
    private EditText mInputText;

    private Fragment mCurrentFragment;
    private SearchWebHomeFragment mSearchHomeFragment;
    private SearchWebResultFragment mSearchResultFragment;
    private ImageView mSearchAction;
    /**
     * True while the home child is shown; searchAction and jumpToWebSite set it false, and
     * backToSearchHomeView sets it true again.
     */
    private boolean isCurrentSearchHomeView = true;

    private ImageView mSearchEngineIcon;

    private DoTaskModel mDoTaskModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mRootView = inflater.inflate(R.layout.biz_search_web_fragment, container,false);

        mBtnClose = mRootView.findViewById(R.id.search_cancel);
        mBtnClose.setOnClickListener(this);
        mSearchAction = mRootView.findViewById(R.id.search_img);
        mSearchAction.setOnClickListener(this);
        mInputText = mRootView.findViewById(R.id.search_text);
        mInputText.setOnEditorActionListener(this);
        // Focus goes to the box at once; onResume then opens the keyboard for it.
        mInputText.requestFocus();

        // Created with each view, with this fragment receiving onReportSuccess and onReportFail.
        mDoTaskModel = new DoTaskModel(this,"24");

        mSearchEngineIcon = mRootView.findViewById(R.id.search_icon_img);

        initFragment();

        return mRootView;
    }

    /**
     * Children are created only once and then reused; after a restore the child manager already
     * holds them under their tags. The listener is set before the home fragment builds its view,
     * because it passes the listener on to its presenter in onCreateView.
     */
    private void initFragment(){

        if(mSearchHomeFragment == null){
            mSearchHomeFragment = (SearchWebHomeFragment) getChildFragmentManager().findFragmentByTag(SearchWebHomeFragment.class.getName());
        }
        if(mSearchHomeFragment == null){
            mSearchHomeFragment = new SearchWebHomeFragment();
        }
        mSearchHomeFragment.setSearchListener(this);

        if(mSearchResultFragment == null){
            mSearchResultFragment = (SearchWebResultFragment) getChildFragmentManager().findFragmentByTag(SearchWebResultFragment.class.getName());
        }
        if(mSearchResultFragment == null){
            mSearchResultFragment = new SearchWebResultFragment();
        }

        if(mCurrentFragment == null){
            // A restored result child is hidden by the first switch; otherwise a placeholder,
            // never added to the manager, gives that switch something to hide.
            mCurrentFragment = mSearchResultFragment.isAdded() ? mSearchResultFragment : new Fragment();
        }

        // commitAllowingStateLoss does not throw when state has already been saved, and the
        // transaction runs later, not during this call.
        switchFragment(mSearchHomeFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Builds but does not commit a transaction that makes nextFragment the shown child. A fragment
     * not yet added is added under its class name as tag, which initFragment looks up after a
     * restore; an added one is shown while the current one is hidden. mCurrentFragment changes at
     * once, before the caller commits.
     */
    private FragmentTransaction switchFragment(Fragment nextFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (!nextFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.search_content, nextFragment, nextFragment.getClass().getName());
        } else {
            // initFragment sets mCurrentFragment before the first switch, so hide always has a
            // target here.
            transaction.hide(mCurrentFragment).show(nextFragment);
        }

        mCurrentFragment = nextFragment;
        return transaction;
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboard(mInputText);
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id ==  R.id.search_cancel){
            finish();
        } else if (id ==  R.id.search_img) {
            if(mInputText != null){
                // The text is trimmed, so leading or trailing spaces never reach the children.
                searchAction(mInputText.getText().toString().trim());
            }
        }
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
            // A hardware Enter arrives as key down and key up: only the down searches.
            if(mInputText != null && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)){
                searchAction(mInputText.getText().toString().trim());
            }
            // Returning true consumes the search key and both Enter events, so the editor does not
            // act on them itself.
            return true;
        }
        return false;
    }

    /**
     * The word is set on the result child before loadData, because loadData builds the url from
     * it. From the home view the result child is switched in first, but its commit runs later. If
     * the child has no web view yet, loadData does nothing, and the child's onCreateView loads the
     * stored word itself.
     */
    private void searchAction(String word){
        hideKeyboard(mInputText);
        mSearchHomeFragment.setSearchWord(word);
        mSearchResultFragment.setSearchWord(word);
        if(isCurrentSearchHomeView) {
            switchFragment(mSearchResultFragment).commitAllowingStateLoss();
            mSearchResultFragment.loadData();
        }else{
            mSearchResultFragment.loadData();
        }
        isCurrentSearchHomeView = false;

        // A report goes out on every search, including one with empty text.
        if (mDoTaskModel != null) {
            mDoTaskModel.report();
        }
    }

    @Override
    public boolean onBackPressed(){
        if(isCurrentSearchHomeView){
            finish();
            return true;
        }else{
            boolean childIsFinish = mSearchResultFragment.onBack();
            if(childIsFinish){
                backToSearchHomeView();
            }
        }
        return true;
    }

    private void hideKeyboard(View v) {
        if(mActivity != null && v != null && !mActivity.isFinishing() && isAdded()){
            InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    private void showKeyboard(View v) {
        if(mActivity != null && v != null && !mActivity.isFinishing() && isAdded()) {
            InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                v.requestFocus();
                manager.showSoftInput(v, 0);
            }
        }
    }

    /**
     * Clears the box and shows the home child; the result child is only hidden, not removed, so
     * its web view is kept for the next search.
     */
    private void backToSearchHomeView(){
        isCurrentSearchHomeView = true;
        mInputText.setText("");
        mBtnClose.setVisibility(View.VISIBLE);
        switchFragment(mSearchHomeFragment).commitAllowingStateLoss();
    }

    @Override
    public void onSearchAction(String word) {
        mInputText.setText(word);
        searchAction(word);
    }

    /**
     * From the home view the url is both placed in the result child's arguments and loaded. If
     * that child has not built its web view yet, loadUrl does nothing, and its onCreate reads the
     * URL argument instead.
     */
    @Override
    public void jumpToWebSite(String url) {
        hideKeyboard(mInputText);
        if(isCurrentSearchHomeView) {
            Bundle bundle = new Bundle();
            bundle.putString("URL",url);
            mSearchResultFragment.setArguments(bundle);
            switchFragment(mSearchResultFragment).commitAllowingStateLoss();
            mSearchResultFragment.loadUrl(url);
        }else{
            mSearchResultFragment.loadUrl(url);
        }
        isCurrentSearchHomeView = false;
    }

    private void finish(){
        if(mActivity != null){
            mActivity.finish();
        }
    }

    @Override
    public void onReportSuccess(ReportGoldBean data, String doTask) {
        // The callback can come after the screen has gone, so the toast needs the fragment
        // attached and the activity not finishing.
        if (mActivity != null && isAdded() && !mActivity.isFinishing()) {
            // Only a positive amount is shown, formatted into biz_do_task.
            if (data.getGold() > 0) {
                ToastUtils.showShort(getString(R.string.biz_do_task, data.getGold()));
            }
        }
    }

    @Override
    public void onReportFail(String message) {
        if (mActivity != null && isAdded() && !mActivity.isFinishing()) {
            ToastUtils.showShort(message);
        }
    }
}
