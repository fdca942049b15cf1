/*
 * Shows an evaluation result screen built from a result entity passed in the fragment arguments: a
 * list of lessons, a header with the user's score, circular progress, rank, average and up to
 * three top-ranked users, and an optional footer. The header's share button renders an off-screen
 * image of the score, saves it as a JPEG and opens a share dialog with that file. The re-evaluate
 * button posts a request for a practice paper. Depending on the returned errNo, it opens an exam
 * dialog leading to the exam screen, a dialog leading to lesson details, or a toast.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.EvaluateResultEntity;
import com.dranemex.eduvideo.entity.ExamAnswerEntity;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.EvaluateResultAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.dialog.ShareDialog;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.CustomCircleProgress;
import com.dranemex.eduvideo.view.RoundImageView;

import java.io.IOException;

import org.json.JSONObject;

public class EvaluateResultFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView             mRecyclerView;
    @BindView(R.id.tv_title)
    TextView                 tvTitle;


    /**
     * Read from the arguments in initData. The header, the share image and the lesson list all
     * take their data from it.
     */
    private EvaluateResultEntity entity;
    private String lesson_name;
    private String lesson_id;
    private EvaluateResultAdapter mAdapter;
    /**
     * Set when the header is inflated; setValue and the share click both depend on it.
     */
    private HeadViewHolder mHeadViewHolder;
    private ExamAnswerEntity examAnswerEntity;
    private ExamPaperEntity paper;
    /**
     * Kept in a field so the dialog's own click listeners can dismiss it; they read the field at
     * click time, after it has been assigned the builder's show() result.
     */
    AlertDialog dialog2;
    private MainActivity mainActivity;
    private String lesson_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_result;
    }

    /**
     * Packs arguments under the keys initData reads. This overload omits examAnswerEntity, so that
     * later read yields null.
     */
    public static Bundle newIntent(Context context, String lesson_name, EvaluateResultEntity entity, String lesson_id ,String lesson_type) {
        Bundle args = new Bundle();
        args.putString("lesson_name", lesson_name);
        args.putSerializable("resultentity", entity);
        args.putString("lessonid", lesson_id);
        args.putString("lesson_type", lesson_type);
        return args;
    }


    /**
     * Same keys as the shorter overload, plus examAnswerEntity.
     */
    public static Bundle newIntent(Context context, String lesson_name, EvaluateResultEntity resultEntity , String lesson_id ,String lesson_type, ExamAnswerEntity examAnswerEntity) {
        Bundle args = new Bundle();
        args.putString("lesson_name", lesson_name);
        args.putString("lessonid", lesson_id);
        args.putString("lesson_type", lesson_type);
        args.putSerializable("resultentity", resultEntity);
        args.putSerializable("examAnswerEntity", examAnswerEntity);
        return args;
    }



    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // A missing key makes these reads return null, and a null result entity makes
        // initRecyclerView skip building the list entirely.
        entity = (EvaluateResultEntity) getArguments().getSerializable("resultentity");
        lesson_name = getArguments().getString("lesson_name");
        lesson_id = getArguments().getString("lessonid");
        lesson_type = getArguments().getString("lesson_type");
        examAnswerEntity = (ExamAnswerEntity) getArguments().getSerializable("examAnswerEntity");
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Pops this destination off the navigation stack using the controller found from view.
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * Creates the adapter first, because the header and footer are attached to mAdapter. Returns
     * without touching the RecyclerView when there is no result entity.
     */
    private void initRecyclerView() {
        if (entity == null) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EvaluateResultAdapter(entity.getLessonInfo());
        mRecyclerView.setAdapter(mAdapter);

        initRecyclerViewTitleView();
        initRecyclerViewFooterView();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // This local shadows the entity field.
                EvaluateResultEntity.LessonInfoBean entity = mAdapter.getData().get(position);

                // Records a detail-view event. from_type "5" picks the first lesson-type label and
                // any other value picks the second.
                BuriedPointStatistics.get(getContext(),"10010","课程详情浏览量" ,1)
                        .addParams("from","评测结果页")
                        .addParams("lesson_type",TextUtils.equals(entity.getFrom_type(),"5")?"微课":"正常课程")
                        .execute();

                // record is fixed to "0" and f to "1010", the same as in the chance dialog below,
                // which leaves out the result int.
                Bundle bundle = new Bundle();
                bundle.putString("lessonType", entity.getFrom_type());
                bundle.putString("lessonId", entity.getLesson_id());
                bundle.putString("title", entity.getLesson_name());
                bundle.putString("record", "0");
                bundle.putString("f"  ,"1010");
                bundle.putInt("result" , 888);
                Navigation.findNavController(mView).navigate(R.id.lesson_detail_new , bundle);
            }
        });

    }

    private void initRecyclerViewTitleView() {
        // Passing the RecyclerView with false gives the view layout params without attaching it;
        // the adapter attaches it as a header.
        View view = getLayoutInflater().inflate(R.layout.layout_evaluateresult_title, mRecyclerView, false);
        mHeadViewHolder = new HeadViewHolder(view);
        // setValue fills the holder's views before the header is added, so the header appears
        // already populated.
        setValue();
        mAdapter.addHeaderView(view);
    }

    private void initRecyclerViewFooterView() {
        // The footer is added whenever the lesson list is non-null, so an empty list still gets a
        // footer.
        if (entity.getLessonInfo() != null) {
            View view = getLayoutInflater().inflate(R.layout.layout_evaluateresult_footer, mRecyclerView, false);
            mAdapter.addFooterView(view);
        }
    }


    /**
     * An inner, non-static class so its click handler can call the fragment's openBottom and
     * getContext.
     */
    class HeadViewHolder {
        @BindView(R.id.riv_avatar_rank_one)
        RoundImageView   rivAvatarRankOne;
        @BindView(R.id.tv_rank_name_one)
        TextView         tvRankNameOne;
        @BindView(R.id.tv_rank_score_one)
        TextView         tvRankScoreOne;
        @BindView(R.id.rl_rank_one)
        RelativeLayout   rlRankOne;
        @BindView(R.id.riv_avatar_rank_two)
        RoundImageView   rivAvatarRankTwo;
        @BindView(R.id.tv_rank_name_two)
        TextView         tvRankNameTwo;
        @BindView(R.id.tv_rank_score_two)
        TextView         tvRankScoreTwo;
        @BindView(R.id.rl_rank_two)
        RelativeLayout   rlRankTwo;
        @BindView(R.id.riv_avatar_rank_three)
        RoundImageView   rivAvatarRankThree;
        @BindView(R.id.tv_rank_name_three)
        TextView         tvRankNameThree;
        @BindView(R.id.tv_rank_score_three)
        TextView         tvRankScoreThree;
        @BindView(R.id.rl_rank_three)
        RelativeLayout   rlRankThree;
        @BindView(R.id.rtv_button_re_evaluate)
        RoundTextView    rtv_button_re_evaluate;
        @BindView(R.id.tv_total_person)
        TextView         tvTotalPerson;
        @BindView(R.id.tv_paiming)
        TextView         tvPaiming;
        @BindView(R.id.tv_score_one)
        TextView         tvScoreOne;
        @BindView(R.id.tv_buy_classtip)
        TextView         tvBuyClasstip;
        @BindView(R.id.tv_evaluate_name)
        TextView         tvEvaluateName;
        @BindView(R.id.tv_evaluate_score)
        TextView         tvEvaluateScore;
        @BindView(R.id.rtv_button)
        RoundTextView rtvButton;
        @BindView(R.id.ccp_progress)
        CustomCircleProgress ccpProgress;

        private HeadViewHolder(View view) {
            // Fills every annotated field and installs the share click handler; a missing view
            // throws.
            ButterKnife.bind(this, view);
        }


        /**
         * Logs a share-click event and then opens the share dialog.
         */
        @OnClick(R.id.rtv_button)
        public void onViewClicked() {
            BuriedPointStatistics.get(getContext(),"10042","评测成绩单分享点击量" ,1)
                    .execute();

            openBottom();
        }
    }

    /**
     * getScore must be an integer string: it is parsed twice here and again in getShareView.
     * getRanking_list is dereferenced without a null check.
     */
    public void setValue() {

        // The comparison is strictly greater than 70, so a score of 71 gets the first label and 70
        // gets the second.
        if (Integer.parseInt(entity.getScore()) > 70 ){
            mHeadViewHolder.rtvButton.setText("炫耀一下");
        } else {
            mHeadViewHolder.rtvButton.setText("邀请好友答题");
        }

        mHeadViewHolder.tvEvaluateName.setText("“" + lesson_name + "”");
        mHeadViewHolder.tvEvaluateScore.setText(entity.getScore());

        mHeadViewHolder.tvTotalPerson.setText(entity.getNum());
        mHeadViewHolder.tvPaiming.setText(entity.getRanking());
        mHeadViewHolder.tvScoreOne.setText(entity.getAvg_score());

        // On a 0 to 100 scale, a score of 85 fills 85 percent of the circle.
        mHeadViewHolder.ccpProgress.setMaxProgress(100);
        mHeadViewHolder.ccpProgress.setProgress(Integer.parseInt(entity.getScore()));

        // Each check makes a row visible only when its entry exists. A list of two shows ranks one
        // and two, and entries after the third are ignored.
        if (entity.getRanking_list().size() >= 1) {
            EvaluateResultEntity.RankingListBean entityOne = entity.getRanking_list().get(0);
            mHeadViewHolder.rlRankOne.setVisibility(View.VISIBLE);
            ZLImageLoader.getInstance().displayImage(getContext(), entityOne.getUserimg(), mHeadViewHolder.rivAvatarRankOne);
            mHeadViewHolder.tvRankNameOne.setText(entityOne.getUname());
            // This is the local getString(String) overload, which appends the unit and colors the
            // number, not the resource lookup.
            mHeadViewHolder.tvRankScoreOne.setText(getString(entityOne.getTrue_rate()));
        }

        if (entity.getRanking_list().size() >= 2) {
            EvaluateResultEntity.RankingListBean entityTwo = entity.getRanking_list().get(1);
            mHeadViewHolder.rlRankTwo.setVisibility(View.VISIBLE);
            ZLImageLoader.getInstance().displayImage(getContext(), entityTwo.getUserimg(), mHeadViewHolder.rivAvatarRankTwo);
            mHeadViewHolder.tvRankNameTwo.setText(entityTwo.getUname());
            mHeadViewHolder.tvRankScoreTwo.setText(getString(entityTwo.getTrue_rate()));
        }

        if (entity.getRanking_list().size() >= 3) {
            EvaluateResultEntity.RankingListBean entityThree = entity.getRanking_list().get(2);
            mHeadViewHolder.rlRankThree.setVisibility(View.VISIBLE);
            ZLImageLoader.getInstance().displayImage(getContext(), entityThree.getUserimg(), mHeadViewHolder.rivAvatarRankThree);
            mHeadViewHolder.tvRankNameThree.setText(entityThree.getUname());
            mHeadViewHolder.tvRankScoreThree.setText(getString(entityThree.getTrue_rate()));

        }

        // The tip is hidden for both a null and an empty lesson list, while the footer needs only
        // a non-null list.
        if (entity.getLessonInfo() == null || entity.getLessonInfo().size() == 0) {
            mHeadViewHolder.tvBuyClasstip.setVisibility(View.GONE);
        }

        // Set here rather than in the binding, so each call to setValue replaces the previous
        // listener.
        mHeadViewHolder.rtv_button_re_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPraxisList(lesson_type ,lesson_id ,lesson_name );
            }
        });
    }

    /**
     * initShareContent runs before the dialog is created, so every share click renders and saves
     * the image on this thread first.
     */
    public void openBottom() {

        ShareDialog.create(getContext(), initShareContent(), new ShareDialog.OnShareListener() {
            @Override
            public void onComplete(String platform) {
                showToast(1, "分享成功");


            }

            @Override
            public void onError(String platform, Throwable t) {
                showToast(-1, "分享失败");
                Log.i("为啥", "onError: " + t.getMessage());
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * If saving fails, the entity is still returned, but without an image or file path.
     */
    private ShareEntity initShareContent() {

        ShareEntity entity = new ShareEntity(1);
        Bitmap bitmap = getBitmapFromView(getShareView(), DensityUtil.getDisplaySize(getContext()).x, DensityUtil.getDisplaySize(getContext()).y);

        String path;
        try {
            // The file name is the current time in milliseconds plus .jpg, so each share writes a
            // new file.
            path = FileUtils.saveBitmapToSD(bitmap, System.currentTimeMillis() + ".jpg");
            entity.setImagePath(path);
            entity.setFilePath(path);

        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("保存图片出错");

        }

        return entity;
    }

    public View getShareView() {
        // Inflated with no parent and never attached; getBitmapFromView measures and lays it out
        // so that it can be drawn.
        View shareView = getLayoutInflater().inflate(R.layout.layout_share_image, null);
        TextView tvTip = shareView.findViewById(R.id.tv_tip);
        TextView tvEvaluateName = shareView.findViewById(R.id.tv_evaluate_name);
        TextView tvEvaluateScore = shareView.findViewById(R.id.tv_evaluate_score);
        TextView tvScoreEnd = shareView.findViewById(R.id.tv_score_end);
        ImageView ivImage = shareView.findViewById(R.id.iv_image);

        CustomCircleProgress ccpProgress = shareView.findViewById(R.id.ccp_progress);
        ccpProgress.setMaxProgress(100);
        ccpProgress.setProgress(Integer.parseInt(entity.getScore()));

        // The comparison is strictly greater than 90: 91 shows the gold image, and 90 or lower
        // shows the silver one.
        if (Integer.parseInt(entity.getScore()) > 90 ){
            ivImage.setImageDrawable(ContextCompat.getDrawable(getContext() ,R.drawable.ic_share_gold));
        } else {
            ivImage.setImageDrawable(ContextCompat.getDrawable(getContext() ,R.drawable.ic_share_sliver));
        }

        tvEvaluateName.setText("“" + lesson_name + "”");
        tvEvaluateScore.setText(entity.getScore());

        return shareView;
    }

    /**
     * Styles only the leading str characters. For "85" the text becomes "85分", with "85" in red at
     * 1.3 times size and the unit left plain.
     */
    public SpannableString getString(String str) {

        SpannableString spanString = new SpannableString(String.format("%s分", str));
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimaryRed));
        spanString.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(1.3f), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 截取控件的图像
     *
     * @param view 要被截取的控件
     * @return 图像
     */
    private Bitmap getBitmapFromView(View view, int width, int height) {
        // EXACTLY specs force the view to the given size whatever its layout params say. A
        // detached view must be measured and laid out, or it has zero size and draws nothing.
        int specWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int specHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        view.measure(specWidth, specHeight);
        view.layout(0, 0, width, height);
        // ARGB_8888 keeps an alpha channel, so areas the view does not paint stay transparent
        // after drawColor.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        //去除锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        view.draw(canvas);
        return bitmap;
    }




    /**
     * The parameters shadow the fields of the same names. Shows the loading dialog, posts the
     * lesson id and the user's name and id, and hides the dialog again in onFinished.
     */
    public void  getPraxisList(String lesson_type,String lesson_id,String lesson_name) {

        showLoadDialog();

        // The URL is the edu_api string resource followed by the method name.
        ParametersPost params = new ParametersPost(getString(R.string.edu_api) + "getPraxisList");
        params.addParameter("lesson_id", lesson_id);
        params.addParameter("uname", ApplicationEx.getInstance().getUserName());
        params.addParameter("uid", ApplicationEx.getInstance().getUid());


        DranemexHttp.Post(getContext(), "getPraxisList", getString(R.string.secrectKey), params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                try {

                    JSONObject object = new JSONObject(result);
                    // getInt throws when errNo is missing or not numeric; the catch below logs
                    // it and shows a toast instead of a dialog.
                    if (object.getInt("errNo") == 0) {
                        Logger.i(result);

                        // Stored in the field because the exam button's listener passes it to
                        // ExamFragment.newIntent after this callback has returned.
                        paper = GsonUtil.GsonToBean(result, ExamPaperEntity.class);

                        String tip = String.format("卷名：%1$s", lesson_name);

                        // getSpannable styles the first n characters of the text, so n must be the
                        // number that leads it. For example, a count of "12" gives "12道" with "12"
                        // enlarged.
                        String count = String.format("%1$s道", paper.getCount());
                        String score = String.format("%1$s分", 100);
                        // getTime is treated as seconds and converted by integer division: "1800"
                        // gives "30分钟", "90" gives 1, and anything under 60 gives 0.
                        String time = String.format("%1$s分钟", String.valueOf(Integer.parseInt(paper.getTime()) / 60));

                        dialog2 = new AlertDialog.Builder(getContext())
                                .setContentView(R.layout.layout_test_pop_up)
                                .setText(R.id.tv_tip_title, tip)
                                .setText(R.id.tv_num, getSpannable(getContext(), count, paper.getCount()))
                                .setText(R.id.tv_score, getSpannable(getContext(), score, String.valueOf(100)))
                                .setText(R.id.tv_time, getSpannable(getContext(), time, String.valueOf(Integer.parseInt(paper.getTime()) / 60)))
                                .setOnClickLisenter(R.id.tv_check_course, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Navigates to the exam screen with the fetched paper and
                                        // then dismisses the dialog.
                                        Bundle bundle = ExamFragment.newIntent(getContext(), lesson_id, lesson_name, paper ,lesson_type);
                                        Navigation.findNavController(view).navigate(R.id.action_evaluateResultFragment_to_examFragment ,bundle);
                                        dialog2.dismiss();
                                    }
                                })
                                .setOnClickLisenter(R.id.iv_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                })
                                .show();

                    } else if (object.getInt("errNo") == 2) {

                        // The chance count is fixed at "3" and formatted into the test_chance
                        // resource.
                        String test_count = "3";
                        String tip = String.format(mContext.getString(R.string.test_chance), test_count);
                        SpannableString tipSpan = new SpannableString(tip);
                        ForegroundColorSpan span = new ForegroundColorSpan(0xffffff00);
                        tipSpan.setSpan(span, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        dialog2 = new AlertDialog.Builder(getContext())
                                .setContentView(R.layout.layout_chance_pop_up)
                                .setText(R.id.tv_chance_text, tipSpan)
                                .setOnClickLisenter(R.id.tv_check_course, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        BuriedPointStatistics.get(getContext(),"10010","课程详情浏览量" ,1)
                                                .addParams("from","我的评测页面")
                                                .execute();

                                        Bundle bundle = new Bundle();
                                        bundle.putString("lessonType", lesson_type);
                                        bundle.putString("lessonId", lesson_id);
                                        bundle.putString("title", lesson_name);
                                        bundle.putString("record", "0");
                                        bundle.putString("f"  ,"1010");
                                        Navigation.findNavController(mView).navigate(R.id.lesson_detail_new , bundle);

                                        dialog2.dismiss();
                                    }
                                })
                                .setOnClickLisenter(R.id.iv_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        // Any other errNo logs the raw response and shows a generic toast; no
                        // dialog opens.
                        Logger.e(result);
                        showToast("数据获取出现问题");
                        Logger.e("数据获取出现问题");

                    }

                } catch (Exception e) {
                    // Catches JSON errors, parse failures, a null paper and a non-numeric time,
                    // and reports them all with the same toast.
                    e.printStackTrace();
                    Logger.e("数据解析出错");
                    showToast("数据获取出现问题");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network failures show the net_error string rather than the parse-error toast.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hides the loading dialog shown at the start of getPraxisList.
                hideLoadDialog();
            }
        });
    }

    /**
     * Works like getString, but uses 3 times size and does not append a unit. n must not be longer
     * than s, because setSpan rejects an end beyond the text.
     */
    public static SpannableString getSpannable(Context context, String s, String n) {

        SpannableString spanString = new SpannableString(s);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryRed));
        spanString.setSpan(span, 0, n.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(3f), 0, n.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }


}
