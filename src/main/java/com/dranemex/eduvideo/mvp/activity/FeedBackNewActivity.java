/*
 * Feedback editor screen where the user writes rich HTML in an editor, adds emoticon names from a
 * two-page grid pager and adds pictures picked in PhotoGalleryActivity. Each newly picked picture
 * gets a PostImageInfo in infoMap, keyed by its local path. Those pictures are uploaded through
 * the presenter on a background thread. Submitting runs checkContent, which blocks while any used
 * picture is still uploading or the text is blank, and then checkIP. publishPost, the listener
 * callback registered with the presenter, rewrites local image paths in the HTML into their
 * uploaded content, turns breaks into newlines and posts the result with user and device details.
 * The submit button state and the back-press discard prompt both follow checkEmpty on the editor's
 * raw HTML.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.entity.PostImageInfo;
import com.dranemex.eduvideo.entity.PublishExpression;
import com.dranemex.eduvideo.mvp.presenter.FeedBackPresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpActivity;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginViewProvider;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.ImageUtils;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.view.KeyboardListenRelativeLayout;
import com.dranemex.eduvideo.view.RichEditor;
import com.dranemex.eduvideo.view.RichX5Editor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's send-post listener, so the presenter can call publishPost on this
 * activity once it has been registered in initView.
 */
