/*
 * Loads withdraw records page by page and keeps them as row view models in observableList, which
 * the item binding renders with fragment_withdraw_item. request replaces the whole list with the
 * model's first page, while the load-more command appends the next page. Both paths signal their
 * end through the uc events so the fragment can stop the matching spinner. Rows report delete
 * requests through deleteItemLiveData; the fragment confirms and then calls deleteItem.
 */
package com.evvador.spirit.qdbiz.ui.withdraw;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;

import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.BindingCallback;
import unnamed.BindingCommand;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import unnamed.ToastUtils;

public class WithdrawViewModel extends BaseViewModel<WithdrawModel> {

    //给RecyclerView添加ObservableList
    public ObservableList<WithdrawItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<WithdrawItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.fragment_withdraw_item);
    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            ToastUtils.showShort("下拉刷新");
            // Pull-down reuses request, which makes the model start again at page 1.
            request();
        }
    });
    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            // No exception transformer is applied here, so the error consumer gets the raw
            // Throwable and shows its message.
            addSubscribe(model.loadMore()
                    .compose(RxTransformers.schedulersTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            ToastUtils.showShort("上拉加载");
                        }
                    })
                    .subscribe(new Consumer<ListBean<WithdrawItem>>() {
                        @Override
                        public void accept(ListBean<WithdrawItem> list) throws Exception {
                            // New rows go after the existing ones and nothing is cleared, so
                            // paging relies on request having reset the list first.
                            for (WithdrawItem entity : list.getList()) {
                                WithdrawItemViewModel itemViewModel = new WithdrawItemViewModel(WithdrawViewModel.this, entity);
                                observableList.add(itemViewModel);
                            }
                            // Tells the fragment to stop the load-more spinner. A failed load
                            // stops it in the error consumer.
                            uc.finishLoadmore.call();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The spinner is stopped on failure too. The model advances its page
                            // only when data arrived, so the next pull asks for the same page
                            // again.
                            uc.finishLoadmore.call();
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    }));
        }
    });

    public WithdrawViewModel(@NonNull Application application) {
        super(application, new WithdrawModel());
    }

    public void request() {

        // This stream is tied to the lifecycle provider instead of being added through
        // addSubscribe.
        model.refresh()
                .compose(RxTransformers.bindToLifecycle(getLifecycleProvider()))
                .compose(RxTransformers.schedulersTransformer())
                .compose(RxTransformers.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog("正在请求...");
                    }
                })
                .subscribe(new Consumer<QdResponse<ListBean<WithdrawItem>>>() {
                    @Override
                    public void accept(QdResponse<ListBean<WithdrawItem>> response) throws Exception {
                        // The list is cleared before the status check, so any status other than 0
                        // leaves the list empty.
                        observableList.clear();
                        // Only status 0 fills the list; for example, status 1 ends with an empty
                        // list and no message.
                        if (response.getStatus() == 0) {
                            for (WithdrawItem entity : response.getData().getList()) {
                                WithdrawItemViewModel itemViewModel = new WithdrawItemViewModel(WithdrawViewModel.this, entity);
                                observableList.add(itemViewModel);
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        uc.finishRefreshing.call();
                        ToastUtils.showShort(throwable.message);
                    }
                }, new Action() {
                    // The success consumer closes neither the dialog nor the spinner. Both are
                    // closed here, when the stream completes after its response.
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                        uc.finishRefreshing.call();
                    }
                });
    }

    //封装一个界面发生改变的观察者
    public class UIChangeObservable {
        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //加载更多完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Set by a row whose record has id -1; the fragment observes it and shows the delete dialog.
     */
    public SingleLiveEvent<WithdrawItemViewModel> deleteItemLiveData = new SingleLiveEvent<>();

    public void deleteItem(WithdrawItemViewModel itemViewModel) {
        // Removing from the observable list is what updates the RecyclerView; an item that is not
        // in the list leaves it unchanged.
        observableList.remove(itemViewModel);
    }

    public int getItemPosition(WithdrawItemViewModel itemViewModel) {
        // Returns -1 when the row is not in the list.
        return observableList.indexOf(itemViewModel);
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class; this class has no cleanup of its own.
        super.onDestroy();
    }
}
