/*
 * Runs a feedback screen, built on an MVP activity base, where the user writes text, emoji names
 * and photos into a RichTextEditor and sends them to a forum-style endpoint through
 * FeedBackPresenterTow. Picked photos are tracked in infoMap by local path, uploaded one by one on
 * a background thread, and later swapped into the outgoing HTML in place of their local paths.
 * Typing and photo insertion call changeButtonColor, which enables the submit button only for
 * non-blank content. Submitting runs checkContent and then checkIP through the presenter;
 * publishPost, a listener callback, builds the final content and posting parameters.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.sendtion.xrichtext.RichTextEditor;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.FeedBackLocalBean;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.entity.PostImageInfo;
import com.dranemex.eduvideo.entity.PublishExpression;
import com.dranemex.eduvideo.mvp.activity.PhotoGalleryActivity;
import com.dranemex.eduvideo.mvp.adapter.widget.FeedBackAdapter;
import com.dranemex.eduvideo.mvp.presenter.impl.FeedBackPresenterTow;
import com.dranemex.eduvideo.mvpbase.BaseMvpActivity;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginViewProvider;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.ImageUtils;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.KeyboardListenRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's send listener and the editor's view listener, so both can call back
 * into this screen; getPresenter passes this instance as both constructor arguments.
 */
