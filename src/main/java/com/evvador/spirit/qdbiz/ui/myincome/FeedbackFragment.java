/*
 * The feedback screen. It shows "意见反馈" in the title and a refresh image on the right, and it
 * starts a load in initData. It observes events from FeedbackViewModel to stop the refresh and
 * load-more indicators, open the gallery, redraw one row, hide the keyboard and scroll to the last
 * row. An image picked in the gallery comes back through onActivityResult, and its path is sent
 * with sendImageFeedback. A tap on the right title area reloads; other taps fall back to the base
 * behaviour.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evvador.base.ui.ZeroOffsetDecoration;
import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.databinding.BizFragmentFeedbackBinding;
import com.evvador.spirit.qdbiz.ui.login.AppViewModelFactory;
import com.evvador.spirit.qdbiz.utils.SoftKeyboardFixerForFullscreen;

import java.util.List;

import me.goldze.mvvmhabit.base.IWindowStyle;
import me.goldze.mvvmhabit.base.MultiItemViewModel;

public class FeedbackFragment extends BaseFragment<BizFragmentFeedbackBinding, FeedbackViewModel> implements IWindowStyle {
    @Override
    public TITLE_BAR_THEME onSetupTitleBarTheme() {
        // Shows an image on the left, text in the middle and an image on the right; the right
        // image is set in initData.
        return TITLE_BAR_THEME.TBT_IMGTXT_TXT_IMG;
    }

    @Override
    protected void onTitleBarItemClick(TITLE_BAR_POSITION position) {
        if ((position == TITLE_BAR_POSITION.TBP_RIGHT)) {
            // A right tap reloads the feedback list; the left tap goes through super and finishes
            // the activity.
            viewModel.refresh();
        } else {
            super.onTitleBarItemClick(position);
        }
    }

    @Override
    public void initParam() {
        // Locks the screen to portrait; the keyboard starts hidden, and the window resizes when
        // the keyboard opens, so the input stays visible.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.biz_fragment_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FeedbackViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoping to this fragment returns the same view model instance for as long as the
        // fragment's ViewModelStore lives.
        return ViewModelProviders.of(this, factory).get(FeedbackViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Must follow super.initData, which finds the title bar views; before that these setters
        // are ignored.
        setTitlebarMiddleBtnTxt("意见反馈");
        setTitlebarRightBtnImg(this.getResources().getDrawable(R.drawable.biz_refresh));

        SoftKeyboardFixerForFullscreen.assistActivity(getActivity());
        ZeroOffsetDecoration itemDecoration = new ZeroOffsetDecoration();
        binding.recyclerView.addItemDecoration(itemDecoration);

        binding.setAdapter(new me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<>());
        // Starts the first load as soon as the views are ready.
        viewModel.refresh();
    }

    @Override
    public void initViewObservable() {
        //请求完成
        final Observer requestFinishEvent = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Runs on each finishRefreshing event to stop the pull-down indicator.
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        };
        viewModel.uc.finishRefreshing.observe(this, requestFinishEvent);
        final Observer loadMoreEvent = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Stops the load-more indicator when the view model signals that loading has
                // finished.
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        };
        viewModel.uc.finishLoadmore.observe(this, loadMoreEvent);
        viewModel.deleteItemLiveData.observe(this,new Observer<MultiItemViewModel>(){
            @Override
            public void onChanged(@Nullable MultiItemViewModel itemViewModel) {
            }
        });
        final Observer addPhotoEvent = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The view model only asks for a photo; the picker needs the fragment, so it is
                // opened here.
                addPhoto();
            }
        };
        viewModel.uc.addPhotoEvent.observe(this, addPhotoEvent);
        viewModel.uc.itemChanged.observe(this,new Observer<Integer>(){
            @Override
            public void onChanged(@Nullable Integer position) {
                // Redraws only the row at the given position, for example after its send status
                // changes.
                binding.getAdapter().notifyItemChanged(position);
            }
        });
        viewModel.uc.dismissKeyboardEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Hides the keyboard through the edit field's window token; when no
                // InputMethodManager is available, nothing happens.
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(binding.contentEdit.getWindowToken(), 0);
                }
            }
        });
        viewModel.uc.scrollToBottomEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                scrollToBottom();
            }
        });
    }
    private void scrollToBottom(){
        // Scrolls to the last row, the newest entry, by using the adapter's current count minus
        // one.
        binding.recyclerView
                .scrollToPosition(binding.recyclerView.getAdapter().getItemCount() - 1);
    }
    ///打开相册
    private void addPhoto(){
        // Allows a single image; request code 188 is the one onActivityResult matches.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(188);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; each selected path is sent as its
        // own image feedback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        String path = selectList.get(i).getPath();
                        viewModel.sendImageFeedback(path);
                    }
                    break;
            }
        }
    }
    @Override
    public void initImmersionBar() {
        // Makes the status and navigation bars transparent, so the content draws under them.
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏，不写默认透明色
                .transparentNavigationBar()
                .init();
    }

    @Override
    public boolean isRequestWindowFeatureNoTitle() {
        // Asks the host window to drop its title feature.
        return true;
    }
}
