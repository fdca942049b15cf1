/*
 * Bottom toolbar for a private-message screen that switches between the soft keyboard, an emoji
 * panel, a camera/album panel and a voice-record panel, all working on one EditText supplied
 * through setRelatedUI. Button taps go through AndPermission with request codes 400 (camera), 410
 * (storage) and 420 (audio). The annotated methods receive each result and pass granted cases to
 * the IBinder host, which also hears the status changes. mEmotionStatus records which of DEFAULT,
 * KEYBOARD or EMOTION is active, and the toggle methods read it to decide whether to open a panel
 * or fall back to the default view. The emoji panel is a two-page ViewPager of GridViews whose
 * cells insert bracketed name tags into the EditText or delete the last tag before the cursor.
 */
package com.dranemex.eduvideo.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MsgEpressions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 私信底部工具栏
 */
public class MsgFace extends LinearLayout implements View.OnClickListener {

    /**
     * Starts as DEFAULT. The toggles read it to choose between opening a panel and returning to
     * default, and keyBoardStateShow/keyBoardStateHidden leave it unchanged while it is EMOTION.
     */
    private EmotionStatus mEmotionStatus = EmotionStatus.DEFAULT;
    private Context mContext;//上下文

    private LinearLayout
            ll_xj_xc,//选择图片，拍照
            ll_comment_emotion;//表情
    private RelativeLayout ll_recordbutton; //录音

    //拍照、相册、语音按钮
    private ImageView
            iv_xj, iv_xc, iv_yuyin;
    private RecordButton rb_yuyin;//语音录制按钮
    /**
     * Host callback that receives permission grants and state changes; it is dereferenced without
     * a null check, so it must be non-null from the constructor on.
     */
    private IBinder iBinder;

