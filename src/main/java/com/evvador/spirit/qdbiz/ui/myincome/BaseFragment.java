/*
 * Gives fragments built on the mvvmhabit base fragment a title bar with left, middle and right
 * areas. initData looks up the title bar views in the bound layout. Only when all nine views are
 * found does it attach one shared click listener to the three area containers and apply the theme.
 * The theme comes from onSetupTitleBarTheme and becomes a style for each area, which sets the
 * visibility of that area's image, text and container. A click on a container is turned from its
 * view id into a position and passed to onTitleBarItemClick. By default a click on the left area
 * finishes the host activity.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.utils.AndroidBug54971Workaround;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends me.goldze.mvvmhabit.base.BaseFragment<V, VM> {
    /**
     * setupTitleBarTheme turns each theme into a left, middle and right style; for example
     * TBT_HOME becomes none, image, image.
     */
    public enum TITLE_BAR_THEME {
        TBT_HOME,                   //首页风格
        TBT_IMG_TXT_NONE,           //左：图片，中：文字，右：无
        TBT_IMG_TXT_TXT,            //左：图片，中：文字，右：文字，
        TBT_IMGTXT_TXT_NONE,        //左：图片+文字，中：文字，右：无
        TBT_IMGTXT_TXT_IMG,         //左：图片，中：文字，右：图片
        TBT_IMGTXT_TXT_TXT,         //左：图片+文字，中：文字，右：文字
    }
    /**
     * TBS_NONE makes a left or right container INVISIBLE, so it still keeps its space, but makes
     * the middle container GONE. TBS_IMGTXT is handled only for the left area; passed for the
     * middle or right area, it leaves their visibilities unchanged.
     */
    public enum TITLE_BAR_STYLE {
        TBS_TEXT,                   //文字
        TBS_IMG,                  //图片
        TBS_IMGTXT,                 //图片+文字
        TBS_NONE,                   //占位
    }
    public enum TITLE_BAR_POSITION {
        TBP_LEFT,                   //左边区域
        TBP_MIDDLE,                 //中间区域
        TBP_RIGHT,                  //右边区域
    }
    private ImageView ibLeft;
    private ImageView ibMiddle;
    private ImageView ibRight;
    private TextView tvLeft;
    private TextView tvMiddle;
    private TextView tvRight;
    private LinearLayout flLeft;
    private LinearLayout flMiddle;
    /**
     * Left protected so subclasses can reach it; vAddRedDot is not part of initTitleBar's
     * all-found check, so it may be null even when the title bar is set up.
     */
    protected LinearLayout flRight;
    protected View vAddRedDot;
    /**
     * One listener is shared by the three containers; it sends only the clicked view's id on to
     * onTitleBarItemClickInternal.
     */
    private View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            onTitleBarItemClickInternal(id);
        }
    };
    @Override
    public void initData() {
        super.initData();
        // Needs the layout from super.initData; until this runs, the title bar fields are null and
        // the setters below do nothing.
        initTitleBar(binding.getRoot());
        // Dereferences getActivity(), so the fragment must be attached to an activity when
        // initData runs.
        AndroidBug54971Workaround.assistActivity(this.getActivity().findViewById(android.R.id.content));
    }
    /**
     * Like the other five setters, this is ignored when its view was not found, either before
     * initData or when the layout has no such view.
     */
    public void setTitlebarLeftBtnTxt(String txt) {
        if(tvLeft != null) {
            tvLeft.setText(txt);
        }
    }
    public void setTitlebarLeftBtnImg(Drawable drawable) {
        if(ibLeft != null) {
            ibLeft.setImageDrawable(drawable);
        }
    }
    public void setTitlebarMiddleBtnTxt(String txt) {
        if(tvMiddle != null) {
            tvMiddle.setText(txt);
        }
    }
    public void setTitlebarMiddleBtnImg(Drawable drawable) {
        if(ibMiddle != null) {
            ibMiddle.setImageDrawable(drawable);
        }
    }
    public void setTitlebarRightBtnTxt(String txt) {
        if(tvRight != null) {
            tvRight.setText(txt);
        }
    }
    public void setTitlebarRightBtnImg(Drawable drawable) {
        if(ibRight != null) {
            ibRight.setImageDrawable(drawable);
        }
    }

    //配置标题栏的主题风格
    public TITLE_BAR_THEME onSetupTitleBarTheme() {
        return TITLE_BAR_THEME.TBT_IMG_TXT_NONE;
    }
    /**
     * A null or unlisted theme matches no branch, so the views keep the visibilities the layout
     * declares. TBT_IMGTXT_TXT_IMG is applied with an image-only left area, not image plus text.
     */
    public void setupTitleBarTheme(){
        TITLE_BAR_THEME theme = onSetupTitleBarTheme();
        if (theme == TITLE_BAR_THEME.TBT_IMG_TXT_NONE) {
            setupTitleBarStyle(TITLE_BAR_STYLE.TBS_IMG, TITLE_BAR_STYLE.TBS_TEXT, TITLE_BAR_STYLE.TBS_NONE);
        } else if (theme == TITLE_BAR_THEME.TBT_HOME) {
            setupTitleBarStyle(TITLE_BAR_STYLE.TBS_NONE, TITLE_BAR_STYLE.TBS_IMG, TITLE_BAR_STYLE.TBS_IMG);
        } else if (theme == TITLE_BAR_THEME.TBT_IMG_TXT_TXT) {
            setupTitleBarStyle(TITLE_BAR_STYLE.TBS_IMG, TITLE_BAR_STYLE.TBS_TEXT, TITLE_BAR_STYLE.TBS_TEXT);
        } else if (theme == TITLE_BAR_THEME.TBT_IMGTXT_TXT_NONE) {
            setupTitleBarStyle(TITLE_BAR_STYLE.TBS_IMGTXT, TITLE_BAR_STYLE.TBS_TEXT, TITLE_BAR_STYLE.TBS_NONE);
        } else if (theme == TITLE_BAR_THEME.TBT_IMGTXT_TXT_TXT) {
            setupTitleBarStyle(TITLE_BAR_STYLE.TBS_IMGTXT, TITLE_BAR_STYLE.TBS_TEXT, TITLE_BAR_STYLE.TBS_TEXT);
        } else if (theme == TITLE_BAR_THEME.TBT_IMGTXT_TXT_IMG) {
            setupTitleBarStyle(TITLE_BAR_STYLE.TBS_IMG, TITLE_BAR_STYLE.TBS_TEXT, TITLE_BAR_STYLE.TBS_IMG);
        }
    }
    //配置标题栏的样式风格
    public void setupTitleBarStyle(TITLE_BAR_STYLE left, TITLE_BAR_STYLE middle, TITLE_BAR_STYLE right) {
        //左边区域
        if (left == TITLE_BAR_STYLE.TBS_TEXT) {
            // This method dereferences all nine views without null checks, so it may only run
            // after initTitleBar has found them; initTitleBar itself calls setupTitleBarTheme only
            // in that case.
            tvLeft.setVisibility(View.VISIBLE);
            ibLeft.setVisibility(View.GONE);
            flLeft.setVisibility(View.VISIBLE);
        } else if (left == TITLE_BAR_STYLE.TBS_IMG) {
            tvLeft.setVisibility(View.GONE);
            ibLeft.setVisibility(View.VISIBLE);
            flLeft.setVisibility(View.VISIBLE);
        } else if (left == TITLE_BAR_STYLE.TBS_NONE) {
            tvLeft.setVisibility(View.GONE);
            ibLeft.setVisibility(View.GONE);
            flLeft.setVisibility(View.INVISIBLE);
        } else if (left == TITLE_BAR_STYLE.TBS_IMGTXT) {
            tvLeft.setVisibility(View.VISIBLE);
            ibLeft.setVisibility(View.VISIBLE);
            flLeft.setVisibility(View.VISIBLE);
        }
        //中间区域
        if (middle == TITLE_BAR_STYLE.TBS_TEXT) {
            tvMiddle.setVisibility(View.VISIBLE);
            ibMiddle.setVisibility(View.GONE);
            flMiddle.setVisibility(View.VISIBLE);
        } else if (middle == TITLE_BAR_STYLE.TBS_IMG) {
            tvMiddle.setVisibility(View.GONE);
            ibMiddle.setVisibility(View.VISIBLE);
            flMiddle.setVisibility(View.VISIBLE);
        } else if (middle == TITLE_BAR_STYLE.TBS_NONE) {
            tvMiddle.setVisibility(View.GONE);
            ibMiddle.setVisibility(View.GONE);
            flMiddle.setVisibility(View.GONE);
        }
        //右边区域
        if (right == TITLE_BAR_STYLE.TBS_TEXT) {
            tvRight.setVisibility(View.VISIBLE);
            ibRight.setVisibility(View.GONE);
            flRight.setVisibility(View.VISIBLE);
        } else if (right == TITLE_BAR_STYLE.TBS_IMG) {
            // The right text is cleared and made INVISIBLE rather than GONE, so it keeps its
            // layout space while the image shows.
            tvRight.setText("");
            tvRight.setVisibility(View.INVISIBLE);
            ibRight.setVisibility(View.VISIBLE);
            flRight.setVisibility(View.VISIBLE);
        } else if (right == TITLE_BAR_STYLE.TBS_NONE) {
            tvRight.setVisibility(View.GONE);
            ibRight.setVisibility(View.GONE);
            flRight.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Any of an area's three ids, image, text or container, maps to that area's position; other
     * ids are ignored.
     */
    private void onTitleBarItemClickInternal(int viewId) {
        if(viewId == R.id.imageButton_left || viewId == R.id.textView_left || viewId == R.id.linearLayout_left) {
            onTitleBarItemClick(TITLE_BAR_POSITION.TBP_LEFT);
        } else if(viewId == R.id.imageButton_middle || viewId == R.id.textView_middle || viewId == R.id.linearLayout_middle) {
            onTitleBarItemClick(TITLE_BAR_POSITION.TBP_MIDDLE);
        } else if(viewId == R.id.imageButton_right || viewId == R.id.textView_right || viewId == R.id.linearLayout_right) {
            onTitleBarItemClick(TITLE_BAR_POSITION.TBP_RIGHT);
        }
    }
    /**
     * Hook for subclasses; overriders that handle only some positions should call super for the
     * rest, to keep the left-area finish.
     */
    protected void onTitleBarItemClick(TITLE_BAR_POSITION position) {
        defaultTitleBarItemClick(position);
    }
    private void defaultTitleBarItemClick(TITLE_BAR_POSITION position) {
        if ((position == TITLE_BAR_POSITION.TBP_LEFT)) {
            // A left-area tap closes the whole host activity, not just this fragment; middle and
            // right taps do nothing by default.
            this.getActivity().finish();
        } else if ((position == TITLE_BAR_POSITION.TBP_MIDDLE)) {

        } else if ((position == TITLE_BAR_POSITION.TBP_RIGHT)) {

        }
    }
    private void initTitleBar(View view) {
        this.ibLeft = view.findViewById(R.id.imageButton_left);
        this.ibMiddle = view.findViewById(R.id.imageButton_middle);
        this.ibRight = view.findViewById(R.id.imageButton_right);
        this.tvLeft = view.findViewById(R.id.textView_left);
        this.tvMiddle = view.findViewById(R.id.textView_middle);
        this.tvRight = view.findViewById(R.id.textView_right);
        this.flLeft = view.findViewById(R.id.linearLayout_left);
        this.flMiddle = view.findViewById(R.id.linearLayout_middle);
        this.flRight = view.findViewById(R.id.linearLayout_right);
        this.vAddRedDot = view.findViewById(R.id.v_add_red_dot);
        // Listeners and the theme are applied only when the layout has the full title bar;
        // otherwise the views are left as inflated.
        if(this.ibLeft != null
                && this.ibMiddle != null
                && this.ibRight != null
                && this.tvLeft != null
                && this.tvMiddle != null
                && this.tvRight != null
                && this.flLeft != null
                && this.flMiddle != null
                && this.flRight != null) {
            this.flLeft.setOnClickListener(titleListener);
            this.flMiddle.setOnClickListener(titleListener);
            this.flRight.setOnClickListener(titleListener);
            this.setupTitleBarTheme();
        }
    }
}
