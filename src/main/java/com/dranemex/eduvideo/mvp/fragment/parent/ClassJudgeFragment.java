/*
 * Shows a lesson-review screen where the user sets a star rating, types text (with emoticon names
 * inserted from a two-page picker), toggles preset tags, and posts the review to the insertReview
 * endpoint. initView hides the host's tab bar, wires the rating and text listeners and builds the
 * tag views, while initData reads the fragment arguments, shows the lesson name, sets the initial
 * stars and builds the emoticon pager. State is shared through fields: ratingCount follows the
 * rating bar, lesson_id and type come from the arguments, and each tag's selected flag on its own
 * view is the only record of tag choice. On submit, insertReview validates the text, sends every
 * field, and navigates back up when the response reports errNo 0.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.PublishExpression;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Has no presenter (getPresenter returns null), so the network request is built and handled
 * directly in insertReview.
 */
public class ClassJudgeFragment extends BaseFragment {

    /**
     * Read from the arguments and forwarded unchanged as the request's "type" parameter.
     */
    private String type;
    private int result;
    /**
     * Stays null until initData reads it from the arguments, and is then sent as the review's
     * lesson_id.
     */
    private String lesson_id;
    /**
     * Kept only to reach the host's tab bar.
     */
    private MainActivity mainActivity;

    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rtv_submit)
    RoundTextView submit;
    @BindView(R.id.tv_calssName)
    TextView tvCalssName;
    @BindView(R.id.tv_text)
    EditText mText;
    @BindView(R.id.rating_bar_judge)
    RatingBar ratingBarJudge;
    @BindView(R.id.afl_container)
    AutoLineFeedLayout autoLineLayout;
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

    /**
     * Starts at 5, which is both the star count shown by initData and the rank sent if the user
     * never moves the bar.
     */
    private float ratingCount = 5;
    /**
     * Each entry becomes one toggleable tag view, and the texts of the selected ones are joined
     * into the "attr" parameter.
     */
    private static final String[] tags = {"视频画面清晰", "实用性很强", "简单易懂", "互动性强", "赞一个", "有收获", "老师也很棒"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_judge;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Assumes the host activity is a MainActivity; any other host makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        if(mainActivity.tablayout.getVisibility()==View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        initEvent();
        initAutoLineLayout();
    }
    private void initAutoLineLayout() {
        for(int i=0;i<tags.length;i++){
            // Inflated with attachToRoot false so the text and listener can be set before addView.
            // The TextView added is what getSelectedTags later casts each child back to.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_judge_tag, autoLineLayout, false);
            TextView tag = view.findViewById(R.id.tv_judge_tag);
            tag.setText(tags[i]);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's selected flag is the tag's state; getSelectedTags reads it back,
                    // so no separate list of chosen tags is kept.
                    v.setSelected(!v.isSelected());
                }
            });
            autoLineLayout.addView(tag);
        }

    }
    @Override
    protected void resumeInit(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        mTitle.setText(R.string.classJudgeFragment);
        // The arguments must be present and carry a non-null "lessonDetail" parcelable, because
        // courseShow dereferences it directly.
        lesson_id = getArguments().getString("lessonId");
        type = getArguments().getString("type");
        result = getArguments().getInt("result");
        LessonDetail lessonDetail = getArguments().getParcelable("lessonDetail");
        courseShow(lessonDetail);
        ratingBarJudge.setStar(ratingCount);
        closeTouchBlankHideSoftInput();
        initEmotionViewPager();
    }

    private void courseShow(LessonDetail lessonDetail) {
        tvCalssName.setText(lessonDetail.getLesson_name());
    }

    private void initEvent() {
        // Keeps ratingCount in step with the bar so insertReview sends the latest star value.
        ratingBarJudge.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingCount = RatingCount;
            }
        });
        mText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // True only when the text has non-whitespace content, e.g. "   " gives false and
                // "a " gives true.
                boolean hasText = (s.length() > 0) && (s.toString().trim().length() > 0);
                changeSubmitColor(hasText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Changes only the look of the button, never whether it can be clicked. Text gives a red fill
     * with a transparent stroke; no text gives a transparent fill with a white outline.
     */
    public void changeSubmitColor(boolean hasText) {
        if(hasText){
            submit.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorPrimaryRed));
            submit.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(),R.color.transparent));
            return;
        }
        submit.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.transparent));
        submit.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(),R.color.white));
    }

    /**
     * Reached through the debounced listeners that the ButterKnife binding attaches to these four
     * views.
     */
    @OnClick({R.id.tv_back, R.id.tv_text, R.id.rtv_submit, R.id.face})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(v).navigateUp();
                hideSoftInput(v);
                break;
            case R.id.face:
                // isShown is true only if the panel and all its ancestors are visible, so each tap
                // on the face icon toggles the panel.
                if (!faceLayout.isShown()) {
                    faceLayoutShow();
                } else {
                    faceLayoutHide();
                }
                break;
            case R.id.rtv_submit:
                insertReview();
                break;
            // A tap on the text field closes the emoticon panel.
            case R.id.tv_text:
                if (faceLayout.isShown()) {
                    faceLayoutHide();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Image ids and names are paired by index within each page's arrays, and the last cell of each
     * page is the delete key.
     */
    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    private List<GridView> gridViews;

    /**
     * Builds two pre-inflated grids, one per emoticon page, that share mText as their edit target,
     * then pages them in facePager.
     */
    private void initEmotionViewPager() {
        gridViews = new ArrayList<>();
        expressionImages = PublishExpression.expressionImgs;
        expressionImageNames = PublishExpression.expressionImgNames;
        expressionImages1 = PublishExpression.expressionImgs1;
        expressionImageNames1 = PublishExpression.expressionImgNames1;

        GridView gridView1 = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        GridView gridView2 = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        gridView1.setAdapter(getExpressionAdapter(expressionImages));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Edits happen at the cursor. For example, with "ab" and the cursor at 2, the
                // delete cell leaves "a"; at cursor 0 the delete does nothing.
                int cursor = mText.getSelectionStart();
                // The last cell of each grid deletes the character before the cursor
                if (position == expressionImages.length - 1) {
                    if (cursor >= 1) {
                        mText.getText().delete(cursor - 1, cursor);
                    }
                } else {
                    // Inserts the emoticon's name string, not an image, so the submitted text
                    // carries the names.
                    mText.getText().insert(cursor, expressionImageNames[position]);
                }
            }
        });
        gridViews.add(gridView1);

        gridView2.setAdapter(getExpressionAdapter(expressionImages1));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int cursor = mText.getSelectionStart();
                // Same logic as the first page, but checked against the second page's arrays,
                // whose last index may differ.
                if (position == expressionImages1.length - 1) {
                    if (cursor >= 1) {
                        mText.getText().delete(cursor - 1, cursor);
                    }
                } else {
                    mText.getText().insert(cursor, expressionImageNames1[position]);
                }
            }
        });
        gridViews.add(gridView2);

        // The pager stores the GridView itself as the page key, so isViewFromObject is an identity
        // check. The same grid objects are added and removed again each time a page is created or
        // destroyed.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return gridViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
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
                // Only two dot indicators exist, so any position other than 0 lights the second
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
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Wraps each drawable id in a map under "image", which SimpleAdapter binds to R.id.image in
     * each cell layout.
     */
    private SimpleAdapter getExpressionAdapter(int[] urlList) {
        List<Map<String, Object>> listItem = new ArrayList<>();
        for (int anUrlList : urlList) {
            Map<String, Object> showItem = new HashMap<>();
            showItem.put("image", anUrlList);
            listItem.add(showItem);
        }

        return new SimpleAdapter(getContext(), listItem, R.layout.layout_publish_expression_item,
                new String[]{"image"}, new int[]{R.id.image});
    }

    private void faceLayoutShow() {
        // The keyboard is hidden first, and the panel is shown 200 ms later, so the panel appears
        // after the keyboard starts closing rather than alongside it.
        if (isSoftShowing()) {
            hideSoftInput(bottomLayout);
        }
        faceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                faceLayout.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    private void faceLayoutHide() {
        faceLayout.setVisibility(View.GONE);
    }

    /**
     * Validates locally, then posts the review asynchronously; the outcome is handled only in the
     * callback.
     */
    private void insertReview() {
        String text = mText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            showToast("评价内容不能为空");
            return;
        }
        // Only a length over 150 is refused, so at most 150 characters are sent.
        if (text.length() > 150) {
            showToast("评价内容不能超过150字哦");
            return;
        }
        // Hidden again in the callback's onFinished.
        showLoadDialog();
        ParametersPost insertReview = new ParametersPost(getString(R.string.edu_api) + "insertReview");
        insertReview.addParameter("uid", ApplicationEx.getInstance().getUid());
        insertReview.addParameter("lesson_id", lesson_id);
        insertReview.addParameter("content", text);
        // Sent as the float value held in ratingCount, e.g. 5.0 when the bar was never touched.
        insertReview.addParameter("rank", ratingCount);
        insertReview.addParameter("type", type);
        // The attr parameter is left out entirely when no tag is selected, because getSelectedTags
        // then returns null.
        if(!TextUtils.isEmpty(getSelectedTags())){
            insertReview.addParameter("attr", getSelectedTags());
        }
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject object = new JSONObject(content);
                    // optInt returns 0 when errNo is absent, so a JSON reply without errNo counts
                    // as success.
                    if (object.optInt("errNo") == 0) {
                        showToast(1, "评论成功");
                        Navigation.findNavController(view).navigateUp();
                    } else {
                        // A non-zero errNo with an empty or missing msg shows nothing and leaves
                        // the screen open.
                        String msg = object.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                } catch (Exception e) {
                    // Unparseable replies are only logged, with no message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        };
        // The endpoint name and the key string resource are passed alongside the built parameters.
        DranemexHttp.Post(getContext(), "insertReview", getString(R.string.secrectKey), insertReview, httpCallBack);
    }

    /**
     * Joins the texts of the selected tags with commas in layout order; selecting the first and
     * third tags gives "first,third". The trailing comma is removed, and the method returns null
     * when nothing is selected.
     */
    private String getSelectedTags() {
        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0;i<autoLineLayout.getChildCount();i++){
            TextView textView = (TextView) autoLineLayout.getChildAt(i);
            if(textView.isSelected()){
                stringBuilder.append(textView.getText()).append(",");
            }
        }
        if(stringBuilder.toString().endsWith(",")){
            return stringBuilder.substring(0,stringBuilder.length()-1);
        }
        return null;
    }
}
