/*
 * Runs a lesson satisfaction survey: a star rating, six sliders scored 1 to 10 whose thumb face
 * changes with the score, and a free-text comment that an emoticon pad can write into. newIntent
 * packs the arguments, and initBundle reads them back and needs the title view already bound.
 * initView builds and mounts the sliders, and initData wires the emoticon pager and the click
 * handlers. The commit button calls SurveyCommit, which posts every answer to the saveSurvey
 * endpoint; on errNo 0 it navigates up and broadcasts an EventBus message with code 405 carrying
 * the entity id. The emoticon panel's visibility is shared state: the smiley icon toggles it, and
 * taps on the text box or the outer layout hide it.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;
import com.warkiz.widget.IndicatorType;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonPartEntity;
import com.dranemex.eduvideo.entity.PublishExpression;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Keeps one host layout, indicator text view and slider per question, numbered in step: slider n
 * is mounted in host n, shows its value in indicator n, and is sent under the nth score key in
 * SurveyCommit. A new question needs all three plus a listener and a parameter.
 */
public class SatisfactionFragment extends BaseFragment {
    Unbinder unbinder;
    Unbinder unbinder1;
    Unbinder unbinder2;
    Unbinder unbinder3;
    private MainActivity mainActivity;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.id_seekbar_1)
    LinearLayout seekbar1;
    @BindView(R.id.id_seekbar_2)
    LinearLayout idSeekbar2;
    @BindView(R.id.id_seekbar_3)
    LinearLayout idSeekbar3;
    @BindView(R.id.id_seekbar_4)
    LinearLayout idSeekbar4;
    @BindView(R.id.id_seekbar_5)
    LinearLayout idSeekbar5;
    @BindView(R.id.id_seekbar_6)
    LinearLayout idSeekbar6;
    @BindView(R.id.bt_commit)
    Button btCommit;
    private TextView mTvIndicator;
    private TextView mTvIndicator2;
    private TextView mTvIndicator3;
    private TextView mTvIndicator4;
    private TextView mTvIndicator5;
    private TextView mTvIndicator6;
    private IndicatorSeekBar discrete_ticks;
    private IndicatorSeekBar discrete_ticks2;
    private IndicatorSeekBar discrete_ticks3;
    private IndicatorSeekBar discrete_ticks4;
    private IndicatorSeekBar discrete_ticks5;
    private IndicatorSeekBar discrete_ticks6;
    private Drawable fen1;
    private Drawable fen2;
    private Drawable fen3;
    private Drawable fen4;
    private Drawable fen5;
    private Drawable fen6;
    private Drawable fen7;
    private Drawable fen8;
    private Drawable fen9;
    private Drawable fen10;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the arguments in initBundle and shown as the page title.
     */
    private String lessonName;
    /**
     * Sent as lesson_id when the survey is committed.
     */
    private String mlessonId;
    /**
     * Only its id is used, as the payload of the EventBus message posted after a successful
     * commit.
     */
    private LessonPartEntity entity;
    @BindView(R.id.iv_xiaolian)
    ImageView ivXiaolian;
    @BindView(R.id.rltv_huisuo)
    RelativeLayout rltvHuisuo;
    @BindView(R.id.face_layout)
    LinearLayout faceLayout;
    /**
     * Pages of the emoticon pager; the list index is the pager position used by the adapter's
     * instantiateItem and destroyItem.
     */
    private List<GridView> gridViews;
    @BindView(R.id.face_pager)
    ViewPager facePager;
    /**
     * Parallel arrays for page one: the image at index i is shown in grid cell i, and the name at
     * index i is the text inserted when that cell is tapped. The last cell acts as a delete key.
     */
    private int[] expressionImages;
    private String[] expressionImageNames;
    /**
     * The same pairing as above, for the second emoticon page.
     */
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    @BindView(R.id.tv_commitMessage)
    EditText tvCommitMessage;
    @BindView(R.id.page_one)
    ImageView pageOne;
    @BindView(R.id.page_two)
    ImageView pageTwo;
    @BindView(R.id.page_select)
    LinearLayout pageSelect;
    /**
     * Stored under the argument key "survey_day" and sent as the "type" parameter only when it is
     * not empty.
     */
    private String mSurveyday;

    public SatisfactionFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the argument bundle for this fragment. Its keys must match the ones initBundle reads,
     * so renaming a key here without renaming it there leaves that field null.
     */
    public static Bundle newIntent(String lessonname, String id, String type, LessonPartEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("lessonname", lessonname);
        bundle.putString("lesson_id", id);
        bundle.putString("survey_day", type);
        bundle.putParcelable("entity", entity);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_satiscation_survey;
    }


    @Override
    protected void resumeInit(View savedInstanceState, Bundle arguments) {

    }

    @Override
    public void initBundle() {
        super.initBundle();
        // Assumes the arguments were attached, normally from newIntent; a missing key gives null
        // for that field.
        lessonName = getArguments().getString("lessonname");
        mlessonId = getArguments().getString("lesson_id");
        mSurveyday = getArguments().getString("survey_day");
        entity = getArguments().getParcelable("entity");
        // Writes to a bound view, so this must run after view binding.
        tvTitle.setText(lessonName);
        Log.i("课程名称", "onFeedClicked: " + lessonName + "------" + mlessonId);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast requires the host activity to be MainActivity. Its bottom tab layout is hidden
        // while the survey is on screen.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }

        // Each slider gets its own inflated indicator view, because a view can have only one
        // parent and each slider shows its own value text.
        View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.indicator, null, false);
        View indicatorView2 = LayoutInflater.from(getActivity()).inflate(R.layout.indicator, null, false);
        View indicatorView3 = LayoutInflater.from(getActivity()).inflate(R.layout.indicator, null, false);
        View indicatorView4 = LayoutInflater.from(getActivity()).inflate(R.layout.indicator, null, false);
        View indicatorView5 = LayoutInflater.from(getActivity()).inflate(R.layout.indicator, null, false);
        View indicatorView6 = LayoutInflater.from(getActivity()).inflate(R.layout.indicator, null, false);
        //自定义数值显示
        mTvIndicator = indicatorView.findViewById(R.id.tv_indicator);
        mTvIndicator2 = indicatorView2.findViewById(R.id.tv_indicator);
        mTvIndicator3 = indicatorView3.findViewById(R.id.tv_indicator);
        mTvIndicator4 = indicatorView4.findViewById(R.id.tv_indicator);
        mTvIndicator5 = indicatorView5.findViewById(R.id.tv_indicator);
        mTvIndicator6 = indicatorView6.findViewById(R.id.tv_indicator);
        // Range 1 to 10, starting at 6, with a custom indicator whose text the seek listener sets
        // by hand. The starting thumb drawable is replaced a few lines below by the face for the
        // starting score.
        discrete_ticks = IndicatorSeekBar.with(getContext())
                .max(10)//最大值
                .min(1)//最小值
                .progress(6)//进度条默认进度
                .indicatorContentView(indicatorView)
                .showIndicatorType(IndicatorType.CUSTOM)
                .indicatorTextColor(Color.parseColor("#ffffff"))
                .thumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ku1_2x))
                .thumbSize(30)
                .trackProgressColor(ContextCompat.getColor(getActivity(), R.color.red2e))//已经滑动颜色
                .trackProgressSize(4)//已经滑动颜色高度
                .trackBackgroundColor(ContextCompat.getColor(getActivity(),R.color.vipDivider))
                .trackBackgroundSize(3)//未滑动高度
                .build();

        discrete_ticks2 = IndicatorSeekBar.with(getContext())
                .max(10)//最大值
                .min(1)//最小值
                .progress(6)//进度条默认进度
                .indicatorContentView(indicatorView2)
                .showIndicatorType(IndicatorType.CUSTOM)
                .indicatorTextColor(Color.parseColor("#ffffff"))
                .thumbDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.ku1_2x))
                .thumbSize(30)
                .trackProgressColor(ContextCompat.getColor(getActivity(), R.color.red2e))//已经滑动颜色
                .trackProgressSize(4)//已经滑动颜色高度
                .trackBackgroundColor(ContextCompat.getColor(getActivity(),R.color.vipDivider))
                .trackBackgroundSize(3)//未滑动高度
                .build();

        discrete_ticks3 = IndicatorSeekBar.with(getContext())
                .max(10)//最大值
                .min(1)//最小值
                .progress(6)//进度条默认进度
                .indicatorContentView(indicatorView3)
                .showIndicatorType(IndicatorType.CUSTOM)
                .indicatorTextColor(Color.parseColor("#ffffff"))
                .thumbDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.ku1_2x))
                .thumbSize(30)
                .trackProgressColor(ContextCompat.getColor(getActivity(), R.color.red2e))//已经滑动颜色
                .trackProgressSize(4)//已经滑动颜色高度
                .trackBackgroundColor(ContextCompat.getColor(getActivity(),R.color.vipDivider))
                .trackBackgroundSize(3)//未滑动高度
                .build();

        discrete_ticks4 = IndicatorSeekBar.with(getContext())
                .max(10)//最大值
                .min(1)//最小值
                .progress(6)//进度条默认进度
                .indicatorContentView(indicatorView4)
                .showIndicatorType(IndicatorType.CUSTOM)
                .indicatorTextColor(Color.parseColor("#ffffff"))
                .thumbDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.ku1_2x))
                .thumbSize(30)
                .trackProgressColor(ContextCompat.getColor(getActivity(), R.color.red2e))//已经滑动颜色
                .trackProgressSize(4)//已经滑动颜色高度
                .trackBackgroundColor(ContextCompat.getColor(getActivity(),R.color.vipDivider))
                .trackBackgroundSize(3)//未滑动高度
                .build();

        discrete_ticks5 = IndicatorSeekBar.with(getContext())
                .max(10)//最大值
                .min(1)//最小值
                .progress(6)//进度条默认进度
                .indicatorContentView(indicatorView5)
                .showIndicatorType(IndicatorType.CUSTOM)
                .indicatorTextColor(Color.parseColor("#ffffff"))
                .thumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ku1_2x))
                .thumbSize(30)
                .trackProgressColor(ContextCompat.getColor(getActivity(), R.color.red2e))//已经滑动颜色
                .trackProgressSize(4)//已经滑动颜色高度
                .trackBackgroundColor(ContextCompat.getColor(getActivity(),R.color.vipDivider))
                .trackBackgroundSize(3)//未滑动高度
                .build();

        discrete_ticks6 = IndicatorSeekBar.with(getContext())
                .max(10)//最大值
                .min(1)//最小值
                .progress(6)//进度条默认进度
                .indicatorContentView(indicatorView6)
                .showIndicatorType(IndicatorType.CUSTOM)
                .indicatorTextColor(Color.parseColor("#ffffff"))
                .thumbDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.ku1_2x))
                .thumbSize(30)
                .trackProgressColor(ContextCompat.getColor(getActivity(), R.color.red2e))//已经滑动颜色
                .trackProgressSize(4)//已经滑动颜色高度
                .trackBackgroundColor(ContextCompat.getColor(getActivity(),R.color.vipDivider))
                .trackBackgroundSize(3)//未滑动高度
                .build();

        // Each slider is wrapped in an IndicatorStayLayout, which keeps its indicator visible; the
        // wrapper, not the bare slider, is added to the host layout.
        IndicatorStayLayout indicatorStayLayout1 = new IndicatorStayLayout(getContext());
        IndicatorStayLayout indicatorStayLayout2 = new IndicatorStayLayout(getContext());
        IndicatorStayLayout indicatorStayLayout3 = new IndicatorStayLayout(getContext());
        IndicatorStayLayout indicatorStayLayout4 = new IndicatorStayLayout(getContext());
        IndicatorStayLayout indicatorStayLayout5 = new IndicatorStayLayout(getContext());
        IndicatorStayLayout indicatorStayLayout6 = new IndicatorStayLayout(getContext());
        indicatorStayLayout1.attachTo(discrete_ticks);
        indicatorStayLayout2.attachTo(discrete_ticks2);
        indicatorStayLayout3.attachTo(discrete_ticks3);
        indicatorStayLayout4.attachTo(discrete_ticks4);
        indicatorStayLayout5.attachTo(discrete_ticks5);
        indicatorStayLayout6.attachTo(discrete_ticks6);
        seekbar1.addView(indicatorStayLayout1);
        idSeekbar2.addView(indicatorStayLayout2);
        idSeekbar3.addView(indicatorStayLayout3);
        idSeekbar4.addView(indicatorStayLayout4);
        idSeekbar5.addView(indicatorStayLayout5);
        idSeekbar6.addView(indicatorStayLayout6);
        // The listeners only fire on seeking, so the starting text and thumb are set here to match
        // the starting progress of 6, which falls in the 6 to 8 kaixin band.
        mTvIndicator.setText("6");
        discrete_ticks.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));
        mTvIndicator2.setText("6");
        discrete_ticks2.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));
        mTvIndicator3.setText("6");
        discrete_ticks3.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));
        mTvIndicator4.setText("6");
        discrete_ticks4.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));
        mTvIndicator5.setText("6");
        discrete_ticks5.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));
        mTvIndicator6.setText("6");
        discrete_ticks6.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));
        // Every seek event rewrites the indicator text and picks the thumb face for the new value.
        discrete_ticks.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Any progress of 1 or less is shown as "1"; other values are shown as they are,
                // so a progress of 7 shows "7".
                if (seekParams.progress <= 1) {
                    mTvIndicator.setText("1");
                } else {
                    mTvIndicator.setText(seekParams.progress + "");
                }
                // Thumb bands: 1–2 ku1, 3–5 beishang, 6–8 kaixin, 9–10 zanni. The thresholds must
                // stay in ascending order, since each else-if relies on the earlier checks having
                // failed.
                if (seekParams.progress < 3) {
                    discrete_ticks.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ku1_2x));
                } else if (seekParams.progress < 6) {
                    discrete_ticks.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.beishang_2x));
                } else if (seekParams.progress < 9) {
                    discrete_ticks.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));
                } else if (seekParams.progress >= 9) {
                    discrete_ticks.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.zanni_2x));

                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // The same text and band logic as the first slider, applied to the second slider and its
        // indicator. The remaining four listeners repeat it for their own pair, so a change to the
        // bands has to be made in all six.
        discrete_ticks2.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress <= 1) {
                    mTvIndicator2.setText("1");
                } else {
                    mTvIndicator2.setText(seekParams.progress + "");
                }

                if (seekParams.progress < 3) {
                    discrete_ticks2.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ku1_2x));

                } else if (seekParams.progress < 6) {
                    discrete_ticks2.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.beishang_2x));

                } else if (seekParams.progress < 9) {
                    discrete_ticks2.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));

                } else if (seekParams.progress >= 9) {
                    discrete_ticks2.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.zanni_2x));

                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        discrete_ticks3.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress <= 1) {
                    mTvIndicator3.setText("1");
                } else {
                    mTvIndicator3.setText(seekParams.progress + "");
                }
                if (seekParams.progress < 3) {
                    discrete_ticks3.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ku1_2x));

                } else if (seekParams.progress < 6) {
                    discrete_ticks3.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.beishang_2x));

                } else if (seekParams.progress < 9) {
                    discrete_ticks3.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));

                } else if (seekParams.progress >= 9) {
                    discrete_ticks3.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.zanni_2x));
                }

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        discrete_ticks4.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress <= 1) {
                    mTvIndicator4.setText("1");
                } else {
                    mTvIndicator4.setText(seekParams.progress + "");
                }
                if (seekParams.progress < 3) {
                    discrete_ticks4.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ku1_2x));

                } else if (seekParams.progress < 6) {
                    discrete_ticks4.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.beishang_2x));

                } else if (seekParams.progress < 9) {
                    discrete_ticks4.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));

                } else if (seekParams.progress >= 9) {
                    discrete_ticks4.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.zanni_2x));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        discrete_ticks5.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress <= 1) {
                    mTvIndicator5.setText("1");
                } else {
                    mTvIndicator5.setText(seekParams.progress + "");
                }
                if (seekParams.progress < 3) {
                    discrete_ticks5.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ku1_2x));
                } else if (seekParams.progress < 6) {
                    discrete_ticks5.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.beishang_2x));

                } else if (seekParams.progress < 9) {
                    discrete_ticks5.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));

                } else if (seekParams.progress >= 9) {
                    discrete_ticks5.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.zanni_2x));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        discrete_ticks6.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress <= 1) {
                    mTvIndicator6.setText("1");
                } else {
                    mTvIndicator6.setText(seekParams.progress + "");
                }
                if (seekParams.progress < 3) {
                    discrete_ticks6.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ku1_2x));
                } else if (seekParams.progress < 6) {
                    discrete_ticks6.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.beishang_2x));

                } else if (seekParams.progress < 9) {
                    discrete_ticks6.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.kaixin_2x));

                } else if (seekParams.progress >= 9) {
                    discrete_ticks6.setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.zanni_2x));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initData() {
        // The pager is built before the smiley icon's listener is set, so the panel always has
        // pages by the time it can be shown.
        initEmotionViewPager();
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SurveyCommit();

            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one step in the navigation graph without submitting anything.
                Navigation.findNavController(v).navigateUp();
            }
        });

        ivXiaolian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false when the panel or any of its ancestors is not visible, so the
                // icon toggles the panel on and off with each tap.
                if (!faceLayout.isShown()) {
                    faceLayoutShow();
                } else {
                    faceLayoutHide();
                }
            }
        });
        // Tapping the text box closes the emoticon panel, so the panel and typing don't compete
        // for the same space.
        tvCommitMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceLayoutHide();
            }
        });
        // Taps on the outer layout also close the panel.
        rltvHuisuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceLayoutHide();
            }
        });

    }


    /**
     * Builds two grid pages of emoticons inside a ViewPager. Tapping a cell edits the comment box
     * at the cursor, and two dot images follow the current page.
     */
    private void initEmotionViewPager() {
        gridViews = new ArrayList<>();

        expressionImages = PublishExpression.expressionImgs;
        expressionImageNames = PublishExpression.expressionImgNames;
        expressionImages1 = PublishExpression.expressionImgs1;
        expressionImageNames1 = PublishExpression.expressionImgNames1;

        // Inflated with the pager as parent so the layout params resolve, but not attached; the
        // pager adapter adds each grid in instantiateItem.
        GridView gv1 = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        GridView gv2 = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);


        //第一页的表情
        gv1.setAdapter(getExpressionAdapter(expressionImages));
        gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The insert or delete happens at the comment box's current cursor position.
                int cursor = tvCommitMessage.getSelectionStart();

                // The last cell deletes the one character before the cursor: with the cursor at 5,
                // the character at index 4 is removed. Nothing is deleted at the start of the
                // text. Any other cell inserts its name at the cursor, so the name array must be
                // at least as long as the image array.
                if (position == expressionImages.length - 1) {
                    if (cursor >= 1) {
                        tvCommitMessage.getText().delete(cursor - 1, cursor);
                    }
                } else {
                    tvCommitMessage.getText().insert(cursor, expressionImageNames[position]);
                }
            }
        });
        gridViews.add(gv1);

        //第二页表情
        gv2.setAdapter(getExpressionAdapter(expressionImages1));
        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same cursor-based insert and delete as page one, using the second page's arrays.
                int cursor = tvCommitMessage.getSelectionStart();

                if (position == expressionImages1.length - 1) {
                    if (cursor >= 1) {
                        tvCommitMessage.getText().delete(cursor - 1, cursor);
                    }
                } else {
                    tvCommitMessage.getText().insert(cursor, expressionImageNames1[position]);
                }
            }
        });
        gridViews.add(gv2);

        // An adapter over the prebuilt grids. Each page's key object is its own grid view, which
        // is why isViewFromObject compares by identity. getCount follows the list size, which is
        // 2.
        PagerAdapter adapter = new PagerAdapter() {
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
        facePager.setAdapter(adapter);
        // Updates the two page-indicator dots. Any page other than 0 lights the second dot, which
        // matches only because there are exactly two pages.
        facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                //当滑动到第一页表情时候，点亮一个点样式，另一个灰色样式
                if (arg0 == 0) {
                    pageOne.setImageResource(R.drawable.round_dot_selected);
                    pageTwo.setImageResource(R.drawable.round_dot_unselect);
                } else {
                    pageTwo.setImageResource(R.drawable.round_dot_selected);
                    pageOne.setImageResource(R.drawable.round_dot_unselect);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Closes the soft keyboard first if it is open. The panel is then shown after a 200 ms delay,
     * which gives the keyboard time to go before the panel takes its place.
     */
    private void faceLayoutShow() {
        if (isSoftShowing()) {
            hideSoftInput(ivXiaolian);
        }
        faceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                faceLayout.setVisibility(View.VISIBLE);
            }
        }, 200);


    }

    /**
     * GONE rather than INVISIBLE, so the panel also gives up its space in the layout.
     */
    private void faceLayoutHide() {
        faceLayout.setVisibility(View.GONE);
    }

    /**
     * Wraps each drawable id in a one-entry map under "image", which SimpleAdapter binds to the
     * R.id.image view of each cell. An int value bound to an ImageView is applied as an image
     * resource.
     */
    private SimpleAdapter getExpressionAdapter(final int[] expressionImgs) {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i : expressionImgs) {
            Map<String, Object> itemMap = new HashMap<String, Object>();
            itemMap.put("image", i);
            listItems.add(itemMap);
        }
        return new SimpleAdapter(getContext(), listItems, R.layout.layout_publish_expression_item,
                new String[]{"image"}, new int[]{R.id.image});
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the fragment makes its network call directly.
        return null;
    }

    /**
     * Collects every answer into one POST to saveSurvey, whose URL is the edu_api base string plus
     * "saveSurvey". It reacts to the JSON errNo in the reply.
     */
    private void SurveyCommit() {
        ParametersPost parameters = new ParametersPost(getContext().getString(R.string.edu_api) + "saveSurvey");
        parameters.addParameter("lesson_id", mlessonId);
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("username", ApplicationEx.getInstance().getUserName());
        if (tvCommitMessage.getText().toString() != null) {
            parameters.addParameter("comment", tvCommitMessage.getText().toString());
        } else {
            parameters.addParameter("comment", "");
        }
        // The type is sent only for a non-empty survey day, so the request has no type field at
        // all when none was given.
        if (!TextUtils.isEmpty(mSurveyday)) {
            parameters.addParameter("type", mSurveyday);
        }
        // The rating is sent as the string form of the float, so four and a half stars become
        // "4.5".
        parameters.addParameter("star", String.valueOf(ratingBar.getRating()));
        // Each slider's current progress, from 1 to 10, is sent under its own key. The order
        // follows the six slider fields, from discrete_ticks (aq_score) to discrete_ticks6
        // (recommend_score).
        parameters.addParameter("aq_score", discrete_ticks.getProgress());
        parameters.addParameter("task_score", discrete_ticks2.getProgress());
        parameters.addParameter("video_score", discrete_ticks3.getProgress());
        parameters.addParameter("live_score", discrete_ticks4.getProgress());
        parameters.addParameter("master_score", discrete_ticks5.getProgress());
        parameters.addParameter("recommend_score", discrete_ticks6.getProgress());
        // Sends the parameters under the method name "saveSurvey" with a key taken from string
        // resources. The callback runs the success, error and finished handlers below.
        DranemexHttp.Post(getContext(),
                "saveSurvey",
                getContext().getString(R.string.secrectKey),
                parameters, true, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // errNo 0 means the survey was saved. Any other code leaves the user
                            // on the page with a failure toast, so they can try again.
                            int mcode = jsonObject.getInt("errNo");
                            if (mcode == 0) {
                                // The fragment leaves the screen first, and then the 405 message
                                // announces which entity's survey was submitted, so other screens
                                // can update.
                                Navigation.findNavController(mView).navigateUp();
                                EventBus.getDefault().post(new EventBusMessage<>(405, entity.getId()));
                            } else {
                                showToast("提交失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(e.getMessage().toString());
                            Logger.e("提交失败了");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Transport failures show the generic net_error string, and the page stays
                        // open.
                        showToast(mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

}
