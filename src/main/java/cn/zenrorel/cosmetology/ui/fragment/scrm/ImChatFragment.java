/*
 * Shows one chat conversation, picked by the id passed in its arguments, as a message list with an
 * input bar, and keeps the input bar and a close button in step with who is currently chatting. On
 * creation it looks up the conversation in ImConversationCenter and registers for message events,
 * which it drops again in onDestroy. The view setup wires pull-to-refresh to older history, sends
 * text or picked images through the chat manager, and asks the presenter for the chat status. The
 * presenter answers through loadStatusSuccess/loadStatusFail and closeSuccess/closeFail.
 * updateChatStatus decides, from each status answer or status message, whether input is allowed.
 */
package cn.zenrorel.cosmetology.ui.fragment.scrm;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.scrm.ImConversationStatus;
import cn.zenrorel.cosmetology.bean.scrm.ImResp;
import cn.zenrorel.cosmetology.mvp.iview.scrm.IViewImChat;
import cn.zenrorel.cosmetology.mvp.presenter.scrm.ImChatPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.ImagePreviewActivity;
import cn.zenrorel.cosmetology.ui.YesNoDialogFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerBindListFragment;
import cn.zenrorel.cosmetology.ui.view.scrm.ImChatAdapter;
import cn.zenrorel.cosmetology.ui.view.scrm.InputMessageView;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;
import cn.zenrorel.cosmetology.utils.BitmapUtil;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.imlib.ImChatManager;
import cn.zenrorel.imlib.ImConversationCenter;
import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.bean.ImUser;
import cn.zenrorel.imlib.chat.ImMessageHelper;

