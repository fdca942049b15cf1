/*
 * Screen for writing a new forum post or editing an existing one, with a title field, a rich text
 * body of text and images, an emoji pager, a category picker and voice dictation. The arguments
 * choose the mode: a post_id means edit, which loads the post through the presenter as request 202
 * and rebuilds the body from its HTML; otherwise the screen publishes. Categories and images
 * picked on other screens come back through MainActivity.resultBundle and are read in onResume;
 * each new image is rotated, compressed and uploaded, and infoMap tracks its state keyed by local
 * path. Sending checks the title, the category and the content, waits for or retries uploads, and
 * then hands off to the presenter. publishPost, the listener callback registered with the
 * presenter, swaps local image paths for their uploaded content and posts or updates.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.orhanobut.logger.Logger;
import com.sendtion.xrichtext.RichTextEditor;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.entity.PostImageInfo;
import com.dranemex.eduvideo.entity.PublishExpression;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.presenter.PostEditorPresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpFragment;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DialogProgressManager;
import com.dranemex.eduvideo.utils.EditStringUtils;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.ImageUtils;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.TextUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.ImageXunFeiVoiceView;
import com.dranemex.eduvideo.view.KeyboardListenRelativeLayout;
import com.dranemex.eduvideo.xunfeivoice.XunFeiManager;
import com.dranemex.eduvideo.xunfeivoice.XunFeiVideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishPostFragment extends BaseMvpFragment<PostEditorPresenter> implements PostEditorPresenter.OnSendPostListener, RichTextEditor.onEditViewsListener {

    /**
     * The two values of type; initInfo picks one from whether a post_id argument was given.
     */
    public static final int EDIT = 1;
    public static final int PUBLISH = 0;

    /**
     * 0是发布，1是编辑
     */
    private int type = 0;

    /**
     * Arguments for publishing a new post; initInfo reads gid, qid and special back, and the
     * context parameter is not read. In initEvent, a non-empty qid makes the screen a question
     * with category index 1, and special "3" or "0" selects the project-share or normal-post
     * layout.
     */
    public static Bundle newIntent(Context context, String gid, String qid, String special) {
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("qid", qid);
        bundle.putString("special", special);
        return bundle;
    }

    /**
     * Arguments for editing; a non-empty post_id makes initInfo set type to EDIT, which then loads
     * the post in initView.
     */
    public static Bundle newIntent(Context context,  String id) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", id);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @BindView(R.id.publish_root)
    KeyboardListenRelativeLayout publish_root;
    private RichTextEditor mRich_editor;
    @BindView(R.id.cate)
    TextView cate;
    @BindView(R.id.cate_layout)
    LinearLayout cateLayout;
    @BindView(R.id.video)
    ImageView video;
    private MainActivity mainActivity;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.face_layout)
    LinearLayout faceLayout;
    @BindView(R.id.face_pager)
    ViewPager facePager;
    /**
     * Emoji image resources and their text names at matching positions, so clicking cell i of a
     * page inserts name i; the last cell of each page acts as the delete key.
     */
    private int[] expressionImages;
    private String[] expressionImageNames;

    private int[] expressionImages1;
    private String[] expressionImageNames1;
    /**
     * 表情页面数据源
     */
    private List<GridView> gridViews;

    private String gid;
    private String postId;
    private String qid;
    private String special;
    @BindView(R.id.page_one)
    ImageView pageOne;
    @BindView(R.id.page_two)
    ImageView pageTwo;
    @BindView(R.id.page_select)
    LinearLayout pageSelect;
    /**
     * A currentCateIndex of -1 means no category is chosen; changePublishColor, sendPost and
     * updatePost all test for it.
     */
    private String currentCate;
    private int currentCateIndex = -1;
    /**
     * 延时弹出输入法并聚焦标题
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // toggleSoftInput flips the keyboard state rather than only showing it. onResume sends
            // message 0 300 ms after each resume, and the message content is ignored.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);

            titleEdit.requestFocus();
            titleEdit.requestFocusFromTouch();
            titleEdit.setFocusable(true);
            return false;
        }
    });


    /**
     * Non-null only while a repeat delete is running; only startLongClickDelete and
     * stopLongClickDelete create or drop it.
     */
    private ScheduledExecutorService scheduledExecutor;
    private RoundTextView mSend;
    private TextView mTv_back;
    private TextView mTv_title;
    @BindView(R.id.ll_edit_layout)
    LinearLayout ll_edit_layout;
    @BindView(R.id.xfvv_view)
    XunFeiVideoView xunFeiVideoView;
    @BindView(R.id.et_title)
    EditText titleEdit;
    @BindView(R.id.iv_voice)
    ImageXunFeiVoiceView iv_voice;
    private XunFeiManager xunFeiManager;
    private AlertDialog mAlertDialog;

    /**
     * One entry per inserted image, keyed by its local file path, holding upload state and, once
     * uploaded, the content that replaces the path in getContent. onResume adds entries,
     * onDeleteImage removes them, and checkContent, sendPost and resetFirstHint read them.
     */
    private Map<String, PostImageInfo> infoMap = new HashMap<String, PostImageInfo>();
    /**
     * Replaced into the content the same way as images in getContent.
     */
    private Map<String, PostImageInfo> expressionMap = new HashMap<>();

    private int editContentNum = 0;
    /**
     * isOpen is written by the global layout listener in initEvent and read on the next tap of the
     * edit layout; editLayoutListenerAdded keeps that listener from being added more than once.
     */
    private boolean isOpen = false;
    private boolean editLayoutListenerAdded = false;
    private int NORMAL_DIFF;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The host must be MainActivity, since its tablayout is used here and resultBundle in
        // onResume. Adjust-resize makes the layout shrink when the keyboard opens, which the
        // height check in initEvent depends on.
        mainActivity = (MainActivity) getActivity();
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mSend = view.findViewById(R.id.tv_right);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });

        // Hides the host's bottom tab bar while this screen is shown.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }

        mRich_editor = view.findViewById(R.id.rich_editor);
        mSend = view.findViewById(R.id.tv_right);
        mTv_back = view.findViewById(R.id.tv_back);
        mTv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTv_title = view.findViewById(R.id.tv_title);

        // initInfo must run before initEvent and the type check below, because both read the
        // fields it fills from the arguments.
        changePublishColor();
        // The keyboard-open threshold: 300 dp converted to pixels for the current screen.
        NORMAL_DIFF = DensityUtil.dip2px(getContext(),300);
        closeTouchBlankHideSoftInput();
        closeAutoShowSoftInput();
        initInfo();
        initXunfeiManager();
        initEmotionViewPager();

        initXunfeiView();
        initImageXuanfei();

        initEvent();
        if (type == EDIT) {
            mTv_title.setText("编辑帖子");
            getPostDetail();
        }
        // Registers this fragment as the presenter's send listener, so the presenter can call
        // publishPost.
        mPresenter.setSendPostListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.sendEmptyMessageDelayed(0, 300);
        // resultBundle is a static bundle that the category list and photo gallery fill before
        // returning. It is cleared at the end so that a later resume does not apply the same
        // result twice.
        if (!MainActivity.resultBundle.isEmpty()) {

            int result = MainActivity.resultBundle.getInt("result");
            System.out.println("result-------" + result);
            // 1123 is the result code onViewClicked attaches when opening the category list; the
            // bundle carries the chosen name under "selected" and its index under "index".
            if (result == 1123) {
                if (MainActivity.resultBundle != null) {
                    currentCate = MainActivity.resultBundle.getString("selected");
                    currentCateIndex = MainActivity.resultBundle.getInt("index", -1);
                    cate.setText(currentCate);
                }
                changePublishColor();
            } else if (result == 111) { // 返回的图片的地址进行存储,并且上传

                ImageItem item = (ImageItem) MainActivity.resultBundle.getSerializable("image");
                // Collects only the images that need an upload in this round.
                Map<String, PostImageInfo> infoLists = new HashMap<>();

                if (item != null) {
                    String addpath = item.getPhotoPath();
                    PostImageInfo oldInfo = infoMap.get(addpath);
                    // An image already in infoMap is uploaded again only if its earlier attempt
                    // failed, but it is inserted into the editor again either way.
                    if (oldInfo == null || oldInfo.isError()) {
                        PostImageInfo info = new PostImageInfo(0);
                        info.setLocalPath(addpath);
                        info.setTemp(addpath);
                        infoMap.put(info.getLocalPath(), info);
                        infoLists.put(info.getLocalPath(), info);
                    }
                    // The editor's measured width is passed so the image is scaled to fit the
                    // body.
                    mRich_editor.insertImage(addpath, mRich_editor.getMeasuredWidth());
                    changePublishColor();
                } else {
                    // Multi-select path: the angle reported by the gallery is kept on each new
                    // info, and these infos reach infoMap only through the putAll below.
                    ArrayList<ImageItem> photoPaths1 = (ArrayList<ImageItem>) MainActivity.resultBundle.getSerializable("selected");
                    String[] path = new String[photoPaths1.size()];
                    for (int i = 0; i < photoPaths1.size(); i++) {
                        ImageItem item1 = photoPaths1.get(i);
                        String addpath = item1.getPhotoPath();
                        PostImageInfo oldInfo = infoMap.get(addpath);
                        if (oldInfo == null || oldInfo.isError()) {
                            oldInfo = new PostImageInfo(0);
                            oldInfo.setImageAngle(item1.getAngle());
                            oldInfo.setLocalPath(addpath);
                            oldInfo.setTemp(addpath);
                            infoLists.put(oldInfo.getLocalPath(), oldInfo);
                        }
                        path[i] = addpath;

                    }

                    for (int i = 0; i < path.length; i++) {
                        mRich_editor.insertImage(path[i], mRich_editor.getMeasuredWidth());
                    }

                    changePublishColor();
                }
                // Nothing is uploaded when every picked image was already tracked without error.
                if (infoLists.size() > 0) {
                    infolistSize = infoLists.size();
                    infoMap.putAll(infoLists);
                    // Uploads run off the main thread; for each image, uploadImage rotates and
                    // compresses the file, then sends it to the presenter as request 205.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            for (Map.Entry<String, PostImageInfo> infoEntry : infoLists.entrySet()) {
                                uploadImage(infoEntry.getValue());

                            }


                        }
                    }).start();
                }

                // With any tracked image, the body hint is hidden.
                resetFirstHint();
            }
            MainActivity.resultBundle.clear();

        }
    }

    @Override
    protected PostEditorPresenter getPresenter() {
        return new PostEditorPresenter(getContext(), this);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }


    @Override
    public void onRightClick() {
        // The send click is counted before any validation, so blocked attempts are counted too.
        BuriedPointStatistics.get(getContext(),
                "10035",
                "发帖发布点击量", 1)
                .addParams("from", "发帖界面").execute();

        // Each path stops at its first failed check and shows a toast or a progress dialog.
        if (type == PUBLISH) {
            sendPost();
        } else if (type == EDIT) {
            updatePost();
        }
        // The keyboard is hidden whether or not the send went through.
        hideSoftInput(mSend);
    }


    private void initInfo() {
        // getArguments must be non-null; both newIntent variants build a bundle with the expected
        // keys.
        postId = getArguments().getString("post_id");
        gid = getArguments().getString("gid");
        qid = getArguments().getString("qid");
        special = getArguments().getString("special");
        // Bundle.getInt returns 0 when "result" is absent.
        result = getArguments().getInt("result");

        // For example, newIntent(context, "123") gives EDIT, while the three-argument variant
        // leaves post_id null and gives PUBLISH.
        type = TextUtils.isEmpty(postId) ? PUBLISH : EDIT;
    }

    public void initXunfeiManager() {
        // The manager comes from a shared getInstance call; its callback is set here, and
        // onDestroy calls its onDestory.
        xunFeiManager = XunFeiManager.getInstance(getContext());
        xunFeiManager.setCallBack(new XunFeiManager.OnCallBack() {
            /**
             * 语音识别文字回调，插入到光标处
             */
            @Override
            public void commetWord(String text) {
                // Recognised text goes in at the cursor of lastFocusEdit, the body field that last
                // had focus; the title field never receives it.
                int index = mRich_editor.lastFocusEdit.getSelectionStart();
                mRich_editor.lastFocusEdit.getText().insert(index,text);
            }
        });
    }

    public void initImageXuanfei() {
        iv_voice.setManager(xunFeiManager);
        // Holding the voice button shows the overlay and releasing hides it. Touch-down asks for
        // RECORD_AUDIO under code 110, whose results go to videoY and videoN.
        video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                iv_voice.setVisibility(View.VISIBLE);
                return true;
            }
        });
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    iv_voice.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AndPermission.with(PublishPostFragment.this).requestCode(110).permission(Manifest.permission.RECORD_AUDIO).callback(PublishPostFragment.this).start();

                }
                // Returning false leaves the event unconsumed, so the long-press and the
                // ButterKnife click on this view still fire.
                return false;
            }
        });

    }

    /**
     * 开始长按删除
     */
    private void startLongClickDelete() {
        // A fresh executor replaces any earlier one on each press. Its first delete fires at once
        // and then one fires every 150 ms, so holding for 1 s deletes about 7 characters.
        stopLongClickDelete();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = WHAT_LONGCLICK;
                // The executor thread must not touch views, so each tick is posted as a message to
                // longClickDeleteHandle.
                longClickDeleteHandle.sendMessage(message);
            }
        }, 0, 150, TimeUnit.MILLISECONDS);

    }

    /**
     * 停止长按删除
     */
    private void stopLongClickDelete() {
        if (scheduledExecutor != null) {
            // shutdownNow cancels the repeating task; setting the field to null tells
            // startLongClickDelete that nothing is running.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }

    /**
     * Runs on the looper of the thread that created the fragment. It deletes only while the body
     * field is focused, so a focused title is never changed.
     */
    private Handler longClickDeleteHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (mRich_editor.lastFocusEdit.isFocused()) {
                // Sending a KEYCODE_DEL key-down to the EditText deletes the way a backspace press
                // does.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mRich_editor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            }
            return false;
        }
    });



    /**
     * 初始化表情
     */
    private void initEmotionViewPager() {
        // Two pages, each a GridView built from its own image and name arrays and shown in
        // facePager.
        gridViews = new ArrayList<>();
        expressionImages = PublishExpression.expressionImgs;
        expressionImageNames = PublishExpression.expressionImgNames;

        expressionImages1 = PublishExpression.expressionImgs1;
        expressionImageNames1 = PublishExpression.expressionImgNames1;
        GridView faceGv = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        GridView faceGv1 = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        faceGv.setAdapter(getExpressionAdapter(expressionImages));
        faceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is the delete key: a tap deletes one character, and a touch
                // listener is also placed on that cell so that holding it repeats the delete.
                // Because the listener returns true, it takes the cell's later touches.
                if (position == expressionImages.length - 1) {
                    if (mRich_editor != null) {

                        view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int action = event.getAction();
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN:
                                        startLongClickDelete();
                                        break;


                                    case MotionEvent.ACTION_CANCEL:
                                    case MotionEvent.ACTION_UP:
                                        stopLongClickDelete();
                                        break;
                                }
                                return true;
                            }
                        });
                        if(mRich_editor.lastFocusEdit.isFocused()) {
                            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                            mRich_editor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                        }
                    }
                }


                // Emoji are stored in the body as their text names, inserted at the cursor of the
                // last focused body field.
                if (mRich_editor != null) {
                    int index = mRich_editor.lastFocusEdit.getSelectionStart();
                    mRich_editor.lastFocusEdit.getText().insert(index,expressionImageNames[position]);
                }
            }
        });
        gridViews.add(faceGv);

        faceGv1.setAdapter(getExpressionAdapter(expressionImages1));
        // The second page is handled like the first, using its own arrays.
        faceGv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == expressionImages1.length - 1) {
                    if (mRich_editor != null) {

                        view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int action = event.getAction();
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN:
                                        startLongClickDelete();
                                        break;


                                    case MotionEvent.ACTION_CANCEL:
                                    case MotionEvent.ACTION_UP:
                                        stopLongClickDelete();
                                        break;
                                }
                                return true;
                            }
                        });

                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        mRich_editor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    }
                }


                if (mRich_editor != null) {
                    int index = mRich_editor.lastFocusEdit.getSelectionStart();
                    mRich_editor.lastFocusEdit.getText().insert(index, expressionImageNames1[position]);
                }
            }
        });
        gridViews.add(faceGv1);
        // The pager reuses the two prebuilt grids. instantiateItem returns the grid itself, so
        // isViewFromObject compares by identity.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return gridViews.size();
            }

            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
                ((ViewPager) container).removeView(gridViews.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull View container, int position) {
                ((ViewPager) container).addView(gridViews.get(position));
                return gridViews.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        facePager.setAdapter(pagerAdapter);
        facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With only two pages, any position other than 0 marks the second dot.
                if (position == 0) {
                    pageOne.setImageResource(R.drawable.round_dot_selected);
                    pageTwo.setImageResource(R.drawable.round_dot_unselect);
                } else {
                    pageTwo.setImageResource(R.drawable.round_dot_selected);
                    pageOne.setImageResource(R.drawable.round_dot_unselect);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 初始化语音
     */
    private void initXunfeiView() {

        xunFeiVideoView.setManager(xunFeiManager);
        // Cancelling from the voice panel closes the keyboard and both panels.
        xunFeiVideoView.setListenVideo(new XunFeiVideoView.onListenVideo() {
            @Override
            public void cancel() {
                hideAll();
            }
        });
    }

    private void initEvent() {

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Titles over 30 characters are cut: pasting 35 characters keeps the first 30 and
                // moves the cursor to the end. The setText call runs this watcher again, but the
                // length is then 30, so it stops.
                if (titleEdit.getText().toString().length() > 30) {
                    titleEdit.setText(titleEdit.getText().toString().substring(0, 30));
                    titleEdit.setSelection(titleEdit.getText().toString().length());
                    showToast("已经超过30个字");
                }
                changePublishColor();
            }
        });


        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus callback can arrive after the fragment is detached, when the views
                // should no longer be touched.
                if (PublishPostFragment.this.isDetached()) {
                    return;
                }
                // The toolbar and emoji panel act only on the body, so they are hidden while the
                // title has focus.
                if (hasFocus) {
                    bottomLayout.setVisibility(View.GONE);
                    faceLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);

                }
            }
        });

        // Special "3" is a project share with no category row, for which sendPost requires an
        // image; special "0" is a normal post that requires a category. Other values leave the
        // layout unchanged.
        if (!TextUtils.isEmpty(special)) {
            if (TextUtils.equals("3", special)) {
                cateLayout.setVisibility(View.GONE);
                mTv_title.setText("项目分享");
                titleEdit.setHint("项目名称");
            } else if (TextUtils.equals("0", special)) {
                titleEdit.setHint("标题");
                cateLayout.setVisibility(View.VISIBLE);
                mTv_title.setText("发帖");
            }
        }
        // A question fixes the category at index 1, the same index onLoadSuccess maps to this
        // name.
        if (!TextUtils.isEmpty(qid)) {
            mTv_title.setText("提问");

            currentCateIndex = 1;
            currentCate = "提问";
            cate.setText(currentCate);

        }

        // Tapping the empty area under the body focuses the last created body field, opens the
        // keyboard if it seems closed and hides both panels.
        ll_edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mRich_editor.lastCreateEdit != null) {
                    mRich_editor.lastCreateEdit.requestFocus();
                    mRich_editor.lastCreateEdit.requestFocusFromTouch();
                    mRich_editor.lastCreateEdit.setFocusable(true);
                    /**
                     * 监听软键盘的展开状态
                     */
                    if (!editLayoutListenerAdded) {
                    editLayoutListenerAdded = true;
                    ll_edit_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if(ll_edit_layout != null) {
                                int screenHeight = ll_edit_layout.getRootView().getHeight();
                                int myHeight = ll_edit_layout.getHeight();
                                int heightDiff = screenHeight - myHeight;
                                Log.e("onGlobalLayout", "screenHeight=" + screenHeight);
                                Log.e("onGlobalLayout", "myHeight=" + myHeight);
                                Log.e("onGlobalLayout", "heightDiff=" + heightDiff + "---DP:" + DensityUtil.px2dip(getContext(),heightDiff));

                                if(heightDiff > NORMAL_DIFF){
                                    isOpen = true;
                                }else{
                                    isOpen = false;
                                }
                            }
                        }
                    });
                    }
                System.out.println("isOpen-----"+isOpen);
                    // isOpen reflects the latest layout pass. On the first tap the listener has
                    // only just been added, so isOpen is still false and the keyboard is toggled.
                    if (!isOpen) {
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }
                    hideFaceLayout();
                    hideVideoView();
                }

            }
        });

    }

    /**
     * One row map per image resource under the key "image", bound to R.id.image in each cell
     * layout.
     */
    private SimpleAdapter getExpressionAdapter(int[] expressionImages) {
        List<Map<String, Object>> listItems = new ArrayList<>();
        for (int expressionImage : expressionImages) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("image", expressionImage);
            listItems.add(listItem);
        }

        return new SimpleAdapter(getContext(), listItems, R.layout.layout_publish_expression_item, new String[]{"image"}, new int[]{R.id.image});
    }

    @OnClick({R.id.cate_layout, R.id.face, R.id.pic, R.id.video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cate_layout:
                // Opens the category list with the current choice; the 1123 code tells onResume
                // how to read the bundle that comes back.
                Bundle bundle = PublishStringListFragment.newIntent(getContext(), PublishStringListFragment.POST_CATE, currentCate, "");
                bundle.putInt("result", 1123);
                Navigation.findNavController(this.view).navigate(R.id.action_publishPostFragment_to_publishStringListFragment, bundle);
                break;
            case R.id.face:
                // isShown acts as the toggle: a visible panel is hidden, otherwise the panel is
                // opened.
                if (!faceLayout.isShown()) {
                    showFaceLayout();
                } else {
                    hideFaceLayout();
                }
                break;
            case R.id.pic:
                // Camera and storage are requested under code 100; picY opens the gallery on
                // grant, and picN shows the settings dialog on denial.
                AndPermission.with(this).requestCode(100).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(this).start();

                break;
            case R.id.video:
                // Toggles the voice panel, counting the statistic only when it opens.
                if (xunFeiVideoView.getVisibility() == View.VISIBLE) {
                    hideVideoView();
                } else {
                    BuriedPointStatistics.get(getContext(),
                            "10036",
                            "发帖语音转文字点击量", 1).execute();
                    showVideoView();
                }
                break;
        }
    }

    @PermissionYes(100)
    public void picY(List<String> perms) {
        // The 111 result code tells onResume to read the returned bundle as picked images.
        Bundle bundle = PhotoGalleryFragment.newIntent(getContext(), true, 30);
        bundle.putInt("result", 111);
        Navigation.findNavController(getView()).navigate(R.id.action_publishPostFragment_to_photoGalleryFragment, bundle);

    }

    @PermissionYes(110)
    public void videoY(List<String> perms) {
    }

    @PermissionNo(110)
    public void videoN(List<String> perms) {

        // When recording is denied, a dialog is shown that leads to the app settings.
        AndPermission.defaultSettingDialog(getContext()).setTitle("权限申请失败").setMessage("您拒绝了我们必要的录音权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();

    }

    @PermissionNo(100)
    public void picN(List<String> perms) {
        AndPermission.defaultSettingDialog(getContext()).setTitle("权限申请失败").setMessage("您拒绝了我们必要的相机权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();

    }

    /**
     * hideAll runs first; the panel then appears 100 ms later, after the keyboard hide request.
     */
    private void showFaceLayout() {
        hideAll();
        faceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                faceLayout.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * 隐藏表情
     */
    public void hideFaceLayout() {
        faceLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏语音图标
     */
    public void hideVideoView() {
        xunFeiVideoView.setVisibility(View.GONE);
    }

    /**
     * 隐藏所有
     */
    private void hideAll() {

        // The keyboard is hidden only when isSoftShowing reports it as open.
        if (isSoftShowing()) {
            hideSoftInput(bottomLayout);
        }
        hideFaceLayout();
        hideVideoView();
    }

    /**
     * 显示语音显示图标
     */
    public void showVideoView() {
        hideAll();
        xunFeiVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                xunFeiVideoView.setVisibility(View.VISIBLE);
            }
        }, 100);
    }


    /**
     * Turns the editor blocks into one string: text blocks are added as they are and images become
     * img tags with their local path. For example, the text "Hi" followed by the image
     * /sdcard/a.jpg gives Hi<img src="/sdcard/a.jpg"/>.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = mRich_editor.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            }
        }
        return content.toString();
    }

    /**
     * Builds the text that is sent. Each tracked local path is replaced by its info's uploaded
     * content, expressions are replaced the same way, then br tags become newlines. It returns
     * null only when the editor is missing.
     */
    private String getContent() {
        if (mRich_editor == null) {
            return null;
        }
        String v = getEditData();
        for (Map.Entry<String, PostImageInfo> entry : infoMap.entrySet()) {
            System.out.println("图片处理" + entry.getValue());
            v = replaceImage(v, entry.getValue());
        }
        for (Map.Entry<String, PostImageInfo> entry : expressionMap.entrySet()) {
            v = replaceExpression(v, entry.getValue());

        }

        v = replaceBR(v);
        return v;
    }

    /**
     * Drops one leading br tag, then turns the rest into newlines; for example, "<br>a<br/>b"
     * becomes "a\nb".
     */
    private String replaceBR(String content) {
        String result = content;
        if (result.startsWith("<br>")) {
            result = result.replaceFirst("<br>", "");
        }
        if (result.startsWith("<br/>")) {
            result = result.replaceFirst("<br/>", "");
        }
        result = result.replaceAll("<br>", "\n");
        result = result.replaceAll("<br/>", "\n");
        return result;
    }

    /**
     * String.replace swaps every occurrence of the path; content without the path comes back
     * unchanged.
     */
    private String replaceImage(String content, PostImageInfo info) {
        System.out.println("replaceImage" + info.toString());
        if (!content.contains(info.getLocalPath()))
            return content;


        return content.replace(info.getLocalPath(), info.getContent());
    }

    private String replaceExpression(String content, PostImageInfo info) {
        if (!content.contains(info.getLocalPath()))
            return content;


        return content.replace(info.getLocalPath(), info.getContent());
    }

    /**
     * 图片是否上传完毕
     */
    private boolean imageUploadComplete() {

        getEditData();
        for (Map.Entry<String, PostImageInfo> infoEntry : infoMap.entrySet()) {
            if (!infoEntry.getValue().isUploadFinish()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The "正文" hint is shown only while no image is tracked.
     */
    private void resetFirstHint() {
        if (infoMap.size() != 0) {
            mRich_editor.hideFirstEditHint();
        } else {
            mRich_editor.showFirstEditHint("正文");
        }
    }

    /**
     * Checks run in order: a title is required, its textCharLength must not exceed 30, then the
     * special-specific rule applies, then the content checks. checkIP is called only after all of
     * them pass.
     */
    private void sendPost() {

        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (TextUtil.textCharLength(title) > 30) {
            showToast("标题字数不能超过30字");
            return;
        }

        if (!TextUtils.isEmpty(special)) {
            if ("3".equals(special)) {
                // A project share needs at least one tracked image, counting uploads that are
                // still pending.
                if (infoMap == null || infoMap.size() < 1) {
                    showToast("请至少上传一张图片");
                    return;

                }

            } else if ("0".equals(special)) {

                if (currentCateIndex == -1) {
                    showToast("请选择分类");
                    return;
                }
            }
        }

        // A true result means the send was blocked and a dialog or toast is already showing.
        if (checkContent()) return;

        // Request 101 to the needSeccode endpoint with uid and gid; its reply goes through the
        // presenter.
        checkIP();
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard, releases the voice manager and drops all image state before the base
        // teardown.
        inputMethodManager.hideSoftInputFromWindow(mRich_editor.lastFocusEdit.getWindowToken(), 0);
        xunFeiManager.onDestory();
        infoMap.clear();
        expressionMap.clear();
        super.onDestroy();

    }

    /**
     * Called after each change to the title, body, category or images; enabled gives a red fill,
     * disabled a transparent fill with a white outline.
     */
    public void changePublishColor() {
        String title = titleEdit.getText().toString();

        // Send is enabled only when the body is not empty, the title is set and a category is
        // chosen; a project share (special "3") has no category.
        boolean isCate = TextUtils.equals("3", special) || !(TextUtils.isEmpty(currentCate) || currentCateIndex == -1);
        if (!checkEmpty(getEditData()) && !TextUtils.isEmpty(title) && isCate) {

            mSend.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
            mSend.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.transparent));
            mSend.setEnabled(true);
        } else {
            mSend.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            mSend.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.white));
            mSend.setEnabled(false);
        }
    }

    @Override
    public void onLoadSuccess(int requestCode, String result, Object... args) throws JSONException {
        super.onLoadSuccess(requestCode, result, args);
        JSONObject jsonObject = new JSONObject(result);
        int code = jsonObject.optInt("errNo");
        if (requestCode == 202) {
            if (code == 0) {
                JSONObject dataObject = jsonObject.optJSONObject("result");
                titleEdit.setText(dataObject.optString("title"));
                currentCateIndex = Integer.parseInt(dataObject.optString("genre"));
                switch (currentCateIndex) {
                    case 1:
                        currentCate = "提问";
                        break;
                    case 2:
                        currentCate = "讨论";
                        break;
                    case 3:
                        currentCate = "资料";
                        break;
                    case 4:
                        currentCate = "分享";
                        break;
                }
                cate.setText(currentCate);
                // The post body arrives as HTML under "message".
                updateContent(dataObject.optString("message"));
            } else {
                showToast("网络连接错误");
            }
        }
    }

    /**
     * Clears the editor and rebuilds it from HTML: the pieces split at img tags become images by
     * their src, and other pieces become text blocks added at the end. For example, a<img
     * src="x.jpg"/>b gives text a, image x.jpg and text b. measure(0, 0) gives the editor a width
     * before it has been laid out.
     */
    protected void showEditData(final String html) {
        mRich_editor.clearAllLayout();


        List<String> textList = EditStringUtils.cutStringByImgTag(html);
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text.contains("<img")) {
                String imagePath = EditStringUtils.getImgSrc(text);
                //按照编辑器宽度插入图片
                ScreenUtils.getWidth(getContext());
                ScreenUtils.getHeight(getContext());
                mRich_editor.measure(0, 0);
                mRich_editor.insertImage(imagePath, mRich_editor.getMeasuredWidth());
                changePublishColor();
            } else {
                mRich_editor.addEditTextAtIndex(mRich_editor.getLastIndex(), text);
            }
        }
    }

    /**
     * replaceN turns newlines into br tags before the rebuild. The posted Runnable runs later on
     * the editor's thread and rebuilds once more from the raw html.
     */
    private void updateContent(final String html) {
        if (mRich_editor != null) {

            mRich_editor.post(new Runnable() {
                @Override
                public void run() {
                    showEditData(html);
                }
            });
            showEditData(replaceN(html));
            changePublishColor();
        }
    }

    /**
     * The reverse of the newline step in replaceBR.
     */
    private String replaceN(String content) {

        return content.replaceAll("\n", "<br>");
    }

    /**
     * Request 202; its reply fills the title, category and body in onLoadSuccess.
     */
    private void getPostDetail() {
        PostParams postParams = new PostParams();
        postParams.setFunctionName("getThreadForEditNew");
        postParams.setSecretKey(getString(R.string.secrectKey_posting));
        postParams.put("tid", postId);
        mPresenter.postDetail("api/getThreadForEditNew", "bbs_url", postParams, 202);
    }

    public void checkIP() {
        RequireParams requireParams = new RequireParams();
        requireParams.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        requireParams.put("gid", gid);
        mPresenter.checkIP("openapi/user/needSeccode", "bbs_url", requireParams, 101);

    }

    /**
     * Unlike sendPost, editing always requires a category and calls the presenter's publishPost
     * without checkIP.
     */
    private void updatePost() {
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (TextUtil.textCharLength(title) > 30) {
            showToast("标题字数不能超过30字");
            return;
        }
        if (TextUtils.isEmpty(currentCate) || currentCateIndex == -1) {
            showToast("请选择分类");
            return;
        }


        if (checkContent()) return;

        mPresenter.publishPost();
    }

    /**
     * Returns true to block sending. Pending uploads come first, showing a progress dialog and
     * setting upImagesStart; failed uploads show the dialog and are retried; empty content shows a
     * toast. If one image is still uploading and another has failed, only the pending branch runs.
     */
    public boolean checkContent() {
        if (!imageUploadComplete()) {
            this.upImagesStart = true;
            pushImageDialog = DialogProgressManager.getDialogProgress(getContext()).setMessage("正在上传图片，请稍等").show();
            return true;
        }
        if (!imageUploadSuccess()) {
            pushImageDialog = DialogProgressManager.getDialogProgress(getContext()).setMessage("正在上传图片，请稍等").show();
            uploadFailImages();
            return true;
        }
        if (checkEmpty(getContent())) {
            showToast("帖子内容不能为空");
            return true;
        }
        return false;
    }

    /**
     * Any single error makes the result false; an empty map gives true.
     */
    public boolean imageUploadSuccess() {
        boolean success = true;

        for (Map.Entry<String, PostImageInfo> infoEntry : infoMap.entrySet()) {
            PostImageInfo info = infoEntry.getValue();
            if (info.isError()) {
                success = false;
            }
        }
        return success;
    }

    /**
     * Each failed image is sent again from its temp file, which may already be rotated or
     * compressed.
     */
    public void uploadFailImages() {
        for (Map.Entry<String, PostImageInfo> infoEntry : infoMap.entrySet()) {
            PostImageInfo info = infoEntry.getValue();
            if (info.isError()) {
                reUploadImage(info);
            }
        }
    }

    /**
     * upImagesStart is set when a send waited on uploads, and pushImageDialog is shown by
     * checkContent and dismissed on an upload failure.
     */
    public int infolistSize;
    public int result;
    public ProgressDialog dialogProgress;
    public ProgressDialog pushImageDialog;
    public boolean upImagesStart = false;

    /**
     * The toast is limited to one per 5 s. uploadImageFailTime starts at 0, so the first failure
     * always shows it, and failures at 0 s, 2 s and 6 s show toasts at 0 s and 6 s only.
     */
    public void uploadImageFailCallBack(PostImageInfo info) {
        if (pushImageDialog != null) {
            pushImageDialog.dismiss();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - uploadImageFailTime > 5000) {
            uploadImageFailTime = currentTime;
            showToast("图片上传失败，请重试");
        }
    }

    private long uploadImageFailTime;

    /**
     * Skips rotation and compression. The info goes along as a local attribute so the 205 response
     * can be matched to its image.
     */
    private void reUploadImage(PostImageInfo info) {

        PostParams postParams = new PostParams();
        postParams.put("fileParameter", "upfile");
        postParams.put("type", "forum");
        postParams.addBody("file", new File(info.getTemp()));
        postParams.setFunctionName("");
        postParams.setSecretKey(getString(R.string.secrectKey_passport));
        postParams.addLocalAttr("info", info);
        mPresenter.uploadImage(getString(R.string.upload_photo), postParams, 205);


    }

    /**
     * Runs on the upload thread started in onResume. Rotation comes first, then compression, and
     * the presenter call happens in the compression callback. If mPresenter is null by then, the
     * upload is skipped.
     */
    private void uploadImage(PostImageInfo info) {

        PostParams postParams = new PostParams();
        postParams.put("fileParameter", "upfile");
        postParams.put("type", "forum");
        changeImageDegree(info);
        compressImage(info, new LubanCompressListener() {
            @Override
            public void onSuccess() {
                if (mPresenter == null) return;
                postParams.addBody("file", new File(info.getTemp()));
                postParams.setFunctionName("");
                postParams.setSecretKey(getString(R.string.secrectKey_passport));
                postParams.addLocalAttr("info", info);
                mPresenter.uploadImage(getString(R.string.upload_photo), postParams, 205);
            }
        });


    }

    /**
     * Compression writes into a temp directory and, on success, points temp at the result. On an
     * error or an IOException the listener still runs and temp is sent uncompressed.
     */
    private void compressImage(final PostImageInfo info, final LubanCompressListener listener) {
        try {
            File cache = FileUtils.createTmpDir(getContext());
            Luban.with(getContext())
                    .load(info.getTemp())
                    .setTargetDir(cache.getAbsolutePath()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int index, File file) {
                    // temp now points at the compressed copy, while localPath stays unchanged as
                    // the infoMap key and the path in the body.
                    info.setTemp(file.getAbsolutePath());
                    listener.onSuccess();
                }

                @Override
                public void onError(int index, Throwable e) {


                    Log.e("Luban", "onError: " + e.toString());
                    listener.onSuccess();
                }
            }).launch();

        } catch (IOException e) {
            e.printStackTrace();
            listener.onSuccess();
        }

    }

    /**
     * Reads the rotation angle from the original file. For a non-zero angle such as 90, it
     * decodes, rotates and saves a JPEG temp file and points temp at it; on any exception, temp
     * keeps its earlier value.
     */
    private void changeImageDegree(PostImageInfo info) {
        System.out.println("info.getLocalPath()" + info.getLocalPath());
        int angle = ImageUtils.readPictureDegree(info.getLocalPath());
        if (angle != 0) {
            File file = null;
            try {

                file = FileUtils.createTmpFile(getContext());
                Bitmap bitmap = ImageUtils.changeRotate(BitmapFactory.decodeFile(info.getLocalPath()), angle);
                ImageUtils.saveJPGE_After(bitmap, file.getAbsolutePath());
                info.setTemp(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e, "图片旋转失败");
            }
        }
    }

    @Override
    public void publishPost() {
        String content = getContent();
        PostParams postParams = new PostParams();
        postParams.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        postParams.put("username", ApplicationEx.getInstance().getUserInfo().getUsername());
        postParams.put("title", titleEdit.getText().toString());
        postParams.put("content", content);
        postParams.put("sendweibo", "0");
        if (type == PUBLISH) {
            postParams.put("gid", gid);
            if (!TextUtils.isEmpty(special) && TextUtils.equals("0", special)) {
                postParams.put("genre", currentCateIndex);
            }
            if (!TextUtils.isEmpty(qid)) {
                postParams.put("qid", qid);
            }
            postParams.put("ZLSessionID", ApplicationEx.getInstance().getAppConfig().getZlSessionID());
            postParams.setFunctionName("insertThreadForMobile");
            postParams.setSecretKey(getString(R.string.secrectKey_posting));
            mPresenter.posting("api/insertThreadForMobile", "bbs_url", postParams, 206);
        } else {
            postParams.put("tid", postId);
            postParams.put("genre", currentCateIndex);
            postParams.setFunctionName("editThreadForMobileNew");
            postParams.setSecretKey(getString(R.string.secrectKey_posting));
            mPresenter.update("api/editThreadForMobileNew", "bbs_url", postParams, 203);

        }
    }

    /**
     * Content counts as empty once br tags, spaces and &nbsp; are removed. For example,
     * "<br/>&nbsp; " is empty, while an img tag counts as content.
     */
    private boolean checkEmpty(String content) {
        boolean isEmpty = TextUtils.isEmpty(content);
        if (!isEmpty) {
            content = content.replaceAll("<br>", "").replaceAll("<br/>", "").replaceAll(" ", "").replaceAll("&nbsp;", "");
            isEmpty = TextUtils.isEmpty(content);
        }
        return isEmpty;
    }

    /**
     * Removes the img tag for this image from the body and rebuilds the editor. If nothing is
     * left, an empty text block is added at index 0 so the editor still has a field.
     */
    public void removeImage(PostImageInfo info) {
        String content = getEditData();
        System.out.println("getEditData" + content);
        String img = "<img src=\"" + info.getLocalPath() + "\"/>";
        if (content.contains(img)) {
            content = content.replace(img, "");
            showEditData(content);
            if (TextUtils.isEmpty(content)) {
                System.out.println("replace" + content);
                mRich_editor.addEditTextAtIndex(0, "");
            }
            Toast.makeText(getContext(), "图片：" + info.getLocalPath() + "上传失败", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onEditViewsFousChange(View v, boolean hasFocus) {
        hideFaceLayout();
        hideVideoView();
    }

    @Override
    public void onDeleteImage(String path) {
       if(infoMap .containsKey(path)){
           infoMap.remove(path);
           resetFirstHint();
       }
    }

    @Override
    public void onEditViewsnClick(View v) {
        hideFaceLayout();
        hideVideoView();
    }

    @Override
    public void onTextWatcher(Editable editable) {
        changePublishColor();
    }

    /**
     * Called once compression has finished, with or without a compressed copy.
     */
    interface LubanCompressListener {
        void onSuccess();

    }

}
