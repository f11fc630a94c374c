/*
 * Writes a WithdrawItemViewModel into a row's three views. Setters and field-change callbacks only
 * set bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes
 * and clears those bits in one step and updates only the views whose inputs are marked. The entity
 * ObservableField is watched through local field slot 0, so replacing the entity refreshes the
 * row's text and image without a new view model.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.ui.withdraw.WithdrawItem;
import com.evvador.spirit.qdbiz.ui.withdraw.WithdrawItemViewModel;

import unnamed.BindingCommand;
import unnamed.ClickBindingAdapter;
import unnamed.ImageUriBindingAdapter;

/**
 * Binds one withdraw row to a WithdrawItemViewModel: root click / long click, binding_1 image
 * (drawableImg, then entity.img), binding_2 entity.name. Dirty bits: 0x1 entity, 0x2 viewModel,
 * 0x4 all.
 */
public class FragmentWithdrawItemBindingImpl extends FragmentWithdrawItemBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWithdrawItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 views into the array that the private constructor reads at
        // indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FragmentWithdrawItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and the entity observable uses it in executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The views are kept in fields from here on, so their layout tags are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first bind covers every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both masks used in executeBindings (0x6 and 0x7), so every view is
            // rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any dirty bit is still set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is known; any other id returns false, which tells the caller
        // that nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((WithdrawItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WithdrawItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside both masks, so a new model rebinds the clicks, the drawable, the
            // image URI and the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the entity field, and only a whole-object change (BR._all) marks 0x1. In
        // executeBindings that bit matches only the 0x7 mask, so the image URI and the name
        // refresh but the clicks and the drawable do not.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during the bind sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithdrawItemViewModel viewModel = mViewModel;
        ObservableField<WithdrawItem> viewModelEntity = null;
        WithdrawItem viewModelEntityGet = null;
        String viewModelEntityName = null;
        String viewModelEntityImg = null;
        Drawable viewModelDrawableImg = null;
        BindingCommand viewModelItemClick = null;
        BindingCommand viewModelItemLongClick = null;

        if (viewModel != null) {
            viewModelEntity = viewModel.entity;
            viewModelDrawableImg = viewModel.drawableImg;
            viewModelItemClick = viewModel.itemClick;
            viewModelItemLongClick = viewModel.itemLongClick;
        }
        // Runs even when the entity is null, so this binding listens to whichever entity field the
        // current model holds, or to none.
        updateRegistration(0, viewModelEntity);
        if (viewModelEntity != null) {
            viewModelEntityGet = viewModelEntity.get();
        }
        if (viewModelEntityGet != null) {
            viewModelEntityName = viewModelEntityGet.getName();
            viewModelEntityImg = viewModelEntityGet.getImg();
        }
        // Example: if only the entity changed, the flags are 0x1; 0x1 & 0x6 is 0, so the clicks
        // and the drawable are skipped, while 0x1 & 0x7 is 1, so the image and the name are
        // rebound.
        if ((dirtyFlags & 0x6L) != 0) {
            ClickBindingAdapter.onLongClickCommand(this.mboundView0, viewModelItemLongClick);
            ClickBindingAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelDrawableImg);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When both blocks run, this comes after setImageDrawable, so the entity image URI is
            // applied to the same ImageView after drawableImg. A null model or entity passes null
            // for both the URI and the name.
            ImageUriBindingAdapter.setImageUri(this.mboundView1, viewModelEntityImg, (String) null, 0);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityName);
        }
    }
}