    /**
     * Order matters: the input method manager and inflater are set first, and the layout is added
     * to this view so findViewById can reach its children. Then initUI fills the view fields that
     * bindEvent and initEmotionViewPager dereference.
     */
    public MsgFace(Context context, AttributeSet attrs, IBinder iBinder) {
        super(context, attrs);
        this.mContext = context;
        this.iBinder = iBinder;
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inflater = LayoutInflater.from(mContext);
        View view = inflate(context, R.layout.activity_msg_face, null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initUI(view);
        bindEvent();
        initEmotionViewPager();
    }

    private void initUI(View view) {
        ll_xj_xc = findViewById(R.id.ll_xj_xc);
        iv_xj = findViewById(R.id.iv_xj);
        iv_xc = findViewById(R.id.iv_xc);
        iv_yuyin = findViewById(R.id.iv_yuyin);
        viewPager = view.findViewById(R.id.viewpager);
        page0 = view.findViewById(R.id.page0_select);
        page1 = view.findViewById(R.id.page1_select);
        ll_comment_emotion = view.findViewById(R.id.ll_comment_emotion);

        ll_recordbutton = findViewById(R.id.ll_recordbutton);
        rb_yuyin = findViewById(R.id.rb_yuyin);
    }

    /**
     * Stays null until setRelatedUI runs; the keyboard, emoji-insert and delete-cell code all
     * dereference it, so setRelatedUI must be called before any of them.
     */
    private EditText et_content;

    /**
     * Binds the message input that this toolbar edits: emoji cells insert into it, and the
     * soft-input calls target it.
     */
    public void setRelatedUI(EditText et_NewMsg) {
        this.et_content = et_NewMsg;
        this.et_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void bindEvent() {
        iv_xc.setOnClickListener(this);
        iv_xj.setOnClickListener(this);
        iv_yuyin.setOnClickListener(this);
        rb_yuyin.setOnClickListener(this);
    }

    public EmotionStatus getCurrentEmotionStatus() {
        return mEmotionStatus;
    }

    public void setCurrentEmotionStatus(EmotionStatus mEmotionStatus) {
        this.mEmotionStatus = mEmotionStatus;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_xc://图库
                AndPermission.with(getContext())
                        .requestCode(410)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;
            case R.id.iv_xj://相机
                AndPermission.with(getContext())
                        .requestCode(400)
                        .permission(Manifest.permission.CAMERA)
                        .callback(this)
                        .start();
                break;
            case R.id.iv_yuyin://语音录制
                AndPermission.with(getContext())
                        .requestCode(420)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .callback(this)
                        .start();
                break;
        }
    }

    /**
     * Camera permission granted: the work is handed to the host through xjListener.
     */
    @PermissionYes(400)
    public void XJY(List<String> grantedPermissions) {
        iBinder.xjListener();
    }

    /**
     * Each denial method shows AndPermission's dialog that leads to the system settings; the three
     * differ only in the message naming the refused permission.
     */
    @PermissionNo(400)
    public void XJN(List<String> deniedPermissions) {
        AndPermission.defaultSettingDialog(getContext())
                .setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的相机权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置")
                .show();
    }

    @PermissionYes(410)
    public void XCY(List<String> grantedPermissions) {
        iBinder.xcListener();
    }

    @PermissionNo(410)
    public void XCNN(List<String> deniedPermissions) {
        AndPermission.defaultSettingDialog(getContext())
                .setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的存储权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置")
                .show();
    }

    /**
     * The record panel is shown before the host is told. showRecordButton also passes rb_yuyin to
     * the host through audioListener, so the host receives two calls in a row.
     */
    @PermissionYes(420)
    public void YUYINY(List<String> grantedPermissions) {
        showRecordButton();
        iBinder.voiceListener();
    }

    @PermissionNo(420)
    public void YUYIN(List<String> deniedPermissions) {
        AndPermission.defaultSettingDialog(getContext())
                .setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的录音权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置")
                .show();
    }

    /**
     * Called when the soft keyboard appears. It is ignored while EMOTION is set, so a keyboard
     * event does not overwrite the emoji state or notify the host.
     */
    public void keyBoardStateShow() {
        if (getCurrentEmotionStatus() != EmotionStatus.EMOTION) {
            setCurrentEmotionStatus(EmotionStatus.KEYBOARD);
            iBinder.beKeyboard();
        }
    }

    public void keyBoardStateHidden() {
        if (getCurrentEmotionStatus() != EmotionStatus.EMOTION) {
            setCurrentEmotionStatus(EmotionStatus.DEFAULT);
            iBinder.beDefault();
        }
    }


    /**
     * Hides the emoji and camera/album panels and shows the record area. The keyboard is not
     * hidden here, and mEmotionStatus is not changed.
     */
    public void showRecordButton() {
        ll_comment_emotion.setVisibility(View.GONE);
        ll_xj_xc.setVisibility(View.GONE);
        ll_recordbutton.setVisibility(View.VISIBLE);
        iBinder.audioListener(rb_yuyin);
    }

    /**
     * Uses the window token of v, then removes focus from the message input whichever view was
     * passed.
     */
    public void hideSoftInput(View v) {
        mInputMethodManager.hideSoftInputFromWindow(
                v.getApplicationWindowToken(), 0);
        et_content.clearFocus();
    }

    public void showSoftInput(View v) {
        mInputMethodManager.showSoftInput(v, 0);
    }

    /**
     * Unlike showOrCloseEmotion, this neither changes mEmotionStatus nor calls the host.
     */
    public void showEmotion() {
        hideSoftInput(et_content);
        ll_comment_emotion.setVisibility(View.VISIBLE);
        ll_xj_xc.setVisibility(View.GONE);
        ll_recordbutton.setVisibility(View.GONE);
    }

    public void showExtension() {
        hideSoftInput(et_content);
        ll_xj_xc.setVisibility(View.VISIBLE);
        ll_comment_emotion.setVisibility(View.GONE);
        ll_recordbutton.setVisibility(View.GONE);
    }

    /**
     * These getters return the panel's View visibility constant (VISIBLE, INVISIBLE or GONE);
     * setEmotionView and setExtensionView take the same constants.
     */
    public int getEmotionViewState() {
        return ll_comment_emotion.getVisibility();
    }

    public int getVoiceViewState() {
        return ll_recordbutton.getVisibility();
    }

    public int getExtensionViewState() {
        return ll_xj_xc.getVisibility();
    }

    public void setEmotionView(int state) {
        ll_comment_emotion.setVisibility(state);
    }

    public void setExtensionView(int state) {
        ll_xj_xc.setVisibility(state);
    }

    /**
     * Sets KEYBOARD before asking for the keyboard. Unlike keyBoardStateShow, it does not notify
     * the host.
     */
    public void showKeyboard() {
        setCurrentEmotionStatus(EmotionStatus.KEYBOARD);
        showSoftInput(et_content);
    }


    /**
     * Toggle: from any status other than KEYBOARD it opens the keyboard and hides the emoji panel;
     * a call made while KEYBOARD is set goes to showDefalut instead.
     */
    private void showOrCloseKeyboard() {
        if (getCurrentEmotionStatus() != EmotionStatus.KEYBOARD) {
            setCurrentEmotionStatus(EmotionStatus.KEYBOARD);
            showSoftInput(et_content);
            ll_comment_emotion.setVisibility(View.GONE);
        } else {
            showDefalut();
        }
    }

    /**
     * Toggle: from any status other than EMOTION it hides the keyboard, shows the emoji panel and
     * notifies the host; while EMOTION is set it returns to default. Opening leaves the
     * camera/album and record panels as they are.
     */
    public void showOrCloseEmotion() {
        if (getCurrentEmotionStatus() != EmotionStatus.EMOTION) {
            setCurrentEmotionStatus(EmotionStatus.EMOTION);
            hideSoftInput(et_content);
            ll_comment_emotion.setVisibility(View.VISIBLE);
            iBinder.beEmotion();
        } else {
            showDefalut();
        }
    }


    /**
     * Common exit for both toggles: resets the status, hides the keyboard and the emoji and
     * camera/album panels, then notifies the host. HideBottom does not touch the record panel.
     */
    public void showDefalut() {
        setCurrentEmotionStatus(EmotionStatus.DEFAULT);
        hideSoftInput(et_content);
        HideBottom();
        iBinder.beDefault();
    }

    /**
     * 表情获取资源图片
     */
    private String[] expressionImageNames;
    private String[] expressionImageNames1;
    /**
     * Image and name arrays come from MsgEpressions in pairs. The click handlers index names by
     * grid position and treat the last name index as the delete cell, so each names array must
     * line up one-to-one with its images array.
     */
    private int[] expressionImages;
    private int[] expressionImages1;

    /**
     * Wraps each drawable id in a one-entry map under the key "image", which SimpleAdapter binds
     * to the ImageView R.id.image in each cell. An int value is applied to that ImageView as an
     * image resource. An empty array gives an empty grid.
     */
    private SimpleAdapter getExpretionAdapter(int[] resId) {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < resId.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", resId[i]);
            listItems.add(map);
        }

        return new SimpleAdapter(mContext, listItems, R.layout.gridview_item_face, new String[]{"image"},
                new int[]{R.id.image});
    }


