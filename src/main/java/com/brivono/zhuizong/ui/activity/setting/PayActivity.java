/*
 * Shows a list of products and takes payment for the chosen one through Alipay or WeChat. initData
 * asks the view model for products, which fill the adapter. The confirm click creates an order for
 * the item at selectProduct, and the order's payment data goes to the channel picked in initView.
 * The Alipay result arrives through payResultLiveData and a WeChat success arrives as an EventBus
 * event; both lead to getOrderStatus, which polls the server on a background thread using the
 * shared orderNo and shouldLoading. Results are posted to view-model LiveData so the dialog,
 * toasts and finish run on the main thread.
 */
package com.brivono.zhuizong.ui.activity.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.WaitDialog;
import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.AppExecutors;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseActivity;
import com.brivono.zhuizong.bean.WxPayAppOrderResult;
import com.brivono.zhuizong.event.PaySuccessEvent;
import com.brivono.zhuizong.net.HttpApiService;
import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.data.ApiResponse;
import com.brivono.zhuizong.net.data.DataResponse;
import com.brivono.zhuizong.net.req.LoginReq;
import com.brivono.zhuizong.net.res.CreateOrderRes;
import com.brivono.zhuizong.net.res.LoginRes;
import com.brivono.zhuizong.net.res.OrderStatus;
import com.brivono.zhuizong.net.res.ProductRes;
import com.brivono.zhuizong.ui.adapter.PayAdapter;
import com.brivono.zhuizong.ui.viewmodel.PayViewModel;
import com.brivono.zhuizong.utils.Constant;
import com.brivono.zhuizong.utils.JumpUtils;
import com.brivono.zhuizong.utils.LogUtils;
import com.brivono.zhuizong.utils.PayResult;
import com.brivono.zhuizong.utils.SPUtils;
import com.brivono.zhuizong.utils.StatusBarUtil;
import com.brivono.zhuizong.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/setting/pay")
public class PayActivity extends BaseActivity<PayViewModel> {

