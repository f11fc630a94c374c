/*
 * Binds one income list row to a MyIncomeItemViewModel: the entity's phone, time, money and image
 * fill the row, and the view model's drawable and click commands drive the row and its image. Bit
 * 0x1 marks a whole-object change of the observable entity, 0x2 a new view model and 0x4 a full
 * invalidate. executeBindings reads and clears these bits under the lock and updates only the
 * blocks whose mask overlaps. The entity field is registered as observable slot 0 on each such
 * pass.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evvador.spirit.qdbiz.BR;

public class BizFragmentIncomeItemBindingImpl extends BizFragmentIncomeItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no views held by id, every view comes from its binding tag: slots 0 to 3 become the
        // private fields and slot 4 becomes tvTitle.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.evvador.base.ui.imageview.RoundedImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public BizFragmentIncomeItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BizFragmentIncomeItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, viewModel.entity, at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evvador.base.ui.imageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which both masks in executeBindings include, so the first pass fills the
        // whole row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id except viewModel.
        if (BR.viewModel == variableId) {
            setViewModel((com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both masks, 0x7 and 0x6, so a new or null view model refreshes the
            // texts, the image and the click handlers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((android.databinding.ObservableField<com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(android.databinding.ObservableField<com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItem> ViewModelEntity, int fieldId) {
        // Only BR._all counts; any other property id leaves the flags unchanged and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags in one locked step, so changes that arrive
            // during a pass set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityTime = null;
        com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityPhone = null;
        java.lang.String viewModelEntityMoney = null;
        unnamed.BindingCommand viewModelItemLongClick = null;
        unnamed.BindingCommand viewModelItemClick = null;
        android.databinding.ObservableField<com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItem> viewModelEntity = null;
        java.lang.String viewModelEntityImg = null;
        com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItem viewModelEntityGet = null;
        android.graphics.drawable.Drawable viewModelDrawableImg = null;

        // Mask 0x7 is an entity change, a new view model or a full invalidate. For example,
        // replacing the entity gives 0x1, and 0x1 & 0x6 = 0, so the click and drawable block is
        // skipped while the texts and image URI are redone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                // Re-registering moves the listener to the current entity field, or drops it when
                // the view model is null.
                updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }


                // A null entity value leaves all four strings null, and each is then passed as
                // null to its setter.
                if (viewModelEntityGet != null) {
                    // read viewModel.entity.get().time
                    viewModelEntityTime = viewModelEntityGet.getTime();
                    // read viewModel.entity.get().phone
                    viewModelEntityPhone = viewModelEntityGet.getPhone();
                    // read viewModel.entity.get().money
                    viewModelEntityMoney = viewModelEntityGet.getMoney();
                    // read viewModel.entity.get().img
                    viewModelEntityImg = viewModelEntityGet.getImg();
                }
        }
        // The drawable and the commands are plain fields, read only for a new view model or a full
        // invalidate.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.drawableImg
                    viewModelDrawableImg = viewModel.drawableImg;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                    // read viewModel.itemLongClick
                    viewModelItemLongClick = viewModel.itemLongClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            unnamed.ClickBindingAdapter.onLongClickCommand(this.mboundView0, viewModelItemLongClick);
            unnamed.ClickBindingAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            // Runs before the image-URI call below, so when both blocks fire in one pass,
            // setImageUri is the later of the two calls on mboundView1.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelDrawableImg);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The null and 0 are fixed arguments passed alongside the entity's image string.
            unnamed.ImageUriBindingAdapter.setImageUri(this.mboundView1, viewModelEntityImg, (java.lang.String) null, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityTime);
            // tvTitle displays the entity's money value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelEntityMoney);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