import icepick.State;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class ImChatFragment extends FragmentX<ImChatPresenter, Object> implements InputMessageView.OnInputSend,
        ImChatManager.ImMessageLinstener, IViewImChat {

    /**
     * Request code shared by the picker launch in onInputClick and the check in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;

    /**
     * Argument key under which buildPickIntent stores the conversation id as a long; onCreate
     * reads it back, defaulting to 0.
     */
    private static final String ARG_JSON = "customer";
    /**
     * Argument key for the status flag copied into _status; when it is false, updateChatStatus
     * always ends with input disabled.
     */
    private static final String ARG_STATUS = "status";

    @BindView(R.id.msg_list)
    CompoundedRecyclerView _compoundedRecyclerView;
    @BindView(R.id.input_wrap)
    InputMessageView _inputMessageView;
    @BindView(R.id.tv_chating)
    TextView _tvChating;
    @BindView(R.id.iv_close)
    ImageView _ivClose;

    /**
     * Saved and restored with the instance state; otherwise set in onCreate from the conversation
     * id.
     */
    @State
    ImConversation _conversation;

    /**
     * Inner list of _compoundedRecyclerView, taken in onViewCreated and used for scrolling to the
     * last item.
     */
    RecyclerView _recyclerView;
    ImChatAdapter _chatAdapter;
    /**
     * From the ARG_STATUS argument, default false; false keeps the input disabled whatever the
     * chat status says.
     */
    boolean _status;

    /**
     * Builds the intent that hosts this fragment in ContainerActivity. Only the conversation's cid
     * and the status flag travel, so the receiving fragment must find the conversation again by
     * id.
     */
    public static Intent buildPickIntent(Context context, ImConversation conversation, boolean status) {
        Bundle args = new Bundle();
        args.putLong(ARG_JSON, conversation.getCid());
        args.putBoolean(ARG_STATUS, status);
        return ContainerActivity.buildIntent(context, ImChatFragment.class, args, "");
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
        TextView tv = new TextView(getContext());
        // The title is the other user's name, or stays empty when the conversation has no ImUser.
        if (_conversation.getImUser() != null)
            tv.setText("" + _conversation.getImUser().getName());
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(16);
        tv.setTextColor(getResources().getColor(R.color.main_white));
        return tv;
    }

    @Override
    protected View addActionBarRightView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_patient_bind);
        return imageView;
    }

    @Override
    public void onAcitonBarLeftClick() {
        // Finishes the hosting activity rather than popping the fragment.
        getActivity().finish();
    }

    @Override
    public void onActionBarRightClick() {
        super.onActionBarRightClick();

        // Opens the customer bind list for the conversation's toId.
        startActivity(CustomerBindListFragment.buildPickIntent(getContext(), _conversation.getToId()));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long cid = Utils.getArgumentLong(this, ARG_JSON, 0L);
        this._status = Utils.getArgumentBoolean(this, ARG_STATUS, false);

        // Without an ImConversationCenter instance, neither the conversation lookup nor the
        // listener registration happens, so no message callbacks arrive.
        if (ImConversationCenter.getInstance() != null) {
            _conversation = ImConversationCenter.getInstance().chatManager().getConversation(cid);
            // The listener registered here is removed in onDestroy; the two calls must stay
            // paired.
            ImConversationCenter.getInstance().chatManager().registerImMessageLinstener(ImChatFragment.this);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule module) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(module)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ImConversationCenter.getInstance() != null)
            ImConversationCenter.getInstance().chatManager().unRegisterImMessageLinstener(ImChatFragment.this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interrogation_chat, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setRootBackground(R.color.statusbar_color);
        setActionBarBackground(R.color.statusbar_color);
        setLoadingViewBackground(R.color.main_white);

        _recyclerView = _compoundedRecyclerView.getRecyclerView();
        _linearLayoutManager = new LinearLayoutManager(getContext());
        _chatAdapter = new ImChatAdapter(getContext(), _conversation, _recyclerView);

        _recyclerView.setLayoutManager(_linearLayoutManager);
        _recyclerView.setAdapter(_chatAdapter);

        // Pull-to-refresh is always allowed and asks the adapter for older messages. The pull ends
        // in onHistoryRefresh or onLoadFail, both of which call refreshComplete.
        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                _chatAdapter.loadMore();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }
        });

        _inputMessageView.setOnInputSend(this);

        // Reuses the Data object kept for this instance, creating and storing a new one only when
        // none was kept.
        this._data = (Data) restoreInstanceData();

        if (_data == null) {
            _data = new Data(getContext());
            saveInstanceData(_data);
        }

        //获取屏幕的高度
        final int hight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //添加键盘弹出或隐藏事件
        _inputMessageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The distance from the bottom of the display to the input bar's top grows when
                // the soft keyboard pushes the bar up. For example, a display of 1920 with the top
                // at 1800 gives 120; when the keyboard raises the top to 1000 it gives 920, the
                // change is seen, and the list jumps to the last message. lastHight starts at 0,
                // so the first layout also triggers this unless the distance is 0.
                int heghitDiff = hight - _inputMessageView.getTop();
                if (lastHight != heghitDiff) {
                    lastHight = heghitDiff;
                    _chatAdapter.refreshSelectLast();
                }
            }
        });

        // Shows what the adapter already holds, then asks it to load newer messages; onImConnect
        // repeats loadNews after a connection.
        _chatAdapter.refresh();
        _chatAdapter.loadNews();

        _chatAdapter.setOnItemClickListener(new ImChatAdapter.OnItemClickListener() {
            @Override
            public void onClick(Object obj) {
                // Only message objects open the preview. The message content is used as both the
                // thumbnail and the full url of a single image, shown at index 0.
                if (obj instanceof ImMessage) {
                    ArrayList<ImagePreviewActivity.Image> images = new ArrayList<>();
                    ImMessage message = (ImMessage) obj;
                    ImagePreviewActivity.Image image = new ImagePreviewActivity.Image();
                    image.url = message.getContent();
                    image.fullUrl = message.getContent();
                    images.add(image);

                    Intent intent = ImagePreviewActivity.buildIntent(getContext(), images, 0, getContentView());
                    startActivity(intent);
                }
            }
        });

        // Input starts enabled and is decided again once the status request answers. loading()
        // shows the loading view until loadStatusSuccess or loadStatusFail ends it.
        _inputMessageView.setEnabled(true);
        _presenter.getStatus(_conversation.getToId());
        loading();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onInputClick(int type, String content) {
        // Type 1 picks an image and needs both camera and storage permission, otherwise the
        // settings dialog is shown; type 0 sends the text.
        if (type == 1) {
            if (checkPermission() && Tools.checkStoragePermission(getContext())) {
                startActivityForResult(Tools.buildPickImageIntent(getContext(), "", REQUEST_CODE_PICK_IMAGE), REQUEST_CODE_PICK_IMAGE);
            } else {
                showPermissionSettingDialog();
            }

        } else if (type == 0) {
            if (ImConversationCenter.getInstance() != null) {
                // Empty or whitespace-only text shows a toast and returns before the scroll below.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
                    showToast("发送内容不能为空", Toast.LENGTH_SHORT);
                    return;
                }

                ImMessage message = ImMessageHelper.createTextMessage(_conversation.getCid(), content);
                ImConversationCenter.getInstance().chatManager().sendMessage(message);
            }
        }

        // Reached on every path except the empty-text return, so the list shows the newest item.
        _recyclerView.scrollToPosition(_chatAdapter.getItemCount() - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Other results go only to super. A null intent skips sending but still scrolls.
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_CODE_PICK_IMAGE) {

            if (data != null) {
                // Tools.buildPickImageIntent opens the system picker, which answers with the image's uri.
                ArrayList<String> results = new ArrayList<>();
                results.add(data.getDataString());

                // only the first picked image is sent
                for (String result : results) {
                    // An empty result from compression returns at once, skipping both the scroll
                    // and the call to super below.
                    result = BitmapUtil.compressImageFile(getContext(), result);
                    if (TextUtils.isEmpty(result))
                        return;
                    ImMessage message = ImMessageHelper.createImageMessage(_conversation.getCid(), result);
                    ImConversationCenter.getInstance().chatManager().sendMessage(message);
                    break;

                }
            }
            _recyclerView.scrollToPosition(_chatAdapter.getItemCount() - 1);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    boolean checkPermission() {
        // Below API 23 camera use is tested directly; from API 23 on, the runtime camera
        // permission is checked.
        return Build.VERSION.SDK_INT < 23 ? Tools.isCameraCanUse() :
                Tools.checkCameraPermission(getContext());
    }

    /**
     * Outcomes with mineUserId "u12": chating true with userId "a9" shows the busy banner,
     * disables input and hides close. With userId "12", input is enabled and close is shown,
     * because "u12" contains "12". With userId "u123", input is enabled but close stays hidden,
     * since the close test only checks mineUserId containing userId. chating false enables input
     * and hides both. A false _status then overrides all of this.
     */
    public void updateChatStatus(String userId, String userName, boolean chating) {
        Session session = Session.getInstance(getContext());

        String mineUserId = session.getUser().getTenantUserId();

        // Ids match by containment in either direction, not by equality, so one id inside the
        // other counts as this user. An empty id counts as another user.
        if (chating == true && (TextUtils.isEmpty(userId) || !mineUserId.contains(userId) && !userId.contains(mineUserId))) {
            _tvChating.setText("该用户正与" + userName + "交流中, 请稍后...");
            _tvChating.setVisibility(View.VISIBLE);
            _inputMessageView.setEnabled(false);
            _ivClose.setVisibility(View.GONE);
        } else {
            _inputMessageView.setEnabled(true);
            _tvChating.setVisibility(View.GONE);

            if (chating && !TextUtils.isEmpty(userId) && mineUserId.contains(userId)) {
                _ivClose.setVisibility(View.VISIBLE);
            } else {
                _ivClose.setVisibility(View.GONE);
            }

        }

        // Runs last, so a false status flag wins over either branch above.
        if (!this._status) {
            _tvChating.setVisibility(View.GONE);
            _inputMessageView.setEnabled(false);
            _ivClose.setVisibility(View.GONE);
        }
    }
    @Override
    public void onMessageReceived(ImMessage message) {
        // Only status messages of this conversation update the banner. The list is moved to the
        // last item for every call, including messages of other conversations and null.
        if (message != null && message.cid == _conversation.getCid()) {
            // type 3 carries the conversation's chat status
            if (message.type == 3) {
                ImUser user = message.getImUser();
                if (user != null)
                    updateChatStatus(user.getId(), user.getName(), message.talk);
            }
        }

        _chatAdapter.refreshSelectLast();
    }

    @Override
    public void onMessageChanged(ImMessage message) {
        // A sendStatus of -1 shows the message content as a toast; the list refreshes in every
        // case.
        if (message != null && message.sendStatus == -1) {
            Toast.makeText(getContext(), message.getContent(), Toast.LENGTH_SHORT).show();
        }

        _chatAdapter.refresh();
    }

    /**
     * Answer to the loadMore started by pull-to-refresh: it ends the refresh animation and passes
     * the number of loaded history messages to the adapter.
     */
    @Override
    public void onHistoryRefresh(int historySize) {
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        _chatAdapter.refreshSeekTo(historySize);
    }

    @Override
    public void onImConnect() {
        _chatAdapter.loadNews();
    }

    @Override
    public void onLoadFail() {
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
    }


    @Override
    public void loadStatusSuccess(ImConversationStatus<ImResp> response) {
        loadingOk();

        if (response.status != null && response.status.body != null) {
            updateChatStatus(response.status.body.userId, response.status.body.userName, response.status.body.chating);
        }
    }

    @Override
    public void loadStatusFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        loadfail();
    }

    @Override
    public void closeSuccess() {
        // Ends the progress dialog opened in onCloseClicked; the status banner and close icon are
        // not changed here.
        loadingOk();
        dismissProgressDialog();
        Toast.makeText(getContext(), "结束当前会话成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeFail() {
        Toast.makeText(getContext(), "结束当前会话失败", Toast.LENGTH_SHORT).show();
        dismissProgressDialog();
    }

    /**
     * Asks for confirmation; only a yes posts the close request for toId and shows a progress
     * dialog, which closeSuccess or closeFail dismisses.
     */
    @OnClick(R.id.iv_close)
    public void onCloseClicked() {
        YesNoDialogFragment yesNoDialogFragment = new YesNoDialogFragment();
        yesNoDialogFragment.setOnDismissListener(new YesNoDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss(YesNoDialogFragment dialog, boolean yes) {
                if (yes) {
                    _presenter.postClose(_conversation.getToId());
                    showProgressDialog("请稍后...");
                }
            }
        });
        yesNoDialogFragment.show(getActivity().getSupportFragmentManager(), YesNoDialogFragment.class.getName(), "确认结束当前会话吗?");
    }

    /**
     * Not cancelable, so the user must choose; a yes opens the system settings page of this app.
     */
    private void showPermissionSettingDialog() {

        YesNoDialogFragment dialogFragment = new YesNoDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.show(getChildFragmentManager(), "", "暂无权限！在设置-应用-权限中开启权限。去开启？");
        dialogFragment.setOnDismissListener(new YesNoDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss(YesNoDialogFragment dialog, boolean yes) {
                if (yes == true) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens the system settings page for this app.
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Empty holder kept across instances through saveInstanceData and restoreInstanceData.
     */
    private static class Data {
        Data(Context context) {

        }
    }


    /**
     * Last input-bar distance seen by the layout listener, 0 until the first layout.
     */
    int lastHight = 0;
    @State
    int _baseDiff = 0;
    /**
     * Created in onViewCreated and set on _recyclerView.
     */
    LinearLayoutManager _linearLayoutManager;
    Data _data;

}
