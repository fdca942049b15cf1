/*
 * Shows the answer sheet for an exam paper as a six-column grid and submits the answers. initData
 * reads the paper, the lesson detail and the elapsed time from the arguments, and takes the answer
 * map from the paper. initView copies each answer onto the question whose id matches its key, then
 * gives the questions to AnswerSheetAdapter. Tapping a cell posts event 250 with its position and
 * navigates back. Submit asks for confirmation, then posts all answers to cataSkeamOver; on
 * success it posts event 251, pops this screen and opens examPaperResultFragment with the parsed
 * result.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.mvp.adapter.widget.AnswerSheetAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerSheetActivity extends BaseFragment {

    private AnswerSheetAdapter mAdapter;
    private ExamPaperEntity mPaper;
    private List<ExamPaperEntity.ResultBean> result;
    private LessonDetail lessonDetail;
    @BindView(R.id.rv_problem)
    RecyclerView rvProblem;
    private String paperId;
    /**
     * Read from the arguments and sent unchanged as the "seconds" request parameter.
     */
    private long timer;
    /**
     * Maps question id to chosen answer. initData replaces it with the paper's own map, and that
     * map's iteration order sets the order of pairs in all_answer.
     */
    private Map<String, String> mAbswerset = new LinkedHashMap<>();
    private String mAllAnswer;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private AlertDialog mAlertDialog = null;

    /**
     * The keys here must match those initData reads: "mPaper", "timer" and "lessonDetail". The
     * result list is cast to Serializable, so at runtime it must implement that interface.
     */
    public static Bundle newIntent(ExamPaperEntity paperEntity, List<ExamPaperEntity.ResultBean> result, Map<String, String> abswerset, LessonDetail lessonDetail,long timer) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", (Serializable) result);
        bundle.putSerializable("mPaper", paperEntity);
        bundle.putLong("timer", timer);
        bundle.putParcelable("lessonDetail",lessonDetail);
        return bundle;
    }

    @Override
    protected void initData() {
        // initView uses mPaper directly, so the arguments must carry a paper under "mPaper".
        if (getArguments() != null) {
            mPaper = (ExamPaperEntity) getArguments().getSerializable("mPaper");
            lessonDetail=getArguments().getParcelable("lessonDetail");
            timer=getArguments().getLong("timer");
            mAbswerset=mPaper.getMapList();
        }
        paperId = getArguments().getString("paper_id");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitResult();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigateUp();
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("答题卡");
        List<ExamPaperEntity.ResultBean> result = mPaper.getResult();
        // Each answer entry is checked against every question, and the answer is set on every
        // question whose id equals the key. Keys with no matching question are ignored. For
        // example, an entry "12" → "A" sets answer "A" on the question with id "12".
        for (Map.Entry<String, String> entry : mAbswerset.entrySet()) {
            int size = result.size();
            for (int i = 0; i < size; i++) {
                ExamPaperEntity.ResultBean bean = result.get(i);
                if (entry.getKey().equals(bean.getId())) {
                    bean.setAnswer(entry.getValue());
                }
            }
        }
        mAdapter = new AnswerSheetAdapter(result);
        // Six cells per row.
        rvProblem.setLayoutManager(new GridLayoutManager(getContext(), 6));
        rvProblem.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the question's index in the paper's result list, posted under id
                // 250 before navigating back.
                EventBus.getDefault().post(new EventBusMessage<>(250, position));
                Navigation.findNavController(view).navigateUp();
            }
        });
    }

    /**
     * 提交
     */
    public void commitResult() {
        // isNoNull becomes true when any answer is null or empty. It only picks the confirmation
        // text and never blocks submission.
        boolean isNoNull = false;
        Set<Map.Entry<String, String>> entrySet = mAbswerset.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (TextUtils.isEmpty(entry.getValue())) {
                isNoNull = true;
                break;
            }
        }
        String message = isNoNull ? "您还有题目未做完，确定交卷吗？" : "您已做完所有题目，确定交卷吗？";
        // The dialog is not cancelable, so only its two buttons close it: the left button only
        // dismisses, and the right button dismisses and submits.
        mAlertDialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_exam_paper_submit)
                .setCancelable(false)
                .setText(R.id.tv_message, message)
                .setOnClickLisenter(R.id.btn_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlertDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.btn_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlertDialog.dismiss();
                        skeamPaperOver();
                    }
                })
                .show();
    }

    /**
     * Joins "id-answer" pairs with commas in map order, then drops the trailing comma. For
     * example, {1: A, 2: B} gives "1-A,2-B" and an empty map gives "". An empty answer still
     * produces its pair as "3-", and a null one produces "3-null".
     */
    private void addAllAnswer() {
        mAllAnswer = "";
        for (Map.Entry entry : mAbswerset.entrySet()) {
            mAllAnswer += entry.getKey() + "-" + entry.getValue() + ",";
        }
        if (mAllAnswer.endsWith(",")) {
            mAllAnswer = mAllAnswer.substring(0, mAllAnswer.length() - 1);
        }
    }

    /**
     * 提交答案
     */
    private void skeamPaperOver() {
        addAllAnswer();
        // The endpoint name is appended to the edu_api base string.
        ParametersPost parametersPost = new ParametersPost(getString(R.string.edu_api) + "cataSkeamOver");
        parametersPost.addParameter("uname", ApplicationEx.getInstance().getUserName());
        parametersPost.addParameter("cata_paper_id", paperId);
        parametersPost.addParameter("seconds", timer);
        parametersPost.addParameter("paper_id", mPaper.getPaper_id());
        parametersPost.addParameter("all_answer", mAllAnswer);
        parametersPost.addParameter("width", DensityUtil.getDisplaySize(getContext()).x);
        // onFinished closes this loading dialog once the request ends.
        showLoadDialog();
        DranemexHttp.Post(getContext(), "cataSkeamOver", getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // An errNo of 0 means success; any other value shows the server's msg text as
                    // a toast.
                    int errNo = jsonObject.getInt("errNo");
                    if (errNo == 0) {
                        String result1 = jsonObject.getString("result");
                        ExamPaperResultEntity resultEntity = GsonUtil.GsonToBean(result1, ExamPaperResultEntity.class);
                        Log.i("饄餮", "entity: " + resultEntity.toString());
                        Bundle bundle = ExamPaperResultFragment.newIntent(resultEntity,lessonDetail);
                        // Event 251 is posted before leaving. popBackStack then removes this
                        // sheet, so the result screen is pushed in its place.
                        EventBus.getDefault().post(new EventBusMessage<>(251, null));
                        Navigation.findNavController(view).popBackStack();
                        Navigation.findNavController(view).navigate(R.id.examPaperResultFragment,bundle);
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e("数据解析出错");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network failures show the generic net_error string.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        });
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_sheet;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
