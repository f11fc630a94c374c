/*
 * Drives a chat-style feedback screen. request pages through past feedback and adds it at the top
 * of observableList. sendTextFeedback and sendImageFeedback append a right-side bubble marked as
 * sending and submit it through sendFeedback. An image is first uploaded by uploadPhoto, and the
 * upload's response data becomes the upload list for the submit call. When the chain ends, the
 * bubble is marked success or failed, and uc.itemChanged reports its index. Paging state is kept
 * in page and pages.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.BindingCallback;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import unnamed.ToastUtils;

public class FeedbackViewModel extends BaseViewModel<FeedbackModel> {

    /**
     * Page size for every history request, from both refresh and loadMore.
     */
    private static int PAGE_SIZE = 20;
    /**
     * The image size limits are static, so the setters change them for every instance. Both
     * default to 200.
     */
    public static int maxImageViewWidth = 200;

    public static int maxImageViewHeight =200;

    public static void setMaxImageViewWidth(int maxImageViewWidth) {
        FeedbackViewModel.maxImageViewWidth = maxImageViewWidth;
    }

    public static void setMaxImageViewHeight(int maxImageViewHeight) {
        FeedbackViewModel.maxImageViewHeight = maxImageViewHeight;
    }

    public static int getMaxImageViewWidth() {
        return maxImageViewWidth;
    }

    public int getMaxImageViewHeight(){
        return maxImageViewHeight;
    }
    /**
     * Bound to the input box. sendTextFeedback reads it and resets it to an empty string after
     * sending.
     */
    public ObservableField<String> feedbackContent = new ObservableField<>("");
    public SingleLiveEvent<MultiItemViewModel> deleteItemLiveData = new SingleLiveEvent<>();

    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Single-shot events observed by the view. itemChanged carries the list index whose bubble
     * changed status.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
        public SingleLiveEvent addPhotoEvent =new SingleLiveEvent();
        public SingleLiveEvent<Integer> itemChanged = new SingleLiveEvent<>();
        public SingleLiveEvent dismissKeyboardEvent = new SingleLiveEvent();

        public SingleLiveEvent scrollToBottomEvent = new SingleLiveEvent();
    }

    /**
     * Holds both sides of the conversation in display order. Item view models look up their own
     * index here.
     */
    public ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // Type 1 items get the left layout. Any other type, including the 0 set by
            // FeedbackRightItemViewModel, gets the right layout.
            if((Integer)item.getItemType()==1) {
                itemBinding.set(BR.viewModel, R.layout.biz_fragment_feedback_item_left);
            }
            else {
                itemBinding.set(BR.viewModel, R.layout.biz_fragment_feedback_item_right);
            }
        }
    });

    /**
     * Pull-to-refresh goes through loadMore, so it fetches the next page and adds it at the top
     * rather than reloading page 1.
     */
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            loadMore();
        }
    });

    /**
     * Load-more only closes its indicator and makes no request.
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            uc.finishLoadmore.call();
        }
    });

    /**
     * The keyboard is dismissed even when sendTextFeedback rejects empty content.
     */
    public BindingCommand feedbackClickCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            sendTextFeedback();
            uc.dismissKeyboardEvent.call();
        }
    });

    /**
     * Fires addPhotoEvent for the view to handle, then closes the keyboard.
     */
    public BindingCommand addPhotoClickCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            uc.addPhotoEvent.call();
            uc.dismissKeyboardEvent.call();
        }
    });

    /**
     * The Integer argument is ignored.
     */
    public BindingCommand<Integer> dismissKeyboardCommand = new BindingCommand<>(new BindingConsumer<Integer>(){
        @Override
        public void call(Integer integer) {
            uc.dismissKeyboardEvent.call();
        }

    });

    /**
     * page is the last page loaded and pages is the total; both are taken from the server
     * response. Starting at 0 and 1 means the first loadMore asks for page 1.
     */
    private int pages = 1;
    private int page = 0;
    public FeedbackViewModel(@NonNull Application application) {
        super(application,new FeedbackModel());
    }

    private boolean isloading = false;

    /**
     * Always asks for page 1. A successful page-1 response clears the list before refilling it.
     */
    public void refresh(){
        request(1,PAGE_SIZE);
    }

    /**
     * Example: after page 2 of 3, this requests page 3. Once page equals pages (3 of 3), it only
     * closes the refresh indicator and shows a toast.
     */
    public void loadMore(){
        if(page == pages){
            //拉取完成
            uc.finishRefreshing.call();
            ToastUtils.showShort(R.string.has_no_more);
        }else {
            request(page+1,PAGE_SIZE);
        }

    }

    /**
     * The bubble is appended before the upload starts, so its index at that moment is size-1.
     * sendFeedback then keeps the bubble object itself rather than the index.
     */
    public void sendImageFeedback(String imgFilePath) {
        FeedbackItem feedbackItem = new FeedbackItem();
        feedbackItem.setImagePath(imgFilePath);
        feedbackItem.setType(0);
        feedbackItem.setSendStatus(FeedbackItem.SEND_STATUS_SENDING);

        FeedbackRightItemViewModel feedbackRightItemViewModel = new FeedbackRightItemViewModel(this,feedbackItem);
        observableList.add(feedbackRightItemViewModel);
        uc.scrollToBottomEvent.call();
        //发送图片类型的反馈，先上传图片，再发送反馈
        sendFeedback(null,uploadPhoto(imgFilePath),observableList.size()-1);
    }

    /**
     * Uploads the file again from scratch. position must be a valid current index, because
     * sendFeedback reads observableList.get(position).
     */
    public void resendImageFeedback(String imgFilePath,int position) {
        //发送图片类型的反馈，先上传图片，再发送反馈
        sendFeedback(null,uploadPhoto(imgFilePath),position);
    }

    public void sendTextFeedback(){
        // Null and empty input both stop here with a toast, and no bubble is added.
        if(feedbackContent.get()==null || feedbackContent.get().length()==0) {
            ToastUtils.showShort("反馈内容不能为空");
            return;
        }

        FeedbackItem feedbackItem = new FeedbackItem();
        // The text is copied into the item and also passed as a value, so clearing the field at
        // the end cannot empty what was sent.
        feedbackItem.setContent(feedbackContent.get());
        feedbackItem.setType(0);
        feedbackItem.setSendStatus(FeedbackItem.SEND_STATUS_SENDING);

        FeedbackRightItemViewModel feedbackRightItemViewModel = new FeedbackRightItemViewModel(this,feedbackItem);
        observableList.add(feedbackRightItemViewModel);
        uc.scrollToBottomEvent.call();
        //发送文本类型的反馈
        resendTextFeedback(feedbackContent.get(),observableList.size()-1);
        //清空数据
        feedbackContent.set("");
    }

    /**
     * The first step here is a placeholder: one status-0 response with null data. sendFeedback
     * therefore leaves uplist null and submits only the content. The retry button also calls this
     * with the bubble's current position.
     */
    public void resendTextFeedback(String content,int position){
        Observable<QdResponse<String>> source = Observable.create(new ObservableOnSubscribe<QdResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<QdResponse<String>> emitter) throws Exception {
                QdResponse<String> qdResponse = new QdResponse<>();
                qdResponse.setStatus(0);
                qdResponse.setData(null);
                emitter .onNext(qdResponse);
            }
        });

        sendFeedback(content,source,position);
    }

    /**
     * Submits feedback once the first step has emitted. Example: for text, content="hi" and
     * uplist=null; for an image, content=null and uplist=the upload's data. In every outcome, the
     * bubble that was at position is marked success or failed, and itemChanged is fired with its
     * index at that time, if it is still listed.
     */
    private void sendFeedback(String content,Observable<QdResponse<String>> source,int position){
        // The list can change before the result arrives (older history, refresh), so the bubble
        // itself is kept, not its index.
        final Object bubble = observableList.get(position);
        // concatMap turns each first-step response into a doFeedback call. An error from the first
        // step, such as a failed upload, skips doFeedback and goes straight to the error handler
        // below.
        addSubscribe(source.concatMap(
                new Function<QdResponse<String>, ObservableSource<QdResponse<Object>>>() {
                    @Override
                    public ObservableSource<QdResponse<Object>> apply(QdResponse<String> response) throws Exception {
                        String uplist = null;
                        // Null and empty upload data both count as no attachment. Example: data ""
                        // leaves uplist null; if content is also null, the check below throws and
                        // the bubble is marked failed.
                        if(response.getData() == null || response.getData().isEmpty()) {
                        }
                        else uplist = response.getData();
                        if(content == null && uplist==null) {
                            throw new RuntimeException("提交内容不能为空");
                        }
                        return model.doFeedback(content,uplist)
                                .compose(RxTransformers.schedulersTransformer(new QdResponse<Object>()))
                                .compose(QdsUtils.exceptionTransformer(new QdResponse<Object>()));
                    }
                }
        )
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<QdResponse>() {
                    @Override
                    public void accept(QdResponse qdResponse) throws Exception {
                        // The index is looked up again when the result arrives. If it is -1, the
                        // bubble has left the list: its status is still updated, but no
                        // itemChanged is fired.
                        int index = observableList.indexOf(bubble);
                        // Any non-zero status marks the bubble failed and shows the server's
                        // message.
                        if (qdResponse.getStatus() == 0) {
                            if(bubble instanceof FeedbackRightItemViewModel) {
                                ((FeedbackRightItemViewModel) bubble).getEntity().setSendStatus(FeedbackItem.SEND_STATUS_SUCCESS);
                            }
                            if (index >= 0) uc.itemChanged.setValue(index);
                        } else {
                            if(bubble instanceof FeedbackRightItemViewModel) {
                                ((FeedbackRightItemViewModel) bubble).getEntity().setSendStatus(FeedbackItem.SEND_STATUS_FAILED);
                            }
                            if (index >= 0) uc.itemChanged.setValue(index);
                            ToastUtils.showShort(qdResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error, including the empty-content exception and upload failures,
                        // marks the bubble failed. The toast shows the throwable's message.
                        int index = observableList.indexOf(bubble);
                        if(bubble instanceof FeedbackRightItemViewModel) {
                            ((FeedbackRightItemViewModel) bubble).getEntity().setSendStatus(FeedbackItem.SEND_STATUS_FAILED);
                        }
                        if (index >= 0) uc.itemChanged.setValue(index);

                        ToastUtils.showShort(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    /**
     * The page parameter shadows the field, so the fields are written through
     * FeedbackViewModel.this.
     */
    public void request(int page ,int pagesize){
        if(isloading)return;
        addSubscribe(model.myFeedbacks(page,pagesize)
                .compose(RxTransformers.schedulersTransformer(new QdResponse<ListBean<FeedbackItem>>()))
                .compose(QdsUtils.exceptionTransformer(new QdResponse<ListBean<FeedbackItem>>()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog stays up until the completion or error handler dismisses it;
                        // onNext does not close it.
                        showDialog("正在请求...");
                    }
                })
                .subscribe(new Consumer<QdResponse<ListBean<FeedbackItem>>>() {
                    @Override
                    public void accept(QdResponse<ListBean<FeedbackItem>> response) throws Exception {
                        // A non-zero status leaves both the list and the paging fields unchanged.
                        if(response.getStatus()== 0) {
                            FeedbackViewModel.this.page = response.getData().getPage();
                            FeedbackViewModel.this.pages = response.getData().getPages();
                            // Page 1 replaces the whole list, including bubbles sent during this
                            // session. Later pages are added on top.
                            if(FeedbackViewModel.this.page==1){
                                FeedbackViewModel.this.observableList.clear();
                            }
                            List<FeedbackItem> items = response.getData().getList();
                            for(FeedbackItem item:items){
                                MultiItemViewModel<FeedbackViewModel,Integer> itemViewModel;
                                if(item.getType().intValue() == 1){
                                    itemViewModel = new FeedbackLeftItemViewModel(FeedbackViewModel.this,item);
                                    itemViewModel.multiItemType(1);
                                }
                                else {
                                    itemViewModel = new FeedbackRightItemViewModel(FeedbackViewModel.this,item);
                                    itemViewModel.multiItemType(0);
                                }

                                // Each item is inserted at index 0, so the page's order is
                                // reversed and the whole page sits above what was already shown.
                                // Example: page [a, b, c] over [x] becomes [c, b, a, x].
                                FeedbackViewModel.this.observableList.add(0, itemViewModel);

                                // On page 1 the scroll event fires once for each item added.
                                if(FeedbackViewModel.this.page==1){
                                    uc.scrollToBottomEvent.call();
                                }
                            }
                        }


                    }
                },new Consumer<Throwable>() {
                    // The dialog and both indicators are closed, then the message is shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors close the dialog and both indicators, the same as normal
                        // completion below.
                        dismissDialog();
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        ToastUtils.showShort(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }
                ));
    }

    /**
     * Builds a one-file multipart upload. Nothing is sent until the returned observable is
     * subscribed, which sendFeedback does.
     */
    private Observable<QdResponse<String>> uploadPhoto(String imgFilePath){
        File file = new File(imgFilePath);
        //创建RequestBody，用于封装构建RequestBody
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        Map<String,RequestBody>  map = new HashMap<>();

        // Retrofit puts the map key into the part's Content-Disposition name. For a file named
        // a.jpg, this key produces name="files"; filename="a.jpg".
        map.put("files\"; filename=\""+file.getName(),photo);

        return model.uploadFile(map)
                .compose(RxTransformers.schedulersTransformer(new QdResponse<String>()))
                .compose(QdsUtils.exceptionTransformer(new QdResponse<String>()))
                .doOnNext(new Consumer<QdResponse<String>>() {
                    @Override
                    public void accept(QdResponse<String> response) throws Exception {
                        // A non-zero status becomes an error here, so sendFeedback skips the
                        // submit and marks the bubble failed. Its error toast then shows this same
                        // message a second time.
                        if(response.getStatus()== 0) {
                        }
                        else{
                            ToastUtils.showShort("上传图片失败");
                            throw new RuntimeException("上传图片失败");
                        }
                    }
                });
    }

    /**
     * Removing an item shifts every later index down by one, which is why sendFeedback looks up
     * the bubble's index again.
     */
    public void deleteItem(MultiItemViewModel itemViewModel) {
        observableList.remove(itemViewModel);
    }

    /**
     * Returns -1 when the item is not in the list.
     */
    public int getItemPosition(MultiItemViewModel item) {
        return observableList.indexOf(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
