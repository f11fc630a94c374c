/*
 * Turns an inflated layout's root view into its generated binding object. getDataBinder tests the
 * layout id against the ten layouts it knows, one after another. On a match it checks the root
 * view's tag, then builds that layout's binding class, whose constructor maps the tagged views and
 * clears their tags. convertBrIdToString reverses the BR table, from a variable id to its name.
 */
package com.evvador.spirit.qdbiz;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evvador.spirit.qdbiz.databinding.ActivityLoginBindingImpl;
import com.evvador.spirit.qdbiz.databinding.BizFragmentFeedbackBindingImpl;
import com.evvador.spirit.qdbiz.databinding.BizFragmentFeedbackItemLeftBindingImpl;
import com.evvador.spirit.qdbiz.databinding.BizFragmentFeedbackItemRightBindingImpl;
import com.evvador.spirit.qdbiz.databinding.BizFragmentIncomeBindingImpl;
import com.evvador.spirit.qdbiz.databinding.BizFragmentIncomeItemBindingImpl;
import com.evvador.spirit.qdbiz.databinding.BizFragmentLotteryBindingImpl;
import com.evvador.spirit.qdbiz.databinding.BizFragmentWebviewBindingImpl;
import com.evvador.spirit.qdbiz.databinding.FragmentWithdrawBindingImpl;
import com.evvador.spirit.qdbiz.databinding.FragmentWithdrawItemBindingImpl;

/**
 * The binder mapper the data-binding compiler generates: from a layout id to the binding class of
 * that layout, checked against the root tag "layout/NAME_0" the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once, before any match, and compared as it is; a null tag fails every
        // check.
        Object tag = view.getTag();
        // Each branch pairs one layout id with its expected tag and binding class, so adding a
        // layout means adding all three together.
        if (layoutId == R.layout.activity_login) {
            checkTag("layout/activity_login_0", tag, layoutId);
            return new ActivityLoginBindingImpl(component, view);
        }
        if (layoutId == R.layout.biz_fragment_feedback) {
            checkTag("layout/biz_fragment_feedback_0", tag, layoutId);
            return new BizFragmentFeedbackBindingImpl(component, view);
        }
        if (layoutId == R.layout.biz_fragment_feedback_item_left) {
            checkTag("layout/biz_fragment_feedback_item_left_0", tag, layoutId);
            return new BizFragmentFeedbackItemLeftBindingImpl(component, view);
        }
        if (layoutId == R.layout.biz_fragment_feedback_item_right) {
            checkTag("layout/biz_fragment_feedback_item_right_0", tag, layoutId);
            return new BizFragmentFeedbackItemRightBindingImpl(component, view);
        }
        if (layoutId == R.layout.biz_fragment_income) {
            checkTag("layout/biz_fragment_income_0", tag, layoutId);
            return new BizFragmentIncomeBindingImpl(component, view);
        }
        if (layoutId == R.layout.biz_fragment_income_item) {
            checkTag("layout/biz_fragment_income_item_0", tag, layoutId);
            return new BizFragmentIncomeItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.biz_fragment_lottery) {
            checkTag("layout/biz_fragment_lottery_0", tag, layoutId);
            return new BizFragmentLotteryBindingImpl(component, view);
        }
        if (layoutId == R.layout.biz_fragment_webview) {
            checkTag("layout/biz_fragment_webview_0", tag, layoutId);
            return new BizFragmentWebviewBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_withdraw) {
            // For example, a fragment_withdraw root tagged "layout/fragment_withdraw_0" yields a
            // FragmentWithdrawBindingImpl; a root carrying another layout's tag makes checkTag
            // throw instead.
            checkTag("layout/fragment_withdraw_0", tag, layoutId);
            return new FragmentWithdrawBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_withdraw_item) {
            checkTag("layout/fragment_withdraw_item_0", tag, layoutId);
            return new FragmentWithdrawItemBindingImpl(component, view);
        }
        // An id that matches no branch gives null rather than an error, and the caller must handle
        // a layout this mapper does not know.
        return null;
    }

    private static void checkTag(String expected, Object tag, int layoutId) {
        // expected.equals(tag) accepts a null tag and simply fails the check; the message names
        // the numeric layout id and the tag it received.
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // The reverse of BR: 0 gives "_all", 1 "adapter", 2 "viewModel", and any other id null.
        switch (id) {
            case BR._all:
                return "_all";
            case BR.adapter:
                return "adapter";
            case BR.viewModel:
                return "viewModel";
            default:
                return null;
        }
    }
}
