/*
 * Runs a compose screen for a new or edited post with a title, a category, a rich-text body
 * holding inline images and expression names, and voice-input views. initData reads the Intent
 * extras, sets type to one of four modes and wires the editor, the two-page expression pager and
 * the xunFeiManager views. Gallery and camera images go into infoMap, keyed by local path, and
 * upload in the background through the presenter with action 205. sendPost and updatePost check
 * the title, the category and the upload state in checkContent. The OnSendPostListener callback
 * publishPost then turns local paths into uploaded content and posts to an endpoint chosen by
 * type, while changePublishColor re-decides after each title, category or body change whether the
 * send button is enabled.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.orhanobut.logger.Logger;
import com.sendtion.xrichtext.RichTextEditor;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.constant.ActivityRequestCode;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.entity.PostImageInfo;
import com.dranemex.eduvideo.entity.PublishExpression;
import com.dranemex.eduvideo.mvp.presenter.PostEditorActivityPresenter;
import com.dranemex.eduvideo.mvpbase.base.BaseMvpActivity;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginViewProvider;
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
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.ImageXunFeiVoiceView;
import com.dranemex.eduvideo.xunfeivoice.XunFeiManager;
import com.dranemex.eduvideo.xunfeivoice.XunFeiVideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OnSendPostListener so the presenter, registered in initData, can reach publishPost
 * and publishSuccess, and onEditViewsListener so the rich editor reports focus, click, image
 * deletion and text changes back here.
 */
