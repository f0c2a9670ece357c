/*
 * Shows incoming friend requests in a list and lets the user accept or refuse each one. initData
 * builds the adapter around one list that both share, then asks the view model for requests. The
 * observers in initViewModel fill that list in reverse of the received order and switch between
 * the list and an empty-state view. Tapping a row's confirm child stores its position and opens a
 * dialog whose two buttons send the decision. When the view model reports success, the row at the
 * stored position is removed.
 */
package com.brivono.zhuizong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.CustomDialog;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseFragment;
import com.brivono.zhuizong.net.res.QueryFriendRequestRes;
import com.brivono.zhuizong.ui.adapter.MessageAdapter;
import com.brivono.zhuizong.ui.viewmodel.FriendViewModel;
import com.brivono.zhuizong.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageFragment extends BaseFragment<FriendViewModel> {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    private String mParam1;
    private String mParam2;

    private MessageAdapter adapter;
    /**
     * Backing list handed to the adapter at construction and again on each setNewData; the
     * observers change it in place.
     */
    private List<QueryFriendRequestRes.PageInfoBean.ListBean> list;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    /**
     * Position of the last row whose child was clicked. The deal observer removes this index, so
     * it must still point at the handled row when the result arrives.
     */
    private int dealPosition;
    private CustomDialog customDialog;
    public MessageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MessageFragment.
     */
    public static MessageFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle, which survives fragment recreation; onCreate
        // reads them back into mParam1 and mParam2.
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    protected void initView(View rootview,Bundle savedInstanceState) {
    }
    public void query(){
        // Sends the fixed arguments 0 and 30; the result comes back through
        // queryFriendRequestLiveData, not as a return value.
        viewModel.queryFriendRequest(0,30);
    }
    @Override
    protected void initData() {
        // The same list instance goes to the adapter, so later clear, addAll and remove calls on
        // it change what the adapter holds.
        list=new ArrayList<>();
        adapter=new MessageAdapter(list,getActivity());
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(manager);
        // Any child click records its position, but only the tv_comfirm child opens the decision
        // dialog.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            dealPosition=position;
            QueryFriendRequestRes.PageInfoBean.ListBean listBean=list.get(position);
            Long.parseLong(listBean.getId());
            if (view.getId() == R.id.tv_comfirm) {
                //确定添加
                showComfigDialog(listBean);
            }
        });
        query();
    }
    private void showComfigDialog(QueryFriendRequestRes.PageInfoBean.ListBean listBean){
        // The id is parsed once and captured by both button handlers, so both decisions target the
        // same request.
        long id = Long.parseLong(listBean.getId());
        // The handlers dismiss through the customDialog field, which this call sets to the dialog
        // it shows.
        customDialog=CustomDialog.show(getActivity(), R.layout.dialog_deal_friend, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                    // Cancel sends false and confirm sends true for the same id. The dialog closes
                    // at once, before the result arrives.
                    viewModel.dealFriendRequest(id,false);
                    customDialog.doDismiss();
                });
                v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                    viewModel.dealFriendRequest(id,true);
                    customDialog.doDismiss();
                });
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViewModel() {
        viewModel.queryFriendRequestLiveData.observe(this,result->{
            if (result.isSuccess()){
                List<QueryFriendRequestRes.PageInfoBean.ListBean> listBeans = result.getData().getPageInfo().getList();
                // An empty page hides the list and shows the empty view, and the earlier rows stay
                // in list.
                if (listBeans.size()!=0){
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    list.clear();
                    // Collections.reverse reorders listBeans in place before the copy, so items
                    // received as A, B, C appear as C, B, A.
                    Collections.reverse(listBeans);
                    list.addAll(listBeans);
                    adapter.setNewData(list);
                }else {
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            }else {
                ToastUtils.showToast(result.getMessage());
            }
        });
        viewModel.dealFriendLiveData.observe(this,result->{
            if (result.isSuccess()){
                // Removes the row recorded by the last child click, after either an accept or a
                // refuse. When the last row goes, the empty view replaces the list.
                list.remove(dealPosition);
                adapter.setNewData(list);
                if (list.size()==0){
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            }else {
                ToastUtils.showToast(result.getMessage());
            }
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

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back button closes the whole host activity, not only this fragment.
        getActivity().finish();
    }
}