    /**
     * Channel codes passed to createOrder; onViewClicked picks one from isWxPay.
     */
    private static final int TYPE_ALIPAY = 0;
    private static final int TYPE_WXPAY = 1;

    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_pay_prompt)
    TextView tvPayPrompt;
    @BindView(R.id.tv_read_xieyi)
    TextView tvReadXieyi;
    /**
     * Keeps the polling loop in getOrderStatus running; set to true at the start of each poll and
     * set false by every ending outcome, including the timeout.
     */
    AtomicBoolean shouldLoading=new AtomicBoolean(true);
    private List<ProductRes.ListBean> list;
    private PayAdapter adapter;
    /**
     * Index into list of the highlighted product; it starts at 0, so the first item is bought if
     * the user never taps one.
     */
    private int selectProduct;
    /**
     * Id of the last created order; polling parses it with Long.valueOf, so it must be a numeric
     * string.
     */
    private String orderNo;
    /**
     * True sends the order through WeChat, false through Alipay; its final value is set at the end
     * of initView.
     */
    private boolean isWxPay;
    /**
     * Counts one-second waits on an unpaid order during a poll; reset to 0 on each call to
     * getOrderStatus.
     */
    private int orderStatusNumbes=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        // Registration lets payEvent receive the WeChat success event; the unregister in onDestroy
        // stops events reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        isWxPay = APPConfig.isShowWxPay();
        list=new ArrayList<>();
        adapter = new PayAdapter(list, this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);

        // Stores the tapped position for the confirm click and wxPay, and has the adapter mark it
        // as selected.
        adapter.setOnItemClickListener((adapter,view,position)->{
            selectProduct = position;
            this.adapter.setSelect(selectProduct);
        });
        tvPhone.setText(APPConfig.getUserName());
        ivBack.setOnClickListener(view -> finish());
        String payPrompt = APPConfig.getPayPrompt();
        String[] strings = getResources().getStringArray(R.array.tv_pay_prompt);
        // Config values "0" to "4" pick the matching entry of the prompt array, so that array
        // needs at least five items; any other value shows the first entry.
        switch (payPrompt){
            case "0":
                tvPayPrompt.setText(strings[0]);
                break;
            case "1":
                tvPayPrompt.setText(strings[1]);
                break;
            case "2":
                tvPayPrompt.setText(strings[2]);
                break;
            case "3":
                tvPayPrompt.setText(strings[3]);
                break;
            case "4":
                tvPayPrompt.setText(strings[4]);
                break;
            default:
                tvPayPrompt.setText(strings[0]);
                break;
        }
        tvReadXieyi.setOnClickListener(view -> {
            JumpUtils.goWeb(Constant.USER_PROTOCOL,false);
        });
        // With Alipay enabled, WeChat is used only when WeChat is installed, WeChat pay is enabled
        // and Alipay is not installed; otherwise Alipay. With Alipay disabled, WeChat is used
        // whatever is installed. For example alipay=true, wxPay=true, WeChat installed and Alipay
        // missing gives isWxPay=true; the same with Alipay installed gives false.
        boolean alipay = APPConfig.isShowAlipay();
        boolean wxPay = APPConfig.isShowWxPay();
        boolean alipayInstall = checkApkExist("com.eg.android.AlipayGphone");
        boolean weixinInstall = checkApkExist("com.tencent.mm");
        if(alipay){
            if (weixinInstall && wxPay && !alipayInstall) {
                isWxPay=true;
            }else{
                isWxPay=false;
            }

        }else{
            isWxPay=true;
        }

    }



    @Override
    protected void initData() {
        // 查询计费列表
        viewModel.queryProduct();

    }

    @Override
    protected void initViewModel() {
        // New products are appended to the existing list and the adapter gets that same list,
        // which onViewClicked and wxPay also index into.
        viewModel.queryProductLiveData.observe(this,res -> {
            if(res.isSuccess()){
                ProductRes productRes = res.getData();
                List<ProductRes.ListBean> list = productRes.getList();
                this.list.addAll(list);
                adapter.setNewData(this.list);
            }else{
                ToastUtils.showToast(res.getMessage());
            }
        });
        viewModel.createOrderLiveData.observe(this,res -> {
            if(res.isSuccess()){
                CreateOrderRes data = res.getData();
                CreateOrderRes.OrderVoBean orderVo = data.getOrderVo();
                // Saved before paying so the later status poll knows which order to query.
                orderNo = orderVo.getId();
                if (isWxPay) {
                    wxPay(orderVo);
                } else {
                    aliPay(orderVo);
                }
            }else{
                ToastUtils.showToast(res.getMessage());
            }
        });

        // Alipay result map: statuses 4000, 5000, 6001, 6002 and the literal "其它" each end in an
        // error toast, and every other status starts the server poll, so payment is confirmed by
        // the server reply, not the SDK result.
        viewModel.payResultLiveData.observe(this,map -> {
            PayResult payResult = new PayResult(map);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "4000")) {
                ToastUtils.showToast("订单支付失败");
            } else if (TextUtils.equals(resultStatus, "5000")) {
                ToastUtils.showToast("重复请求");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtils.showToast("用户取消");
            } else if (TextUtils.equals(resultStatus, "6002")) {
                ToastUtils.showToast("网络错误");
            } else if (TextUtils.equals(resultStatus, "其它")) {
                ToastUtils.showToast("其它支付错误");
            } else {
                getOrderStatus(orderNo);
            }
        });
        // Success from the poll means the order is paid and the re-login worked, so the page
        // closes; a failure only shows the message and keeps the page open.
        viewModel.orderStateLiveData.observe(this,res -> {
            if(res.isSuccess()){
               finish();
            }else{
                ToastUtils.showToast(res.getMessage());
            }
        });
        // Drives the wait dialog from the poll thread, which can only post values.
        viewModel.dialogLiveData.observe(this,isShow -> {
            if(isShow){
                WaitDialog.show(this, "获取支付结果...");
            }else{
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Runs on the main thread when a WeChat payment success is posted, and polls the order in
     * orderNo from the most recent created order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PaySuccessEvent event) {
        /** 微信支付成功，重新获取账号信息 **/
        getOrderStatus(orderNo);
    }

    private void aliPay(CreateOrderRes.OrderVoBean orderVo) {
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread; the result map
        // is posted to payResultLiveData to be handled on the main thread.
        AppExecutors.runNetworkIO(() -> {
            String orderInfo =orderVo.getPaymentData();
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            viewModel.payResultLiveData.postValue(result);
        });
    }

    private void wxPay(CreateOrderRes.OrderVoBean orderVo) {
        /** 检查微信是否有安装 **/
        boolean weixin = checkApkExist("com.tencent.mm");
        // Without WeChat the created order stays unpaid and only a toast is shown.
        if (!weixin) {
            ToastUtils.showToast("请先安装微信 ");
            return;
        }
        AppExecutors.runNetworkIO(() -> {
            ProductRes.ListBean listBean = list.get(selectProduct);
            IWXAPI api = WXAPIFactory.createWXAPI(this, APPConfig.getWXpayId());
            /** 解析服务端返回的支付参数 **/
            WxPayAppOrderResult payAppOrderResult = new Gson().fromJson(orderVo.getPaymentData(), WxPayAppOrderResult.class);

            // paymentData is a JSON string from the server whose fields are copied one to one into
            // the WeChat PayReq.
            PayReq req = new PayReq();
            req.appId = payAppOrderResult.getAppid();
            req.partnerId = payAppOrderResult.getPartnerid();
            req.prepayId = payAppOrderResult.getPrepayid();
            req.packageValue = payAppOrderResult.getPackageValue();
            req.nonceStr = payAppOrderResult.getNoncestr();
            req.timeStamp = payAppOrderResult.getTimestamp();
            req.sign = payAppOrderResult.getSign();
            // Product name, price and description of the selected item are joined with no
            // separator.
            req.extData = listBean.getProductName() + listBean.getPrice() + listBean.getProductDesc();

            /** 调用微信SDK支付 **/
            if (api.sendReq(req)) {
                // Only whether the request was sent is known here, and it is just logged.
                LogUtils.d("支付调起");
            } else {
                LogUtils.d("支付没调起");
            }
        });
    }

    private void getOrderStatus(String orderNo) {
        // Resets the counter and loop flag so every poll, from either channel, starts fresh.
        orderStatusNumbes=0;
        shouldLoading.set(true);
        HttpApiService httpApiService = HttpUtils.getService(HttpApiService.class);

        AppExecutors.runNetworkIO(()->{
            viewModel.dialogLiveData.postValue(true);
            // Each pass makes one blocking status query; the loop ends only when a branch sets
            // shouldLoading to false, because break inside the switch leaves only the switch.
            while (shouldLoading.get()){
                long orderNum = Long.valueOf(orderNo);
                DataResponse<OrderStatus> response = httpApiService.queryOrderStatus(orderNum);
                if (response.isSuccess()) {
                    int status = response.getData().getOrder().getStatus();
                    switch (status) {
                        case 1:
                        // Status 1 and unrecognized statuses wait one second and query again. The
                        // counter rises after each wait, so the 11th unpaid reply makes it 11 > 10
                        // and stops the loop about 11 seconds in; this timeout hides the dialog
                        // but posts no order state, so the page stays open with no message.
                        default:
                            // 未支付（未知状态同样按未支付处理）
                            try {
                                Thread.sleep(1000);
                                orderStatusNumbes++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if(orderStatusNumbes>10){
                                viewModel.dialogLiveData.postValue(false);
                                shouldLoading.set(false);
                            }
                            continue;
                        // Paid: logs in again with the stored name and password so the saved login
                        // info and token are refreshed, then reports success, which closes the
                        // page.
                        case 2:
                            shouldLoading.set(false);
                            String userName = APPConfig.getUserName();
                            String userPassword = APPConfig.getUserPassword();
                            DataResponse<LoginRes> res = httpApiService.login(new LoginReq(userName, userPassword));
                            if (res.isSuccess()) {
                                LoginRes loginRes = res.getData();
                                /** 保存用户数据 **/
                                SPUtils.setParam("logininfo", new Gson().toJson(loginRes));
                                SPUtils.setParam("token", loginRes.getUserVo().getToken());
                                viewModel.orderStateLiveData.postValue(ApiResponse.successk());
                            } else {
                                viewModel.orderStateLiveData.postValue(ApiResponse.fail(res.getMessage()));
                            }

                            viewModel.dialogLiveData.postValue(false);
                            break;
                        // Status 3 and 4 end the poll with a refunded or closed message.
                        case 3:
                            shouldLoading.set(false);
                            viewModel.dialogLiveData.postValue(false);
                            viewModel.orderStateLiveData.postValue(ApiResponse.fail("交易已退款"));
                            break;
                        case 4:
                            shouldLoading.set(false);
                            viewModel.dialogLiveData.postValue(false);
                            viewModel.orderStateLiveData.postValue(ApiResponse.fail("交易已关闭"));
                            break;
                    }
                } else {
                    // A failed status request is not retried; it ends the poll and shows the
                    // server message.
                    shouldLoading.set(false);
                    viewModel.dialogLiveData.postValue(false);
                    viewModel.orderStateLiveData.postValue(ApiResponse.fail(response.getMessage()));
                }
            }
        });


    }


    @OnClick(R.id.tv_comfirm)
    public void onViewClicked() {
        // payType stays empty; the channel goes to createOrder as TYPE_WXPAY or TYPE_ALIPAY.
        String payType="";
        // Nothing to buy before products load or when the list came back empty.
        if (list.isEmpty()) {
            return;
        }
        ProductRes.ListBean productRes = list.get(selectProduct);
        if (isWxPay) {
            viewModel.createOrder(productRes,payType,getPaydesc(),TYPE_WXPAY);
        } else {
            viewModel.createOrder(productRes,payType,getPaydesc(),TYPE_ALIPAY);
        }
    }

    /**
     * 是否有安装支付宝
     */
    public boolean hasAliPay() {
        return checkApkExist("com.eg.android.AlipayGphone");
    }

    /**
     * 是否有安装微信
     */
    public boolean hasWeixin() {
        return checkApkExist("com.tencent.mm");
    }

    /**
     * 描述支付宝和微信的安装情况
     */
    private String getPaydesc() {
        // Builds a note of which payment apps are installed, sent with the order; both installed
        // gives "有支付宝,有微信。" and neither gives "无支付宝.无微信。".
        StringBuffer buffer = new StringBuffer();
        boolean isHasAlipay = checkApkExist("com.eg.android.AlipayGphone");
        boolean isHasWxpay = checkApkExist("com.tencent.mm");
        if (isHasAlipay) {
            buffer.append("有支付宝").append(",");
        }else{
            buffer.append("无支付宝.");
        }
        if (isHasWxpay) {
            buffer.append("有微信。");
        }else{
            buffer.append("无微信。");
        }
        return buffer.toString();
    }

    /**
     * 是否安装了指定包名的应用
     */
    public boolean checkApkExist(String packageName) {
        // Null or empty names count as not installed; otherwise the package is looked up, and
        // NameNotFoundException means it is absent.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            PackageManager manager = getPackageManager();
            manager.getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