public class FeedBackNewActivity extends BaseMvpActivity<FeedBackPresenter> implements FeedBackPresenter.OnSendPostListener {
    @BindView(R.id.tv_back)
    TextView tvback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.re_editor)
    RichX5Editor richEditor;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.face)
    ImageView face;
    @BindView(R.id.bottom_editor_layout)
    LinearLayout bottomEditorLayout;
    @BindView(R.id.face_pager)
    ViewPager facePager;
    @BindView(R.id.page_one)
    ImageView pageOne;
    @BindView(R.id.page_two)
    ImageView pageTwo;
    @BindView(R.id.page_select)
    LinearLayout pageSelect;
    @BindView(R.id.face_layout)
    LinearLayout faceLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.klrl_parent)
    KeyboardListenRelativeLayout klrlParent;
    /**
     * Upload state per picture, keyed by local file path. The same path string is the img src in
     * the editor HTML, which is how getContent and removeImage find it again.
     */
    private Map<String, PostImageInfo> infoMap = new HashMap<>();
    private List<GridView> gridViews;
    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    private Map<String, PostImageInfo> expressionMap = new HashMap<>();
    /**
     * The base class's right-hand title view, cast in initShow. Its enabled state decides whether
     * onRightClick can be reached by a tap.
     */
    private RoundTextView mSubmit;
    private AlertDialog mAlertDialog;

    @OnClick({R.id.tv_back, R.id.pic, R.id.face})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.pic:
                // Request code 111 must match the case handled in onActivityResult.
                Intent intent = PhotoGalleryActivity.newIntent(FeedBackNewActivity.this, true, 30);
                startActivityForResult(intent, 111);
                break;
            case R.id.face:
                // isShown is false whenever the panel or any ancestor is hidden, so this toggles
                // on what is actually on screen.
                if (!faceLayout.isShown()) {
                    faceLayoutShow();
                } else {
                    faceLayoutHide();
                }
                break;
        }
    }

    private void faceLayoutShow() {
        // The keyboard is asked to close first. The panel only becomes visible 100 ms later, not
        // in the same frame.
        hideAll();
        faceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                faceLayout.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    private void faceLayoutHide() {
        faceLayout.setVisibility(View.GONE);
    }

    private void showBottomLayout() {
        if (!bottomLayout.isShown()) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        faceLayoutHide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_new;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.red2e), 0);
        initShow();
        initEvent();
        // Registers this activity for presenter callbacks, including publishPost. mPresenter is
        // read here, so it must already exist when initView runs.
        mPresenter.setSendPostListener(this);
    }

    private void initShow() {
        setTitle("意见反馈");
        mSubmit = (RoundTextView) mRight;
        // Starts disabled; changeButtonColor enables it once the editor holds non-blank HTML.
        mSubmit.setEnabled(false);
        mSubmit.setText("提交");
    }

    private void initEvent() {
        richEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the editor brings back the bottom bar and closes the emoticon
                // panel. Returning false leaves the touch to the editor itself, so the cursor and
                // scrolling still work.
                showBottomLayout();
                return false;
            }
        });
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Re-evaluates the submit button on every edit, including emoticon insertions and
                // deletions.
                changeButtonColor();
            }
        });
    }

    /**
     * Runs on every text change. Colours and the enabled state follow checkEmpty on the raw HTML,
     * so content like "<br>&nbsp;" alone keeps the button disabled.
     */
    public void changeButtonColor() {
        if (!checkEmpty(richEditor.getHtml())) {
            mSubmit.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.red));
            mSubmit.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.transparent));
            mSubmit.setEnabled(true);
        } else {
            mSubmit.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            mSubmit.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.white));
            mSubmit.setEnabled(false);
        }
    }

    @Override
    protected FeedBackPresenter getPresenter() {
        return new FeedBackPresenter(this, this);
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
        initEmotionViewPager();
    }

    /**
     * Builds two emoticon grids, one per pair of PublishExpression arrays, and shows them as two
     * pages. Image array i and name array i must have equal length, because a cell's position
     * indexes both.
     */
    private void initEmotionViewPager() {
        gridViews = new ArrayList<>();
        expressionImages = PublishExpression.expressionImgs;
        expressionImageNames = PublishExpression.expressionImgNames;
        expressionImages1 = PublishExpression.expressionImgs1;
        expressionImageNames1 = PublishExpression.expressionImgNames1;
        GridView gridView = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        GridView gridView1 = (GridView) LayoutInflater.from(this).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        gridView.setAdapter(getExpressionAdapter(expressionImages));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell of each grid acts as delete: it calls delete on the editor, and
                // then the name at that position is still inserted by the next step.
                if (position == expressionImages.length - 1) {
                    if (richEditor != null) {
                        richEditor.delete();
                    }
                }
                if (richEditor != null) {
                    richEditor.insertText(expressionImageNames[position]);
                }
            }
        });
        gridViews.add(gridView);
        gridView1.setAdapter(getExpressionAdapter(expressionImages1));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == expressionImages1.length - 1) {
                    if (richEditor != null) {
                        richEditor.delete();
                    }
                }
                if (richEditor != null) {
                    richEditor.insertText(expressionImageNames1[position]);
                }
            }
        });
        gridViews.add(gridView1);

        // Both grid pages are created once and kept in gridViews. Pages are attached and detached,
        // never rebuilt.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return gridViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the match.
                return view == (object);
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With only two pages, any position other than 0 is page two, and the dots swap.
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
     * Wraps each drawable id in a one-key map under "image". SimpleAdapter binds that key to
     * R.id.image in each cell, so the grid shows one icon per array entry, in array order.
     */
    private SimpleAdapter getExpressionAdapter(int[] expressionImgs) {
        List<Map<String, Object>> expressionData = new ArrayList<>();
        for (int expressionImg : expressionImgs) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", expressionImg);
            expressionData.add(map);
        }
        return new SimpleAdapter(this, expressionData, R.layout.layout_publish_expression_item,
                new String[]{"image"}, new int[]{R.id.image});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 111:
                if (data != null) {
                    // The gallery returns either one picture under "image" or a list under
                    // "selected". The single form is checked first.
                    ImageItem item = (ImageItem) data.getSerializableExtra("image");
                    final Map<String, PostImageInfo> infoLists = new HashMap<>();
                    if (item != null) {
                        PostImageInfo info = infoMap.get(item.getPhotoPath());
                        // An existing entry is reused unless it failed. A path that was already
                        // uploaded, or is still uploading, is therefore not queued again; only new
                        // or failed ones go into infoLists.
                        if (info == null || info.isError()) {
                            info = new PostImageInfo(0);
                            info.setLocalPath(item.getPhotoPath());
                            info.setTemp(item.getPhotoPath());
                            infoMap.put(info.getLocalPath(), info);
                            infoLists.put(info.getLocalPath(), info);
                        }
                        richEditor.insertImage(item.getPhotoPath(), "");
                    } else {
                        @SuppressWarnings("unchecked")
                        ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("selected");
                        // images keeps the pick order, so insertImages places the pictures in the
                        // order the user chose them.
                        String[] images = new String[items.size()];
                        for (int i = 0; i < items.size(); i++) {
                            ImageItem item1 = items.get(i);
                            String pathImage = item1.getPhotoPath();
                            PostImageInfo info = infoMap.get(pathImage);
                            if (info == null || info.isError()) {
                                info = new PostImageInfo(0);
                                info.setImageAngle(item1.getAngle());
                                info.setLocalPath(pathImage);
                                info.setTemp(pathImage);
                                infoLists.put(info.getLocalPath(), info);
                            }
                            images[i] = pathImage;
                        }
                        richEditor.insertImages(images);
                    }
                    // Uploads start on a background thread. Multi-pick entries enter infoMap only
                    // here, through putAll, not in the loop above, before the thread starts.
                    infoMap.putAll(infoLists);
                    // Uploads run one after another off the main thread. An empty infoLists means
                    // every picture was reused and nothing is sent.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (infoLists.size() > 0) {
                                for (Map.Entry<String, PostImageInfo> entry : infoLists.entrySet()) {
                                    uploadImage(entry.getValue());
                                }
                            }
                        }
                    }).start();
                }
        }
    }

    /**
     * Sends one picture to the presenter with request code 205. The info object travels as a local
     * attribute so the result can be tied back to this picture. If rotation or attaching the file
     * throws, the error is printed and the request is still made.
     */
    private void uploadImage(PostImageInfo info) {
        PostParams params = new PostParams();
        params.put("fileParameter", "upfile");
        params.put("type", "forum");
        try {
            // Must run before addBody, because it may point temp at a rotated copy that is the
            // file actually sent.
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

    /**
     * With angle 0, temp stays the original local path. Otherwise the bitmap is decoded, rotated
     * by angle, saved as JPEG to a new temp file, and temp is pointed at it. If any step fails,
     * temp is left unchanged and the unrotated file is uploaded.
     */
    private void changeImageDegree(PostImageInfo info) {
        int angle = info.getImageAngle();
        if (angle != 0) {
            try {
                File file = FileUtils.createTmpFile(getContext());
                Bitmap src = BitmapFactory.decodeFile(info.getLocalPath());
                Bitmap bitmap = ImageUtils.changeRotate(src, angle);
                ImageUtils.saveJPGE_After(bitmap, file.getAbsolutePath());
                info.setTemp(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e, "图片旋转失败");
            }
        }
    }

    /**
     * Closes the keyboard only if it is showing, then hides the emoticon panel; the bottom bar
     * itself stays.
     */
    private void hideAll() {
        if (isSoftShowing()) {
            hideSoftInput(bottomLayout);
        }
        faceLayoutHide();
    }

    @Override
    public void onRightClick() {
        sendPost();
    }

    private void sendPost() {
        // checkContent returns true when submission must stop; it has already shown the reason as
        // a toast.
        if (checkContent()) return;
        checkIP();
    }

    private boolean checkContent() {
        // The upload check comes first, so a post with pending pictures reports waiting, not
        // empty. The emptiness check uses getContent, so the HTML is tested after image paths have
        // been rewritten.
        if (!imageUploadComplete()) {
            showToast("图片正在上传，请稍等");
            return true;
        }
        if (checkEmpty(getContent())) {
            showToast("帖子内容不能为空");
            return true;
        }
        return false;
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Blank content (only breaks, spaces or &nbsp;) closes at once; anything else asks before
        // discarding.
        if (!checkEmpty(richEditor.getHtml())) {
            // Cancel only closes the dialog. OK closes it and finishes the activity, discarding
            // the text.
            mAlertDialog = new AlertDialog.Builder(FeedBackNewActivity.this)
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
        } else {
            finish();
        }
    }

    /**
     * Sends the user's uid to the presenter with request code 101 before any post is made.
     */
    private void checkIP() {
        RequireParams params = new RequireParams();
        params.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        params.put("gid", "856");
        mPresenter.checkIP("openapi/user/needSeccode", "bbs_url", params, 101);
    }

    /**
     * A failed upload has its path removed but its tag kept. For example, <img src="/a.jpg"
     * alt=""> becomes <img src="" alt="">. A finished upload has the path replaced by
     * info.getContent().
     */
    private String replaceImage(String content, PostImageInfo info) {
        if (content.contains(info.getLocalPath())) {
            if (info.isError()) {
                content = content.replace(info.getLocalPath(), "");
            } else {
                content = content.replace(info.getLocalPath(), info.getContent());
            }
        }
        return content;
    }

    private String replaceExpression(String content, PostImageInfo info) {
        if (content.contains(info.getLocalPath())) {
            content = content.replace(info.getLocalPath(), info.getContent());
        }
        return content;
    }

    /**
     * Returns null if the editor is gone. Otherwise the order is: image paths for every infoMap
     * entry, then expressionMap entries, then break conversion.
     */
    private String getContent() {
        if (richEditor == null) return null;
        String htmlString = richEditor.getHtml();
        for (Map.Entry<String, PostImageInfo> entry : infoMap.entrySet()) {
            htmlString = replaceImage(htmlString, entry.getValue());
        }
        for (Map.Entry<String, PostImageInfo> entry : expressionMap.entrySet()) {
            htmlString = replaceExpression(htmlString, entry.getValue());
        }
        htmlString = replaceBR(htmlString);
        return htmlString;
    }

    /**
     * Drops one leading break, then turns the rest into newlines. For "<br>hi<br/>there", the
     * leading "<br>" is removed, leaving "hi<br/>there", which becomes "hi\nthere". For
     * "<br><br>x" only the first is dropped, giving "\nx".
     */
    private String replaceBR(String htmlString) {
        if (htmlString.startsWith("<br>")) {
            htmlString = htmlString.replaceFirst("<br>", "");
        }
        if (htmlString.startsWith("<br/>")) {
            htmlString = htmlString.replaceFirst("<br/>", "");
        }
        htmlString = htmlString.replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
        return htmlString;
    }

    /**
     * Only pictures marked used count, and the loop stops at the first one still uploading. An
     * empty infoMap counts as complete.
     */
    private boolean imageUploadComplete() {
        boolean isUploadFinish = true;
        for (Map.Entry<String, PostImageInfo> entry : infoMap.entrySet()) {
            PostImageInfo info = entry.getValue();
            if (info.isUsed() && !info.isUploadFinish()) {
                isUploadFinish = false;
                break;
            }
        }
        return isUploadFinish;
    }

    private boolean checkEmpty(String content) {
        // Null or empty counts as empty. So does HTML made only of <br>, <br/>, spaces and &nbsp;;
        // for example "<br>&nbsp; " is empty.
        boolean empty = TextUtils.isEmpty(content);
        if (!empty) {
            String s = content.replaceAll("<br>", "").replaceAll("<br/>", "")
                    .replaceAll(" ", "").replaceAll("&nbsp;", "");
            empty = TextUtils.isEmpty(s);
        }
        return empty;
    }

    @Override
    public void publishPost() {
        // Content is taken at send time, so uploads that finished after checkContent are included
        // as uploaded content.
        String content = getContent();
        String phoneVersion = Build.VERSION.RELEASE;
        PostParams params = new PostParams();
        params.put("uid", ApplicationEx.getInstance().getUserInfo().getUid());
        params.put("username", ApplicationEx.getInstance().getUserInfo().getUsername());
        // The title is formatted from R.string.mobileMessage with the app version, the device name
        // and the Android release string, in that order.
        params.put("title", getString(R.string.mobileMessage, ApplicationEx.getInstance().getAppConfig().getDevice().getVersion(), ApplicationEx.getInstance().getAppConfig().getDevice().getDeviceName(), phoneVersion));
        params.put("content", content);
        params.put("sendweibo", "0");
        params.put("gid", "856");
        params.put("genre", "1");
        params.put("qid", "1");
        params.put("ZLSessionID", ApplicationEx.getInstance().getAppConfig().getZlSessionID());
        params.setFunctionName("insertThreadForMobile");
        params.setSecretKey(getString(R.string.secrectKey_posting));
        // Request code 206 separates this post result from the checks (101) and uploads (205).
        mPresenter.posting("api/insertThreadForMobile", "bbs_url", params, 206);
    }

    /**
     * Only matches the exact tag form <img src="PATH" alt="">. A tag written any other way is left
     * alone and no toast appears. When it does match, the whole tag is removed and the editor HTML
     * is replaced.
     */
    public void removeImage(PostImageInfo info) {
        String html = richEditor.getHtml();
        String image = "<img src=\"" + info.getLocalPath() + "\" alt=\"\">";
        if (html.contains(image)) {
            html = html.replace(image, "");
            richEditor.setHtml(html);
            Toast.makeText(this, "图片：" + info.getLocalPath() + "上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
