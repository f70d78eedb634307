package cn.zenrorel.cosmetology.ui.fragment.scrm;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.mvp.iview.scrm.IViewConversation;
import cn.zenrorel.cosmetology.mvp.presenter.scrm.ImConversationPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;
import cn.zenrorel.cosmetology.ui.widget.CustomToggleButton;
import cn.zenrorel.cosmetology.utils.YMD;
import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.Util;
import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ImConversationListFragment extends FragmentX<ImConversationPresenter, Object> implements ImConversationCenter.ImConversationLinstener,IViewConversation {

    @BindView(R.id.list) CompoundedRecyclerView _compoundedRecyclerView;

    CustomToggleButton _customToggleButton;
    TextView _accountStatus;
    boolean _needDailog=false;

    private Data _data;
    SimpleDateFormat _format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    SimpleDateFormat _formatHour = new SimpleDateFormat("HH:mm:dd");
    RecyclerView _recyclerView;

    public static Intent buildPickIntent(Context context) {
        Class fragment = ImConversationListFragment.class;
        Bundle args = new Bundle();
        return ContainerActivity.buildIntent(context, fragment, args, "");
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected View addActionBarLeftView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_back_white);
        return imageView;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected View addActionBarCenterView() {
        TextView textView = new TextView(getContext());
        textView.setText("问诊");
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.main_white));
        return textView;
    }

    @Override
    protected View addActionNoCareRightView() {
        View rightAction = LayoutInflater.from(getContext()).inflate(R.layout.bar_conversation_status, null);
        _customToggleButton = (CustomToggleButton) rightAction.findViewById(R.id.toggle_button);
        _accountStatus=(TextView) rightAction.findViewById(R.id.tv_status_text);
        return rightAction;
    }

    @Override
    public void onAcitonBarLeftClick() {
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ImConversationCenter.getInstance()!=null)
        {
            ImConversationCenter.getInstance().registerImMessageLinstener(1,this);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent,FragmentModule module) {
        DaggerFragmentComponent
                .builder()
                .appComponent(appComponent)
                .fragmentModule(module)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ImConversationCenter.getInstance()!=null)
        {
            ImConversationCenter.getInstance().unregisterImMessageLinstener(this);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    boolean _isOnLine;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        setRootBackground(R.color.statusbar_color);
        setActionBarBackground(R.color.statusbar_color);
        setLoadingViewBackground(R.color.main_white);
        boolean needLoading=false;
        _data = (Data) restoreInstanceData();
        if (_data == null) {
            _data = new Data(getContext());
            saveInstanceData(_data);
            needLoading=true;
        }
        _recyclerView = _compoundedRecyclerView.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        _recyclerView.setLayoutManager(layoutManager);
        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // user's refresh
                ImConversationCenter.getInstance().refreshConversation();
            }
        });
        _recyclerView.setAdapter(new DataAdapter());
        if (needLoading) {
            loading();
            _presenter.getLineStatus();
            ImConversationCenter.getInstance().refreshConversation();
            _customToggleButton.setEnabled(false);
            _customToggleButton.setToggleStatus(_isOnLine);
            _customToggleButton.setOnToggleStatusChangeListener(new CustomToggleButton.onToggleStatusChangeListener() {
                @Override
                public void onChange(boolean isOn) {
                    if (isOn)
                        _presenter.updateStatus("online");
                    else
                        _presenter.updateStatus("offline");
                    if (_needDailog)
                        showProgressDialog("请稍后...");
                }
            });
        }


    }

    public void updateStatus(String accountStatus) {
        _customToggleButton.setEnabled(true);
        if ("online".equals(accountStatus)) {
            _isOnLine=true;
            _customToggleButton.setToggleStatus(true);
            _accountStatus.setText("在线");
            _accountStatus.setTextColor(Color.WHITE);
        }else {
            _isOnLine=false;
            _customToggleButton.setToggleStatus(false);
            _accountStatus.setText("离线");
            _accountStatus.setTextColor(getResources().getColor(R.color.text_gray_sub));
        }

    }

    @Override public void onResume() {
        super.onResume();
        onEvent("scrm_message_ask");
    }
    @Override public void onPause() {
        super.onPause();
    }

    public String getTimeString(String sendTime) {
        long timeNow = System.currentTimeMillis();
        long timeNotify = Util.getDate(sendTime).getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeNow);
        int today = YMD.ymd(calendar);

        calendar.setTimeInMillis(timeNotify);
        int dayModify = YMD.ymd(calendar);
        String result = "";
        if (today == dayModify) {//同一天
            result = "今天 " + _formatHour.format(Util.getDate(sendTime));
        } else if (today - dayModify == 1) {
            result = "昨天 " + _formatHour.format(Util.getDate(sendTime));
        } else {
            result = _format.format(Util.getDate(sendTime));
        }
        return result;
    }

    @Override
    public void onMessageChange(List<ImConversation> conversations) {
        _data.conversations.clear();
        _data.conversations.addAll(conversations);
        _recyclerView.getAdapter().notifyDataSetChanged();
        updateDataView();
    }

    @Override
    public void loadLineStatusSuccess(String accountStatus) {
        updateStatus(accountStatus);
        _needDailog=true;
        dismissProgressDialog();
    }

    @Override
    public void loadLineStatusFail() {
        showToast("获取在线状态失败", Toast.LENGTH_SHORT);
        _needDailog=true;
        dismissProgressDialog();
    }

    @Override
    public void loadingChange(int status) {
        if (status == 2) {
            loadingOk();
            _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
            updateDataView();
        }
    }

    @Override
    public void loadingFail() {
        loadingOk();
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        updateDataView();
    }

    void updateDataView() {
        if (_data.conversations.isEmpty()) {
            _compoundedRecyclerView.showErrorView(R.drawable.ic_no_data, "暂无问诊");
        } else {
            _compoundedRecyclerView.hideErrorView();
        }
    }

    class DataAdapter extends RecyclerView.Adapter<DataHolder> {
        @Override public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interrogation, null);
            return new DataHolder(v);
        }

        @Override public void onBindViewHolder(DataHolder holder, int position) {
            holder.onBind(_data.conversations.get(position));
        }

        @Override public int getItemCount() {
            return _data.conversations.size();
        }
    }

    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header) ImageView _header;
        @BindView(R.id.name) TextView _name;
        @BindView(R.id.tvcontent) TextView _content;
        @BindView(R.id.date) TextView _date;
        @BindView(R.id.delete) ImageView _delete;
        @BindView(R.id.count) TextView _count;
        ImConversation _conversation;

        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    startActivity(ImChatFragment.buildPickIntent(getContext(), _conversation,_isOnLine));
                }
            });
        }

        public void onBind(ImConversation conversation) {
            _conversation = conversation;
            StringBuilder nameBuild = new StringBuilder();
            nameBuild.append(conversation.getImUser().getName());
            if (!TextUtils.isEmpty(conversation.getImUser().getNote())) {
                nameBuild.append(" ( " + conversation.getImUser().getNote() + " )");
            }
            _name.setText(nameBuild.toString());
            ImMessage item = conversation.getLastMessage();
            if (item.type == 3) {
                _content.setText("[会话状态变更]");
            } else if (item.type == 1) {
                _content.setText("[图片]");
            } else if (item.type == 0) {
                _content.setText(item.content);
            } else {
                _content.setText("[不支持的消息类型，请在网页端查看]");
            }
            if (conversation.getUnreads()>0)
            {
                int count = conversation.getUnreads() >= 100 ? 99 : conversation.getUnreads();
                _count.setText(String.valueOf(count));
                _count.setVisibility(View.VISIBLE);
            }else {
                _count.setVisibility(View.INVISIBLE);
            }
            _date.setText((Util.getDate(item.time) == null ? "" : getTimeString(item.time)));
            Glide.with(getContext()).load(conversation.getImUser().getAvatar()).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(_header);
        }
    }

    private static class Data {
        List<ImConversation> conversations = new ArrayList<>();

        Data(Context context) {
        }
    }
}