public class FeeDBackNewFragment extends BaseMvpActivity<FeedBackPresenterTow> implements FeedBackPresenterTow.OnSendPostListener, RichTextEditor.onEditViewsListener {
    @BindView(R.id.tv_submit_idea)
    Button mSubmit;
    @BindView(R.id.tv_my_idea)
    TextView tvMyIdea;
    @BindView(R.id.face)
    ImageView face;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.rl_my_idea)
    RecyclerView rlMyIdea;



    private FeedBackAdapter feedBackAdapter;

    /**
     * Photo upload state keyed by local file path; filled in onActivityResult, emptied entry by
     * entry in onDeleteImage, checked by imageUploadComplete before submit and used by getContent
     * to swap paths for uploaded content.
     */
    private Map<String, PostImageInfo> infoMap = new HashMap<>();
    /**
     * Read by getContent, which replaces each entry's local path in the content with that entry's
     * content value.
     */
    private Map<String, PostImageInfo> expressionMap = new HashMap<>();

    /**
     * The two emoji pages; the list index equals the ViewPager position used by the adapter.
     */
    private List<GridView> gridViews;
    @BindView(R.id.face_layout)
    LinearLayout faceLayout;
    @BindView(R.id.face_pager)
    ViewPager facePager;
    @BindView(R.id.page_one)
    ImageView pageOne;
    @BindView(R.id.page_two)
    ImageView pageTwo;


    @BindView(R.id.page_select)
    LinearLayout pageSelect;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.klrl_parent)
    KeyboardListenRelativeLayout klrlParent;
    @BindView(R.id.re_editor)
    RichTextEditor richEditor;
    @BindView(R.id.rl_input_region)
    RelativeLayout rlInputRegion;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    /**
     * Parallel arrays: expressionImages[i] is drawn in grid cell i and expressionImageNames[i] is
     * the text inserted when that cell is tapped; the last cell acts as a delete key.
     */
    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back_new;
    }

    @Override
    protected FeedBackPresenterTow getPresenter() {
        return new FeedBackPresenterTow(this, this);
    }

    @Override
    protected IPluginViewProvider getTitleLayout() {
        return new IPluginViewProvider() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_top_feedback;
            }
        };
    }

    @Override
    protected void initData() {
        // initEmotionViewPager also creates feedBackAdapter, which loadSuccess fills, so it runs
        // before the data request.
        initEmotionViewPager();
        getFeedBackData();
    }

    /**
     * Brings back the bottom toolbar if hidden and always closes the emoji panel, so the two never
     * compete for space.
     */
    private void showBottomLayout() {
        if (!bottomLayout.isShown()) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        faceLayoutHide();
    }

    /**
     * Enabled state and color follow checkEmpty on the flattened editor data: any text or image
     * tag turns the button red and hides the hint, while blank content restores the hint and a
     * gray, disabled button.
     */
    public void changeButtonColor() {
        if (!checkEmpty(getEditData())) {
            mSubmit.setEnabled(true);
            mSubmit.setBackgroundColor(getResources().getColor(R.color.red2e));
            richEditor.hideFirstEditHint();
        } else {
            richEditor.showFirstEditHint("欢迎反馈意见给我们:");
            mSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
            mSubmit.setEnabled(false);
        }
    }

    private void faceLayoutHide() {
        faceLayout.setVisibility(View.GONE);
    }

    /**
     * 获取编辑框的内容
     */
    private String getEditData() {
        // Flattens editor blocks in order: text blocks are appended as-is and image blocks become
        // img tags, with text taking priority if a block has both. Example: text "hi" then image
        // /a.jpg gives hi<img src="/a.jpg"/>.
        List<RichTextEditor.EditData> editList = richEditor.buildEditData();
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
     * 获取发送帖子内容
     */
    private String getContent() {
        // Without an editor there is nothing to send, so null is returned before any map is read.
        if (richEditor == null) {
            return null;
        }
        String content = getEditData();

        // Each photo's local path inside the img tags is replaced with its uploaded content, or
        // removed if the upload failed.
        for (Map.Entry<String, PostImageInfo> entry : infoMap.entrySet()) {
            PostImageInfo value = entry.getValue();
            content = replaceImage(content, value);
        }

        for (Map.Entry<String, PostImageInfo> entry : expressionMap.entrySet()) {
            PostImageInfo value = entry.getValue();
            content = replaceExpression(content, value);
        }
        // Line-break tags are converted last, after all path replacements are done.
        content = replaceBR(content);
        return content;
    }

    private String replaceImage(String content, PostImageInfo value) {
        // Entries whose path no longer appears in the content leave it unchanged.
        if (!content.contains(value.getLocalPath())) {
            return content;
        }
        // A failed upload removes only the path, so <img src="/a.jpg"/> becomes <img src=""/>.
        if (value.isError()) {
            return content.replace(value.getLocalPath(), "");
        } else {
            return content.replace(value.getLocalPath(), value.getContent());
        }
    }

    private String replaceExpression(String content, PostImageInfo value) {
        if (!content.contains(value.getLocalPath())) {
            return content;
        } else {
            return content.replace(value.getLocalPath(), value.getContent());
        }
    }

    private String replaceBR(String content) {
        // Drops one leading <br> and then one leading <br/>, then turns every remaining tag into a
        // newline. Example: "<br>a<br/>b" becomes "a\nb".
        if (content.startsWith("<br>")) {
            content = content.replaceFirst("<br>", "");
        }
        if (content.startsWith("<br/>")) {
            content = content.replaceFirst("<br/>", "");
        }

        return content.replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
    }

    /**
     * Returns false as soon as any entry is in use but unfinished; entries not marked used are
     * ignored, and an empty map counts as complete.
     */
    private boolean imageUploadComplete() {
        for (Map.Entry<String, PostImageInfo> entry : infoMap.entrySet()) {
            PostImageInfo value = entry.getValue();
            if (value.isUsed() && !value.isUploadFinish()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Content made only of line breaks, spaces and "&nbsp;" counts as empty. For example,
     * "<br>&nbsp; <br/>" is empty, but "<img src=\"x\"/>" is not.
     */
    private boolean checkEmpty(String content) {
        boolean isEmpty = TextUtils.isEmpty(content);
        if (!isEmpty) {
            content = content.replaceAll("<br>", "");
            content = content.replaceAll("<br/>", "");
            // Only the plain space character is stripped, so other whitespace such as a tab still
            // counts as content.
            content = content.replaceAll(" ", "");
            content = content.replaceAll("&nbsp;", "");

            isEmpty = TextUtils.isEmpty(content);
        }
        return isEmpty;
    }

    @Override
    protected void initView() {
        // Listeners are wired before the presenter is given this screen as its send listener.
        initShow();
        initEvent();
        mPresenter.setSendPostListener(this);

    }

    private void initShow() {
        // Starts disabled; only changeButtonColor enables it once content exists. The click goes
        // to onRightClick, the same path as the title bar action.
        mSubmit.setEnabled(false);
        mSubmit.setText("提交");
        mSubmit.setOnClickListener(view -> onRightClick());
        richEditor.showFirstEditHint("欢迎反馈意见给我们:");
    }

    private void initEvent() {
        // Returning false lets the editor still handle the touch itself, so focus and cursor
        // placement keep working.
        richEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                showBottomLayout();
                return false;
            }
        });
        // Bound to whichever EditText lastFocusEdit points to at setup; the toolbar is shown only
        // when that field already has focus.
        richEditor.lastFocusEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.hasFocus()) {
                    showBottomLayout();
                }
                return false;
            }
        });
        // Tapping the background while the editor has focus makes it non-focusable, shows the
        // toolbar and hides the keyboard.
        klrlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (richEditor.hasFocus()) {
                    richEditor.setFocusable(false);
                    showBottomLayout();
                    hideInput();
                }
            }
        });
    }

    protected void hideInput() {
        // peekDecorView can return null before the window exists; in that case no hide request is
        // made.
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            in.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 意见反馈
     */
    private void getFeedBackData() {
        mPresenter.getFeedBackData();
    }


    private void initEmotionViewPager() {
        // The feedback history list is also set up here, with a vertical LinearLayoutManager.
        feedBackAdapter = new FeedBackAdapter(getContext());
        rlMyIdea.setLayoutManager(new LinearLayoutManager(getContext()));
        rlMyIdea.setAdapter(feedBackAdapter);

        gridViews = new ArrayList<>();

        expressionImages = PublishExpression.expressionImgs;
        expressionImageNames = PublishExpression.expressionImgNames;

        expressionImages1 = PublishExpression.expressionImgs1;
        expressionImageNames1 = PublishExpression.expressionImgNames1;

        // Inflated with the pager as parent only for layout params; attachToRoot is false because
        // instantiateItem adds each grid to the pager itself.
        GridView gridView1 = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        GridView gridView2 = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        gridView1.setAdapter(getExpressionAdapter(expressionImages));

        gridView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return false;
            }
        });
        // Long-pressing the last cell deletes one character in the focused field; returning true
        // consumes the press so no click follows.
        gridView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == expressionImages.length - 1 && richEditor != null && richEditor.lastFocusEdit.isFocused()) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    richEditor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                }
                return true;
            }
        });

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell acts as a delete key: with N images, position N-1 sends a
                // synthetic DEL key down to the focused field and inserts nothing.
                if (position == expressionImages.length - 1 && richEditor != null && richEditor.lastFocusEdit.isFocused()) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    richEditor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    return;
                }
                if (richEditor == null) {
                    return;
                }
                // The emoji name is inserted as plain text at the cursor, so getEditData later
                // carries it as ordinary text.
                int curPosition = richEditor.lastFocusEdit.getSelectionStart();

                richEditor.lastFocusEdit.getText().insert(curPosition, expressionImageNames[position]);
            }
        });
        gridViews.add(gridView1);


        gridView2.setAdapter(getExpressionAdapter(expressionImages1));

        gridView2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // On this page the delete cell acts whenever the editor exists, without the focus
                // check used on page one.
                if (position == expressionImages1.length - 1 && richEditor != null) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    richEditor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                }
                return true;
            }
        });

        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == expressionImages1.length - 1 && richEditor != null) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    richEditor.lastFocusEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    return;
                }
                if (richEditor == null) {
                    return;
                }
                int curPosition = richEditor.lastFocusEdit.getSelectionStart();

                richEditor.lastFocusEdit.getText().insert(curPosition, expressionImageNames1[position]);
            }
        });
        gridViews.add(gridView2);

        // getCount is two; isViewFromObject compares identity because instantiateItem returns the
        // GridView itself as the page key.
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return gridViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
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

        facePager.setAdapter(mPagerAdapter);
        facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Two indicator dots: page 0 lights the first, any other page lights the second.
                if (position == 0) {
                    pageOne.setImageResource(R.drawable.round_dot_selected);
                    pageTwo.setImageResource(R.drawable.round_dot_unselect);
                } else {
                    pageTwo.setImageResource(R.drawable.round_dot_selected);
                    pageOne.setImageResource(R.drawable.round_dot_unselect);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 111 is the request code used when the gallery is opened in requestReadExternalY.
        if (requestCode == 111 && data != null) {
            // An "image" extra means a single photo; otherwise the "selected" list holds several.
            ImageItem imageItem = (ImageItem) data.getSerializableExtra("image");
            // Collects only photos that are new or whose earlier upload failed; those are the only
            // ones uploaded, while a photo that already uploaded keeps its entry.
            Map<String, PostImageInfo> infoLists = new HashMap<>();
            if (imageItem != null) {//单图
                PostImageInfo info = infoMap.get(imageItem.getPhotoPath());
                // An existing entry is reused unless it is missing or marked as failed.
                if (info == null || info.isError()) {
                    info = new PostImageInfo(0);
                    info.setLocalPath(imageItem.getPhotoPath());
                    info.setTemp(info.getLocalPath());
                    // In the single-photo branch the entry reaches infoMap at once. Multi-photo
                    // entries are added just before the upload thread starts.
                    infoMap.put(info.getLocalPath(), info);
                    infoLists.put(info.getLocalPath(), info);
                }
                // The photo is inserted at the editor's measured width even when its entry was
                // reused.
                richEditor.insertImage(imageItem.getPhotoPath(), richEditor.getMeasuredWidth());
            } else {//多图
                List<ImageItem> listTemp = (List<ImageItem>) data.getSerializableExtra("selected");
                String[] images = new String[listTemp.size()];
                for (int i = 0; i < listTemp.size(); i++) {
                    ImageItem item = listTemp.get(i);
                    String path = item.getPhotoPath();
                    PostImageInfo info = infoMap.get(path);
                    if (info == null || info.isError()) {
                        info = new PostImageInfo(0);
                        // Only this branch records the rotation angle, which changeImageDegree
                        // applies before upload.
                        info.setImageAngle(item.getAngle());
                        info.setLocalPath(path);
                        info.setTemp(info.getLocalPath());
                        infoLists.put(info.getLocalPath(), info);
                    }
                    images[i] = path;
                }


                for (String image : images) {
                    richEditor.insertImage(image, richEditor.getMeasuredWidth());
                }
            }
            // Called after insertion so the new img tags count as content and enable submit.
            changeButtonColor();
            // New entries join infoMap before the thread starts, so imageUploadComplete holds back
            // submit until they finish.
            infoMap.putAll(infoLists);
            //开启线程上传图片信息
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Uploads run one after another off the main thread, since changeImageDegree
                    // may decode and re-encode bitmaps.
                    if (infoLists.size() > 0) {
                        for (Map.Entry<String, PostImageInfo> entry : infoLists.entrySet()) {
                            uploadImage(entry.getValue());
                        }
                    }
                }
            }).start();


        }
    }

    private void uploadImage(PostImageInfo info) {
        // The PostImageInfo is attached to the request under the key "info" along with the file
        // body.
        PostParams params = new PostParams();
        params.put("fileParameter", "upfile");
        params.put("type", "forum");
        try {
            // Rotation runs first so getTemp points at the rotated copy; if either step throws,
            // the trace is printed and the request goes out without a file body.
            changeImageDegree(info);
            params.addBody("file", new File(info.getTemp()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setFunctionName("");
        params.setSecretKey(getString(R.string.secrectKey_passport));
        params.addLocalAttr("info", info);

        mPresenter.uploadImage(getString(R.string.upload_photo), params, 205);
    }

    private void changeImageDegree(PostImageInfo info) {
        // Angle 0 keeps the temp path equal to the local path set in onActivityResult; if rotation
        // fails the temp path is left unchanged.
        int degree = info.getImageAngle();
        if (degree != 0) {
            try {
                File file = FileUtils.createTmpFile(getContext());
                Bitmap bitmap = BitmapFactory.decodeFile(info.getLocalPath());
                Bitmap dst = ImageUtils.changeRotate(bitmap, degree);
                ImageUtils.saveJPGE_After(dst, file.getAbsolutePath());
                info.setTemp(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e, "图片旋转失败");
            }
        }
    }

    @OnClick({R.id.pic, R.id.tv_back, R.id.face})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.pic:
                // Request code 100 ties this request to the @PermissionYes(100) and
                // @PermissionNo(100) handlers, which callback(this) routes to.
                AndPermission.with(this)
                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;
            case R.id.face:
                // Toggles the emoji panel; showing it also hides the keyboard first through
                // faceLayoutShow.
                if (!faceLayout.isShown()) {
                    faceLayoutShow();
                } else {
                    faceLayoutHide();
                }
                break;
            default:
                break;
        }
    }


    @PermissionYes(100)
    public void requestReadExternalY(List<String> grantedPermissions) {
        // Opens the gallery with request code 111, which onActivityResult checks.
        startActivityForResult(PhotoGalleryActivity.newIntent(this, true, 30), 111);
        showBottomLayout();
    }

    @PermissionNo(100)
    public void requestReadExternalN(List<String> deniedPermissions) {
        // On denial, shows the library's dialog that sends the user to system settings.
        AndPermission.defaultSettingDialog(this)
                .setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的读取权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置")
                .show();

    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A discard prompt appears only when content is non-blank; blank content closes at once.
        if (!checkEmpty(getEditData())) {
            new AlertDialog.Builder(getContext())
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("要放弃编辑的内容吗？")
                    .show();

        } else {
            finish();

        }
    }

    private void hideAll() {
        // The keyboard is hidden only if it is showing; the emoji panel is closed in every case.
        if (isSoftShowing()) {
            hideSoftInput(bottomLayout);
        }
        faceLayoutHide();
    }

    private void faceLayoutShow() {
        hideAll();
        // The panel becomes visible 100 ms later rather than at once, after hideAll has asked the
        // keyboard to close.
        faceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                faceLayout.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    @Override
    public void onRightClick() {
        // A statistics event is recorded before each send attempt, including attempts later
        // blocked by checkContent.
        BuriedPointStatistics.executeWithSubId(getContext(), "10058", "意见反馈页");
        sendPost();
    }

    /**
     * 发帖
     */
    private void sendPost() {
        // Keyboard and emoji panel are closed before validation, so a toast is not covered.
        hideSoftInput(mSubmit);
        faceLayout.setVisibility(View.GONE);
        // True means sending is blocked and a toast has already been shown.
        if (checkContent()) return;//检测内容是否可以发送
        checkIP();
    }

    /**
     * 检查发送内容
     */
    private boolean checkContent() {
        // The upload check comes first, so pending photos report their own message even when the
        // text is blank.
        if (!imageUploadComplete()) {
            showToast("图片正在上传，请稍等");
            return true;
        }
        if (checkEmpty(getEditData())) {
            showToast("帖子内容不能为空");
            return true;
        }
        return false;
    }

    private void checkIP() {
        RequireParams params = new RequireParams();
        // Uses the current user's uid with the same fixed gid value that publishPost sends.
        params.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        params.put("gid", "856");
        mPresenter.checkIP("openapi/user/needSeccode", "bbs_url", params, 101);
    }

    private SimpleAdapter getExpressionAdapter(int[] images) {
        // One map per drawable id; SimpleAdapter binds the "image" key to R.id.image in each cell.
        List<Map<String, Integer>> data = new ArrayList<>();
        for (int i : images) {
            Map<String, Integer> map = new HashMap<>();
            map.put("image", i);
            data.add(map);
        }
        return new SimpleAdapter(getContext(), data,
                R.layout.layout_publish_expression_item, new String[]{"image"},
                new int[]{R.id.image});
    }

    @Override
    public void onEditViewsFousChange(View view, boolean hasFousc) {
        // Focus changes are only logged.
        Log.e(FeeDBackNewFragment.class.getSimpleName(), "onEditViewsFousChange" + view.toString());
    }

    /*意见反馈成功 放入 list 刷新*/
    public void loadSuccess(ArrayList<FeedBackLocalBean> bean) {
        // Appends the received items to the history list.
        feedBackAdapter.addAll(bean);
    }

    /*清空 editText  按钮变灰色*/
    public void clearEditInput() {
        // Rebuilds the editor: clears every block, then adds a fresh first field with the hint at
        // index 0 of the editor's first child and gives it focus.
        richEditor.clearAllLayout();
        EditText firstEditView = richEditor.createEditText("欢迎反馈意见给我们:", 0);
        firstEditView.requestFocus();
        ((LinearLayout) richEditor.getChildAt(0)).addView(firstEditView);
        mSubmit.setEnabled(false);
        mSubmit.setBackgroundColor(getResources().getColor(R.color.gray));
    }

    @Override
    public void onDeleteImage(String url) {
        // Removing the entry stops imageUploadComplete from waiting on it and keeps getContent
        // from handling its path.
        if (infoMap.containsKey(url)) {
            infoMap.remove(url);
            resetFirstHint();
        }
    }

    private void resetFirstHint() {
        // The first-field hint is hidden while photos remain; with none left it is left as is.
        if (infoMap.size() != 0) {
            richEditor.hideFirstEditHint();
        }
    }

    public void removeImage(PostImageInfo info) {
    }

    @Override
    public void onEditViewsnClick(View view) {//点击触发
        Log.e(FeeDBackNewFragment.class.getSimpleName(), "onEditViewsnClick" + view.toString());
        showBottomLayout();
    }

    @Override
    public void onTextWatcher(Editable charSequence) {
        // Every text change re-checks content so the submit button tracks the editor.
        changeButtonColor();
    }


    @Override
    public void publishPost() {
        // Local photo paths are swapped for uploaded content before the parameters are built.
        String content = getContent();
        PostParams param = new PostParams();
        param.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        param.put("username", ApplicationEx.getInstance().getUserInfo().getUsername());
        // The title comes from a string resource formatted with the app version, device name and
        // Android release.
        param.put("title", getString(R.string.mobileMessage, ApplicationEx.getInstance().getAppConfig().getDevice().getVersion(), ApplicationEx.getInstance().getAppConfig().getDevice().getDeviceName(), Build.VERSION.RELEASE));
        param.put("content", content);
        param.put("sendweibo", "0");
        param.put("gid", "856");
        param.put("genre", "1");
        param.put("qid", "1");

        // The session id is taken from the app config, and the request is posted with its own
        // function name.
        param.put("ZLSessionID", ApplicationEx.getInstance().getAppConfig().getZlSessionID());
        param.setFunctionName("insertThreadForMobile");
        param.setSecretKey(getString(R.string.secrectKey_posting));
        mPresenter.posting("api/insertThreadForMobile", "bbs_url", param, 206);
    }
}
