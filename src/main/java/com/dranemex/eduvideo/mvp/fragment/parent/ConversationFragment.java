/*
 * Runs a one-to-one chat screen whose shown rows live in mMessages, a list loaded in pages from
 * the local DBMessage store and, when the store is empty or used up, from the server. Outgoing
 * text goes from inputSend to createMessageForMobile. Pictures are saved locally, and voice clips
 * are saved and then sent through upAudioMedia before the create call. A Timer posts code 0 to
 * MyHandler every 5 seconds, and handMessageCallBack then polls getMessageForFlushMobile unless
 * canFlush counts sends still in flight. Keyboard, panel and resize events all end in
 * changeInputHeigh, which sizes the list to the space above the input bar. Lifecycle hooks share
 * MainActivity's bottom views, register the proximity sensor for audio routing, and stop the
 * timer, database and handler on destroy.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.baidu.mobstat.StatService;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.base.BaseHandler;
import com.dranemex.eduvideo.db.DBMessage;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.json.NewsJson;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.NewConversationListViewAdapter;
import com.dranemex.eduvideo.mvp.contract.ConversationContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.ConversationPresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.view.MsgFace;
import com.dranemex.eduvideo.view.RecordButton;
import com.dranemex.eduvideo.view.ResizeLayout;
import com.dranemex.eduvideo.view.conversation.MessageAdapter;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;
import com.dranemex.eduvideo.view.xlist.MsgXListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationFragment extends BaseFragment<ConversationPresenterImpl> implements MsgXListView.IXListViewListener,
        View.OnClickListener, SensorEventListener, TextView.OnEditorActionListener, BaseHandler.BaseHandlerCallBack, ConversationContract.View {

    EditText input;
    MsgXListView listview;
    ImageView msg_face;
    ImageView msg_jia;
    ImageView back;
    /**
     * The list's own RelativeLayout params, fetched once in initUI. changeInputHeigh changes their
     * height and applies them again, so every resize reuses this one object.
     */
    RelativeLayout.LayoutParams lineaLayoutParams;
    /**
     * Handler code that makes handMessageCallBack feed mMessages to the adapter again after a
     * voice message is added. Its value differs from every other code the callback tests (-2 to
     * 5).
     */
    private static final int AUDIOFINISH = 100;
    /**
     * Cached list heights in pixels; 0 means not yet computed. InputHeight_2 is used while the
     * keyboard is up, InputHeight_3 while the emoji or extension panel is open, and InputHeight_4
     * when only the bar shows. The resize listener shifts each nonzero one whenever the root view
     * changes height.
     */
    int InputHeight_1 = 0;
    int InputHeight_2 = 0;//减去键盘高度
    int InputHeight_3 = 0;//显示表情高度
    int InputHeight_4 = 0;//隐藏表情高度
    int InputHeight_5 = 0;
    /**
     * mScreenHeight starts as the display height and is later replaced by the status bar height
     * plus the root view's height after each resize. The panel heights are computed from it.
     */
    int mScreenHeight, mScreenWith;
    TextView send;
    ImageView iv_msg_more;
    AudioManager audioManager = null;
    NewConversationListViewAdapter mAdapter;
    SensorManager _sensorManager = null;
    Sensor mProximiny = null;
    private AlertDialog mAlertDialog;
    private ClipboardManager clipboardManager;
    private ResizeLayout rootView;
    /**
     * MATCH_PARENT params used when the MsgFace panel is added into ll_toolbar.
     */
    private AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    /**
     * The one list the screen shows, kept oldest first after sorting. It is passed to the adapter
     * through appendToList after each change. The context menu and deleteMsg treat a position in
     * it as a message index.
     */
    private List<Message> mMessages = new ArrayList<>();
    /**
     * Footer row that is added to the list when the peer is reported as blacklisted and removed
     * when they are not.
     */
    View chatFootView = null;
    PopupWindow popupwindow;
    TextView tv_delChat;
    TextView tv_blacklist;
    TextView tv_back;
    TextView tv_home;
    private int statusBarHeight;
    /**
     * Panel container owned by MainActivity. bindData replaces its content with this fragment's
     * MsgFace, and its visibility tells the layout code whether 200dp of panel must be taken off
     * the list height.
     */
    private LinearLayout ll_toolbar;//底部表情区内容
    private MsgFace footer;
    DisplayMetrics dm = new DisplayMetrics();
    /**
     * Opened in bindData and closed and nulled in onDestroy. Every insert and update in this class
     * goes through it.
     */
    private DBMessage db;
    private String myAvatar, toAvatar;
    private String myUid, touid, channel_id;
    private String myUserName, username;
    /**
     * Chat input bar owned by MainActivity and shared with it. The input, send, face and plus
     * views are looked up inside it rather than in this fragment's layout.
     */
    private LinearLayout ll_bottom;
    private LinearLayout rl_menu_botton;
    /**
     * When this is 1, the top-right button dials a phone number and the channel comes from
     * getChannelId. bindData also switches to 1 when the argument touid is "873885".
     */
    private int messagetype;
    /**
     * Path of the temporary file the camera writes into. onCameraResult reads it and then resets
     * it to "".
     */
    private String newCapturePhotoPath;
    private TextView tv_name;
    private TextView tv_system_talk;
    private MainActivity mainActivity;
    /**
     * Kept so onDestroy can detach this exact watcher from the input.
     */
    private TextWatcher inputWatcher;


    @Override
    protected int getLayoutId() {
        return (R.layout.activity_conversation);
    }


    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    /**
     * Replaces the empty DisplayMetrics set at construction with the resources' metrics; initUI
     * reads its screen height and width from these.
     */
    @Override
    protected void initData() {
        dm = getResources().getDisplayMetrics();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The steps run in this order because initEvent attaches listeners to views that initUI
        // finds, and bindDataByType writes into input and iv_msg_more.
        mainActivity = (MainActivity) getActivity();
        initUI();
        initEvent();
        bindDataByType();
    }

    @Override
    protected ConversationPresenterImpl getPresenter() {
        return new ConversationPresenterImpl(getContext(), this);
    }

    @SuppressLint("WrongViewCast")
    private void initUI() {
        // getDefaultSensor returns null on a device with no proximity sensor; onResume and
        // onSensorChanged use mProximiny as it is.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        _sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mProximiny = _sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // 底部布局弹出,聊天列表上滑
        rootView = view.findViewById(R.id.root);
        // change is the status bar height plus the root's new height h. For example, with a 60px
        // status bar, an old mScreenHeight of 1920 and a new h of 1060, mScreenHeight becomes
        // 1120, and each cached nonzero height is shifted by h minus the old value, here 1060 −
        // 1920 = −860.
        rootView.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                int change = statusBarHeight + h;
                if (mScreenHeight != change) {
                    int oldHeight = mScreenHeight;
                    //获得屏幕高度
                    mScreenHeight = change;
                    //系统窗口底部高度改变的距离（判断键盘弹出还是收缩）
                    if (InputHeight_2 != 0) {
                        InputHeight_2 = InputHeight_2 + (h - oldHeight);
                    }
                    if (InputHeight_3 != 0) {
                        InputHeight_3 = InputHeight_3 + (h - oldHeight);
                    }
                    if (InputHeight_4 != 0) {
                        InputHeight_4 = InputHeight_4 + (h - oldHeight);
                    }
                }

            }
        });
        // The bar and panel belong to MainActivity, so this fragment hides or shows them itself,
        // in initUI, bindData, onResume and onPause.
        ll_bottom = mainActivity.ll_bottom_chat;
        ll_toolbar = mainActivity.mll_toolbar;
        ll_toolbar.setVisibility(View.GONE);
        listview = (MsgXListView) view.findViewById(R.id.listview);
        back = (ImageView) view.findViewById(R.id.iv_back);
        tv_system_talk = (TextView) ll_bottom.findViewById(R.id.tv_system_talk);
        tv_system_talk.setVisibility(View.GONE);

        tv_name = (TextView) view.findViewById(R.id.tv_name);
        // Editor actions from the IME arrive in onEditorAction, where IME_ACTION_SEND triggers
        // inputSend.
        input = (EditText) ll_bottom.findViewById(R.id.input);
        input.setOnEditorActionListener(this);
        //输入框获取焦点,上面列表自动滚动到底部
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_toolbar.setVisibility(View.GONE);
                    getActivity().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    );
                    msg_face.setBackgroundResource(R.drawable.msg_face);
                    if (InputHeight_2 != 0) {
                        changeInputHeigh(InputHeight_2);
                    }
                    listview.setSelection(listview.getBottom());
                }
            }
        });

        send = (TextView) ll_bottom.findViewById(R.id.send);
        msg_face = (ImageView) ll_bottom.findViewById(R.id.iv_msg_face);
        msg_jia = (ImageView) ll_bottom.findViewById(R.id.iv_msg_jia);
        iv_msg_more = (ImageView) view.findViewById(R.id.iv_msg_more);
        rl_menu_botton = mainActivity.ll_root_bottom;
        rl_menu_botton.setVisibility(View.VISIBLE);
        // These are the starting values until the resize listener reports real root sizes.
        mScreenHeight = dm.heightPixels;
        mScreenWith = dm.widthPixels;
        //状态栏高度
        statusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        // The same params object is later changed in place by changeInputHeigh.
        lineaLayoutParams = (RelativeLayout.LayoutParams) listview.getLayoutParams();
    }

    private void initEvent() {
        // Makes the IME show a send action, which onEditorAction routes to inputSend.
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        listview.setPullRefreshEnable(true);//启用上刷新
        listview.setXListViewListener(this);
        // Inflated with no parent. isBlackCard and setBlackCard add it to the list as a footer,
        // and outBlackCard removes it.
        chatFootView = getLayoutInflater().inflate(R.layout.msg_listview_foot, null);

        // Every scroll-state change, including the return to idle, closes the panel, hides the
        // keyboard and sizes the list to the bar-only height. That height is computed once when it
        // is still 0.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                msg_face.setBackgroundResource(R.drawable.msg_face);
                ll_toolbar.setVisibility(View.GONE);
                footer.hideSoftInput(input);
                if (InputHeight_4 == 0) {
                    InputHeight_4 = mScreenHeight - statusBarHeight - ll_bottom.getHeight();
                }
                changeInputHeigh(InputHeight_4);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        back.setOnClickListener(this);
        send.setOnClickListener(this);
        msg_face.setOnClickListener(this);
        msg_jia.setOnClickListener(this);
        iv_msg_more.setOnClickListener(this);
        //监听根布局的变化
        rootView.setOnKeyboardStateChangedListener(new ResizeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                switch (state) {
                    case -2:
                        if (ll_toolbar.getVisibility() == View.GONE) {
                            InputHeight_4 = mScreenHeight - statusBarHeight - ll_bottom.getHeight();
                            changeInputHeigh(InputHeight_4);
                        }
                        break;
                    case -3:
                        msg_face.setBackgroundResource(R.drawable.msg_face);
                        //底部菜单的位置(可视区域最底部 减去底部弹窗)MessageAdapter.botton_Y
                        MessageAdapter.botton_Y = rootView.getHeight() - ll_bottom.getHeight();
                        InputHeight_2 = MessageAdapter.botton_Y;
                        changeInputHeigh(InputHeight_2);
                        ll_toolbar.setVisibility(View.GONE);
                        break;
                }
            }
        });
        input.addTextChangedListener(inputWatcher = new TextWatcher() {

            // Holds the latest text seen by onTextChanged; afterTextChanged checks it for the
            // limit and for a lone newline.
            private CharSequence temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read before any truncation, so the show-send decision below uses the length
                // before the cut.
                int length = input.getText().toString().length();
                Editable editable = input.getText();
                // The limit is measured by StringUtils.textLength, but the cut keeps the first 140
                // chars. setText fires this watcher again with the shortened text. A cursor that
                // was at 150 is clamped to the new length, 140.
                if (StringUtils.textLength(temp.toString()) > 140) {
                    showToast("不能超过140个字");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 140);
                    input.setText(newStr);
                    editable = input.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);


                }
                // A lone "\n" doesn't count as content. Any other non-empty text shows send in
                // place of the plus button.
                if (length > 0 && !"\n".equals(temp.toString())) {
                    msg_jia.setVisibility(View.GONE);
                    send.setVisibility(View.VISIBLE);
                    if (ll_toolbar.getVisibility() == View.GONE) {
                        // Each branch adds a one-shot layout listener that removes itself and then
                        // measures ll_bottom after the bar has been laid out again, since wrapped
                        // text can change the bar's height.
                        ll_bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ll_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                MessageAdapter.botton_Y = rootView.getHeight() - ll_bottom.getHeight();
                                changeInputHeigh(MessageAdapter.botton_Y);
                            }
                        });
                    } else {
                        ll_bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ll_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // With the panel open, another 200dp is taken off. For example,
                                // root 1800 minus bar 150 minus 600 (200dp at density 3) gives a
                                // botton_Y of 1050.
                                MessageAdapter.botton_Y = rootView.getHeight() - ll_bottom.getHeight() - DensityUtil.dip2px(getContext(), 200);
                                changeInputHeigh(MessageAdapter.botton_Y);
                            }
                        });

                    }
                } else {
                    send.setVisibility(View.GONE);
                    msg_jia.setVisibility(View.VISIBLE);
                    if (ll_toolbar.getVisibility() == View.GONE) {
                        ll_bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ll_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                MessageAdapter.botton_Y = rootView.getHeight() - ll_bottom.getHeight();
                                changeInputHeigh(MessageAdapter.botton_Y);
                            }
                        });
                    } else {
                        ll_bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ll_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                MessageAdapter.botton_Y = rootView.getHeight() - ll_bottom.getHeight() - DensityUtil.dip2px(getContext(), 200);
                                changeInputHeigh(MessageAdapter.botton_Y);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Type 1 fills the input from the "msg" argument, with the cursor at the end, and calls
     * bindData only after getChannelId succeeds. Any other type binds at once from the arguments.
     */
    private void bindDataByType() {
        Bundle arguments = getArguments();
        messagetype = arguments.getInt("type", 0);
        if (messagetype == 1) {
            defaultMsg = arguments.getString("msg");
            if (!TextUtils.isEmpty(defaultMsg)) {
                input.setText(defaultMsg);
                input.setSelection(defaultMsg.length());
            } else {
                input.setText("");
            }
            iv_msg_more.setImageResource(R.drawable.ic_phone_in_talk);
            myUid = ApplicationEx.getInstance().getUserInfo().getUid();
            getChannelId("873885");
        } else {
            input.setText("");
            input.setSelection(0);
            bindData();
        }
    }

    /**
     * Reads the user's own uid, name and avatar from ApplicationEx. Unless in type-1 mode, it
     * reads the peer and channel from the fragment arguments, and then fills the list from the
     * database or the server.
     */
    private void bindData() {
        rl_menu_botton.setVisibility(View.VISIBLE);
        db = new DBMessage(ApplicationEx.getInstance());
        myUid = ApplicationEx.getInstance().getUserInfo().getUid();
        myUserName = ApplicationEx.getInstance().getUserInfo().getLogin_name();
        myAvatar = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getAvatar();
        Bundle arguments = getArguments();
        if (messagetype != 1) {
            touid = arguments.getString("touid");
            channel_id = arguments.getString("channel_id");
            toAvatar = arguments.getString("toAvatar");
            username = arguments.getString("toName");
            tv_name.setText(username);
            // A peer uid of "873885" arriving through the arguments switches the fragment into
            // type-1 behaviour, so the top-right button dials.
            if (touid.equals("873885")) {
                iv_msg_more.setImageResource(R.drawable.ic_phone_in_talk);
                messagetype = 1;
            }
        }
        // The database page starts at offset from. A page with fewer than 10 rows marks the store
        // as used up, after which onRefresh asks the server instead.
        List<Message> findDBList = db.findLimitByChannel_id(channel_id, from);//从数据库分页取数据
        mAdapter = new NewConversationListViewAdapter(getContext(), this,handler);
        listview.setAdapter(mAdapter);
        if (findDBList != null && findDBList.size() > 0) {// 说明数据库里有数据
            List<Message> lastlist = new ArrayList<Message>();
            // Rows that are equal under Message.equals collapse in the set. Rows with an empty
            // message_id are then taken out and the originals added back, so unsent rows escape
            // the merge. For example, the page [A, A, U] (where U has id "") gives {A, U}, then
            // [A], then [A, U].
            Set<Message> set = new HashSet<Message>();
            set.addAll(findDBList);
            for (Message m : set) {
                lastlist.add(m);
            }

            for (int i = 0; i < lastlist.size(); i++) {

                if ("".equals(lastlist.get(i).getMessage_id())) {
                    lastlist.remove(i);
                    i--;
                }
            }

            for (int i = 0; i < findDBList.size(); i++) {
                if ("".equals(findDBList.get(i).getMessage_id())) {
                    lastlist.add(findDBList.get(i));
                }
            }
            from += findDBList.size();
            if (findDBList.size() < 10) {
                isFinishByDb = false;
            }
            // The order comes from Message's natural ordering, since the set iteration above has
            // none.
            Collections.sort(lastlist);
            mMessages.addAll(lastlist);
            mAdapter.appendToList(mMessages);
            listview.setSelection(mAdapter.getCount() - 1);//设置列表选项中的选定项。
            // Polling starts here only when the database had rows. Otherwise it starts in the LOAD
            // callback of getMessageForMobile once the server returns messages.
            timer.schedule(timerTask, 0, 5000);

        } else {//说明数据库没有数据
            // A first load from the server, with direction "0" and the current time as since_time.
            // isFinishByDb is cleared so that later pull-to-refresh calls also go to the server.
            getMessageForMobile(LoadType.LOAD, "0", TimeUtil.getCurrentTime());
            isFinishByDb = false;
        }

        // The emoji and extension panel reports camera, gallery and voice actions through iBinder.
        // It replaces whatever the shared toolbar held before.
        footer = new MsgFace(getContext(), null, iBinder);
        ll_toolbar.removeAllViews();
        ll_toolbar.addView(footer, layoutParams);
        footer.setRelatedUI(input);
        footer.showDefalut();

        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        mAdapter.setConfiguration(touid, toAvatar, channel_id);

        // For touid "0", the bar and both chat containers are hidden, so no message can be typed.
        // For any other peer, blacklist status is queried and the bar is shown.
        if (!"0".equals(touid)) {
            isBlackCard();//判断是否拉入黑名单
            //键盘与表情显示
            input.setVisibility(View.VISIBLE);
            msg_face.setVisibility(View.VISIBLE);
            msg_jia.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            mainActivity.rl_chat_layout.setVisibility(View.VISIBLE);
            mainActivity.rl_chat_container.setVisibility(View.VISIBLE);
        } else {
            //键盘与表情隐藏
            tv_system_talk.setVisibility(View.GONE);
            input.setVisibility(View.GONE);
            msg_face.setVisibility(View.GONE);
            msg_jia.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            mainActivity.rl_chat_layout.setVisibility(View.GONE);
            mainActivity.rl_chat_container.setVisibility(View.GONE);
        }

    }

    /**
     * Wraps this fragment, which is passed as the BaseHandler callback. Codes sent to handler,
     * such as AUDIOFINISH, the timer's 0 and the upload failure code 1, are handled in
     * handMessageCallBack.
     */
    private static class MyHandler extends BaseHandler<ConversationFragment> {

        public MyHandler(ConversationFragment data) {
            super(data);
        }

    }

    /**
     * Callbacks from the MsgFace panel. The keyboard, emotion and default hooks are left empty.
     */
    MsgFace.IBinder iBinder = new MsgFace.IBinder() {
        @Override
        public void xjListener() {//调用系统拍照
            // 激活相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("return-data", true);
            try {
                File newfile = FileUtils.createTmpFile(getContext());
                newCapturePhotoPath = newfile.getPath();
                Uri uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileprovider", newfile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 2);
            } catch (Exception e) {
                Logger.e("launchCamera: " + e.getMessage());
            }
        }

        @Override
        public void xcListener() {//从相册取照片回来
            Bundle result = PhotoGalleryFragment.newIntent(getContext(), false, 9);
            result.putInt("result", 111);
            Navigation.findNavController(getView()).navigate(R.id.action_conversationFragment_to_photoGalleryFragment, result);
        }

        @Override
        public void voiceListener() {//语音点击
            input.setVisibility(View.VISIBLE);
        }

        public void audioListener(RecordButton rbt) {
            if (rbt == null) {
                return;
            }
            rbt.setAudioFinishRecorderListener(new RecordButton.AudioFinishRecorderListener() {
                @Override
                public void onFinished(float seconds, final String FilePath) {
                    // Recordings shorter than 1 second are dropped without a message.
                    if (seconds < 1) {
                        return;
                    }
                    // A type "2" message in state 0 with the rounded length; for example, 2.6
                    // seconds is stored as 3. The database id is copied only when insert didn't
                    // return -1.
                    final Message message = new Message();
                    long currentTime = TimeUtil.getCurrentTime();
                    message.setState(0);
                    message.setDateline(currentTime);
                    message.setDateformat(TimeUtil.parseTime(currentTime));
                    message.setAvatar(myAvatar);
                    message.setUid(myUid);
                    message.setUsername(myUserName);
                    message.setMessage_type("2");
                    message.setLocalPic(FilePath);
                    message.setChannel_id(channel_id);
                    message.setTimeLong(Math.round(seconds));
                    message.setIsRead(1);

                    long dberId = db.insert(message);
                    if (dberId != -1)
                        message.setId(dberId);
                    mMessages.add(message);
                    // The adapter refresh goes through the handler as AUDIOFINISH, and the upload
                    // starts 200 ms later from a runnable posted to the same handler.
                    handler.sendEmptyMessage(AUDIOFINISH);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            upAudioMedia(FilePath, message);
                        }
                    }, 200);
                }

                @Override
                public void onStart() {
                    // 停掉动画和播放
                    mAdapter.stopAnimAndAudio();
                }

                @Override
                public void onFailRecord() {
                    // Code -2 makes handMessageCallBack show the recording-permission dialog.
                    handler.sendEmptyMessage(-2);
                }
            });
        }

        @Override
        public void beKeyboard() {
        }

        @Override
        public void beEmotion() {
        }

        @Override
        public void beDefault() {
        }
    };
    private String defaultMsg;

    @SuppressLint("NewApi")
    private void changeInputHeigh(int mInputHeight) {
        // Returns early when 45dp converts to 0 pixels.
        if (DensityUtil.dip2px(getContext(),45)==0){
            return;
        }
        // The list height is the given height minus 45dp. For example, 1050 − 135 (45dp at density
        // 3) gives 915.
        int keyboard_Height = mInputHeight - DensityUtil.dip2px(getContext(), 45);
        lineaLayoutParams.height =keyboard_Height;
        // The params are applied from a runnable posted to the handler, so the change takes effect
        // after the current callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listview.setLayoutParams(lineaLayoutParams);
            }
        });
    }

    /**
     * from is the database offset for the next page and grows by each page's row count.
     * isCanRefresh is false while a getMessageForMobile request is pending. isFinishByDb is false
     * once the database has no more pages.
     */
    private int from = 0;// 分页
    private boolean isCanRefresh = true;// 是否可以刷新
    private boolean isFinishByDb = true;// 是否已从db取完数据

    /**
     * Returns true when the text has no URL-like match. Otherwise it is true only if every match
     * contains "dranemex" or "zlw".
     */
    private boolean matchUrl(String text) {
        // 创建一个样式Pattern
        Pattern pattern = Pattern.compile(
                "(((http|https)+://?|www[.])[^\\s()<>]+(?:\\([\\w\\d]+\\)|([^[:punct:]\\s]|/)))");
        // The loop returns false at the first match that contains neither allowed substring. Text
        // with no http, https or www match never enters the loop and stays valid.
        String url = "";
        Matcher matcher = pattern.matcher(text);
        boolean isValidate = true;
        while (matcher.find()) {
            url = matcher.group();
            if (url.contains("dranemex") || url.contains("zlw")) {
                isValidate = true;
            } else {
                return false;
            }
        }
        return isValidate;

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The group id is used as a position in mMessages. Item 1 copies that message's text,
        // passed through StringUtils.translation, and item 2 deletes it. Every item is reported as
        // handled.
        if (item.getItemId() == 1) {
            // 设置普通文本的TextView的带表情的文字
            clipboardManager.setText(StringUtils.translation(mMessages.get(item.getGroupId()).getMessage()));
        } else if (item.getItemId() == 2) {
            deleteMsg(item.getGroupId());
        }
        return true;

    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.rl_chat_layout.setVisibility(View.VISIBLE);
        //内容跟随底部移动
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            if ("0".equals(touid)){
                mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(),90));
            }else {
                mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(),140));
            }

        }
        //底部导航栏
        if (rl_menu_botton.getVisibility() != View.VISIBLE) {
            rl_menu_botton.setVisibility(View.VISIBLE);
        }
        // 百度统计-打开页面开始
        StatService.onPageStart(getContext(), getClass().getSimpleName());

        // Paired with unregisterListener in onPause, so the sensor runs only while the screen is
        // in front.
        _sensorManager.registerListener(this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);

        // Camera (2) and gallery (111) results come back through MainActivity's static bundle.
        // Clearing it afterwards makes sure each result is handled only once.
        if (!MainActivity.resultBundle.isEmpty()) {
            int mResult = MainActivity.resultBundle.getInt("result");
            if (mResult == 2) {
                onCameraResult();
            } else if (mResult == 111) {
                ArrayList<ImageItem> mSelected = (ArrayList<ImageItem>) MainActivity.resultBundle.getSerializable("selected");
                if (mSelected != null && mSelected.size() > 0) {
                    sendPicture(mSelected);
                }
            }
            MainActivity.resultBundle.clear();
        }
    }

    @Override
    public void onCameraResult() {
        // The captured photo becomes a type "1" message in state 0, built from
        // newCapturePhotoPath. It is stored, appended and scrolled to, and then the path is
        // cleared.
        final Message message = new Message();
        long currentTime = TimeUtil.getCurrentTime();
        message.setState(0);
        message.setDateline(currentTime);
        message.setDateformat(TimeUtil.parseTime(currentTime));
        message.setAvatar(myAvatar);
        message.setUid(myUid);
        message.setUsername(myUserName);
        message.setMessage_type("1");
        message.setLocalPic(newCapturePhotoPath);
        message.setChannel_id(channel_id);
        long dberId = db.insert(message);
        if (dberId != -1)
            message.setId(dberId);
        mMessages.add(message);
        mAdapter.appendToList(mMessages);
        mAdapter.notifyUpDate();
        // 调到最低部
        listview.setSelection(mAdapter.getCount() - 1);
        newCapturePhotoPath = "";

    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume: the panel goes back to 90dp, playback and the sensor stop, and
        // MainActivity's shared bottom views are hidden again.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(),90));
        }
        // 百度统计
        StatService.onPageEnd(getContext(), getClass().getSimpleName());
        if (mAdapter != null) {
            mAdapter.stopAnimAndAudio();
        }
        if (_sensorManager != null) {
            _sensorManager.unregisterListener(this);
        }
        if (rl_menu_botton.getVisibility() == View.VISIBLE) {
            rl_menu_botton.setVisibility(View.GONE);
        }
        mainActivity.rl_chat_layout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        System.out.println("onDestroy--.");
        super.onDestroy();
        // The database is closed first. The timer is then cancelled so no more code-0 messages are
        // posted. Pending handler messages and runnables, including a delayed voice upload, are
        // removed. The static image selection shared through MessageAdapter is also cleared.
        if (null != db) {
            db.close();
            db = null;
        }
        timer.cancel();
        mMessages.clear();
        MessageAdapter.mSelectedImage.clear();
        handler.removeCallbacksAndMessages(null);
        if (null != input) {
            input.removeTextChangedListener(inputWatcher);
        }
        if (null != mAdapter) {
            mAdapter.cancelAudioHandler();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent pEvent) {
        // A reading equal to the sensor's maximum range counts as far. In that case the speaker is
        // turned on only when neither a wired nor a Bluetooth A2DP headset is active.
        if (pEvent.values[0] == mProximiny.getMaximumRange()) {// 当手机远离时
            if (!audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothA2dpOn()) {
                // 扬声器
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } else { // 当手机靠近时

            // 扬声器
            audioManager.setSpeakerphoneOn(false);
            // 听筒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);// 设置模式为通话模式
            else
                audioManager.setMode(AudioManager.MODE_IN_CALL);// setMode()可以修改应用程序的模式

            // 这个音频流是最终输出回听筒，其它会输出到扬声器
            getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    /**
     * Built during field initialisation and used by iBinder, the timer task and the adapter, which
     * receives it in bindData.
     */
    private Handler handler = new MyHandler(this);



    /**
     * Pull-to-refresh for older history. If the database still has pages, those rows go through
     * the same de-duplication as bindData and are put at the front. Otherwise the server is asked
     * for messages older than the first row's dateline.
     */
    @Override
    public void onRefresh() {
        List<Message> findDBList = db.findLimitByChannel_id(channel_id, from);
        if (findDBList != null && findDBList.size() > 0 && isFinishByDb) {// 说明数据库里有数据
            mAdapter.getCount();
            List<Message> lastlist = new ArrayList<Message>();
            // 去除重复信息
            Set<Message> set = new HashSet<Message>();
            set.addAll(findDBList);
            for (Message m : set) {
                lastlist.add(m);
            }

            for (int i = 0; i < lastlist.size(); i++) {

                if ("".equals(lastlist.get(i).getMessage_id())) {
                    lastlist.remove(i);
                    i--;
                }
            }

            for (int i = 0; i < findDBList.size(); i++) {
                // Unlike bindData, a null message_id also counts as unsent here.
                if (findDBList.get(i).getMessage_id() == null || "".equals(findDBList.get(i).getMessage_id())) {
                    lastlist.add(findDBList.get(i));
                }
            }
            Collections.sort(lastlist);
            mMessages.addAll(0, lastlist);
            mAdapter.notifyUpDate();
            // After rows are put at the front, the list moves to the adapter count minus the added
            // rows. For example, 10 added rows and a count of 30 select position 20.
            listview.setSelection(mAdapter.getCount() - lastlist.size());
            from += findDBList.size();
            if (findDBList.size() < 10) {
                isFinishByDb = false;
            }
            listview.stopRefresh();
        } else {
            // While a server request is pending, isCanRefresh is false and the pull does nothing.
            if (isCanRefresh) {
                long sinceTime = 0;
                if (mMessages != null && mMessages.size() > 0) {
                    sinceTime = mMessages.get(0).getDateline();
                }
                getMessageForMobile(LoadType.MORE, "0", sinceTime);
                isFinishByDb = false;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Back hides the keyboard and leaves through the navigation controller.
        if (v == back) {
            Intent intent = new Intent();
            int sizei = mMessages.size();
            if (sizei > 0) {
                intent.putExtra("message", mMessages.get(sizei - 1).getDateline());
            } else {
                intent.putExtra("message", "0");
            }
            hideSoftInput(input);
            Navigation.findNavController(view).navigateUp();
        } else if (v == send) {// 发送按钮
            inputSend();
            // After sending, botton_Y is the root height minus 45dp when the emoji view is hidden,
            // and minus 248dp when it is visible.
            if (footer.getEmotionViewState() == View.GONE) {
                MessageAdapter.botton_Y = rootView.getHeight() - DensityUtil.dip2px( getContext(),45);
                changeInputHeigh(MessageAdapter.botton_Y);
            } else {

                MessageAdapter.botton_Y = rootView.getHeight() - DensityUtil.dip2px(getContext(),248);
                changeInputHeigh(MessageAdapter.botton_Y);
            }

        } else if (v == msg_face) {// 表情按钮
            // With the panel open, the face button switches from emoji to the keyboard, or from
            // the extension view to emoji. With it closed, it opens the panel on emoji. For
            // example, screen 1920 minus status 60 minus 600 (200dp) minus bar 150 gives 1110.
            if (ll_toolbar.getVisibility() == View.VISIBLE) {
                if (footer.getEmotionViewState() == View.VISIBLE) {
                    input.setFocusable(true);
                    input.setFocusableInTouchMode(true);
                    input.requestFocus();
                    input.findFocus();
                    showSoftInput(input);
                } else {
                    InputHeight_3 = mScreenHeight - statusBarHeight - DensityUtil.dip2px(getContext(),200) - ll_bottom.getHeight();
                    changeInputHeigh(InputHeight_3);
                    footer.showEmotion();
                }
            } else {
                InputHeight_3 = mScreenHeight - statusBarHeight - DensityUtil.dip2px(getContext(),200) - ll_bottom.getHeight();
                changeInputHeigh(InputHeight_3);
                // Keeps the plus button hidden while send is showing, so only one of the two is
                // visible.
                if (send.getVisibility() == View.VISIBLE) {
                    msg_jia.setVisibility(View.GONE);
                } else {
                    msg_jia.setVisibility(View.VISIBLE);
                }
                input.setVisibility(View.VISIBLE);
                ll_toolbar.setVisibility(View.VISIBLE);
                footer.showEmotion();
            }

        } else if (v == msg_jia) {// 加号按钮
            msg_face.setBackgroundResource(R.drawable.msg_face);
            // Same toggling as the face button, but for the extension view. The face icon is reset
            // first, since the emoji view won't be the one shown.
            if (ll_toolbar.getVisibility() == View.VISIBLE) {
                if (footer.getExtensionViewState() == View.VISIBLE) {
                    input.setFocusable(true);
                    input.setFocusableInTouchMode(true);
                    input.requestFocus();
                    input.findFocus();
                    showSoftInput(input);
                } else {
                    InputHeight_3 = mScreenHeight - statusBarHeight - DensityUtil.dip2px(getContext(),200) - ll_bottom.getHeight();
                    changeInputHeigh(InputHeight_3);
                    footer.showExtension();
                }
            } else {
                InputHeight_3 = mScreenHeight - statusBarHeight - DensityUtil.dip2px(getContext(),200) - ll_bottom.getHeight();
                changeInputHeigh(InputHeight_3);

                ll_toolbar.setVisibility(View.VISIBLE);
                footer.showExtension();
                input.setVisibility(View.VISIBLE);
            }

        } else if (v == iv_msg_more) {// 右上角的更多
            // In type-1 mode the button opens the dialer with a fixed number through ACTION_DIAL,
            // so the user confirms the call there. Otherwise it opens the options popup.
            if (messagetype==1){
                //进行电话
                Intent phone = new Intent();
                phone.setAction(Intent.ACTION_DIAL);
                phone.setData(Uri.parse("tel:4001234567"));
                startActivity(phone);
            }else {
                showPopupWindow();
            }

        } else if (v == tv_delChat) {//删除聊天记录
            delMessageByUidForMobile();
            closePopupWindow();

        } else if (v == tv_blacklist) {
            // isBlackList is 1 when the peer is blacklisted and -1 when not. At 0, before
            // isBlackCard answers, the item only closes the popup.
            if (isBlackList == 1) {
                outBlackCard();
            } else if (isBlackList == -1) {
                setBlackCard();
            }
            closePopupWindow();

        } else if (v == tv_back) {
            closePopupWindow();

        } else if (v == tv_home) {//跳转个人主页
            closePopupWindow();
            Bundle result = PersonalHomePageFragment.newIntent(getContext(), touid);
            Navigation.findNavController(view).navigate(R.id.action_conversationFragment_to_personalHomePageFragment, result);

        }
    }

    /**
     * @Description: 发送图片
     */
    private void sendPicture() {
        for (int i = 0; i < MessageAdapter.mSelectedImage.size(); i++) {
            final String FilePath = MessageAdapter.mSelectedImage.get(i).getPhotoPath();
            final Message message = new Message();
            long currentTime = TimeUtil.getCurrentTime();
            message.setState(0);
            message.setDateline(currentTime);
            message.setDateformat(TimeUtil.parseTime(currentTime));
            message.setAvatar(myAvatar);
            message.setUid(myUid);
            message.setUsername(myUserName);
            message.setMessage_type("1");
            message.setLocalPic(FilePath);
            message.setChannel_id(channel_id);
            long dberId = db.insert(message);
            if (dberId != -1)
                message.setId(dberId);
            mMessages.add(message);
        }

        mAdapter.appendToList(mMessages);
        listview.setSelection(mAdapter.getCount() - 1);
        MessageAdapter.mSelectedImage.clear();
        mAdapter.notifyUpDate();
    }

    /**
     * Same as the no-argument version, but reads the gallery result list from onResume. It still
     * clears the static selection afterwards.
     */
    private void sendPicture(ArrayList<ImageItem> selected) {
        for (int i = 0; i < selected.size(); i++) {
            final String FilePath = selected.get(i).getPhotoPath();
            final Message message = new Message();
            long currentTime = TimeUtil.getCurrentTime();
            message.setState(0);
            message.setDateline(currentTime);
            message.setDateformat(TimeUtil.parseTime(currentTime));
            message.setAvatar(myAvatar);
            message.setUid(myUid);
            message.setUsername(myUserName);
            message.setMessage_type("1");
            message.setLocalPic(FilePath);
            message.setChannel_id(channel_id);
            long dberId = db.insert(message);
            if (dberId != -1)
                message.setId(dberId);
            mMessages.add(message);
        }
        mAdapter.appendToList(mMessages);
        listview.setSelection(mAdapter.getCount() - 1);
        MessageAdapter.mSelectedImage.clear();
        mAdapter.notifyUpDate();
    }

    private void inputSend() {
        // Surrounding whitespace is trimmed, so text made only of spaces is rejected with a toast.
        String string = input.getText().toString().trim();
        if ("".equals(string)) {
            showToast("内容不能为空");
            return;
        }
        // Text with a URL outside the allowed substrings is refused with a toast and stays in the
        // input.
        if (matchUrl(string)) {
            final Message message = new Message();
            long currentTime = TimeUtil.getCurrentTime();
            message.setDateline(currentTime);
            message.setDateformat(TimeUtil.parseTime(currentTime));
            message.setAvatar(myAvatar);
            message.setUid(myUid);
            message.setUsername(myUserName);
            message.setMessage_type("0");
            message.setChannel_id(channel_id);
            message.setMessage(string);
            // The message is shown before its database id exists. The id is set on the same object
            // after insert, and createMessageForMobile then tracks the server send.
            mMessages.add(message);
            mAdapter.appendToList(mMessages);
            long dberId = db.insert(message);
            if (dberId != -1)
                message.setId(dberId);
            mAdapter.notifyUpDate();
            listview.setSelection(mAdapter.getCount() - 1);
            createMessageForMobile(0, message);
            // Clearing the input fires the text watcher, which swaps the send button back to plus.
            input.setText("");
        } else {
            showToast("站内信含有非法内容");
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                System.out.println("action done for number_content: " + v.getText());
                break;
            case EditorInfo.IME_ACTION_SEND:
                inputSend();
                break;
            default:
                break;

        }
        // Returning false lets the default IME handling run as well.
        return false;
    }

    /**
     * @Description: 初始化popupWindow
     */
    public void initmPopupWindowView(String blackListFun) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The window is dimmed to 0.7 alpha while the popup shows, and the dismiss listener
        // restores it to 1.
        backgroundAlpha(0.7f);
        View customView = getLayoutInflater().inflate(R.layout.msg_popupwindow, null, false);
        customView.setFocusable(true);
        customView.setFocusableInTouchMode(true);
        popupwindow = new PopupWindow(customView, display.getWidth(), display.getHeight(), true);
        popupwindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);
        // A background drawable together with outside-touchable and focusable lets taps outside
        // the popup close it.
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setOutsideTouchable(true);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
        tv_blacklist = (TextView) customView.findViewById(R.id.tv_blacklist);
        tv_blacklist.setText(blackListFun);
        tv_delChat = (TextView) customView.findViewById(R.id.tv_delChat);
        tv_back = (TextView) customView.findViewById(R.id.tv_back);
        tv_home = customView.findViewById(R.id.tv_home);
        // For touid "0", the blacklist and profile items are hidden, leaving only delete and
        // close.
        if ("0".equals(touid)) {
            tv_blacklist.setVisibility(View.GONE);
            tv_home.setVisibility(View.GONE);
        }
        // onClick tells the items apart by comparing views with these fields, which is why they
        // are assigned again each time a popup is built.
        tv_back.setOnClickListener(this);
        tv_delChat.setOnClickListener(this);
        tv_blacklist.setOnClickListener(this);
        tv_home.setOnClickListener(this);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    private void showPopupWindow() {//手机自带的键盘隐藏
        // The keyboard and bottom panel are closed before the popup covers the screen.
        hideSoftInput(input);
        footer.HideBottom();

        // Only -1 gets the add-to-blacklist label. Both 1 and the unanswered 0 show the remove
        // label.
        if (isBlackList == -1) {
            initmPopupWindowView("拉入黑名单");
        } else {
            initmPopupWindowView("移出黑名单");
        }
        popupwindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void closePopupWindow() {
        // Also clears popupwindow and sets the alpha back directly, besides the dismiss listener.
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            popupwindow = null;
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    private void hideListView() {
        listview.setVisibility(View.GONE);
    }

    private void showListView() {
        listview.setVisibility(View.VISIBLE);
    }

    public NewConversationListViewAdapter getAdapter() {
        return mAdapter;
    }

    private void deleteMsg(final int index) {
        // State 2 is the one createMessageForMobile sets when the server confirms a send. Messages
        // in any other state exist only locally and are removed from the database and list at
        // once.
        if (mMessages.get(index).getState() != 2) {
            db.deleteById(mMessages.get(index));
            mMessages.remove(index);
            mAdapter.appendToList(mMessages);
        } else {
            ParametersPost map = new ParametersPost(getString(R.string.message_api) + "delMessageByIdForMobile");
            // The target is captured before the request, so the reply removes it by identity even
            // if positions in mMessages have shifted meanwhile.
            final Message target = mMessages.get(index);
            map.addParameter("message_id", mMessages.get(index).getMessage_id());
            DranemexHttp.Post(getContext(), "delMessageByIdForMobile",
                    getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            try {
                                JSONObject back_obj = new JSONObject(s);
                                int errNo = back_obj.optInt("errNo");
                                // The local copy is removed whatever errNo the server returns. The
                                // message is taken from mMessages when the request is sent, not
                                // when the reply arrives.
                                if (errNo == 0) {
                                    db.delete(target);
                                    mMessages.remove(target);
                                    mAdapter.appendToList(mMessages);
                                } else {
                                    db.delete(target);
                                    mMessages.remove(target);
                                    mAdapter.appendToList(mMessages);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast(getString(R.string.net_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e, boolean isOnCallback) {
                            super.onError(e, isOnCallback);
                        }
                    });

        }

    }

    /**
     * Number of createMessageForMobile requests in flight. It goes up on each send and down in
     * both callbacks, and getMessageForFlushMobile does nothing while it is above 0.
     */
    int canFlush = 0;// 只有为0的时候才能刷新

    /**
     * @Description: 发送消息
     */
    private void createMessageForMobile(final int message_type, final Message myMessage) {
        canFlush++;
        // State 0 marks the message as sending, whatever state it had before; retries through code
        // 2 pass through here too.
        myMessage.setState(0);
        mAdapter.notifyUpDate();
        ParametersPost map = new ParametersPost(getString(R.string.message_api) + "createMessageForMobile");
        map.addParameter("uid", myUid);
        map.addParameter("touid", touid);
        map.addParameter("message", myMessage.getMessage());
        map.addParameter("message_type", message_type);
        // Voice messages (type 2) also send their rounded length in seconds as video_time.
        if (message_type == 2) {
            map.addParameter("video_time", myMessage.getTimeLong());
        }
        DranemexHttp.Post(getContext(), "createMessageForMobile",
                getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            canFlush--;
                            JSONObject object = new JSONObject(s);
                            int errNo = object.optInt("errNo");
                            if (errNo == 0) {
                                String message_id = object.optString("result");
                                long create_time = object.optLong("create_time");
                                object.optString("message");
                                if (myMessage != null) {
                                    // On success the in-memory message gets state 2 and the server
                                    // id. The database row is written from a clone carrying the
                                    // server's create_time, so the shown message keeps its local
                                    // dateline.
                                    myMessage.setState(2);
                                    myMessage.setMessage_id(message_id);
                                    Message clone = (Message) myMessage.clone();
                                    clone.setDateline(create_time);
                                    db.updateById(clone);
                                    mAdapter.notifyUpDate();
                                    listview.setSelection(mAdapter.getCount() - 1);
                                }
                            } else {
                                // errNo 402 gives state -2 and any other error state -1. Either
                                // way the row is saved and the server's msg is shown.
                                if (errNo == 402) {
                                    myMessage.setState(-2);
                                } else {
                                    myMessage.setState(-1);
                                }
                                db.updateById(myMessage);
                                mAdapter.notifyUpDate();
                                listview.setSelection(mAdapter.getCount() - 1);
                                showToast(object.optString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                        canFlush--;
                        showToast(getString(R.string.net_error));
                        myMessage.setState(-1);
                        db.updateById(myMessage);
                        // The adapter is refreshed here only for voice messages; the state is
                        // saved for every type.
                        if (message_type == 2)
                            mAdapter.notifyUpDate();
                    }
                });
    }

    /**
     * @Description: 获取消息
     */
    private void getMessageForMobile(final LoadType loadType, String direction, long since_time) {
        // isCanRefresh stays false until a reply or error arrives, which blocks onRefresh from
        // sending a second request. Only LOAD shows the loading dialog.
        isCanRefresh = false;
        if (loadType == LoadType.LOAD) {
            showLoadDialog();
        }

        ParametersPost map = new ParametersPost(getString(R.string.message_api) + "getMessageForMobile");
        map.addParameter("uid", myUid);
        map.addParameter("senduid", touid);
        map.addParameter("count", 20);
        map.addParameter("replaceMessage ", "1");
        map.addParameter("direction", direction);
        map.addParameter("since_time", since_time);

        DranemexHttp.Post(getContext(), "getMessageForMobile",
                getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        isCanRefresh = true;
                        try {
                            JSONObject back_obj = new JSONObject(s);
                            String error = back_obj.getString("errNo");
                            if ("0".equals(error)) {
                                JSONObject result = back_obj.optJSONObject("result");
                                // This local list shadows the field;
                                // ConversationFragment.this.mMessages names the shown list.
                                List<Message> mMessages = NewsJson.fillNewsData1(result);
                                switch (loadType) {
                                    default:
                                        break;
                                    case LOAD:
                                        ConversationFragment.this.mMessages.clear();
                                        if (mMessages.size() > 0) {
                                            // The reply is walked from last to first, so its last
                                            // element ends up first in the shown list. Each row is
                                            // also stored in the database, and polling starts once
                                            // at least one row came back.
                                            for (int i = mMessages.size() - 1; i >= 0; i--) {
                                                ConversationFragment.this.mMessages.add(mMessages.get(i));
                                                long id = db.insert(mMessages.get(i));
                                                if (id != -1)
                                                    mMessages.get(i).setId(id);
                                                mAdapter.appendToList(ConversationFragment.this.mMessages);

                                            }

                                            listview.setSelection(mAdapter.getCount() - 1);
                                            timer.schedule(timerTask, 0, 5000);
                                        }
                                        showListView();
                                        break;
                                    case REFRESH:
                                        // REFRESH adds the reply to the end in reverse order,
                                        // without writing it to the database.
                                        if (mMessages.size() > 0) {
                                            for (int i = mMessages.size() - 1; i >= 0; i--) {
                                                ConversationFragment.this.mMessages.add(mMessages.get(i));
                                            }
                                            mAdapter.appendToList(ConversationFragment.this.mMessages);
                                            listview.setSelection(mAdapter.getCount() - 1);

                                        }
                                        listview.stopRefresh();
                                        break;
                                    case MORE:
                                        listview.setRefreshTime(TimeUtil.getFormatDateTime(getContext()));
                                        // MORE adds each reply row whose message_id is not already
                                        // shown, stores it, and puts it at the front. Because the
                                        // rows are inserted one by one at index 0, a reply [x, y]
                                        // ends up as [y, x, …older rows]. setSelection(size) keeps
                                        // the earlier first row in view.
                                        if (mMessages.size() > 0) {
                                            int size = 0;
                                            for (int i = 0; i < mMessages.size(); i++) {
                                                boolean isNew = false;
                                                for (int j = ConversationFragment.this.mMessages.size() - 1; j >= 0; j--) {
                                                    if (ConversationFragment.this.mMessages.get(j).getMessage_id()
                                                            .equals(mMessages.get(i).getMessage_id())) {
                                                        isNew = true;
                                                        break;
                                                    } else {
                                                        isNew = false;
                                                    }
                                                }
                                                if (!isNew) {// 说明直到查完都没有发现这条新的,就加进来
                                                    long id = db.insert(mMessages.get(i));
                                                    if (id != -1)
                                                        mMessages.get(i).setId(id);
                                                    ConversationFragment.this.mMessages.add(0, mMessages.get(i));
                                                    size++;
                                                }
                                            }
                                            mAdapter.appendToList(ConversationFragment.this.mMessages);
                                            listview.setSelection(size);
                                        }
                                        break;
                                }
                            } else {
                                switch (loadType) {
                                    default:
                                        break;
                                    case LOAD:
                                        showListView();
                                        break;
                                    case REFRESH:
                                        listview.setRefreshTime(TimeUtil.getFormatDateTime(getContext()));
                                        listview.stopRefresh();
                                        break;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            hideLoadDialog();
                            listview.stopRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                        hideLoadDialog();
                        showListView();
                        isCanRefresh = true;
                    }
                });

    }


    @Override
    public void handMessageCallBack(final android.os.Message msg) {

        // Codes handled: -2 shows the permission dialog, -1 a network error, 0 a poll, 1 saves a
        // failed upload, 2 resends with the type in arg1, 3 deletes the row at arg1, 4 reports
        // failed playback, 5 reports a listen, and AUDIOFINISH re-feeds the adapter. This class
        // sends only -2, 0, 1 and AUDIOFINISH; the adapter also holds this handler.
        if (msg.what == -2) {
            String content = getResources().getString(R.string.failvoice_tig);
            mAlertDialog = new AlertDialog.Builder(getContext())
                    .setContentView(R.layout.dialog_only_ok)
                    .setText(R.id.dialog_title, "权限提示")
                    .setText(R.id.dialog_message, content)
                    .setText(R.id.ok, "我知道了").setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                        }
                    }).show();
        } else if (msg.what == -1) {
            showToast(getString(R.string.net_error));
        } else if (msg.what == 0) {
            getMessageForFlushMobile();// 只是做刷新，防止漏消息
        } else if (msg.what == 1) {// 文件上传失败
            Message obj = (Message) msg.obj;
            db.updateById(obj);
            listview.requestFocusFromTouch();
            mAdapter.notifyDataSetChanged();
            listview.setSelection(listview.getBottom());
        } else if (msg.what == 2) {// 重新发送消息
            Message obj = (Message) msg.obj;
            int messageType = msg.arg1;
            db.updateById(obj);
            createMessageForMobile(messageType, obj);
        } else if (msg.what == 3) {// 删除消息
            deleteMsg(msg.arg1);
        } else if (msg.what == 4) {
            showToast(-1, "播放失败");
        } else if (msg.what == 5) {// 语音点击成功调用后台listen接口
            Message obj = (Message) msg.obj;
            db.updateById(obj);
            messageListen(obj);
        } else if (msg.what == AUDIOFINISH) {
            mAdapter.appendToList(mMessages);
            listview.requestFocusFromTouch();
            listview.setSelection(mAdapter.getCount() - 1);
        }
    }

    // 刷新
    private void getMessageForFlushMobile() {
        // Skipped while any send is in flight, so a poll can't add a copy of a message that is
        // still waiting for its server reply.
        if (canFlush != 0) {
            return;
        }
        // lastid is the id of the newest message from the peer. If the peer has none, it is the id
        // of the newest message overall. For example, [peer m1, own m2, own m3] gives m1's id;
        // with an empty list it stays "".
        int firstIndex = mMessages.size() - 1;
        String lastid = "";
        for (int i = firstIndex; i >= 0; i--) {
            if (mMessages.get(i).getUid().equals(touid)) {
                lastid = mMessages.get(i).getMessage_id();
                break;
            } else {
                if (i == 0) {
                    lastid = mMessages.get(mMessages.size() - 1).getMessage_id();
                }
            }
        }

        ParametersPost map = new ParametersPost(getString(R.string.message_api) + "getMessageForFlushMobile");
        map.addParameter("uid", myUid);
        map.addParameter("touid", touid);
        map.addParameter("lastid", lastid);

        DranemexHttp.Post(getContext(), "getMessageForFlushMobile",
                getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            int errNO = obj.optInt("errNo");
                            if (errNO == 0) {

                                List<Message> messages = NewsJson.fillNewsDataFlushMobile(obj);
                                if (messages == null || messages.size() == 0) {
                                    return;
                                }

                                for (int i = 0; i < messages.size(); i++) {
                                    boolean isNew = false;
                                    // A peer message is new unless its id is already shown. Every
                                    // mismatch seen during the scan also sets isRead to 0, so a
                                    // newly added peer message arrives marked as unread.
                                    if (messages.get(i).getUid().equals(touid)) {
                                        for (int j = mMessages.size() - 1; j >= 0; j--) {
                                            if (mMessages.get(j).getMessage_id()
                                                    .equals(messages.get(i).getMessage_id())) {
                                                isNew = true;
                                                break;
                                            } else {
                                                isNew = false;
                                                messages.get(i).setIsRead(0);
                                            }
                                        }
                                    } else {
                                        for (int j = mMessages.size() - 1; j >= 0; j--) {
                                            Message m = mMessages.get(j);
                                            if (m.getState() == 2) {// 说明已经发送成功，
                                                if (m.getMessage_id().equals(messages.get(i).getMessage_id())) {
                                                    isNew = true;
                                                    break;
                                                } else {
                                                    isNew = false;
                                                }
                                            } else {// 判断是否是同一文件
                                                String message = m.getMessage();
                                                if (message == null || "".equals(message)) {
                                                    continue;
                                                }
                                                String[] split = message.split("temp/");
                                                if (split != null && split.length == 2
                                                        && (split[0] + split[1]).equals(messages.get(i).getMessage())) {
                                                    m.setMessage(messages.get(i).getMessage());// 更换后台返回链接
                                                    m.setState(2);
                                                    m.setMessage_id(messages.get(i).getMessage_id());
                                                    db.updateById(m);
                                                    mAdapter.notifyUpDate();
                                                    isNew = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Unmatched rows are stored and added to the end one by one,
                                    // and the adapter is re-fed after each one.
                                    if (!isNew) {// 说明直到查完都没有发现这条新的,就加进来
                                        long id = db.insert(messages.get(i));
                                        if (id != -1)
                                            messages.get(i).setId(id);
                                        mMessages.add(messages.get(i));
                                        mAdapter.appendToList(mMessages);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);

                    }
                });

    }

    /**
     * @Description: 查看此人是否被拉入黑名单
     */
    private void isBlackCard() {
        ParametersPost map = new ParametersPost(getString(R.string.message_api) + "isBlackCard");
        map.addParameter("uid", myUid);
        map.addParameter("touid", touid);

        DranemexHttp.Post(getContext(), "isBlackCard",
                getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            int i = obj.optInt("errNo");
                            // errNo 0 means blacklisted: isBlackList becomes 1 and the footer is
                            // shown. errNo 10 gives -1 and removes it. Any other value leaves
                            // isBlackList as it was, 0 at first.
                            if (i == 0) {// 说明已经被拉入黑名单，禁止发言
                                isBlackList = 1;
                                listview.addFooterView(chatFootView);
                            } else if (i == 10) {
                                isBlackList = -1;
                                listview.removeFooterView(chatFootView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);

                    }
                });

    }

    private void setBlackCard() {

        ParametersPost map = new ParametersPost(getString(R.string.message_api) + "setBlackCard");
        map.addParameter("uid", myUid);
        map.addParameter("touid", touid);

        DranemexHttp.Post(getContext(), "setBlackCard",
                getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            int i = obj.optInt("errNo");
                            // Only errNo 0 changes state; other replies leave the flag and footer
                            // untouched with no message shown.
                            if (i == 0) {
                                isBlackList = 1;
                                showToast(1, "拉入黑名单成功");
                                listview.addFooterView(chatFootView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                        showToast(getString(R.string.net_error));
                    }
                });

    }

    private void outBlackCard() {
        ParametersPost map = new ParametersPost(getString(R.string.message_api) + "outBlackCard");
        map.addParameter("uid", myUid);
        map.addParameter("touid", touid);
        DranemexHttp.Post(getContext(), "outBlackCard",
                getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            int i = obj.optInt("errNo");
                            // On errNo 0 the flag goes back to -1 and the footer row is removed.
                            if (i == 0) {
                                isBlackList = -1;
                                showToast(1, "移出黑名单成功");
                                listview.removeFooterView(chatFootView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                        showToast(getString(R.string.net_error));
                    }
                });
    }

    /**
     * 0 until isBlackCard answers, 1 when blacklisted, -1 when not; read by onClick and
     * showPopupWindow.
     */
    private int isBlackList;

    private void delMessageByUidForMobile() {

        ParametersPost map = new ParametersPost(getString(R.string.message_api) + "delMessageByUidForMobile");
        map.addParameter("uid", myUid);
        map.addParameter("touid", touid);

        DranemexHttp.Post(getContext(), "delMessageByUidForMobile",
                getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String errNo = jsonObject.getString("errNo");
                            // On success the shown list is emptied and the screen is left. This
                            // method removes no rows from the local database.
                            if ("0".equals(errNo)) {
                                showToast(1, "删除成功");
                                Intent intent = new Intent();
                                int sizei = mMessages.size();
                                if (sizei > 0) {
                                    intent.putExtra("message", mMessages.get(sizei - 1).getDateline());
                                } else {
                                    intent.putExtra("message", "0");
                                }
                                mMessages.clear();
                                Navigation.findNavController(view).navigateUp();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                        showToast(getString(R.string.net_error));
                    }
                });
    }

    /**
     * listen 为语音播放
     **/
    private void messageListen(Message message) {
        ParametersPost map = new ParametersPost(getString(R.string.message_api) + "listen");
        map.addParameter("message_id", message.getMessage_id());
        DranemexHttp.Post(getContext(), "listen",
                getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Reads errNo only so that a reply without it throws and shows the
                            // network-error toast; the value itself is not used.
                            jsonObject.getString("errNo");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                    }
                });

    }


    /**
     * @param FilePath
     * @param mess
     * @Description: 上传语音到服务器
     */
    private void upAudioMedia(String FilePath, final Message mess) {
        ParametersPost map = new ParametersPost("https://upload.example/uploadFileForMobile.php");
        // Sends the recorded file as the "upfile" part to the upload endpoint, which is separate
        // from message_api.
        map.addParameter("upfile", new File(FilePath));
        DranemexHttp.Post(getContext(), "",
                getString(R.string.secrectKey_message), map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            // A null or "-1" reply marks the message as failed. Handler code 1
                            // then saves it and refreshes the list on the handler's thread.
                            if (s == null || "-1".equals(s)) {// 上传失败

                                mess.setState(-1);
                                android.os.Message msg = new android.os.Message();
                                msg.what = 1;
                                msg.obj = mess;
                                handler.sendMessage(msg);
                                return;
                            }
                            JSONObject obj = new JSONObject(s);
                            String error = obj.optString("state");
                            // On a case-insensitive "SUCCESS", the message text becomes the
                            // returned filename and the state becomes 1. createMessageForMobile
                            // then resets it to 0 and later to 2. Any other state value changes
                            // nothing.
                            if ("SUCCESS".equalsIgnoreCase(error)) {
                                String FullPath = obj.optString("filename");

                                mess.setMessage(FullPath);
                                mess.setState(1);
                                db.updateById(mess);
                                mAdapter.notifyDataSetChanged();// 只是notifyDataSetChanged状态
                                createMessageForMobile(2, mess);// 上传成功后发送创建语音消息
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mess.setState(-1);
                            db.updateById(mess);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                        showToast(getString(R.string.net_error));
                        mess.setState(-1);
                        db.updateById(mess);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }







    private void getChannelId(final String zuid) {//根据id获取聊天室
        showLoadDialog();
        ParametersPost map = new ParametersPost(getString(R.string.message_api) + "getChannelId");
        map.addParameter("uid", myUid);
        map.addParameter("touid", zuid);
        HttpCallBack<String> stringHttpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String errNo = obj.optString("errNo");
                    if ("0".equals(errNo)) {
                        // On success the channel, peer uid, avatar and fixed display name are set
                        // before bindData runs, because bindData reads them. In type-1 mode this
                        // reply is the only path into bindData.
                        channel_id = obj.optString("result");
                        touid = zuid;
                        toAvatar = SystemUtils.getAvatarByUid(touid);
                        username = "在线客服";
                        tv_name.setText(username);
                        bindData();
                    } else {
                        String msg = obj.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                        delayFinish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                showToast(getString(R.string.net_error));
                delayFinish();
            }

            // Hides the dialog shown at the start of getChannelId.
            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        };
        DranemexHttp.Post(getContext(), "getChannelId", getString(R.string.secrectKey_message), map, stringHttpCallBack);
    }

    /**
     * One Timer for the fragment's lifetime, cancelled in onDestroy. Its task is scheduled every
     * 5000 ms with no initial delay.
     */
    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The task runs on the Timer's own thread and only posts code 0 to the handler, so the
            // poll and all view work happen in handMessageCallBack.
            android.os.Message message = new android.os.Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    };
}