public class PublishPostActivity extends BaseMvpActivity<PostEditorActivityPresenter> implements PostEditorActivityPresenter.OnSendPostListener, RichTextEditor.onEditViewsListener {
    /**
     * Mode values held in type; the mode decides which checks sendPost, updatePost and
     * changePublishColor apply and which endpoint and action id publishPost uses.
     */
    public static final int PUBLISH = 0;
    public static final int EDIT = 1;
    public static final int PLAYER_PUBLISH = 2;
    public static final int CLASS_PUBLISH = 3;
    @BindView(R.id.page_one)
    ImageView pageOne;
    @BindView(R.id.page_two)
    ImageView pageTwo;
    @BindView(R.id.page_select)
    LinearLayout pageSelect;
    @BindView(R.id.xfvv_view)
    XunFeiVideoView xunFeiVideoView;
    @BindView(R.id.et_title)
    EditText titleEdit;
    @BindView(R.id.cate)
    TextView cate;
    @BindView(R.id.cate_layout)
    LinearLayout cateLayout;
    @BindView(R.id.iv_voice)
    ImageXunFeiVoiceView iv_voice;
    @BindView(R.id.face_layout)
    LinearLayout faceLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.face_pager)
    ViewPager facePager;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.iv_press_gif)
    ImageView ivPressGif;
    /**
     * Reset to PUBLISH and then overridden in initInfo from the Intent extras; every later branch
     * on the mode reads this field.
     */
    private int type = 0;
    private String postId;
    private String gid;
    private String qid;
    private String special;
    private ScheduledExecutorService scheduledExecutor;
    private XunFeiManager xunFeiManager;
    private File photoPathFile;
    /**
     * -1 means no category is chosen; sendPost (special "0"), updatePost and changePublishColor
     * all treat -1 as missing, and the preset modes set it to 1.
     */
    private int currentCateIndex = -1;
    private String currentCate;
    private String[] expressionImageNames;
    private int[] expressionImages;
    private String[] expressionImageNames1;
    private int[] expressionImages1;
    private List<GridView> gridViews;
    /**
     * Holds one PostImageInfo for each image path inserted into the editor, keyed by the same
     * local path that appears in the img tags of getEditData; it drives upload gating, path
     * replacement in getContent and the first-edit hint.
     */
    private Map<String, PostImageInfo> infoMap = new HashMap<>();
    /**
     * Its entries are applied in getContent after the images, replacing each value's local path
     * text with its content; onDestroy clears it.
     */
    private Map<String, PostImageInfo> expressionMap = new HashMap<>();
    private int editContentNum = 0;
    /**
     * Keyboard state as last measured by the global layout listener added in initEvent; it starts
     * true, so the first blank-area click does not toggle the keyboard.
     */
    private boolean isOpen = true;
    //大于这个值认为键盘为打开状态
    private int NORMAL_DIFF;
    private String LESSON_ID;
    private String PART_ID;
    private boolean ASK_QUESTION;
    private boolean FROM_MY_CLASS;
    /**
     * Number of new PostImageInfo entries in the most recent gallery or camera batch, set just
     * before that batch's uploads start.
     */
    public int infolistSize;
    /**
     * Intent for a group post; a non-empty qid makes initInfo preset the question category, and
     * special picks between project-share ("3") and normal post ("0") layouts.
     */
    public static Intent newIntent(Context context, String gid, String qid, String special) {
        Intent intent = new Intent(context, PublishPostActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("qid", qid);
        intent.putExtra("special", special);
        return intent;
    }

    /**
     * Intent for editing an existing post; a non-empty post_id makes initInfo choose EDIT, and
     * initData then loads the post with getPostDetail.
     */
    public static Intent newIntent(Context context, String postId) {
        Intent intent = new Intent(context, PublishPostActivity.class);
        intent.putExtra("post_id", postId);
        return intent;
    }

    /**
     * Intent that sets ask_question, which makes initInfo hide the category row and preset
     * category 1 while type stays whatever the other extras give.
     */
    public static Intent newIntent(Context context, String gid, String special, boolean ASK_QUESTION) {
        Intent intent = new Intent(context, PublishPostActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("special", special);
        intent.putExtra("ask_question", ASK_QUESTION);
        return intent;
    }

    /**
     * Carries both lesson_id and from_my_class; initInfo first picks PLAYER_PUBLISH from the
     * lesson id, then CLASS_PUBLISH because from_my_class is checked later.
     */
    public static Intent newIntent2(Context context, String gid, String lesson_id, boolean FROM_MY_CLASS) {
        Intent intent = new Intent(context, PublishPostActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("lesson_id", lesson_id);
        intent.putExtra("from_my_class", FROM_MY_CLASS);
        return intent;
    }

    /**
     * Intent with lesson and part ids only, which gives PLAYER_PUBLISH; publishPost then sends
     * both ids with genre 1 to the edu_url endpoint.
     */
    public static Intent newIntent(Context context, String LESSON_ID, String PART_ID) {
        Intent intent = new Intent(context, PublishPostActivity.class);
        intent.putExtra("lesson_id", LESSON_ID);
        intent.putExtra("part_id", PART_ID);
        return intent;
    }
    private RichTextEditor mRich_editor;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }


    @Override
    protected void initData() {
        // The editor must be looked up before initInfo, because initInfo calls showFirstEditHint
        // on it; initXunfeiManager must also run before initXunfeiView and initImageXuanfei, which
        // hand its manager to their views.
        mRich_editor = findViewById(R.id.rich_editor);
        closeTouchBlankHideSoftInput();
        closeAutoShowSoftInput();
        initInfo();
        initXunfeiManager();
        initEmotionViewPager();
        initXunfeiView();
        initImageXuanfei();
        initEvent();
        // These titles are set after initInfo, so they replace titles chosen there; for example,
        // ask_question together with special "0" ends with the ask-question title, not the post
        // title.
        if (type == EDIT) {
            setTitle("编辑帖子");
            getPostDetail();
        }
        if (type == PLAYER_PUBLISH) {
            setTitle("发布问答");
        }
        if (ASK_QUESTION) {
            setTitle("提问");
        }
        mPresenter.setSendPostListener(this);
    }

    @Override
    protected void initView() {
        // changePublishColor dereferences mSend, so this cast of the base class's mRight view has
        // to happen before any call to it.
        mSend = (RoundTextView) mRight;
        changePublishColor();
        NORMAL_DIFF = DensityUtil.dip2px(this, 300f);
        // Loads the press image resource into ivPressGif; ivPressGif and iv_voice take turns being
        // visible as the user presses and releases the video view.
        ZLImageLoader.getInstance().displayImage(getContext(), ZLImageLoader.getUriFromResource(getContext(), R.drawable.ic_press), ivPressGif);
    }

    @Override
    protected IPluginViewProvider getTitleLayout() {
        return new IPluginViewProvider() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_common_title;
            }
        };
    }

    public ProgressDialog dialogProgress;

    @Override
    protected PostEditorActivityPresenter getPresenter() {
        return new PostEditorActivityPresenter(this, this);
    }

    private RoundTextView mSend;

    @Override
    public void onRightClick() {
        // Records the click statistic first, then branches: EDIT goes through updatePost and every
        // other mode through sendPost; the keyboard is hidden in both cases.
        BuriedPointStatistics.get(this, "10035", "发帖发布点击量", 1)
                .addParams("from", "发帖界面")
                .execute();
        if (type != EDIT) {
            sendPost();
        } else {
            updatePost();
        }
        hideSoftInput(mSend);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    private void initInfo() {
        postId = getIntent().getStringExtra("post_id");
        gid = getIntent().getStringExtra("gid");
        qid = getIntent().getStringExtra("qid");
        special = getIntent().getStringExtra("special");
        LESSON_ID = getIntent().getStringExtra("lesson_id");
        PART_ID = getIntent().getStringExtra("part_id");
        ASK_QUESTION = getIntent().getBooleanExtra("ask_question", false);
        FROM_MY_CLASS = getIntent().getBooleanExtra("from_my_class", false);
        // The checks below run in order and each can overwrite type, so from_my_class beats
        // lesson_id, which beats post_id; with none of them set the mode stays PUBLISH.
        type = PUBLISH;
        if (!TextUtils.isEmpty(postId)) {
            type = EDIT;
        }
        if (!TextUtils.isEmpty(LESSON_ID)) {
            type = PLAYER_PUBLISH;
        }

        if (FROM_MY_CLASS) {
            type = CLASS_PUBLISH;
        }


        // Only "3" and "0" change the layout here; any other non-empty special leaves the category
        // row and title hint as the layout defines them.
        if (!TextUtils.isEmpty(special)) {
            if (TextUtils.equals("3", special)) {
                cateLayout.setVisibility(View.GONE);
                setTitle("项目分享");
                titleEdit.setHint("项目名称");
            } else if (TextUtils.equals("0", special)) {
                titleEdit.setHint("标题");
                cateLayout.setVisibility(View.VISIBLE);
                setTitle("发帖");
            }
        }

        // A question id presets category index 1 so that changePublishColor and sendPost see a
        // chosen category without the picker.
        if (!TextUtils.isEmpty(qid)) {
            setTitle("提问");
            currentCateIndex = 1;
            currentCate = "提问";
            cate.setText(currentCate);
        }
        // PLAYER_PUBLISH, CLASS_PUBLISH and ask_question each preset category 1, hide the picker
        // row and show a hint in the first edit box.
        if (type == PLAYER_PUBLISH) {
            currentCateIndex = 1;
            currentCate = "提问";
            cate.setText(currentCate);
            cateLayout.setVisibility(View.GONE);
            mRich_editor.showFirstEditHint("添加补充说明，可以获得更好的反馈哟");
        }
        if (type == CLASS_PUBLISH) {
            currentCateIndex = 1;
            currentCate = "提问";
            cate.setText(currentCate);
            cateLayout.setVisibility(View.GONE);
            mRich_editor.showFirstEditHint("添加补充说明，可以获得更好的反馈哟");
        }
        if (ASK_QUESTION) {
            currentCateIndex = 1;
            currentCate = "提问";
            cate.setText(currentCate);
            cateLayout.setVisibility(View.GONE);
            mRich_editor.showFirstEditHint("添加补充说明，可以获得更好的解答");
        }
    }

    public void initXunfeiManager() {
        xunFeiManager = XunFeiManager.getInstance(this);
        xunFeiManager.setCallBack(new XunFeiManager.OnCallBack() {
            @Override
            public void commetWord(String result) {
                // Text delivered by the manager is inserted at the selection start of the edit box
                // that last had focus, so it goes wherever the cursor was left.
                int index = mRich_editor.lastFocusEdit.getSelectionStart();
                Editable editable = mRich_editor.lastFocusEdit.getText();
                editable.insert(index, result);
            }

        });
    }

    public void initImageXuanfei() {
        iv_voice.setManager(xunFeiManager);
        // A long press on the video view swaps the press image for iv_voice; lifting the finger
        // swaps them back.
        video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                iv_voice.setVisibility(View.VISIBLE);
                ivPressGif.setVisibility(View.GONE);
                return true;
            }
        });
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN asks for RECORD_AUDIO with request code 110, answered by videoY or
                // videoN; returning false leaves the event unconsumed so the long-click handler
                // can still fire.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    iv_voice.setVisibility(View.GONE);
                    ivPressGif.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AndPermission.with(PublishPostActivity.this).requestCode(110).permission(Manifest.permission.RECORD_AUDIO).callback(PublishPostActivity.this).start();
                }
                return false;
            }
        });
    }

    /**
     * Repeats a delete every 150 ms, starting at once, while the expression delete cell is held;
     * stopLongClickDelete runs first so that no more than one executor runs at a time.
     */
    private void startLongClickDelete() {
        stopLongClickDelete();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // The executor thread only sends a message; the edit box is changed in the Handler
                // on the thread that created it, the activity's main thread.
                Message message = new Message();
                message.what = WHAT_LONGCLICK;
                longClickDeleteHandle.sendMessage(message);
            }
        }, 0, 150, TimeUnit.MILLISECONDS);
    }

    /**
     * Each message sends one DEL key to the focused edit box; holding for about one second sends 7
     * deletes, at 0, 150, 300, 450, 600, 750 and 900 ms.
     */
    private Handler longClickDeleteHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mRich_editor.lastFocusEdit.isFocused()) {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mRich_editor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            }
            return false;
        }
    });

    /**
     * Stops the repeat and clears the field, so calling it again, or with nothing running, does
     * nothing.
     */
    private void stopLongClickDelete() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }

    /**
     * Builds two GridView pages from the PublishExpression arrays; in each page the last cell acts
     * as a delete key, and any other cell inserts its name at the cursor.
     */
    private void initEmotionViewPager() {
        gridViews = new ArrayList<>();
        expressionImages = PublishExpression.expressionImgs;
        expressionImageNames = PublishExpression.expressionImgNames;
        expressionImages1 = PublishExpression.expressionImgs1;
        expressionImageNames1 = PublishExpression.expressionImgNames1;

        GridView gridView1 = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        GridView gridView2 = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        gridView1.setAdapter(getExpressionAdapter(expressionImages));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // On the last cell, the first click attaches a touch listener that starts and
                // stops repeated deletion for later presses, and sends a single DEL if the edit
                // box has focus.
                if (position == expressionImages.length - 1 && mRich_editor != null) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    startLongClickDelete();
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    stopLongClickDelete();
                                    break;
                            }
                            // Returning true consumes the whole gesture on that cell view once the
                            // listener is attached.
                            return true;
                        }
                    });
                    if (mRich_editor.lastFocusEdit.isFocused()) {
                        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        mRich_editor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                    }
                }
                // Every position, the last one included, then inserts
                // expressionImageNames[position] at the cursor of the last-focused edit box.
                if (mRich_editor != null) {
                    int index = mRich_editor.lastFocusEdit.getSelectionStart();
                    Editable editable = mRich_editor.lastFocusEdit.getText();
                    editable.insert(index, expressionImageNames[position]);
                }
            }
        });

        gridViews.add(gridView1);
        gridView2.setAdapter(getExpressionAdapter(expressionImages1));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (position == expressionImages1.length - 1 && mRich_editor != null) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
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
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mRich_editor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                }
                if (mRich_editor != null) {
                    int index = mRich_editor.lastFocusEdit.getSelectionStart();
                    Editable editable = mRich_editor.lastFocusEdit.getText();
                    editable.insert(index, expressionImageNames1[position]);
                }
            }
        });
        gridViews.add(gridView2);
        // Each page is the same GridView instance from gridViews, added to and removed from the
        // pager as it pages; isViewFromObject compares by identity because instantiateItem returns
        // the view itself.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return gridViews.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(gridViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(gridViews.get(position));
                return gridViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        facePager.setAdapter(pagerAdapter);
        facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // There are only two dots, so any page other than 0 lights the second dot.
            @Override
            public void onPageSelected(int arg0) {
                if (arg0 == 0) {
                    pageOne.setImageResource(R.drawable.round_dot_selected);
                    pageTwo.setImageResource(R.drawable.round_dot_unselect);
                } else {
                    pageTwo.setImageResource(R.drawable.round_dot_selected);
                    pageOne.setImageResource(R.drawable.round_dot_unselect);
                }
            }
        });
    }



    private void initXunfeiView() {
        xunFeiVideoView.setManager(xunFeiManager);
        // Cancelling from the voice view closes the keyboard, the expression panel and the voice
        // view together through hideAll.
        xunFeiVideoView.setListenVideo(new XunFeiVideoView.onListenVideo() {
            @Override
            public void cancel() {
                hideAll();
            }
        });

    }

    @BindView(R.id.ll_edit_layout)
    LinearLayout ll_edit_layout;
    /**
     * Makes sure the global layout listener is added only on the first blank-area click, not once
     * per click.
     */
    private boolean editLayoutListenerAdded = false;

    private void initEvent() {
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the title back to its first 20 chars, moves the cursor to the end and
                // warns; for example, pasting 25 chars keeps 20. The setText call fires this
                // watcher again, but the length is then 20, so the cut does not repeat.
                if (titleEdit.getText().toString().length() > 20) {
                    titleEdit.setText(titleEdit.getText().toString().substring(0, 20));
                    titleEdit.setSelection(titleEdit.getText().toString().length());
                    showToast("已经超过20个字");
                }
                changePublishColor();
            }
        });
        // While the title has focus the bottom toolbar and expression panel are hidden, because
        // they act on the rich editor; the isFinishing check skips view changes while the activity
        // closes.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isFinishing()) {
                    return;
                }
                if (hasFocus) {
                    bottomLayout.setVisibility(View.GONE);
                    faceLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clicking empty space under the editor gives focus to the most recently created edit box,
        // opens the keyboard if it was judged closed, and closes both panels.
        ll_edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //让最后创建的输入框获取焦点
                if (mRich_editor.lastCreateEdit != null) {
                    mRich_editor.lastCreateEdit.requestFocus();
                    mRich_editor.lastCreateEdit.requestFocusFromTouch();
                    mRich_editor.lastCreateEdit.setFocusable(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (!editLayoutListenerAdded) {
                    editLayoutListenerAdded = true;
                    ll_edit_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The keyboard is judged by root height minus layout height; for
                            // example, root 2200px and layout 1100px gives 1100, which is over 900
                            // on a density-3 screen, so isOpen becomes true.
                            int screenHeight = ll_edit_layout.getRootView().getHeight();
                            int myHeight = ll_edit_layout.getHeight();
                            int heightDiff = screenHeight - myHeight;
                            Log.e("onGlobalLayout", "screenHeight=" + screenHeight);
                            Log.e("onGlobalLayout", "myHeight=" + myHeight);
                            Log.e("onGlobalLayout", "heightDiff=" + heightDiff + "---DP:" + DensityUtil.px2dip(PublishPostActivity.this, heightDiff));
                            if (heightDiff > NORMAL_DIFF) { // 说明键盘是打开状态
                                isOpen = true;
                            } else { // 说明键盘是隐藏状态
                                isOpen = false;
                            }
                        }
                    });
                    }
                    // isOpen still holds the value from the previous layout pass, because the
                    // layout listener runs only on the next one.
                    if (!isOpen) {
                        //开启或关闭软键盘
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    hideFaceLayout();
                    hideVideoView();
                }
            }
        });
    }

    /**
     * 获取表情的适配器
     */
    private SimpleAdapter getExpressionAdapter(int[] expressImages) {
        // One map per image with the single key "image", which SimpleAdapter binds to R.id.image
        // in each grid item.
        List<Map<String, Object>> listItems = new ArrayList<>();
        for (int expressImage : expressImages) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("image", expressImage);
            listItems.add(listItem);
        }
        //生成适配器的ImageItem <====> 动态数组的元素，两者一一对应
        return new SimpleAdapter(this, listItems,
                R.layout.layout_publish_expression_item, new String[]{"image"}, new int[]{R.id.image});
    }

    @OnClick({R.id.pic, R.id.camera, R.id.face, R.id.video, R.id.cate_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pic:
                // Request code 100 is answered by picY, which opens the gallery, or by picN, which
                // shows a settings dialog.
                AndPermission.with(this).requestCode(100).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(this).start();
                break;
            case R.id.camera:
                // Request code 120 needs both camera and storage permissions; picY120 then starts
                // the camera.
                AndPermission.with(this).requestCode(120).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(this).start();
                break;
            case R.id.face:
                // Toggles the expression panel; showing it first closes the keyboard and the voice
                // view.
                if (!faceLayout.isShown()) {
                    showFaceLayout();
                } else {
                    hideFaceLayout();
                }
                break;
            case R.id.video:
                if (xunFeiVideoView.getVisibility() == View.VISIBLE) {
                    hideVideoView();
                } else {
                    BuriedPointStatistics.get(this, "10036", "发帖语音转文字点击量", 1)
                            .execute();
                    showVideoView();
                }
                break;
            case R.id.cate_layout:
                // The picker's choice comes back in onActivityResult under
                // REQUEST_PUBLISH_POST_CATE as the "selected" label and the "index" value.
                startActivityForResult(PublishStringListActivity.newIntent(PublishPostActivity.this, PublishStringListActivity.POST_CATE, currentCate, ""), ActivityRequestCode.REQUEST_PUBLISH_POST_CATE);
                break;
        }
    }

    @PermissionYes(100)
    public void picY(List<String> list) {
        // Request code 111 is handled in onActivityResult, which reads the chosen ImageItem list
        // from the "selected" extra.
        startActivityForResult(PhotoGalleryActivity.newIntent(this, false, 30), 111);
    }

    @PermissionNo(100)
    public void picN(List<String> list) {
        AndPermission.defaultSettingDialog(this).setTitle("权限申请失败").setMessage("您拒绝了我们必要的存储权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();
    }

    @PermissionYes(110)
    public void videoY(List<String> list) {
    }

    @PermissionNo(110)
    public void videoN(List<String> list) {
        AndPermission.defaultSettingDialog(this).setTitle("权限申请失败").setMessage("您拒绝了我们必要的录音权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();
    }

    @PermissionYes(120)
    public void picY120(List<String> list) {
        takePhotoFromCamera();
    }

    @PermissionNo(120)
    public void picN120(List<String> list) {
        AndPermission.defaultSettingDialog(this).setTitle("权限申请失败").setMessage("您拒绝了我们必要的相机权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();
    }

    /**
     * Launches the camera only if some activity can handle the capture intent. The output goes to
     * a new temp file passed as a FileProvider content Uri, and photoPathFile keeps that file for
     * the REQUEST_CAMERA result.
     */
    private void takePhotoFromCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            try {
                photoPathFile = FileUtils.createTmpFile(this);
            } catch (Exception ex) {
                Logger.e("launchCamera: " + ex.getMessage());
            }
            // If the temp file could not be created or does not exist, no camera is started and
            // the user sees a toast instead.
            if (photoPathFile != null && photoPathFile.exists()) {
                // 通过FileProvider创建一个content类型的Uri
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoPathFile));
                startActivityForResult(takePhotoIntent, ActivityRequestCode.REQUEST_CAMERA);
            } else {
                Toast.makeText(this, R.string.camera_temp_file_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * hideAll runs first, and the panel becomes visible 100 ms later, after the keyboard has been
     * asked to close.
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

    private AlertDialog mAlertDialog;

    /**
     * 隐藏表情布局
     */
    public void hideFaceLayout() {
        faceLayout.setVisibility(View.GONE);
    }

    public void hideVideoView() {
        xunFeiVideoView.setVisibility(View.GONE);
    }

    /**
     * Closes the keyboard only when it is showing, then both panels; it is the common step before
     * showing either panel.
     */
    private void hideAll() {
        if (isSoftShowing()) {
            hideSoftInput(bottomLayout);
        }
        hideFaceLayout();
        hideVideoView();
    }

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
     * Serializes the editor blocks in order: text as it is, images as img tags with their local
     * path. For example, text "hi" followed by image /a.jpg gives hi<img src="/a.jpg"/>; a block
     * with both set is treated as text.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = mRich_editor.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"");
                content.append(itemData.imagePath);
                content.append("\"/>");
            }
        }
        return content.toString();
    }

    /**
     * Builds the text that is sent: local image paths become each entry's uploaded content,
     * expression paths are swapped the same way, and replaceBR then turns line tags into newlines.
     * It returns null only when the editor is missing.
     */
    private String getContent() {
        if (mRich_editor == null) {
            return null;
        }
        String content = getEditData();
        for (Map.Entry<String, PostImageInfo> stringUrlImageInfoEntry : infoMap.entrySet()) {
            System.out.println("图片处理" + stringUrlImageInfoEntry.getValue());
            content = replaceImage(content, stringUrlImageInfoEntry.getValue());
        }
        //替换表情
        for (Map.Entry<String, PostImageInfo> stringImageInfoEntry : expressionMap.entrySet()) {
            content = replaceExpression(content, stringImageInfoEntry.getValue());
        }
        return replaceBR(content);
    }

    /**
     * Drops one leading <br> and then one leading <br/>, and turns every later break into a
     * newline; for example, "<br>a<br/>b" becomes "a\nb".
     */
    private String replaceBR(String content) {
        if (content.startsWith("<br>")) {
            content = content.replaceFirst("<br>", "");
        }
        if (content.startsWith("<br/>")) {
            content = content.replaceFirst("<br/>", "");
        }
        content = content.replaceAll("<br>", "\n");
        content = content.replaceAll("<br/>", "\n");
        return content;
    }

    private String replaceImage(String content, PostImageInfo value) {
        System.out.println("replaceImage" + value.toString());
        // String.replace replaces every literal occurrence of the local path, so an image inserted
        // twice is swapped in both places.
        if (content.contains(value.getLocalPath())) {
            content = content.replace(value.getLocalPath(), value.getContent());
        }
        return content;
    }

    private String replaceExpression(String content, PostImageInfo value) {
        if (content.contains(value.getLocalPath())) {
            content = content.replace(value.getLocalPath(), value.getContent());
        }
        return content;
    }

    /**
     * False while any tracked image has not finished uploading; an empty infoMap counts as
     * complete.
     */
    private boolean imageUploadComplete() {
        getEditData();
        for (Map.Entry<String, PostImageInfo> stringPostImageInfoEntry : infoMap.entrySet()) {
            if (!stringPostImageInfoEntry.getValue().isUploadFinish()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker or camera, returns here and
        // leaves the editor and infoMap unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ActivityRequestCode.REQUEST_PUBLISH_POST_CATE) {
            if (data != null) {
                currentCate = data.getStringExtra("selected");
                currentCateIndex = data.getIntExtra("index", -1);
                cate.setText(currentCate);
            }
            // The send button is re-evaluated even when data is null, because the category may
            // already have been set by a preset.
            changePublishColor();
            return;
        } else if (requestCode == 111) {
            if (data != null) {
                // For each selected image an existing PostImageInfo is reused unless it is missing
                // or has failed; only new or failed ones go into infoLists for upload. Every path
                // is still inserted into the editor in the order chosen.
                Map<String, PostImageInfo> infoLists = new HashMap<>();
                //拿到选择的图片
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("selected");
                String[] paths = new String[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    ImageItem imageItem = images.get(i);
                    String path = imageItem.getPhotoPath();
                    PostImageInfo info = infoMap.get(path);
                    if (info == null || info.isError()) {
                        info = new PostImageInfo(0);
                        info.setImageAngle(imageItem.getAngle());
                        info.setLocalPath(path);
                        info.setTemp(path);
                        infoLists.put(info.getLocalPath(), info);
                    }
                    paths[i] = path;
                }
                for (int i = 0; i < paths.length; i++) {
                    mRich_editor.insertImage(paths[i], mRich_editor.getMeasuredWidth());
                }
                changePublishColor();
                // New entries join infoMap before the thread starts, so checkContent treats them
                // as pending at once; one background thread then calls uploadImage on each in
                // turn.
                if (infoLists.size() > 0) {
                    infolistSize = infoLists.size();
                    infoMap.putAll(infoLists);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (Map.Entry<String, PostImageInfo> stringPostImageInfoEntry : infoLists.entrySet()) {
                                uploadImage(stringPostImageInfoEntry.getValue());
                            }
                        }
                    }).start();
                }
                resetFirstHint();
            }
        } else if (requestCode == ActivityRequestCode.REQUEST_CAMERA) {
            Map<String, PostImageInfo> infoLists = new HashMap<>();
            // getImageItemFromFile reads photoPathFile and rotates that file in place, so the path
            // inserted into the editor already points at the upright image.
            String path = getImageItemFromFile().getPhotoPath();
            PostImageInfo info = infoMap.get(path);
            if (info == null || info.isError()) {
                info = new PostImageInfo(0);
                info.setLocalPath(path);
                info.setTemp(path);
                infoMap.put(info.getLocalPath(), info);
                infoLists.put(info.getLocalPath(), info);
            }
            mRich_editor.insertImage(path, mRich_editor.getMeasuredWidth());
            changePublishColor();
            if (infoLists.size() > 0) {
                infolistSize = infoLists.size();
                infoMap.putAll(infoLists);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (Map.Entry<String, PostImageInfo> stringPostImageInfoEntry : infoLists.entrySet()) {
                            uploadImage(stringPostImageInfoEntry.getValue());
                        }
                    }
                }).start();
            }
            resetFirstHint();
        }
    }

    /**
     * Builds the item for the last camera shot with angle 0, because changeImageDegree(String)
     * writes any rotation into the file itself.
     */
    private ImageItem getImageItemFromFile() {
        ImageItem imageItem = new ImageItem();
        imageItem.setTakePhoto(true);
        imageItem.setAngle(0);
        imageItem.setPhotoPath(photoPathFile.getPath());
        changeImageDegree(photoPathFile.getPath());
        return imageItem;
    }

    /**
     * The hint depends only on infoMap: any tracked image hides it, and none shows the body hint
     * again.
     */
    private void resetFirstHint() {
        if (infoMap.size() != 0) {
            mRich_editor.hideFirstEditHint();
        } else {
            mRich_editor.showFirstEditHint("正文");
        }
    }

    /**
     * Checks run in order and each failure shows a toast and stops: non-empty title, at most 20 by
     * TextUtil.textCharLength, at least one image when special is "3", a chosen category when
     * special is "0", then checkContent. checkIP runs last.
     */
    private void sendPost() {
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        //控制字数 20个
        if (TextUtil.textCharLength(title) > 20) {
            showToast("标题字数不能超过20字");
            return;
        }
        if (!TextUtils.isEmpty(special)) {
            if ("3".equals(special)) {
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
        if (checkContent()) return;
        checkIP();
    }

    /**
     * Closes at once only when title, category label and body are all empty; the preset modes fill
     * the category label, so in those modes the discard dialog always appears.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(titleEdit.getText().toString()) && TextUtils.isEmpty(cate.getText().toString())
                && checkEmpty(getEditData())) {
            finish();
            return;
        }
        mAlertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_r_okcancel)
                .setViewVisible(R.id.dialog_title, false)
                .setText(R.id.dialog_message, "要放弃编辑的内容吗？")
                .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Releases the manager and clears both maps before the base class tears down.
        xunFeiManager.onDestory();
        infoMap.clear();
        expressionMap.clear();
        super.onDestroy();
    }

    /**
     * Send is enabled only when the body is not empty, the title is not empty and the category is
     * satisfied, which special "3" always does. For example, with special "0", title "a", body "x"
     * and no category, it stays disabled with a white outline.
     */
    public void changePublishColor() {
        String title = titleEdit.getText().toString();
        boolean hasCate = TextUtils.equals("3", special) || (!TextUtils.isEmpty(currentCate) && currentCateIndex != -1);
        boolean hasContent = !checkEmpty(getEditData());
        if (hasContent && !TextUtils.isEmpty(title) && hasCate) {
            mSend.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.red));
            mSend.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.transparent));
            mSend.setEnabled(true);
        } else {
            mSend.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            mSend.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.white));
            mSend.setEnabled(false);
        }
    }

    @Override
    public void onLoadSuccess(int actionId, String responseStr, Object... anyData) throws JSONException {
        super.onLoadSuccess(actionId, responseStr, anyData);
        JSONObject jsonObject = new JSONObject(responseStr);
        int status = jsonObject.optInt("errNo");
        // Only action 202, the post detail from getPostDetail, is handled here. errNo 0 fills the
        // title, category and body; any other status shows a network error toast.
        if (actionId == 202) {
            if (status == 0) {
                JSONObject jsonData = jsonObject.optJSONObject("result");
                titleEdit.setText(jsonData.optString("title"));
                // genre 1 to 4 map to the four labels; any other number keeps the previous
                // currentCate. A genre that is not a number makes parseInt throw
                // NumberFormatException.
                currentCateIndex = Integer.parseInt(jsonData.optString("genre"));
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
                    default:
                        break;

                }
                cate.setText(currentCate);
                updateContent(jsonData.optString("message"));
            } else {
                showToast("网络连接错误");
            }
        }
    }

    /**
     * Clears the editor, splits the html around img tags, and rebuilds it block by block: image
     * segments are inserted by their src, and text segments are appended after the last block.
     */
    protected void showEditData(String html) {
        mRich_editor.clearAllLayout();
        List<String> textList = EditStringUtils.cutStringByImgTag(html);
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text.contains("<img")) {
                String imagePath = EditStringUtils.getImgSrc(text);
                ScreenUtils.getWidth(this);
                ScreenUtils.getHeight(this);
                //按编辑器测量出的宽度插入图片
                mRich_editor.measure(0, 0);
                int width = mRich_editor.getMeasuredWidth();
                mRich_editor.insertImage(imagePath, width);
                changePublishColor();
            } else {
                mRich_editor.addEditTextAtIndex(mRich_editor.getLastIndex(), text);
            }
        }
    }

    private void updateContent(final String s) {
        if (mRich_editor != null) {
            //使用Post方法将Runnable对象传递到UI线程的消息队列
            mRich_editor.post(new Runnable() {
                @Override
                public void run() {
                    showEditData(s);
                }
            });
            // Renders at once with newlines turned into <br> by replaceN, then re-checks the send
            // button.
            showEditData(replaceN(s));
            changePublishColor();
        }
    }

    /**
     * The reverse of the newline step in replaceBR, so text loaded from the server shows its line
     * breaks in the editor.
     */
    private String replaceN(String content) {
        content = content.replaceAll("\n", "<br>");
        return content;
    }

    /**
     * Fetches the post for editing with action 202, which onLoadSuccess turns into title, category
     * and body.
     */
    private void getPostDetail() {
        PostParams params = new PostParams();
        params.setFunctionName("getThreadForEditNew");
        params.setSecretKey(getString(R.string.secrectKey_posting));
        params.put("tid", postId);
        mPresenter.postDetail("api/getThreadForEditNew", "bbs_url", params, 202);
    }

    /**
     * Sends the user's uid and the group id with action 101; it needs ApplicationEx to have user
     * info.
     */
    public void checkIP() {
        RequireParams params = new RequireParams();
        params.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        params.put("gid", gid);
        mPresenter.checkIP("openapi/user/needSeccode", "bbs_url", params, 101);
    }

    /**
     * Same title checks as sendPost, but the category is always required and there is no
     * image-count or checkIP step; once checkContent passes, the presenter's publishPost is called
     * directly.
     */
    private void updatePost() {
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        //控制字数 20个
        if (TextUtil.textCharLength(title) > 20) {
            showToast("标题字数不能超过20字");
            return;
        }
        if (TextUtils.isEmpty(currentCate) || currentCateIndex == -1) {
            showToast("请选择分类");
            return;
        }
        if (checkContent()) return;
        mPresenter.publishPost();
    }

    public ProgressDialog pushImageDialog;
    public boolean upImagesStart = false;

    /**
     * Returns true to block sending, for one of three reasons: uploads still pending, which sets
     * upImagesStart and shows a progress dialog; failed uploads, which shows the dialog and
     * retries them; or empty content, which shows a toast.
     */
    public boolean checkContent() {
        if (!imageUploadComplete()) {
            upImagesStart = true;
            pushImageDialog = DialogProgressManager.getDialogProgress(this).setMessage("正在上传图片，请稍等").show();
            return true;
        }
        if (!imageUploadSuccess()) {
            pushImageDialog = DialogProgressManager.getDialogProgress(this).setMessage("正在上传图片，请稍等").show();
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
     * Scans every entry without stopping early; any errored image makes it false, and an empty map
     * gives true.
     */
    public boolean imageUploadSuccess() {
        boolean isSuccess = true;
        Iterator<Map.Entry<String, PostImageInfo>> iterator = infoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PostImageInfo> stringPostImageInfoEntry = iterator.next();
            if (stringPostImageInfoEntry.getValue().isError()) {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * Only failed entries are sent again; finished or pending ones are left alone.
     */
    public void uploadFailImages() {
        for (Map.Entry<String, PostImageInfo> stringPostImageInfoEntry : infoMap.entrySet()) {
            PostImageInfo value = stringPostImageInfoEntry.getValue();
            if (value.isError()) {
                reUploadImage(value);
            }
        }
    }

    private long uploadImageFailTime;

    /**
     * Dismisses any upload dialog and shows a failure toast at most once every 5 s; for example,
     * failures at 0 s, 2 s and 6 s give toasts at 0 s and 6 s. The first failure always shows one,
     * because the stored time starts at 0.
     */
    public void uploadImageFailCallBack(PostImageInfo info) {
        if (pushImageDialog != null) {
            pushImageDialog.dismiss();
        }
        final long currentTime = System.currentTimeMillis();
        if (currentTime - uploadImageFailTime > 5000) {
            uploadImageFailTime = currentTime;
            showToast("图片上传失败，请重试");
        }
    }

    /**
     * A retry uploads the current temp file as it is, without rotation or compression, and
     * attaches info as a local attribute on the action-205 request.
     */
    private void reUploadImage(PostImageInfo info) {
        PostParams params = new PostParams();
        params.put("fileParameter", "upfile");
        params.put("type", "forum");
        params.addBody("file", new File(info.getTemp()));
        params.setFunctionName("");
        params.setSecretKey(getString(R.string.secrectKey_passport));
        params.addLocalAttr("info", info);
        mPresenter.uploadImage(getString(R.string.upload_photo), params, 205);
    }

    /**
     * The request is made from the compression callback. On a compression error temp is sent
     * uncompressed.
     */
    private void uploadImage(PostImageInfo info) {
        // Runs on the upload thread: any rotation is written to a new temp file first, and
        // compression then works from that temp file.
        final PostParams params = new PostParams();
        params.put("fileParameter", "upfile");
        params.put("type", "forum");
        changeImageDegree(info);
        compressImage(info, new LubanCompressListener() {
            @Override
            public void onSuccess() {
                params.addBody("file", new File(info.getTemp()));
                params.setFunctionName("");
                params.setSecretKey(getString(R.string.secrectKey_passport));
                params.addLocalAttr("info", info);
                // Stops without uploading if the presenter is gone by the time compression
                // finishes.
                if (mPresenter == null) {
                    return;
                }
                mPresenter.uploadImage(getString(R.string.upload_photo), params, 205);
            }
        });
    }

    /**
     * One callback serves both compression success and every fallback path, so the upload always
     * goes ahead.
     */
    interface LubanCompressListener {
        void onSuccess();
    }

    /**
     * If the temp directory cannot be created, the exception is logged and temp is sent
     * uncompressed.
     */
    private void compressImage(PostImageInfo info, final LubanCompressListener listener) {

        try {
            final File cameraFile = FileUtils.createTmpDir(getContext());
            // Compresses into the app's temp dir; on success temp points at the compressed file,
            // and on error temp is left as it was before the upload goes on.
            Luban.with(this).load(info.getTemp()).setTargetDir(cameraFile.getAbsolutePath()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int index, File file) {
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
     * Reads the rotation of the local file, and if it is not 0 writes a rotated JPEG to a new temp
     * file and points temp at it. localPath stays the same, so it still matches the editor's img
     * tag and the infoMap key; on failure temp is left unchanged.
     */
    private void changeImageDegree(PostImageInfo info) {
        System.out.println("info.getLocalPath()" + info.getLocalPath());
        int degree = ImageUtils.readPictureDegree(info.getLocalPath());
        if (degree != 0) {
            try {
                File cameraFile = FileUtils.createTmpFile(getContext());
                Bitmap bitmap = ImageUtils.changeRotate(BitmapFactory.decodeFile(info.getLocalPath()), degree);
                ImageUtils.saveJPGE_After(bitmap, cameraFile.getAbsolutePath());
                info.setTemp(cameraFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e, "图片旋转失败");
            }
        }
    }

    /**
     * The camera variant rotates the photo file itself through saveRotate, so its path stays the
     * same.
     */
    private void changeImageDegree(String path) {
        int degree = ImageUtils.readPictureDegree(path);
        if (degree != 0) {
            ImageUtils.saveRotate(path, degree);
        }
    }

    /**
     * Builds the final content and shared user fields, then picks the endpoint by type: PUBLISH
     * uses action 206, EDIT 203, PLAYER_PUBLISH 102 and CLASS_PUBLISH 207. genre is sent always in
     * EDIT, as 1 in PLAYER_PUBLISH, and only with special "0" in the other two.
     */
    @Override
    public void publishPost() {
        String content = getContent();
        PostParams params = new PostParams();
        params.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        params.put("username", ApplicationEx.getInstance().getUserInfo().getUsername());
        params.put("title", titleEdit.getText().toString());
        params.put("content", content);
        params.put("sendweibo", "0");
        if (type == PUBLISH) {
            params.put("gid", gid);
            if (!TextUtils.isEmpty(special) && TextUtils.equals("0", special)) {
                params.put("genre", currentCateIndex);
            }
            if (!TextUtils.isEmpty(qid)) {
                params.put("qid", qid);
            }
            params.put("ZLSessionID", ApplicationEx.getInstance().getAppConfig().getZlSessionID());
            params.setFunctionName("insertThreadForMobile");
            params.setSecretKey(getString(R.string.secrectKey_posting));
            mPresenter.posting("api/insertThreadForMobile", "bbs_url", params, 206);
        } else if (type == EDIT) {
            params.put("tid", postId);
            params.put("genre", currentCateIndex);
            params.setFunctionName("editThreadForMobileNew");
            params.setSecretKey(getString(R.string.secrectKey_posting));
            mPresenter.update("api/editThreadForMobileNew", "bbs_url", params, 203);
        } else if (type == PLAYER_PUBLISH) {
            params.put("lesson_id", LESSON_ID);
            params.put("part_id", PART_ID);
            params.put("ZLSessionID", ApplicationEx.getInstance().getAppConfig().getZlSessionID());
            params.put("genre", 1);
            params.setFunctionName("addQuestion");
            params.setSecretKey(getString(R.string.secrectKey));
            mPresenter.posting("api/addQuestion", "edu_url", params, 102);
        } else if (type == CLASS_PUBLISH) {
            if (!TextUtils.isEmpty(special) && TextUtils.equals("0", special)) {
                params.put("genre", currentCateIndex);
            }
            if (!TextUtils.isEmpty(qid)) {
                params.put("qid", qid);
            }
            params.put("gid", gid);
            params.put("lesson_id", LESSON_ID);
            params.put("ZLSessionID", ApplicationEx.getInstance().getAppConfig().getZlSessionID());
            params.setFunctionName("classPostThread");
            params.setSecretKey(getString(R.string.secrectKey_posting));
            mPresenter.posting("api/classPostThread", "bbs_url", params, 207);
        }
    }

    @Override
    public void publishSuccess() {
        // Disables mRight after a successful publish; a later changePublishColor call can enable
        // it again.
        mRight.setEnabled(false);
    }

    /**
     * Counts content made only of <br>, <br/>, ASCII spaces and &nbsp; as empty. For example
     * "<br>&nbsp; " is empty.
     */
    private boolean checkEmpty(String content) {
        boolean isEmpty = TextUtils.isEmpty(content);
        if (!isEmpty) {
            // Only these four tokens are removed, so a body holding just a newline or tab still
            // counts as not empty.
            content = content.replaceAll("<br>", "").replaceAll("<br/>", "").replaceAll(" ", "").replaceAll("&nbsp;", "");
            isEmpty = TextUtils.isEmpty(content);
        }
        return isEmpty;
    }

    /**
     * Removes the exact img tag for this path from the serialized body and rebuilds the editor. An
     * empty result gets one blank edit box at index 0, and the toast names the path; infoMap is
     * not changed here.
     */
    public void removeImage(PostImageInfo info) {
        String content = getEditData();
        System.out.println("getEditData" + content);
        String replaceSpan = "<img src=\"" + info.getLocalPath() + "\"/>";
        if (content.contains(replaceSpan)) {
            content = content.replace(replaceSpan, "");
            showEditData(content);
            if (TextUtils.isEmpty(content)) {
                System.out.println("replace" + content);
                mRich_editor.addEditTextAtIndex(0, "");
            }
            Toast.makeText(this, "图片：" + info.getLocalPath() + "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEditViewsFousChange(View view, boolean hasFocus) {
        // Any focus change in the editor's boxes closes both panels so they do not cover the
        // keyboard's input target.
        hideFaceLayout();
        hideVideoView();
    }

    @Override
    public void onDeleteImage(String imagePath) {
        //删除的图片应该存在于图片列表
        if (infoMap.containsKey(imagePath)) {
            infoMap.remove(imagePath);
            resetFirstHint();
        }
    }

    @Override
    public void onEditViewsnClick(View view) {
        hideFaceLayout();
        hideVideoView();
    }

    @Override
    public void onTextWatcher(Editable s) {
        // Every body edit re-checks whether send may be enabled.
        changePublishColor();
    }
}
