/*
 * Loads the purchasable products and creates an order for one of them through HttpApiService. Each
 * call runs inside AppExecutors.runNetworkIO, and its response is posted to a LiveData.
 * createOrder takes a ProductRes.ListBean, the item type of queryProduct's result, and copies its
 * name, id and price into the request.
 */
package com.brivono.zhuizong.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.brivono.zhuizong.AppExecutors;
import com.brivono.zhuizong.base.BaseViewModel;
import com.brivono.zhuizong.net.HttpApiService;
import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.data.ApiResponse;
import com.brivono.zhuizong.net.data.DataResponse;
import com.brivono.zhuizong.net.req.CreatrOrderReq;
import com.brivono.zhuizong.net.res.CreateOrderRes;
import com.brivono.zhuizong.net.res.ProductRes;

import java.util.Map;

public class PayViewModel extends BaseViewModel {

    public final MutableLiveData<DataResponse<ProductRes>> queryProductLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CreateOrderRes>> createOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> orderStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dialogLiveData = new MutableLiveData<>();
    public final MutableLiveData<Map<String, String>> payResultLiveData = new MutableLiveData<>();

    public PayViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 查询商品
     */
    public void queryProduct(){
        AppExecutors.runNetworkIO(()->{
            // The response is posted unchanged, whether or not it succeeded.
            DataResponse<ProductRes> bean= HttpUtils.getService(HttpApiService.class).queryProduct();
            queryProductLiveData.postValue(bean);
        });
    }

    /**
     * 创建订单
     * @param listBean
     * @param payAccount
     * @param orderRemark
     * @param payType
     */
    public void createOrder(ProductRes.ListBean listBean,String payAccount,String orderRemark,int payType){
        AppExecutors.runNetworkIO(()->{
            // The product fields are read inside the task, not at call time, so a listBean changed
            // before the task runs sends the changed values; the price is a double and is passed
            // on as is.
            String productName=listBean.getProductName();
            String productId=listBean.getId();
            double price=listBean.getPrice();
            // Argument order matters: payType comes first, then product id, name and price, then
            // payAccount and orderRemark, which differs from the order of this method's
            // parameters.
            CreatrOrderReq creatrOrderReq=new CreatrOrderReq(payType,productId,productName,price,payAccount,orderRemark);
            DataResponse<CreateOrderRes> bean=HttpUtils.getService(HttpApiService.class).createOrder(creatrOrderReq);
            createOrderLiveData.postValue(bean);
        });
    }

}
