/*
 * Lists the user's friends and lets the user open a friend's current location or path. initData
 * asks the view model for friends, and queryFriendLiveData fills list and the adapter or shows the
 * empty view. A tap on an item's location or path view first sends non-VIP users of a toll build
 * to payment; otherwise it records dealPosition and isPath and asks whether that friend shares
 * location. findUserLiveData then either opens the location screen, using up a stored agreement
 * from Constant.agreeList, or offers to send a location request.
 */
package com.brivono.zhuizong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.CustomDialog;
import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseFragment;
import com.brivono.zhuizong.bean.ReplyViewFriendBean;
import com.brivono.zhuizong.net.res.QueryFriendRes;
import com.brivono.zhuizong.ui.adapter.FriendAdapter;
import com.brivono.zhuizong.ui.viewmodel.FriendViewModel;
import com.brivono.zhuizong.utils.Constant;
import com.brivono.zhuizong.utils.JumpUtils;
import com.brivono.zhuizong.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends BaseFragment<FriendViewModel> {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private FriendAdapter adapter;
    private int currentPosition;
    /**
     * The same list object the adapter was built with; the query observer refills it in place.
     */
    private List<QueryFriendRes.PageInfoBean.ListBean> list;
    /**
     * Set by the item click and read when findUserLiveData answers, so a second tap before the
     * first answer makes that answer apply to the second tap's row and mode.
     */
    private int dealPosition;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    /**
     * True for the path view and false for the location view; copied onto the item with setPath
     * before the location screen opens.
     */
    private boolean isPath;
    private CustomDialog customDialog;

    public static FriendFragment newInstance(String param1, String param2) {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FriendFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_friend;
    }

    @OnClick(R.id.ic_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // The back icon closes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }

    public void query() {
        // Always asks with 0 and 30; nothing here fetches more, so the list holds only what this
        // one call returns.
        viewModel.queryFriend(0, 30);
    }

    @Override
    protected void initData() {
        query();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        currentPosition = 0;
        list = new ArrayList<>();
        adapter = new FriendAdapter(list, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(layoutManager);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            QueryFriendRes.PageInfoBean.ListBean listBean = list.get(position);
            dealPosition = position;
            switch (view1.getId()) {
                case R.id.tv_location:
                    // On a toll build without VIP the tap goes to payment and stops; free builds
                    // and VIP users go on to the share check.
                    if (APPConfig.isToll() && !APPConfig.isVip()) {
                        JumpUtils.goPay();
                        return;
                    }
                    isPath = false;
                    viewModel.findUserIsShare(listBean.getFriendUsername());
                    break;
                case R.id.tv_path:
                    if (APPConfig.isToll() && !APPConfig.isVip()) {
                        JumpUtils.goPay();
                        return;
                    }
                    isPath = true;
                    viewModel.findUserIsShare(listBean.getFriendUsername());
                    break;
            }
        });
    }

    @Override
    protected void initViewModel() {
        viewModel.findUserLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // An isShare of 0 goes on; any other value shows the toast that sharing is off.
                if (response.getData().getIsShare() == 0) {
                    QueryFriendRes.PageInfoBean.ListBean listBean = list.get(dealPosition);
                    String firendName = listBean.getFriendUsername();
                    // Agreements in the static Constant.agreeList are matched by friend username;
                    // a match opens the location screen and is removed, so each agreement allows
                    // one view. With entries for A and B, tapping A opens A's location and leaves
                    // only B; tapping A again shows the request dialog. The return right after
                    // remove also stops the loop from running over the changed list.
                    if (Constant.agreeList.size() != 0) {
                        for (int i = 0; i < Constant.agreeList.size(); i++) {
                            ReplyViewFriendBean replyViewFriendBean = Constant.agreeList.get(i);
                            if (replyViewFriendBean.getFirendUserName().equals(firendName)) {
                                listBean.setPath(isPath);
                                JumpUtils.goFamilyLocation(listBean);
                                Constant.agreeList.remove(replyViewFriendBean);
                                return;
                            }
                        }
                    }
                    showAskForFriendDialog(firendName);
                } else {
                    ToastUtils.showToast("好友关闭了位置共享功能");
                }
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });

        viewModel.queryFriendLiveData.observe(this, listDataResponse -> {
            if (listDataResponse.isSuccess()) {
                List<QueryFriendRes.PageInfoBean.ListBean> listBeans = listDataResponse.getData().getPageInfo().getList();
                // An empty page hides the list and shows the empty view but leaves the old items
                // in list.
                if (listBeans.size() != 0) {
                    list.clear();
                    list.addAll(listBeans);
                    adapter.setNewData(list);
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                } else {
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.showToast(listDataResponse.getMessage());
            }
        });
    }

    public void showAskForFriendDialog(String friendName) {
        // The view with id tv_cancel is labelled as the request button and sends the request,
        // while tv_comfirm is labelled cancel and only dismisses.
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_logout, (dialog, v) -> {
            TextView tvPrompt = v.findViewById(R.id.tv_prompt);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvComfirm = v.findViewById(R.id.tv_comfirm);
            tvComfirm.setText("取消");
            tvCancel.setText("发起请求");
            tvPrompt.setText("本软件是一款双向定位软件，为了保护用户隐私，每次查看位置都需要双方知晓并同意，是否向好友发起位置请求？好友同意后可以查看他的位置");
            tvCancel.setOnClickListener(v1 -> {
                // Sending the request opens nothing; the location screen opens only on a later
                // tap, once a matching agreement is in Constant.agreeList.
                viewModel.requestFriendLocation(friendName);
                ToastUtils.showToast("位置查看申请已经发送，好友同意后即可查看好友位置");
                customDialog.doDismiss();
            });
            tvComfirm.setOnClickListener(v1 -> {
                customDialog.doDismiss();
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
