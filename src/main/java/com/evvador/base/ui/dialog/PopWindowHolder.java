/*
 * Assembles a styled dialog through a builder: the Builder creates a BaseDialog from the params,
 * each setter applies one decorator to it, and build hands the window back. Setters construct a
 * decorator only for its constructor's effect on the shared layouts and keep no reference to it.
 * So build returns the BaseDialog itself, carrying those changes. Decorators take effect in the
 * order the setters are called.
 */
package com.evvador.base.ui.dialog;

/**
 * 对外提供的类
 */
public class PopWindowHolder {
    private DialogWindow popWindow;

    private PopWindowHolder(Builder builder) {
        // Takes the builder's window unchanged; the holder only passes it out through
        // getPopWindow.
        popWindow = builder.popWindow;
    }

    /**
     * 获取已经被装修过的PopWindow
     */
    private DialogWindow getPopWindow() {
        return popWindow;
    }

    public static class Builder {
        private DialogWindow popWindow;

        public Builder(PopWindowParams params) {
            // mode为1时不创建窗口
            if (params.mode != 1) {
                // For mode 1 popWindow stays null, so with no setters called build returns null.
                popWindow = new BaseDialog(params);
            }

        }

        public Builder setMiddleStyleDecorator() {
            // The new decorator object is discarded; only its change to the root layout remains.
            new CornerBackgroundDecorator(popWindow);
            return this;
        }

        public Builder setBottomStyleRootDecorator() {
            new RootBackgroundDecorator(popWindow);
            return this;
        }

        public Builder setLeftTitleDecorator() {
            new LargeTitleDecorator(popWindow);
            return this;
        }

        public Builder setLeftTitleAnotherDecorator() {
            new TitleDecorator(popWindow);
            return this;
        }

        public Builder setTitleBoldDecorator() {
            new BoldTitleDecorator(popWindow);
            return this;
        }

        public Builder setTxContentDecorator() {
            new TxContentDecorator(popWindow);
            return this;
        }

        public Builder setNoTitleTxContentDecorator() {
            new NoTitleTextContentDecorator(popWindow);
            return this;
        }

        public Builder setListViewContentDecorator() {
            new ListContentDecorator(popWindow);
            return this;
        }

        public Builder setRecycleViewContentDecorator() {
            new RecyclerViewContentDecorator(popWindow);
            return this;
        }

        public Builder setCheckBoxContentDecorator() {
            new CheckContentDecorator(popWindow);
            return this;
        }

        public Builder setBottomOneBtnDecorator() {
            new RightButtonDecorator(popWindow);
            return this;
        }

        public Builder setBottomCenterOneBtnDecorator() {
            new SingleButtonDecorator(popWindow);
            return this;
        }

        public Builder setBottomTowBtnDecorator() {
            new LeftButtonDecorator(popWindow);
            return this;
        }

        public Builder setBottomDividerDecorator() {
            new DividerDecorator(popWindow);
            return this;
        }

        public Builder setTitleDividerDecorator() {
            new TitleDividerDecorator(popWindow);
            return this;
        }


        public DialogWindow build() {
            // Each call wraps the same window in a new holder, so repeated calls return the same
            // object.
            PopWindowHolder holder = new PopWindowHolder(this);
            return holder.getPopWindow();
        }

    }

}
