/*
 * Lets the user write a new reply to a post or edit an existing reply in a rich text editor that
 * mixes text, inline images and expression names, then sends it through ReplyPostPresenter.
 * initData reads the intent extras to choose PUBLISH or EDIT mode and wires up the expression
 * pager, voice input and editor listeners. In EDIT mode it also requests the reply body, which
 * onLoadSuccess loads into the editor. Images from the gallery or camera are tracked in infoMap by
 * local path and are rotated, compressed and uploaded on a worker thread. Sending goes through
 * checkContent, which refuses until every tracked image has uploaded without error. getContent
 * then swaps local paths for uploaded content and turns break tags into newlines.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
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
import com.dranemex.eduvideo.mvp.presenter.ReplyPostPresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpActivity;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginViewProvider;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DialogProgressManager;
import com.dranemex.eduvideo.utils.EditStringUtils;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.ImageUtils;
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
 * Serves as its own send listener and as the editor's view listener. Focus changes, clicks, image
 * deletions and text edits in RichTextEditor come back here to close the panels, prune infoMap and
 * refresh the send button.
 */
public class ReplyPostActivity extends BaseMvpActivity<ReplyPostPresenter> implements
        ReplyPostPresenter.OnSendPostListener, RichTextEditor.onEditViewsListener {
    /**
     * Values for type. PUBLISH posts a new reply to postId and EDIT rewrites the reply replyId;
     * initData picks EDIT only when the reply_id extra is non-empty.
     */
    public static final int PUBLISH = 0;
    public static final int EDIT = 1;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.ll_edit_layout)
    LinearLayout mLl_edit_layout;
    @BindView(R.id.rich_editor)
    RichTextEditor richEditor;
    @BindView(R.id.page_one)
    ImageView pageOne;
    @BindView(R.id.page_two)
    ImageView pageTwo;
    @BindView(R.id.page_select)
    LinearLayout pageSelect;
    @BindView(R.id.face_pager)
    ViewPager facePager;
    @BindView(R.id.face_layout)
    LinearLayout faceLayout;
    @BindView(R.id.face)
    ImageView face;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.xfvv_view)
    XunFeiVideoView xfvvView;
    @BindView(R.id.iv_voice)
    ImageXunFeiVoiceView iv_voice;
    @BindView(R.id.iv_press_gif)
    ImageView ivPressGif;
    /**
     * Pixel height difference above which the soft keyboard counts as open. initView sets it from
     * 300 dp, so on a screen with density 3.0 it is 900 px.
     */
    private int NORMAL_DIFF;
    /**
     * Written only by the global layout listener added in initEvent, so it stays false until that
     * listener has run once.
     */
    private boolean isOpen = false;
    /**
     * Progress dialog that checkContent shows while uploads are pending or being retried;
     * uploadImageFailCallBack dismisses it.
     */
    public ProgressDialog pushImageDialog;
    private RoundTextView mSend;
    private String postId, replyId;
    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    /**
     * Set to true by checkContent when send is pressed while an upload is still running; this
     * class never sets it back to false.
     */
    public boolean upImagesStart = false;
    private String title;
    private List<GridView> gridViews;
    /**
     * Target file of the last camera capture, created in takePhotoFromCamera and read back in
     * getImageItemFromFile when the camera result arrives.
     */
    private File photoPathFile;
    private int type = PUBLISH;
    /**
     * Upload state of each inserted image, keyed by its local path. The key is the same string
     * that getEditData writes into the img src, which is how replaceImage and removeImage find the
     * image in the text.
     */
    private Map<String, PostImageInfo> infoMap=new HashMap<>();
    /**
     * Applied after infoMap in getContent through replaceExpression, which, unlike replaceImage,
     * leaves the used flag untouched.
     */
    private Map<String, PostImageInfo> expressionMap=new HashMap<>();
    private XunFeiManager xunFeiManager;
    /**
     * Time of the last failure toast, so uploadImageFailCallBack shows at most one toast in any
     * five seconds.
     */
    private long uploadImageFailTime;
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Keeps the global layout listener in initEvent from being registered again each time the edit
     * area is tapped.
     */
    private boolean layoutListenerAdded = false;

    /**
     * Opens the screen in PUBLISH mode for a post id. No reply_id extra is set, so initData
     * chooses PUBLISH.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ReplyPostActivity.class);
        intent.putExtra("post_id", id);
        return intent;
    }

    /**
     * Opens the screen in EDIT mode for a reply id, and initData then fetches the reply body
     * through getReplyDetail.
     */
    public static Intent editReply(Context context, String id) {
        Intent intent = new Intent(context, ReplyPostActivity.class);
        intent.putExtra("reply_id", id);
        return intent;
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

    @Override
    protected void initData() {
        closeTouchBlankHideSoftInput();
        closeAutoShowSoftInput();
        postId = getIntent().getStringExtra("post_id");
        replyId = getIntent().getStringExtra("reply_id");
        // A missing or empty reply_id means a new reply. For example, an intent from newIntent
        // leaves replyId null, so type becomes PUBLISH.
        type = TextUtils.isEmpty(replyId) ? PUBLISH : EDIT;
        initXunfeiManager();
        initEmotionViewPager();
        initXunfeiView();
        initEvent();
        initImageXuanfei();
        if (type == EDIT)
            getReplyDetail();
    }

    @Override
    protected void initView() {
        NORMAL_DIFF = DensityUtil.dip2px(this, 300);
        if (type == EDIT)
            setTitle("编辑回复");
        else
            setTitle("写跟帖");
        // A title extra overrides the mode title chosen just above, and resetFirstHint also uses
        // it to pick the hint text.
        title = getIntent().getStringExtra("title");
        if (title != null)
            setTitle(title);

        int padding=DensityUtil.dip2px(this, 3);
        richEditor.setPadding(padding,padding,padding,padding);

        // mRight is cast to RoundTextView, so the title layout's right view must be one. It
        // becomes the send button whose colour and enabled state changeBottomColor drives.
        mSend = (RoundTextView) mRight;
        richEditor.setFocusable(true);
        richEditor.requestFocus();

        mPresenter.setSendPostListener(this);
        // Sets the starting state of the send button from the editor content, so it is disabled
        // while the draft is empty.
        changeBottomColor();
        ZLImageLoader.getInstance().displayImage(getContext(), ZLImageLoader.getUriFromResource(getContext(), R.drawable.ic_press), ivPressGif);

    }

    @Override
    protected ReplyPostPresenter getPresenter() {
        return new ReplyPostPresenter(this, this);
    }

    /**
     * Text recognised by XunFeiManager is inserted at the cursor of the editor's last focused text
     * field.
     */
    public void initXunfeiManager() {
        xunFeiManager = XunFeiManager.getInstance(this);
        xunFeiManager.setCallBack(new XunFeiManager.OnCallBack() {
            @Override
            public void commetWord(String s) {
                int index = richEditor.lastFocusEdit.getSelectionStart();
                richEditor.lastFocusEdit.getText().insert(index, s);
            }
        });
    }

    /**
     * Created in a field initializer during activity construction, so it runs on the main thread.
     * The delete key events requested from the scheduled executor therefore reach the editor on
     * the UI thread. Returning false passes the message on to the handler's own handleMessage.
     */
    private Handler longClickDeleteHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Sends one delete key press, and only while the last focused field still has focus.
            if (richEditor.lastFocusEdit.isFocused()) {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                richEditor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            }
            return false;
        }
    });

    /**
     * Stops any running repeater first, so two executors never send deletes at once. With an
     * initial delay of 0 and 150 ms between runs, holding for one second sends about seven deletes
     * (at 0, 150, and so on up to 900 ms).
     */
    private void startLongClickDelete() {
        stopLongClickDelete();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = WHAT_LONGCLICK;
                longClickDeleteHandle.sendMessage(message);
            }
        }, 0, 150, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow cancels the pending scheduled run. Clearing the field lets a later call to
     * startLongClickDelete start cleanly.
     */
    private void stopLongClickDelete() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }

    /**
     * Builds two grid pages from the two PublishExpression image and name arrays. A tap inserts
     * the name at the same position as the tapped image, so each name array must line up with its
     * image array.
     */
    public void initEmotionViewPager() {
        gridViews = new ArrayList<>();
        expressionImages = PublishExpression.expressionImgs;
        expressionImageNames = PublishExpression.expressionImgNames;

        expressionImages1 = PublishExpression.expressionImgs1;
        expressionImageNames1 = PublishExpression.expressionImgNames1;

        GridView gv_filter = (GridView) LayoutInflater.from(this).inflate(
                R.layout.layout_publish_expression_grid, facePager, false);
        GridView gv_filter1 = (GridView) LayoutInflater.from(this).inflate(
                R.layout.layout_publish_expression_grid, facePager, false);
        gv_filter.setAdapter(getExpressionAdapter(expressionImages));
        gv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell of a grid acts as the delete key. Tapping it installs a touch
                // listener that repeats deletes while the cell is held down, and also sends one
                // delete at once.
                if (position == expressionImages.length - 1 && richEditor != null) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            int action = motionEvent.getAction();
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
                    if (richEditor.lastFocusEdit.isFocused()) {
                        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        richEditor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                    }
                }
                // Inserts at the selection start of the last focused field without replacing any
                // selected text.
                if (richEditor != null) {
                    int index = richEditor.lastFocusEdit.getSelectionStart();
                    richEditor.lastFocusEdit.getText().insert(index,
                            expressionImageNames[position]);
                }
            }
        });
        gridViews.add(gv_filter);

        gv_filter1.setAdapter(getExpressionAdapter(expressionImages1));
        gv_filter1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same handling as the first page, using the second pair of arrays.
                if (position == expressionImages1.length - 1 && richEditor != null) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            int action = motionEvent.getAction();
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
                    if (richEditor.lastFocusEdit.isFocused()) {
                        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        richEditor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                    }
                }
                if (richEditor != null) {
                    int index = richEditor.lastFocusEdit.getSelectionStart();
                    richEditor.lastFocusEdit.getText().insert(index,
                            expressionImageNames1[position]);
                }
            }
        });
        gridViews.add(gv_filter1);

        // The pages are the two prebuilt grids. instantiateItem adds and returns the same GridView
        // object, so isViewFromObject can compare by identity.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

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
        };
        facePager.setAdapter(pagerAdapter);
        facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // There are only two dot indicators, so every page other than 0 marks the second
                // dot.
                if (position == 0) {
                    pageOne.setImageResource(R.drawable.round_dot_selected);
                    pageTwo.setImageResource(R.drawable.round_dot_unselect);
                } else {
                    pageTwo.setImageResource(R.drawable.round_dot_selected);
                    pageOne.setImageResource(R.drawable.round_dot_unselect);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Each map holds one drawable id under the key image, which SimpleAdapter binds to R.id.image
     * in the item layout.
     */
    private SimpleAdapter getExpressionAdapter(int[] itemName) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int anItemName : itemName) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", anItemName);
            data.add(map);
        }

        return new SimpleAdapter(this, data, R.layout.layout_publish_expression_item,
                new String[]{"image"}, new int[]{R.id.image});
    }

    /**
     * A long press on the voice button shows the recording view and hides the press hint, and
     * lifting the finger reverses that. Each touch down asks for the record audio permission under
     * request code 110.
     */
    public void initImageXuanfei() {
        iv_voice.setManager(xunFeiManager);

        video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                iv_voice.setVisibility(View.VISIBLE);
                ivPressGif.setVisibility(View.GONE);
                return true;
            }
        });
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    iv_voice.setVisibility(View.GONE);
                    ivPressGif.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    AndPermission.with(ReplyPostActivity.this).requestCode(110)
                            .permission("android.permission.RECORD_AUDIO")
                            .callback(ReplyPostActivity.this).start();
                }
                // Returning false leaves the event to the view itself, which the long click
                // listener above depends on.
                return false;
            }
        });

    }

    /**
     * Granting the permission needs no action here, since iv_voice and xfvvView share the
     * XunFeiManager set in initXunfeiManager.
     */
    @PermissionYes(110)
    public void videoY(List<String> permissions) {
    }

    /**
     * On denial, shows AndPermission's settings dialog so the user can grant audio recording
     * there.
     */
    @PermissionNo(110)
    public void videoN(List<String> permissions) {
        AndPermission.defaultSettingDialog(ReplyPostActivity.this, 400).setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的录音权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();
    }

    /**
     * Cancelling in the voice view closes the keyboard and both panels through hideAll.
     */
    public void initXunfeiView() {
        xfvvView.setManager(xunFeiManager);
        xfvvView.setListenVideo(new XunFeiVideoView.onListenVideo() {
            @Override
            public void cancel() {
                hideAll();
            }
        });
    }

    public void initEvent() {
        // Only the field that is lastFocusEdit when this runs gets this watcher. onTextWatcher
        // also refreshes the send button for editor text changes.
        richEditor.lastFocusEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBottomColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping blank space in the edit area moves focus to the newest text field, opens the
        // keyboard if it is not already open, and closes both panels.
        mLl_edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (richEditor.lastCreateEdit != null) {
                    richEditor.lastCreateEdit.requestFocus();
                    richEditor.lastCreateEdit.requestFocusFromTouch();
                    richEditor.lastCreateEdit.setFocusable(true);
                    InputMethodManager mInputMethodManager = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    // Tracks whether the soft keyboard is open from the layout height difference
                    if (!layoutListenerAdded) {
                    layoutListenerAdded = true;
                    mLl_edit_layout.getViewTreeObserver()
                            .addOnGlobalLayoutListener(
                                    new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            // Root height minus this layout's height grows when
                                            // the keyboard shrinks the layout. For example, a root
                                            // of 1920 px and a layout of 900 px give 1020 px,
                                            // which is above a 900 px NORMAL_DIFF, so isOpen
                                            // becomes true.
                                            int i = mLl_edit_layout.getRootView().getHeight();
                                            int j = mLl_edit_layout.getHeight();
                                            int k = i - j;
                                            Log.e("onGlobalLayout",
                                                    "screenHeight=" + i);
                                            Log.e("onGlobalLayout", "myHeight=" + j);
                                            Log.e("onGlobalLayout", "heightDiff=" + k + "---DP:"
                                                    + DensityUtil.px2dip(ReplyPostActivity.this, k));
                                            isOpen = k > NORMAL_DIFF;
                                        }
                                    });
                    }
                    // isOpen reflects the last layout pass, and toggleSoftInput would close an
                    // open keyboard, so it is only called when the keyboard is believed closed.
                    if (!isOpen) {
                        mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    hideFaceLayout();
                    hideVideoView();

                }
            }
        });
    }

    /**
     * Called before a panel is shown so that at most one of keyboard, expression panel and voice
     * view is visible.
     */
    private void hideAll() {
        if (isSoftShowing())
            hideSoftInput(bottomLayout);
        hideFaceLayout();
        hideVideoView();
    }

    private void hideFaceLayout() {
        faceLayout.setVisibility(View.GONE);
    }

    public void hideVideoView() {
        xfvvView.setVisibility(View.GONE);
    }

    /**
     * The panel is made visible 100 ms after hideAll returns rather than at once.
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
     * Same pattern as showFaceLayout, with a 140 ms delay before the voice view appears.
     */
    public void showVideoView() {
        hideAll();

        xfvvView.postDelayed(new Runnable() {
            @Override
            public void run() {
                xfvvView.setVisibility(View.VISIBLE);
            }
        }, 140);
    }

    private AlertDialog mAlertDialog;

    /**
     * Asks for confirmation only when checkEmpty finds real content; an empty or break-only draft
     * closes at once.
     */
    @Override
    public void onBackPressed() {
        if (!checkEmpty(getEditData())) {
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
        } else
            finish();
    }

    /**
     * Null or empty content counts as empty, and so does content made only of <br>, <br/>, spaces
     * and &nbsp;. For example "<br>&nbsp; " is empty, while any <img> tag makes the content
     * non-empty.
     */
    private boolean checkEmpty(String content) {
        boolean empty = TextUtils.isEmpty(content);
        if (!empty) {
            empty = TextUtils.isEmpty(content.replaceAll("<br>", "")
                    .replaceAll("<br/>", "")
                    .replaceAll(" ", "")
                    .replaceAll("&nbsp;", ""));
        }
        return empty;
    }

    /**
     * Rebuilds the editor content as HTML-like text. Text parts are appended as they are and image
     * parts as img tags with the local path, so the text "hi" followed by the image /a.jpg gives
     * hi<img src="/a.jpg"/>.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = richEditor.buildEditData();
        StringBuffer content=new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"")
                        .append(itemData.imagePath)
                        .append("\"/>");
            }
        }
        return content.toString();
    }

    /**
     * Filled red and enabled when there is content; transparent with a white stroke and disabled
     * when empty.
     */
    public void changeBottomColor() {
        if (!checkEmpty(getEditData())) {
            mSend.getDelegate().setBackgroundColor(ContextCompat.getColor(this,R.color.red));
            mSend.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.transparent));
            mSend.setEnabled(true);
        } else {
            mSend.getDelegate().setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
            mSend.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.white));
            mSend.setEnabled(false);
        }
    }

    /**
     * Starts from getEditData, replaces each tracked local path with that image's uploaded
     * content, applies expressionMap the same way, then converts break tags. It returns null only
     * when the editor view is not bound.
     */
    private String getContent() {
        if (richEditor == null)
            return null;
        String content = getEditData();
        // replaceImage also marks each image as used or unused, depending on whether its path
        // still appears in the text.
        for (Map.Entry<String, PostImageInfo> entry : infoMap.entrySet()) {
            content = replaceImage(content, entry.getValue());
        }
        for (Map.Entry<String, PostImageInfo> entry : expressionMap.entrySet()) {
            content = replaceExpression(content, entry.getValue());
        }
        return replaceBR(content);
    }

    /**
     * Drops one leading break tag and turns the rest into newlines. For example, <br>a<br/>b loses
     * its first tag and becomes a, newline, b.
     */
    private String replaceBR(String content) {
        if (content.startsWith("<br>"))
            content = content.replaceFirst("<br>", "");
        if (content.startsWith("<br/>"))
            content = content.replaceFirst("<br/>", "");
        content = content.replaceAll("<br>", "\n")
                .replaceAll("<br/>", "\n");
        return content;
    }

    /**
     * replace swaps every occurrence of the local path, so the img tag ends up carrying the
     * uploaded content instead.
     */
    private String replaceImage(String content, PostImageInfo info) {
        if (!content.contains(info.getLocalPath())) {
            info.setUsed(false);
            return content;
        }
        info.setUsed(true);
        content = content.replace(info.getLocalPath(), info.getContent());
        return content;
    }

    private String replaceExpression(String content, PostImageInfo info) {
        if (content.contains(info.getLocalPath())) {
            content = content.replace(info.getLocalPath(), info.getContent());
        }
        return content;
    }

    @Override
    protected void onDestroy() {
        xunFeiManager.onDestory();
        super.onDestroy();
    }

    /**
     * Results other than RESULT_OK are ignored. The gallery result (111) and the camera result
     * both create PostImageInfo entries for new or previously failed paths, insert the images, and
     * start uploads on a new thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 111) {
            if (data != null) {
                // Collects only the images that need uploading. A path already in infoMap without
                // error is inserted again but not uploaded again.
                Map<String, PostImageInfo> infoLists = new HashMap<>();
                // The gallery returns the chosen ImageItem list under the selected extra.
                List<ImageItem> imageItems = (ArrayList<ImageItem>) data
                        .getSerializableExtra("selected");
                String[] paths = new String[imageItems.size()];
                for (int i = 0; i < imageItems.size(); i++) {
                    ImageItem item=imageItems.get(i);
                    String path = item.getPhotoPath();
                    PostImageInfo info = infoMap.get(path);
                    if (info == null || info.isError()) {
                        // A failed or unknown image gets a fresh PostImageInfo, which replaces any
                        // failed entry in infoMap when putAll runs. The stored angle is later
                        // applied in uploadImage through changeImageDegree.
                        info = new PostImageInfo(0);
                        info.setImageAngle(item.getAngle());
                        info.setLocalPath(path);
                        info.setTemp(path);
                        infoLists.put(info.getLocalPath(), info);
                    }
                    paths[i] = path;
                }
                for (int i = 0; i < paths.length; i++) {
                    // Uses the editor's measured width as the display width for each inserted
                    // image.
                    richEditor.insertImage(paths[i],richEditor.getMeasuredWidth());
                }
                if (infoLists.size() > 0) {
                    infoMap.putAll(infoLists);
                    // Uploads run one after another off the main thread, because uploadImage may
                    // decode and rotate bitmaps before compressing them.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (Map.Entry<String, PostImageInfo> entry : infoLists.entrySet()) {
                                uploadImage(entry.getValue());
                            }
                        }
                    }).start();
                }
                resetFirstHint();
                changeBottomColor();
            }
        } else if (requestCode == ActivityRequestCode.REQUEST_CAMERA) {
            // The camera wrote into photoPathFile through EXTRA_OUTPUT, so the image is read from
            // that file, and getImageItemFromFile fixes its rotation first.
            Map<String, PostImageInfo> infoLists = new HashMap<>();
            ImageItem item = getImageItemFromFile();
            String path = item.getPhotoPath();
            PostImageInfo info = infoMap.get(path);
            if (info == null || info.isError()) {
                info = new PostImageInfo(0);
                info.setLocalPath(path);
                info.setTemp(path);
                infoMap.put(info.getLocalPath(), info);
                infoLists.put(info.getLocalPath(), info);
            }
            richEditor.insertImage(path,richEditor.getMeasuredWidth());
            changeBottomColor();
            if (infoLists.size() > 0) {
                infoMap.putAll(infoLists);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (Map.Entry<String, PostImageInfo> entry : infoLists.entrySet()) {
                            uploadImage(entry.getValue());
                        }
                    }
                }).start();
            }
            resetFirstHint();
        }
    }

    /**
     * The item's angle is 0, so uploadImage skips its own rotation step. The stored orientation of
     * the photo is handled here through changeImageDegree(String).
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
     * Hides the first field's hint while any image is tracked. Otherwise it shows a hint chosen by
     * whether a title extra was passed.
     */
    private void resetFirstHint() {
        if (infoMap.size() != 0)
            richEditor.hideFirstEditHint();
        else if (title != null)
            richEditor.showFirstEditHint("欢迎大家参加讨论");
        else
            richEditor.showFirstEditHint("正文");
    }

    /**
     * A true result from checkContent means sending is not possible yet. EDIT mode goes straight
     * to the presenter, while PUBLISH first runs checkIP.
     */
    @Override
    public void onRightClick() {
        if (checkContent())
            return;
        BuriedPointStatistics.get(this, "10038", "帖子写跟帖点击量", 1)
                .addParams("from", "发帖界面").execute();
        if (type == EDIT)
            mPresenter.publishPost();
        else
            checkIP();
    }

    /**
     * Checks run in order: uploads still running, then any failed upload, then empty content. The
     * first two show a progress dialog, and a failed upload also retries every failed image.
     */
    public boolean checkContent() {
        if (!imageUploadComplete()) {
            upImagesStart = true;
            pushImageDialog = DialogProgressManager.getDialogProgress(this)
                    .setMessage("正在上传图片，请稍等")
                    .show();
            return true;
        }
        if (!imageUploadSuccess()) {
            pushImageDialog = DialogProgressManager.getDialogProgress(this)
                    .setMessage("正在上传图片，请稍等")
                    .show();
            uploadFailImages();
            return true;
        }
        // getContent is checked here rather than getEditData, so the check sees the text with
        // uploaded content in place of local paths.
        if (checkEmpty(getContent())) {
            showToast("帖子内容不能为空");
            return true;
        }
        return false;
    }

    /**
     * Returns true for an empty infoMap, so a text-only reply passes.
     */
    public boolean imageUploadSuccess() {
        boolean success = true;
        for (Map.Entry<String, PostImageInfo> entry : infoMap.entrySet()) {
            if (entry.getValue().isError())
                success = false;
        }
        return success;
    }

    /**
     * Compares against the last toast time. With failures at 0 s, 3 s and 6 s, toasts appear at 0
     * s and 6 s, because only those are more than 5000 ms after the previous toast.
     */
    public void uploadImageFailCallBack(PostImageInfo info) {
        if (pushImageDialog != null)
            pushImageDialog.dismiss();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - uploadImageFailTime > 5 * 1000) {
            uploadImageFailTime = currentTimeMillis;
            showToast("图片上传失败，请重试");
        }
    }

    /**
     * Retries skip rotation and compression and send whatever file temp already names.
     */
    public void uploadFailImages() {
        for (Map.Entry<String, PostImageInfo> entry : infoMap.entrySet()) {
            PostImageInfo info = entry.getValue();
            if (info.isError())
                reUploadImage(info);
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * The picture and camera buttons go through a permission request. Request codes 100 and 120
     * route the answer to picY/picN and picY120/picN120, and the face and voice buttons toggle
     * their panels.
     */
    @OnClick({R.id.pic, R.id.face, R.id.video, R.id.camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic:
                AndPermission.with(this).requestCode(100)
                        .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .callback(this).start();
                break;
            case R.id.face:
                if (!faceLayout.isShown())
                    showFaceLayout();
                else
                    hideFaceLayout();
                break;
            case R.id.video:
                if (xfvvView.getVisibility() == View.VISIBLE)
                    hideVideoView();
                else
                    showVideoView();
                break;

            case R.id.camera:
                AndPermission.with(this).requestCode(120)
                        .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .callback(this).start();
                break;
        }
    }

    /**
     * Opens the gallery and expects its result under request code 111, which onActivityResult
     * handles.
     */
    @PermissionYes(100)
    public void picY(List<String> permissions) {
        startActivityForResult(PhotoGalleryActivity.newIntent(ReplyPostActivity.this,
                false, 30), 111);
    }

    @PermissionNo(100)
    public void picN(List<String> permissions) {
        AndPermission.defaultSettingDialog(this, 400).setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的相机权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();
    }

    @PermissionYes(120)
    public void picY120(List<String> permissions) {
        takePhotoFromCamera();
    }

    @PermissionNo(120)
    public void picN120(List<String> permissions) {
        AndPermission.defaultSettingDialog(this).setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的相机权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();
    }

    /**
     * Checks that some app can take the picture, creates the temp file, and passes it through
     * FileProvider so the camera app can write into it. The result comes back as REQUEST_CAMERA.
     */
    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 是否有相机
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                photoPathFile = FileUtils.createTmpFile(this);
            } catch (Exception e) {
                Logger.e("launchCamera: " + e.getMessage());
            }
            // 保存图片
            if (photoPathFile != null && photoPathFile.exists()) {
                // The authority is the package name plus .fileprovider, so it must match the
                // provider declared for this package.
                Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoPathFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, ActivityRequestCode.REQUEST_CAMERA);
            } else {
                Toast.makeText(this, R.string.camera_temp_file_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles request 202 from getReplyDetail. errNo 0 means success, and result.message holds the
     * reply body that is loaded into the editor.
     */
    @Override
    public void onLoadSuccess(int what, String result, Object... args) throws JSONException {
        super.onLoadSuccess(what, result, args);
        JSONObject json = new JSONObject(result);
        // optInt returns 0 when errNo is absent, so a missing errNo counts as success.
        int state = json.optInt("errNo");
        switch (what) {
            case 202:
                if (state == 0) {
                    json = json.optJSONObject("result");
                    String message = json.optString("message");
                    updateContent(message);
                } else
                    showToast(-1,"获取回复失败");
                break;
        }
    }

    /**
     * Fills the editor with the reply, with newlines turned into <br> by replaceN so that
     * showEditData keeps line breaks, and refreshes the send button. The posted call runs on a
     * later pass of the main loop, after the direct call below.
     */
    private void updateContent(final String content) {
        if (richEditor != null) {
            richEditor.post(new Runnable() {
                @Override
                public void run() {
                    showEditData(content);
                }
            });
            showEditData(replaceN(content));
            changeBottomColor();
        }

    }

    /**
     * Reverse of the newline conversion in replaceBR.
     */
    private String replaceN(String content) {
        return content.replaceAll("\n", "<br>");
    }

    /**
     * True when every tracked image reports its upload finished, and also when nothing is tracked.
     */
    private boolean imageUploadComplete() {
        getEditData();
        for (Map.Entry<String, PostImageInfo> entry : infoMap.entrySet()) {
            PostImageInfo info = entry.getValue();
            if (!info.isUploadFinish())
                return false;
        }
        return true;
    }

    /**
     * Requests the reply by pid under request code 202, which onLoadSuccess handles.
     */
    private void getReplyDetail() {
        PostParams postParams = new PostParams();
        postParams.put("pid", replyId);
        postParams.setFunctionName("getPostForEditNew");
        postParams.setSecretKey(getString(R.string.secrectKey_posting));
        mPresenter.postDetail("api/getPostForEditNew", "bbs_url", postParams, 202);
    }

    /**
     * Builds the request from getContent, and both modes include the current user's uid and
     * username. PUBLISH sends tid, content and the session id to addpost under code 206; EDIT
     * sends pid and message to editPostForMobileNew under code 203.
     */
    @Override
    public void publishPost() {
        String content = getContent();
        PostParams params = new PostParams();
        params.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        params.put("username", ApplicationEx.getInstance().getUserInfo().getUsername());
        if (type == PUBLISH) {
            System.out.println("postId--------" + postId);
            params.put("tid", postId);
            params.put("content", content);
            params.put("sendweibo", "0");
            params.put("ZLSessionID", ApplicationEx.getInstance().getAppConfig().getZlSessionID());
            params.setFunctionName("addpost");
            params.setSecretKey(getString(R.string.secrectKey_posting));
            mPresenter.reply("api/addpost", "bbs_url", params, 206);
        } else {
            params.put("pid", replyId);
            params.put("message", content);
            params.setFunctionName("editPostForMobileNew");
            params.setSecretKey(getString(R.string.secrectKey_posting));
            mPresenter.update("api/editPostForMobileNew", "bbs_url", params, 203);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_post;
    }

    /**
     * Sends the user's uid and a gid of 0 under request code 101; in PUBLISH mode this step
     * replaces the direct send that EDIT uses.
     */
    public void checkIP() {
        RequireParams params = new RequireParams();
        params.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        params.put("gid", 0);
        mPresenter.checkIP("openapi/user/needSeccode", "bbs_url", params, 101);
    }

    /**
     * Called on a background thread. The upload starts once compression ends; if compression
     * fails temp is uploaded as it is.
     */
    private void uploadImage(final PostImageInfo info) {
        final PostParams uploadParams = new PostParams();
        uploadParams.put("fileParameter", "upfile");
        uploadParams.put("type", "forum");
        // Rotation runs first, so compression starts from the upright copy in temp whenever the
        // image has an angle.
        changeImageDegree(info);
        compressImage(info, new LubanCompressListener() {
            @Override
            public void onSuccess() {
                // getTemp is read here, after compression, so it names the compressed file when
                // compression succeeded and the earlier file otherwise.
                uploadParams.addBody("file", new File(info.getTemp()));
                uploadParams.setFunctionName("");
                uploadParams.setSecretKey(getString(R.string.secrectKey_passport));
                uploadParams.addLocalAttr("info", info);
                // The presenter may be gone by the time compression finishes, and in that case the
                // upload is dropped.
                if (mPresenter == null)
                    return;
                mPresenter.uploadImage(getString(R.string.upload_photo), uploadParams, 205);
            }
        });
    }

    /**
     * Uploads temp as it is, under the same request code 205 and with the info object attached as
     * a local attribute, as in uploadImage.
     */
    private void reUploadImage(PostImageInfo info) {
        final PostParams uploadParams = new PostParams();
        uploadParams.put("fileParameter", "upfile");
        uploadParams.put("type", "forum");
        uploadParams.addBody("file", new File(info.getTemp()));
        uploadParams.setFunctionName("");
        uploadParams.setSecretKey(getString(R.string.secrectKey_passport));
        uploadParams.addLocalAttr("info", info);
        mPresenter.uploadImage(getString(R.string.upload_photo), uploadParams, 205);
    }

    /**
     * Luban writes the compressed file into the app temp directory and its path replaces temp.
     * When the temp directory cannot be created the listener is called with temp unchanged.
     */
    private void compressImage(final PostImageInfo info, final LubanCompressListener listener) {
        try {
            File imagesTmpDir = FileUtils.createTmpDir(getContext());
            Luban.with(this)
                    .load(info.getTemp())
                    .setTargetDir(imagesTmpDir.getAbsolutePath())
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {}
                        @Override
                        public void onSuccess(int index, File file) {
                            // From here on temp points at the compressed copy, so a later retry
                            // through reUploadImage sends that copy.
                            String tempPath = file.getAbsolutePath();
                            info.setTemp(tempPath);
                            listener.onSuccess();
                        }
                        @Override
                        public void onError(int index, Throwable e) {Log.e("Luban", "onError: " + e.toString());
                            listener.onSuccess();
                        }
                    })
                    .launch();
        } catch (IOException e) {
            e.printStackTrace();
            listener.onSuccess();
        }
    }

    /**
     * Lets uploadImage continue once compression ends; after a compression error temp is sent as it is.
     */
    interface LubanCompressListener {
        void onSuccess();
    }

    /**
     * Writes a rotated JPEG copy of the local file into a new temp file and points temp at it. An
     * angle of 0 keeps temp as it is, and on any exception temp is also left unchanged.
     */
    private void changeImageDegree(PostImageInfo info) {
        int degree = info.getImageAngle();
        if (degree == 0)
            return;
        try {
            File tempFile = FileUtils.createTmpFile(getContext());
            //生成旋转后的图片
            Bitmap rotateBmp = ImageUtils.changeRotate(BitmapFactory.decodeFile(info.getLocalPath()), degree);
            ImageUtils.saveJPGE_After(rotateBmp, tempFile.getAbsolutePath());
            info.setTemp(tempFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, "图片旋转失败");
        }
    }

    /**
     * Reads the stored rotation of the photo and, when it is non-zero, passes the path and angle
     * to ImageUtils.saveRotate.
     */
    private void changeImageDegree(String photoPath) {
        int degree = ImageUtils.readPictureDegree(photoPath);
        if (degree == 0)
            return;
        ImageUtils.saveRotate(photoPath, degree);
    }

    /**
     * Rebuilds the whole editor without this image's img tag and shows a toast naming the path.
     * Nothing happens when the tag is no longer in the content.
     */
    public void removeImage(PostImageInfo info) {
        String content = getEditData();
        String url = "<img src=\"" + info.getLocalPath() + "\"/>";
        if (content.contains(url)){
            showEditData(content.replace(url, ""));
            Toast.makeText(this, "图片：" + info.getLocalPath() + "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the editor and rebuilds it from HTML-like text. EditStringUtils splits the text
     * around img tags; image parts are inserted at the editor's measured width, and text parts are
     * appended as new fields.
     */
    protected void showEditData(String postContent) {
        richEditor.clearAllLayout();
        List<String> textList = EditStringUtils.cutStringByImgTag(postContent);
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text.contains("<img")) {
                String imagePath =EditStringUtils.getImgSrc(text);
                // Measuring with unspecified size sets a measured width even before the editor has
                // been laid out.
                richEditor.measure(0, 0);
                richEditor.insertImage(imagePath,richEditor.getMeasuredWidth());
                changeBottomColor();
            } else {
                richEditor.addEditTextAtIndex(richEditor.getLastIndex(), text);
            }
        }
    }

    /**
     * Focus moving within the editor closes both panels.
     */
    @Override
    public void onEditViewsFousChange(View v, boolean hasFocus) {
        hideFaceLayout();
        hideVideoView();
    }

    /**
     * Stops tracking a deleted image so that imageUploadComplete and imageUploadSuccess no longer
     * wait on it, then updates the hint.
     */
    @Override
    public void onDeleteImage(String imagePath) {
        if(infoMap.containsKey(imagePath)){
            infoMap.remove(imagePath);
            resetFirstHint();
        }

    }

    /**
     * A click on an editor field closes both panels, as a focus change does.
     */
    @Override
    public void onEditViewsnClick(View v) {
        hideFaceLayout();
        hideVideoView();
    }

    /**
     * Called by the editor when text changes, keeping the send button in step with the content.
     */
    @Override
    public void onTextWatcher(Editable s) {
        changeBottomColor();
    }
}
