/*
 * Declares the two paged sources that BaseListViewModel reads: refresh, whose result replaces the
 * list, and loadMore, whose result is appended to it.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.BaseModel;

public abstract class BaseListModel<T> extends BaseModel {
    public abstract Observable<QdResponse<ListBean<T>>> refresh();
    public abstract Observable<QdResponse<ListBean<T>>> loadMore();
}