    private InputMethodManager mInputMethodManager;
    private ImageView page0;
    private ImageView page1;
    private ArrayList<GridView> grids;
    private GridView gridView1;
    private GridView gridView2;

    private LayoutInflater inflater;
    private ViewPager viewPager;

    /**
     * Builds two grids from the same layout, one per expression set, each with its own click
     * listener. It pages them with a ViewPager whose indicator dots are updated by
     * GuidePageChangeListener. inflater, viewPager, page0 and page1 must already be set.
     */
    private void initEmotionViewPager() {
        grids = new ArrayList<GridView>();
        expressionImages = MsgEpressions.expressionImgs;
        expressionImageNames = MsgEpressions.expressionImgNames;
        expressionImages1 = MsgEpressions.expressionImgs1;
        expressionImageNames1 = MsgEpressions.expressionImgNames1;
        gridView1 = (GridView) inflater.inflate(R.layout.gridview_face, null);
        gridView2 = (GridView) inflater.inflate(R.layout.gridview_face, null);


        SimpleAdapter simpleAdapter = getExpretionAdapter(expressionImages);
        gridView1.setAdapter(simpleAdapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 最后一项为删除键：删除光标前的一个表情标记
                if (position == expressionImageNames.length - 1) {
                    // Looks back from the cursor to the last '[' and removes that stretch only
                    // when the whole stretch is one bracketed tag of 1 to 3 characters. Example:
                    // in "hi[ab]" with the cursor at 6, preText is "hi[ab]", index is 2 and text1
                    // is "[ab]". That equals the match, so characters 2 to 6 are removed and "hi"
                    // remains. For "hi[abcd]", or with the cursor inside "[ab", text1 is not an
                    // exact tag and nothing is deleted. This cell never removes plain characters.
                    int selection = et_content.getSelectionStart();
                    if (selection > 0) {
                        String text = et_content.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            String preText = text.substring(0, selection);

                            int index = preText.lastIndexOf("[");
                            if (index != -1) {
                                CharSequence text1 = preText
                                        .subSequence(index, selection);
                                // Only a match covering all of text1 can equal it, so the loop
                                // deletes at most once.
                                Pattern patternTag = Pattern.compile("\\[.{1,3}\\]");
                                Matcher matcher2 = patternTag.matcher(text1);

                                while (matcher2.find()) {

                                    if (text1.equals(matcher2.group())) {
                                        et_content.getEditableText().delete(index,
                                                selection);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }

                // This runs for every cell except the delete cell. It inserts the cell's name
                // as plain text at the selection end, with no ImageSpan attached, and indexes the
                // names array by grid position.
                SpannableString spannableString = new SpannableString(
                        expressionImageNames[position]);
                // With a selection active, the tag goes after the selected text and that text is
                // kept.
                int size = et_content.getSelectionEnd();
                et_content.getEditableText().insert(size, spannableString);

            }

        });

        grids.add(gridView1);


        SimpleAdapter simpleAdapter1 = getExpretionAdapter(expressionImages1);
        gridView2.setAdapter(simpleAdapter1);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // 最后一项为删除键：删除光标前的一个表情标记
                if (position == expressionImageNames1.length - 1) {
                    // Same delete logic as the first grid, keyed on the last index of the second
                    // names array.
                    int selection = et_content.getSelectionStart();
                    if (selection > 0) {
                        String text = et_content.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            String preText = text.substring(0, selection);

                            int index = preText.lastIndexOf("[");
                            if (index != -1) {
                                CharSequence text1 = preText
                                        .subSequence(index, selection);
                                Pattern patternTag = Pattern.compile("\\[.{1,3}\\]");
                                Matcher matcher2 = patternTag.matcher(text1);

                                while (matcher2.find()) {

                                    if (text1.equals(matcher2.group())) {
                                        et_content.getEditableText().delete(index,
                                                selection);
                                    }
                                }
                            }

                        }
                    }
                    return;
                }

                // Inserts the second set's name as plain text at the selection end, indexed by
                // grid position as in the first grid.
                SpannableString spannableString = new SpannableString(
                        expressionImageNames1[position]);
                int size = et_content.getSelectionEnd();
                et_content.getEditableText().insert(size, spannableString);
            }
        });
        grids.add(gridView2);


        // 填充ViewPager的数据适配器
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            // instantiateItem returns the GridView itself, so a page is matched to its object by
            // identity.
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return grids.size();
            }

            // Paging adds and removes the same two prebuilt GridViews rather than creating new
            // ones, so their adapters and listeners carry over between pages.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(grids.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(grids.get(position));
                return grids.get(position);
            }

        };

        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());

    }

    /**
     * 将表情添加到EditText中
     */

    private void setExpretionSpannableString2EditText(EditText editText,
                                                      int[] expressionImages, String[] expressionImageNames,
                                                      int position) {

        // Wraps the name text in an ImageSpan so the tag shows as its picture while the stored
        // text stays the name. The image index wraps with a modulo; the name index does not.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                expressionImages[position % expressionImages.length]);

        ImageSpan imageSpan = new ImageSpan(mContext, bitmap);

        SpannableString spannableString = new SpannableString(
                expressionImageNames[position]);

        spannableString
                .setSpan(imageSpan, 0, expressionImageNames[position]
                                .length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int cursor = editText.getSelectionEnd();
        // 在光标所在位置插入字符
        editText.getEditableText().insert(cursor, spannableString);

    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Only pages 0 and 1 have a case, matching the two grids. The selected page's dot gets
            // round_dot_selected and the other gets round_dot_unselect.
            switch (arg0) {
                case 0:
                    page0.setImageDrawable(getResources().getDrawable(
                            R.drawable.round_dot_selected));
                    page1.setImageDrawable(getResources().getDrawable(
                            R.drawable.round_dot_unselect));
                    break;
                case 1:
                    page0.setImageDrawable(getResources().getDrawable(
                            R.drawable.round_dot_unselect));
                    page1.setImageDrawable(getResources().getDrawable(
                            R.drawable.round_dot_selected));
                    break;

            }
        }

    }

    /**
     * Hides only the emoji and camera/album panels; the record area keeps its visibility.
     */
    public void HideBottom() {
        ll_comment_emotion.setVisibility(View.GONE);
        ll_xj_xc.setVisibility(View.GONE);
    }


    /**
     * Values held in mEmotionStatus; the toggles compare against them to decide between opening
     * and closing.
     */
    public enum EmotionStatus {
        DEFAULT, EMOTION, KEYBOARD, EXTENSION
    }


    /**
     * Host contract: the be* methods report status changes, xjListener, xcListener and
     * voiceListener report granted permissions, and audioListener receives the record button after
     * the record panel is shown.
     */
    public interface IBinder {
        // 键盘状态
        void beKeyboard();

        // 表情状态
        void beEmotion();

        // 默认状态
        void beDefault();

        //拍照监听
        void xjListener();

        //相册监听
        void xcListener();

        //语音监听
        void voiceListener();

        //录音监听
        void audioListener(RecordButton recordButton);
    }
}
