/*
 * Keeps the login screen's views in sync with a LoginViewModel in both directions. Observable
 * fields of the ViewModel are registered in five slots. A change sets one bit in mDirtyFlags
 * through onFieldChange, and executeBindings later re-reads only the fields whose bits are set and
 * pushes them into the views. Three inverse listeners send text and checkbox edits back into the
 * same fields. Bit 0x20 (setViewModel) and bit 0x40 (invalidateAll) fall inside every mask, so
 * either forces a full pass, while the text watchers and checkbox listener are attached only when
 * 0x40 is set.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;

import unnamed.NumericInputBindings;
import unnamed.NumericKeyboardBindings;
import unnamed.BindingCommand;
import unnamed.ClickBindingAdapter;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * Null means there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 17 of the 18-slot bindings array that mapBindings fills;
        // none of these views is touched in executeBindings, and the constructor reads them by
        // these indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewSwitcher, 12);
        sViewsWithIds.put(R.id.login_title, 13);
        sViewsWithIds.put(R.id.sologan1_tips, 14);
        sViewsWithIds.put(R.id.sologan2_tips, 15);
        sViewsWithIds.put(R.id.login_tips, 16);
        sViewsWithIds.put(R.id.tvNoteInput, 17);
    }
    /**
     * mboundView0 to mboundView7 come from bindings slots 0 to 7 and are not exposed by
     * ActivityLoginBinding; all but mboundView0 receive values or listeners in executeBindings.
     */
    @NonNull
    private final com.evvador.base.ui.StatusBarHeightView mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // listeners
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.get()
            //         is viewModel.mobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel.mobile
            android.databinding.ObservableField<java.lang.String> viewModelMobile = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel
            com.evvador.spirit.qdbiz.ui.login.LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMobile = viewModel.mobile;

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {




                    viewModelMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the checkbox: the checked state is boxed into viewModel.agreement, and it
     * is discarded when there is no ViewModel or agreement field.
     */
    private android.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.agreement.get()
            //         is viewModel.agreement.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // viewModel.agreement
            android.databinding.ObservableField<java.lang.Boolean> viewModelAgreement = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.agreement != null
            boolean viewModelAgreementJavaLangObjectNull = false;
            // viewModel
            com.evvador.spirit.qdbiz.ui.login.LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAgreement = viewModel.agreement;

                viewModelAgreementJavaLangObjectNull = (viewModelAgreement) != (null);
                if (viewModelAgreementJavaLangObjectNull) {




                    viewModelAgreement.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etCode's text into viewModel.code under the same null checks; it is installed only by
     * the 0x40 branch of executeBindings.
     */
    private android.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.evvador.spirit.qdbiz.ui.login.LoginViewModel viewModel = mViewModel;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel.code
            android.databinding.ObservableField<java.lang.String> viewModelCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 mobile, 0x2 agreement, 0x4 code, 0x8 clearBtnVisibility, 0x10 sentCodeNote, 0x20
     * ViewModel replaced, 0x40 full rebind. It starts as all ones, but the constructor's
     * invalidateAll overwrites it with 0x40 before any pass runs; every later read and write holds
     * the lock on this.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the length of the bindings array; slots 12 to 17 are the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 observable slots match cases 0 to 4 of onFieldChange; each cast relies on its slot
        // holding that view type.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[10]
            , (com.evvador.base.ui.keybord.NumericKeyboardEditText) bindings[9]
            , (com.evvador.base.ui.keybord.NumericKeyboradView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ViewSwitcher) bindings[12]
            );
        // Clears the tags these views carried in the inflated layout, leaving each view with a
        // null tag.
        this.btnRegetVerifycode.setTag(null);
        this.etCode.setTag(null);
        this.kbCode.setTag(null);
        this.mboundView0 = (com.evvador.base.ui.StatusBarHeightView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvNoteSent.setTag(null);
        // Links the root view to this binding so a later lookup on the root finds it.
        setRootTag(root);
        // Schedules the first full pass; without it the views keep their layout defaults until
        // some field changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 lies inside every mask in executeBindings, so the
                // full pass covers any bits already pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the lone 0x40 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false and changes nothing, and a
        // non-LoginViewModel value under that id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.evvador.spirit.qdbiz.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvador.spirit.qdbiz.ui.login.LoginViewModel ViewModel) {
        // The field is set before the bit, so a pass started by requestRebind reads the new
        // ViewModel. Since 0x20 is in every mask, every command and observable is re-read and
        // re-registered; with null, slots are unregistered and views get null, false or 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells property callbacks on this binding that the @Bindable viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // marks the binding dirty, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAgreement((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelClearBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSentCodeNote((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobile(android.databinding.ObservableField<java.lang.String> ViewModelMobile, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks the bit;
        // any other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x2, re-read into the checkbox.
     */
    private boolean onChangeViewModelAgreement(android.databinding.ObservableField<java.lang.Boolean> ViewModelAgreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x4, re-read into etCode.
     */
    private boolean onChangeViewModelCode(android.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x8, which drives mboundView2's visibility.
     */
    private boolean onChangeViewModelClearBtnVisibility(ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x10, which drives tvNoteSent's text.
     */
    private boolean onChangeViewModelSentCodeNote(android.databinding.ObservableField<java.lang.String> ViewModelSentCodeNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock before any view is touched, so a change
        // arriving mid-pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay whenever the ViewModel or a field is null: null text, visibility 0,
        // an unchecked box and null commands.
        java.lang.String viewModelMobileGet = null;
        int viewModelClearBtnVisibilityGet = 0;
        BindingCommand viewModelGetVerifyCodeClickCommand = null;
        java.lang.String viewModelSentCodeNoteGet = null;
        BindingCommand viewModelWxLoginCommand = null;
        BindingCommand<String> viewModelInputComplete = null;
        BindingCommand viewModelShowKeyboard = null;
        BindingCommand<Boolean> viewModelOnFocusChangeCommand = null;
        com.evvador.spirit.qdbiz.ui.login.LoginViewModel viewModel = mViewModel;
        BindingCommand viewModelOnKeyboardDelete = null;
        java.lang.String viewModelCodeGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelAgreement = null;
        boolean viewModelAgreementGet = false;
        BindingCommand<java.lang.String> viewModelOnKeyboardInput = null;
        ObservableInt viewModelClearBtnVisibility = null;
        BindingCommand viewModelOnClickAgreementCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelSentCodeNote = null;
        android.databinding.ObservableField<java.lang.String> viewModelMobile = null;
        android.databinding.ObservableField<java.lang.String> viewModelCode = null;
        BindingCommand viewModelClearUserNameOnClickCommand = null;

        // 0x7f covers all seven bits; this block only reads values and updates registrations, and
        // the view writes follow it.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Commands are plain fields, not observables, so they are re-read only when the
            // ViewModel is replaced (0x20) or on a full pass (0x40).
            if ((dirtyFlags & 0x60L) != (0L)) {

                    if (viewModel != null) {
                        // read viewModel.onKeyboardInput
                        viewModelOnKeyboardInput = viewModel.onKeyboardInput;
                        // read viewModel.showKeyboard
                        viewModelShowKeyboard = viewModel.showKeyboard;
                        // read viewModel.inputComplete
                        viewModelInputComplete = viewModel.inputComplete;
                        // read viewModel.onFocusChangeCommand
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        // read viewModel.clearUserNameOnClickCommand
                        viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                        // read viewModel.getVerifyCodeClickCommand
                        viewModelGetVerifyCodeClickCommand = viewModel.getVerifyCodeClickCommand;
                        // read viewModel.onClickAgreementCommand
                        viewModelOnClickAgreementCommand = viewModel.onClickAgreementCommand;
                        // read viewModel.onKeyboardDelete
                        viewModelOnKeyboardDelete = viewModel.onKeyboardDelete;
                        // read viewModel.wxLoginCommand
                        viewModelWxLoginCommand = viewModel.wxLoginCommand;
                    }
            }
            // 0x61 is the mobile bit, the ViewModel bit or a full pass. Example: typing in
            // mboundView1 sets mobile, onChangeViewModelMobile sets 0x1, and the next pass enters
            // only this block and the setText under the 0x61 check.
            if ((dirtyFlags & 0x61L) != (0L)) {

                        // read viewModel.mobile
                        viewModelMobile = null;
                        if (viewModel != null) {
                            // read viewModel.mobile
                            viewModelMobile = viewModel.mobile;
                        }
                        // Moves slot 0's listener to the current mobile field, or drops it when
                        // that field is null, so an old ViewModel's field no longer marks this
                        // binding dirty.
                        updateRegistration(0, viewModelMobile);


                        if (viewModelMobile != null) {
                            // read viewModel.mobile.get()
                            viewModelMobileGet = viewModelMobile.get();
                        }
            }
            if ((dirtyFlags & 0x62L) != (0L)) {

                        // read viewModel.agreement
                        viewModelAgreement = null;
                        if (viewModel != null) {
                            // read viewModel.agreement
                            viewModelAgreement = viewModel.agreement;
                        }
                        updateRegistration(1, viewModelAgreement);


                        if (viewModelAgreement != null) {
                            // read viewModel.agreement.get()
                            viewModelAgreementGet = ViewDataBinding.safeUnbox(viewModelAgreement.get());
                        }
            }
            if ((dirtyFlags & 0x64L) != (0L)) {

                        // read viewModel.code
                        viewModelCode = null;
                        if (viewModel != null) {
                            // read viewModel.code
                            viewModelCode = viewModel.code;
                        }
                        updateRegistration(2, viewModelCode);


                        if (viewModelCode != null) {
                            // read viewModel.code.get()
                            viewModelCodeGet = viewModelCode.get();
                        }
            }
            if ((dirtyFlags & 0x68L) != (0L)) {

                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.clearBtnVisibility
                            viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                        }
                        updateRegistration(3, viewModelClearBtnVisibility);


                        if (viewModelClearBtnVisibility != null) {
                            // read viewModel.clearBtnVisibility.get()
                            viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                        }
            }
            if ((dirtyFlags & 0x70L) != (0L)) {

                        // read viewModel.sentCodeNote
                        viewModelSentCodeNote = null;
                        if (viewModel != null) {
                            // read viewModel.sentCodeNote
                            viewModelSentCodeNote = viewModel.sentCodeNote;
                        }
                        updateRegistration(4, viewModelSentCodeNote);


                        if (viewModelSentCodeNote != null) {
                            // read viewModel.sentCodeNote.get()
                            viewModelSentCodeNoteGet = viewModelSentCodeNote.get();
                        }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // btnRegetVerifycode and mboundView3 both run getVerifyCodeClickCommand, and etCode
            // and mboundView7 both run showKeyboard.
            ClickBindingAdapter.onClickCommand(this.btnRegetVerifycode, viewModelGetVerifyCodeClickCommand, false);
            NumericInputBindings.setInputCompleteListener(this.etCode, viewModelInputComplete);
            ClickBindingAdapter.onClickCommand(this.etCode, viewModelShowKeyboard, false);
            // kbCode receives both onKeyboardInput and onKeyboardDelete in a single call.
            NumericKeyboardBindings.setOnKeyListener(this.kbCode, viewModelOnKeyboardInput, viewModelOnKeyboardDelete);
            ClickBindingAdapter.onFocusChangeCommand(this.mboundView1, viewModelOnFocusChangeCommand);
            ClickBindingAdapter.onClickCommand(this.mboundView2, viewModelClearUserNameOnClickCommand, false);
            ClickBindingAdapter.onClickCommand(this.mboundView3, viewModelGetVerifyCodeClickCommand, false);
            ClickBindingAdapter.onClickCommand(this.mboundView4, viewModelWxLoginCommand, false);
            ClickBindingAdapter.onClickCommand(this.mboundView6, viewModelOnClickAgreementCommand, false);
            ClickBindingAdapter.onClickCommand(this.mboundView7, viewModelShowKeyboard, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // On the first pass this runs before the 0x40 block attaches etCode's watcher, so the
            // initial text is not echoed back through etCodeandroidTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full pass because the listener objects never change; a ViewModel
            // swap alone (0x20) leaves them in place, and they read mViewModel at call time.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The int goes straight to setVisibility, so clearBtnVisibility must hold a View
            // visibility constant; without a ViewModel it is 0.
            this.mboundView2.setVisibility(viewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelAgreementGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // With no ViewModel or no sentCodeNote field, tvNoteSent is given null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoteSent, viewModelSentCodeNoteGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.mobile
        flag 1 (0x2L): viewModel.agreement
        flag 2 (0x4L): viewModel.code
        flag 3 (0x8L): viewModel.clearBtnVisibility
        flag 4 (0x10L): viewModel.sentCodeNote
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
