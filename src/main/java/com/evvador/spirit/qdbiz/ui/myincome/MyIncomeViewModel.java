/*
 * Drives the my-income screen: it shows summary figures and a paged list of income entries, driven
 * by pull-to-refresh and load-more commands bound from the layout. refresh fetches the summary and
 * page 1 together, and loadMore asks for the page after the last one received. Each list request
 * goes through request, which hands a closure to NeedLoginAspect's around advice; only when that
 * advice proceeds does requestBody subscribe to the model. The response handlers write page, pages
 * and observableList back into the view model and fire uc's events so the UI stops its refresh and
 * load-more indicators.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.aspect.login.NeedLogin;
import com.evvador.spirit.qdbiz.aspect.login.NeedLoginAspect;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Annotation;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import unnamed.BindingCallback;
import unnamed.BindingCommand;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import unnamed.ToastUtils;

@SuppressWarnings("unchecked")
public class MyIncomeViewModel extends BaseViewModel<MyIncomeModel> {
    /**
     * Static join point for execution of request(int, int), built once in initJoinPoints and
     * reused on every call to request.
     */
    private static JoinPoint.StaticPart requestStaticPart = null;
    public SingleLiveEvent<MyIncomeItemViewModel> deleteItemLiveData = new SingleLiveEvent<>();
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Events the fragment observes to end its load-more and refresh indicators; ErrorSubscriber
     * and CompleteAction fire both, and loadMore fires finishLoadmore when no pages remain.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();

        public UIChangeObservable() {
        }
    }

    /**
     * Bound to the summary texts, filled by reqMyIncomeInfo; they stay empty strings until a
     * successful summary response arrives.
     */
    public ObservableField<String> myFriendAmount = new ObservableField("");
    public ObservableField<String> myExpIncome = new ObservableField("");

    /**
     * Rows shown by the list: replaced when page 1 arrives, appended to for later pages, and
     * shrunk by deleteItem.
     */
    public ObservableList<MyIncomeItemViewModel> observableList = new ObservableArrayList();
    /**
     * Each row binds its item view model to the viewModel variable of the biz_fragment_income_item
     * layout.
     */
    public ItemBinding<MyIncomeItemViewModel> itemBinding = ItemBinding.of(BR.viewModel,
            R.layout.biz_fragment_income_item);

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            MyIncomeViewModel.this.refresh();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            MyIncomeViewModel.this.loadMore();
        }
    });

    public BindingCommand onBackCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            MyIncomeViewModel.this.finish();
        }
    });

    private static final int PAGE_SIZE = 20;
    /**
     * pages is the total page count and page is the last page received, both taken from the latest
     * successful list response; the starting values 1 and 0 make a first loadMore request page 1.
     */
    int pages = 1;
    int page = 0;
    private boolean isloading = false;
    /**
     * NeedLogin annotation of request, looked up by reflection on the first call and cached for
     * later calls.
     */
    private static Annotation requestAnnotation;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, so requestStaticPart exists before any call to
     * request; the signature records request's two int parameters page and pagesize and its void
     * return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory(
                "MyIncomeViewModel.java", MyIncomeViewModel.class);
        requestStaticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig("1",
                        "request", "com.evvador.spirit.qdbiz.ui.myincome.MyIncomeViewModel",
                        "int:int", "page:pagesize", "", "void"), 97);
    }

    public MyIncomeViewModel(@NonNull Application application) {
        super(application, new MyIncomeModel());
    }

    /**
     * Fetches the summary and page 1 side by side; because the response reports page 1,
     * NextSubscriber clears the old rows before adding the new ones.
     */
    public void refresh() {
        this.reqMyIncomeInfo();
        this.request(1, PAGE_SIZE);
    }

    public void loadMore() {
        // The field is only updated once the response arrives
        int page = this.page;
        // Example: after page 3 of 3 has arrived, page equals pages, so the indicator is closed
        // and a no-more toast is shown; after page 2 of 3, page 3 is requested.
        if(page == pages){
            uc.finishLoadmore.call();
            ToastUtils.showShort(R.string.has_no_more);
            return;
        }

        page++;
        this.request(page, PAGE_SIZE);
    }

    // Runs through NeedLoginAspect; the actual request is done in requestBody
    @NeedLogin(tipType = 0)
    public void request(int page, int pageSize) {
        try {
            // Boxes the arguments for the join point and packs this, page, pageSize and the join
            // point into the closure's state, in the order RequestClosure.run reads them back.
            JoinPoint joinPoint = Factory.makeJP(requestStaticPart, this, this,
                    Conversions.intObject(page), Conversions.intObject(pageSize));
            NeedLoginAspect aspect = NeedLoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new RequestClosure(
                    new Object[]{this, Conversions.intObject(page), Conversions.intObject(pageSize),
                            joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = requestAnnotation;
            if (annotation == null) {
                annotation = MyIncomeViewModel.class.getDeclaredMethod("request",
                        Integer.TYPE, Integer.TYPE).getAnnotation(NeedLogin.class);
                requestAnnotation = annotation;
            }
            // The advice uses the NeedLogin settings to decide whether the closure runs; any
            // throwable from it is passed on unchanged through rethrow.
            aspect.aroundNeedLogin(proceedingJoinPoint, (NeedLogin) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fetches the summary figures. On status 0 with data present, it copies the friend amount as
     * text when it is not null and the money value as it is; any other status shows the server
     * message. No dialog or indicator is touched here.
     */
    private void reqMyIncomeInfo() {
        addSubscribe(model.myIncomeInfo()
                .compose(RxTransformers.schedulersTransformer(new QdResponse<>()))
                .compose(RxTransformers.exceptionTransformer(new QdResponse<>()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable o) throws Exception {
                    }
                })
                .subscribe(new Consumer<QdResponse<MyIncomeIndex>>() {
                    @Override
                    public void accept(QdResponse<MyIncomeIndex> data) throws Exception {
                        if (data.getStatus() == 0) {
                            // Missing data or a missing summary leaves the current texts as they
                            // are.
                            if (data.getData() == null || data.getData().getMyIncomeInfo() == null) {
                                return;
                            }

                            MyIncomeInfo info = data.getData().getMyIncomeInfo();
                            if (info.getFriendAmount() != null) {
                                myFriendAmount.set("" + info.getFriendAmount());
                            }
                            myExpIncome.set(info.getMoney());

                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
        );
    }

    /**
     * Performs the list request once the login advice lets it through. The dialog opens on
     * subscribe, and the complete or error handler closes it and ends both indicators.
     */
    static final void requestBody(MyIncomeViewModel viewModel,
                                  int page, int pageSize, JoinPoint joinPoint) {

        viewModel.addSubscribe(viewModel.model.request(page, pageSize)
                .compose(RxTransformers.schedulersTransformer(new QdResponse<>()))
                .compose(RxTransformers.exceptionTransformer(new QdResponse<>()))
                .doOnSubscribe(new StartConsumer(viewModel))
                .subscribe(new NextSubscriber(viewModel),
                        new ErrorSubscriber(viewModel),
                        new CompleteAction(viewModel)
                )
        );
    }

    /**
     * Removes by equality, so only the first equal row goes; nothing changes if the row is absent.
     */
    public void deleteItem(MyIncomeItemViewModel viewModel) {
        observableList.remove(viewModel);
    }

    /**
     * Returns -1 when the row is not in the list.
     */
    public int getItemPosition(MyIncomeItemViewModel item) {
        return observableList.indexOf(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Opens the progress dialog as soon as the list request is subscribed; CompleteAction or
     * ErrorSubscriber closes it.
     */
    static class StartConsumer implements Consumer<Disposable> {
        final MyIncomeViewModel viewModel;

        StartConsumer(MyIncomeViewModel myIncomeViewModel) {
            this.viewModel = myIncomeViewModel;
        }

        @Override
        public void accept(Disposable o) throws Exception {
            viewModel.showDialog("正在请求...");
        }
    }

    /**
     * On status 0 it stores the reported page and total pages, clears the rows when page 1 came
     * back, then wraps each entry in a row view model and appends it. On any other status nothing
     * changes, and closing the dialog and indicators is left to CompleteAction.
     */
    static class NextSubscriber implements Consumer<QdResponse<ListBean<MyIncomeItem>>> {
        final MyIncomeViewModel viewModel;

        NextSubscriber(MyIncomeViewModel myIncomeViewModel) {
            this.viewModel = myIncomeViewModel;
        }

        @Override
        public void accept(QdResponse<ListBean<MyIncomeItem>> response) throws Exception {
            if (response.getStatus() == 0) {
                this.viewModel.page = response.getData().getPage();
                this.viewModel.pages = response.getData().getPages();

                if (this.viewModel.page == 1) {
                    this.viewModel.observableList.clear();
                }

                for (MyIncomeItem entity : response.getData().getList()) {
                    MyIncomeItemViewModel itemViewModel = new MyIncomeItemViewModel(this.viewModel, entity);
                    this.viewModel.observableList.add(itemViewModel);
                }
            }
        }
    }

    /**
     * On failure closes the dialog and ends both indicators, then shows the message.
     */
    static class ErrorSubscriber implements Consumer<Throwable> {
        final MyIncomeViewModel viewModel;

        ErrorSubscriber(MyIncomeViewModel myIncomeViewModel) {
            this.viewModel = myIncomeViewModel;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            this.viewModel.dismissDialog();
            this.viewModel.uc.finishRefreshing.call();
            this.viewModel.uc.finishLoadmore.call();
            ToastUtils.showShort(throwable.getMessage());
        }
    }

    /**
     * Closes the dialog and ends both indicators after a list request finishes normally, whatever
     * its status.
     */
    static class CompleteAction implements Action {
        final MyIncomeViewModel viewModel;

        CompleteAction(MyIncomeViewModel myIncomeViewModel) {
            this.viewModel = myIncomeViewModel;
        }

        @Override
        public void run() throws Exception {
            this.viewModel.dismissDialog();
            this.viewModel.uc.finishRefreshing.call();
            this.viewModel.uc.finishLoadmore.call();
        }
    }

    /**
     * Carries the arguments of one request call; run ignores its parameter and calls requestBody
     * with the state array packed in request: view model, page, page size and join point.
     */
    public static class RequestClosure extends AroundClosure {
        public RequestClosure(Object[] objArr) {
            super(objArr);
        }

        @Override
        public Object run(Object[] objArr) {
            Object[] state = this.state;
            MyIncomeViewModel.requestBody((MyIncomeViewModel) state[0], Conversions.intValue(state[1]),
                    Conversions.intValue(state[2]), (JoinPoint) state[3]);
            return null;
        }
    }
}
