/*
 * Holds the item view models of a pull-to-refresh list. request() subscribes to the model's
 * refresh, and its result replaces observableList; onLoadMoreCommand subscribes to loadMore, and
 * its result is appended. Both paths fire single-shot events in uc, so the fragment can stop its
 * refresh or load-more indicator. Subclasses supply the item layout and the mapping from a data
 * item to its item view model.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.BindingCommand;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public abstract class BaseListViewModel<TListModel extends BaseListModel<TItem>, TItemViewModel extends ItemViewModel, TItem>
        extends BaseViewModel<TListModel> {
    /**
     * Single-shot events that the fragment observes; each call delivers one notification to stop
     * the matching indicator.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    private int pagesize = 20;
    private int pagenum = 1;
    private int pages = 1;


    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagesize(){
        return pagesize;
    }

    public SingleLiveEvent<TItemViewModel> deleteItemLiveData = new SingleLiveEvent<>();
    public UIChangeObservable uc = new UIChangeObservable();

    public ObservableList<TItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * getItemLayout is abstract and is called during field initialization, before the subclass
     * constructor body runs, so implementations must not depend on subclass fields.
     */
    public ItemBinding<TItemViewModel> itemBinding = ItemBinding.of(BR.viewModel,getItemLayout());

    public BindingCommand onRefreshCommand =  new BindingCommand(()-> {
        ToastUtils.showShort("下拉刷新");
        // Pull-to-refresh reruns the same full reload as the first request.
        request();
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand(()-> {
        // Unlike request, this chain has no exceptionTransformer and does not check the response
        // status before reading the data.
        addSubscribe(model.loadMore()
                .compose(RxTransformers.schedulersTransformer(new QdResponse<>())) //线程调度
                .doOnSubscribe(v -> {
                    ToastUtils.showShort("上拉加载");
                })
                .subscribe(result -> {
                    // Loaded items are appended after the existing ones. A failed request, or a
                    // result without data, ends in the error consumer.
                    for (TItem item:result.getData().getList()){
                        TItemViewModel itemViewModel = getItemViewModel(item);
                        observableList.add(itemViewModel);
                    }
                    // Signals on both success and error, so the load-more indicator always stops.
                    uc.finishLoadmore.call();
                }, throwable -> {
                    uc.finishLoadmore.call();
                    ToastUtils.showShort(throwable.getMessage());
                })
        );
    });

    public BaseListViewModel(@NonNull Application application, @NonNull TListModel model) {
        super(application, model);
    }

    public void request(){
        addSubscribe(model.refresh()
                .compose(RxTransformers.schedulersTransformer(new QdResponse<>())) //线程调度
                .compose(RxTransformers.exceptionTransformer(new QdResponse<>())) // 统一错误处理
                .doOnSubscribe(disposable -> {
                    showDialog("正在请求...");
                })
                .subscribe(result -> {
                    // The list is cleared before the status check, so a non-zero status, for
                    // example 1, leaves an empty list.
                    observableList.clear();
                    if (result.getStatus() == 0){
                        List<TItem> items = result.getData().getList();
                        for (TItem item:items){
                            TItemViewModel itemViewModel = getItemViewModel(item);
                            observableList.add(itemViewModel);
                        }
                    }
                }, throwable -> {
                    // RxJava delivers either onError or onComplete, never both, so the error path
                    // repeats the dialog and refresh cleanup that onComplete does.
                    dismissDialog();
                    uc.finishRefreshing.call();
                    ToastUtils.showShort(throwable.getMessage());
                }, () -> {
                    //结束viewModel的网络请求
                    dismissDialog();
                    //请求结束，发送通知让关闭刷新或者加载更多
                    uc.finishRefreshing.call();
                })
        );
    }

    public void deleteItem(MyIncomeItemViewModel itemViewModel){
        // Removes by equality; if the item is not in the list, nothing changes.
        observableList.remove(itemViewModel);
    }

    public int getItemPosition(MyIncomeItemViewModel itemViewModel){
        // Returns -1 when the item is not in the list.
        return observableList.indexOf(itemViewModel);
    }
    public abstract int getItemLayout();
    public abstract TItemViewModel getItemViewModel(TItem item);

}
