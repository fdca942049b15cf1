/*
 * Shows the profile of the user whose uid arrives in the arguments: basic info, VIP badge,
 * expertise tags, education, projects, other notes and skill certifications. initData records the
 * uid, starts the profile POST, and shows an edit hint when the viewer is that same user. A
 * successful profile reply is handled on the UI thread, where it first launches the skill-exam GET
 * and then fills the views. The skill reply later fills its own section. Views are bound through
 * ButterKnife, and the fragment expects MainActivity as its host because onResume adjusts that
 * activity's sliding panel.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamRZEntity;
import com.dranemex.eduvideo.entity.ExpertCareer;
import com.dranemex.eduvideo.entity.ExpertTag;
import com.dranemex.eduvideo.entity.UserProfileEntity;
import com.dranemex.eduvideo.json.UserProfileJson;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.RoundImageView;
import com.dranemex.eduvideo.view.flowlayout.FlowLayout;
import com.dranemex.eduvideo.view.flowlayout.TagAdapter;
import com.dranemex.eduvideo.view.flowlayout.TagFlowLayout;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户档案页面
 */
public class UserProfileFragment extends BaseFragment {
    @BindView(R.id.riv_user_profile_avatar)
    RoundImageView rivUserProfileAvatar;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.specialty_tag_container)
    TagFlowLayout specialtyTagContainer;
    @BindView(R.id.ll_skill_layout)
    LinearLayout llSkillLayout;
    @BindView(R.id.ll_skill_container)
    LinearLayout llSkillContainer;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.ll_education_container)
    LinearLayout llEducationContainer;
    @BindView(R.id.tv_education_empty)
    TextView tvEducationEmpty;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_project_container)
    LinearLayout llProjectContainer;
    @BindView(R.id.tv_project_empty)
    TextView tvProjectEmpty;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.tv_alter_hint)
    TextView tvAlterHint;
    @BindView(R.id.ll_other_achievement)
    LinearLayout llOtherAchievement;
    @BindView(R.id.tv_socialduties)
    TextView tvSocialduties;
    @BindView(R.id.ll_other_socialduties)
    LinearLayout llOtherSocialduties;
    @BindView(R.id.tv_social_work)
    TextView tvSocialWork;
    @BindView(R.id.ll_other_social_work)
    LinearLayout llOtherSocialWork;
    /**
     * Read from the arguments in initData; sent as zuid to the profile API and as uid to the skill
     * API, and compared with the logged-in uid.
     */
    private String uid; // 查看用户id
    private Context mContext;

    /**
     * Set in initView by casting the host; onResume reads its panel, so the fragment must be
     * hosted by MainActivity and initView must run before onResume.
     */
    private MainActivity mainActivity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_other)
    LinearLayout llOther;

    /**
     * 跳转简介页面bundle
     *
     * @param uid 查看用户uid
     */
    public static Bundle newIntent(Context mContext, String uid) {
        // Stores uid under the "uid" key that initData reads back.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        return bundle;
    }


    @Override
    protected void initData() {
        mContext = getContext();
        uid = getArguments().getString("uid");
        getUserProfileData();
        alterHint();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A host that is not MainActivity fails here with ClassCastException.
        mainActivity = (MainActivity) getActivity();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a collapsed panel is resized, to 90 dp converted to pixels by DensityUtil; in other
        // states the panel keeps its height.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED)
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));

    }

    private void alterHint() {
        // The hint is shown only to a logged-in viewer whose uid equals the viewed uid; otherwise
        // its visibility stays as the layout sets it.
        if (ApplicationEx.getInstance().isLogin() && ApplicationEx.getInstance().getUid().equals(uid))
            tvAlterHint.setVisibility(View.VISIBLE);
    }

    /**
     * 用户简介页面展示
     */
    private void profileShow(UserProfileEntity mUserProfileEntity) {
        // The title is the username followed by a fixed suffix; a null username prints as "null".
        tvTitle.setText(mUserProfileEntity.getUsername() + "的个人档案");
        String avatar = mUserProfileEntity.getAvatar();
        // With an empty avatar URL no load is made and the view keeps its layout image; the same
        // default drawable covers both loading and failure.
        if (!TextUtils.isEmpty(avatar)) {
            ZLImageLoader.LoaderConfig loaderConfig = new ZLImageLoader.LoaderConfig();
            loaderConfig.defaultResId = R.drawable.ic_group_default;
            loaderConfig.errorResId = R.drawable.ic_group_default;
            ZLImageLoader.getInstance().displayImage(getContext(), avatar, rivUserProfileAvatar, loaderConfig);
        }
        tvUsername.setText(mUserProfileEntity.getUsername());
        tvSpecialty.setText(mUserProfileEntity.getPosition());
        tvCompany.setText(mUserProfileEntity.getCompany());

        // Tag names are copied into an array for TagAdapter, which inflates one tag item per name;
        // a null or empty list leaves the container without an adapter.
        if (mUserProfileEntity.getExpertTag() != null && mUserProfileEntity.getExpertTag().size() > 0) {
            List<ExpertTag> tagList = mUserProfileEntity.getExpertTag();
            String[] tag = new String[tagList.size()];
            for (int i = 0; i < tagList.size(); i++) {
                tag[i] = tagList.get(i).getTag_name();
            }
            specialtyTagContainer.setAdapter(new TagAdapter<String>(tag) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_record_tag_item, specialtyTagContainer, false);
                    textView.setText(s);
                    return textView;
                }
            });
        }
        // Any is_vip other than "0", null included, counts as VIP; grade "3" gets the gold icon
        // and every other grade gets the standard one.
        if (!"0".equals(mUserProfileEntity.getIs_vip())) { //是vip
            if ("3".equals(mUserProfileEntity.getVip_grade())) {
                ivVip.setBackgroundResource(R.drawable.ic_gold_vip);
            } else {
                ivVip.setBackgroundResource(R.drawable.ic_standard_vip);
            }
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        List<ExpertCareer> eduList = mUserProfileEntity.getEduList();
        // size() is called directly, so getEduList must not return null; an empty list leaves the
        // section's visibility unchanged.
        int size = eduList.size();
        if (size > 0) {
            llEducation.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                // Rows are inflated without attaching and then added in list order; the container
                // is not cleared first, so each call appends to any rows already present.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_user_profile_education, llEducationContainer, false);
                TextView tvGraduatedSchool = view.findViewById(R.id.tv_graduated_school);
                TextView tvSchoolType = view.findViewById(R.id.tv_school_type);
                TextView tvLearningProfession = view.findViewById(R.id.tv_learning_profession);
                TextView tvTime = view.findViewById(R.id.tv_time);
                tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray999));
                View viewUpLine = view.findViewById(R.id.view_up_line);
                // INVISIBLE keeps the first row's line space, unlike the GONE used in the skill
                // list.
                if (i == 0) {
                    viewUpLine.setVisibility(View.INVISIBLE);
                } else {
                    viewUpLine.setVisibility(View.VISIBLE);
                }
                ExpertCareer expertCareer = eduList.get(i);
                tvGraduatedSchool.setText(expertCareer.getSchool_name());
                tvSchoolType.setText(expertCareer.getTypeName());
                tvLearningProfession.setText(expertCareer.getMajor());
                llEducationContainer.addView(view);
                // The empty-state text is hidden as soon as one row has been added.
                tvEducationEmpty.setVisibility(View.GONE);
                // A null time shows as empty text.
                tvTime.setText(expertCareer.getTime() == null ? "" : expertCareer.getTime());
            }
        }

        List<ExpertCareer> projectList = mUserProfileEntity.getProjectList();
        // Same precondition as for education: getProjectList must not return null.
        int size1 = projectList.size();
        if (size1 > 0) {
            llProject.setVisibility(View.VISIBLE);
            for (int i = 0; i < size1; i++) {
                View view;
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_user_profile_project, llProjectContainer, false);
                TextView tv_project_name = view.findViewById(R.id.tv_project_name);
                TextView tv_position = view.findViewById(R.id.tv_position);
                TextView tv_city_name = view.findViewById(R.id.tv_city_name);
                TextView tv_time = view.findViewById(R.id.tv_time);
                tv_time.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray999));
                View viewUpLine = view.findViewById(R.id.view_up_line);
                if (i == 0) {
                    viewUpLine.setVisibility(View.INVISIBLE);
                } else {
                    viewUpLine.setVisibility(View.VISIBLE);
                }
                ExpertCareer expertCareer = projectList.get(i);
                tv_project_name.setText(expertCareer.getItem_name());
                tv_position.setText(expertCareer.getPosition());
                tv_city_name.setText(expertCareer.getCityName());
                llProjectContainer.addView(view);
                tvProjectEmpty.setVisibility(View.GONE);
                // Here both a null and an empty time map to empty text.
                tv_time.setText(TextUtils.isEmpty(expertCareer.getTime()) ? "" : expertCareer.getTime());
            }
        }
        //其他模块
        if (!TextUtils.isEmpty(mUserProfileEntity.getAchievement()) ||
                !TextUtils.isEmpty(mUserProfileEntity.getSocialduties()) ||
                !TextUtils.isEmpty(mUserProfileEntity.getSocial_work_info())) {
            // The outer block is shown if any of the three texts is non-empty; each sub-block
            // below is then shown only for its own non-empty text.
            llOther.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mUserProfileEntity.getAchievement())) {
            llOtherAchievement.setVisibility(View.VISIBLE);
            // Achievement text passes through StringUtils.translation before display; the other
            // two texts are shown as received.
            tvAchievement.setText(StringUtils.translation(mUserProfileEntity.getAchievement()));
        }
        if (!TextUtils.isEmpty(mUserProfileEntity.getSocialduties())) {
            llOtherSocialduties.setVisibility(View.VISIBLE);
            tvSocialduties.setText(mUserProfileEntity.getSocialduties());
        }
        if (!TextUtils.isEmpty(mUserProfileEntity.getSocial_work_info())) {
            llOtherSocialWork.setVisibility(View.VISIBLE);
            tvSocialWork.setText(mUserProfileEntity.getSocial_work_info());
        }
    }


    /**
     * 设置学习技能认证
     */
    private void setSkillAuthLayout(List<ExamRZEntity> mSkillAuthList) {
        // A null list is ignored; an empty one leaves the section's visibility unchanged.
        if (mSkillAuthList != null) {
            int size = mSkillAuthList.size();
            if (mSkillAuthList.size() > 0) {
                llSkillLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    ExamRZEntity training = mSkillAuthList.get(i);
                    View view = getLayoutInflater().inflate(R.layout.item_user_profile_skill, llSkillContainer, false);
                    TextView tv_skill_name = (TextView) view.findViewById(R.id.tv_skill_name);
                    RoundTextView rtv_skill_grade = (RoundTextView) view.findViewById(R.id.rtv_skill_grade);
                    View view_up_line = view.findViewById(R.id.view_up_line);
                    tv_skill_name.setText(training.getLesson_name());
                    // The first row's connector is GONE rather than INVISIBLE, so it takes no
                    // space.
                    if (i == 0)
                        view_up_line.setVisibility(View.GONE);
                    else
                        view_up_line.setVisibility(View.VISIBLE);

                    // The grade badge needs a score strictly above 90: 91 shows it, 90 hides it.
                    if (training.getScore() > 90)
                        rtv_skill_grade.setVisibility(View.VISIBLE);
                    else
                        rtv_skill_grade.setVisibility(View.GONE);

                    // Only the name text is clickable; the listener captures this row's entity.
                    tv_skill_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("lessonType", training.getLesson_type());
                            bundle.putString("lessonId", training.getLesson_id());
                            // The title key gets the lesson type, not a lesson name.
                            bundle.putString("title", training.getLesson_type());
                            bundle.putInt("result", 888); //跳转到课程详情
                            // The qualified reference is needed because the loop's local view
                            // variable shadows the fragment's view field used to find the
                            // navigation controller.
                            Navigation.findNavController(UserProfileFragment.this.view).navigate(R.id.action_userProfileFragment_to_MediaPlayFragment, bundle);
                        }
                    });
                    llSkillContainer.addView(view);
                }

            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * 获取学习技能认证考试
     */
    private void getSkill() {
        // Shows a loading dialog that onFinished hides for this request.
        showLoadDialog();
        ParametersGet get = new ParametersGet(getString(R.string.edu_openapi) + "lesson/getbyuidexam");
        get.addParameter("uid", uid);
        DranemexHttp.Get(getContext(), get, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // errNo is read as a string, so a numeric 0 in the JSON still compares equal
                    // to "0"; a missing errNo throws and is only printed.
                    String errNo = object.getString("errNo");
                    // Non-zero codes are ignored without any message.
                    if ("0".equals(errNo)) {
                        JSONArray result1 = object.getJSONArray("result");
                        List<ExamRZEntity> skillAuthList = UserProfileJson.fillSkillAuth(result1);
                        // Rendering is posted to the UI thread with runOnUiThread, because it
                        // inflates and adds views.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setSkillAuthLayout(skillAuthList);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network failure shows a generic message and leaves the skill section as it
                // was.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        });
    }

    /**
     * 获取用户简介
     */
    private void getUserProfileData() {
        showLoadDialog();
        // The viewed uid is sent as zuid in a POST to the profile endpoint.
        ParametersPost post = new ParametersPost(getString(R.string.weibo_api) + "profile");
        post.addParameter("zuid", uid);
        DranemexHttp.Post(getContext(), "profile", getString(R.string.secrectKey_weibo4a), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errNo = jsonObject.getString("errNo");
                    if ("0".equals(errNo)) {
                        // fillProfile builds the entity from the whole response object.
                        UserProfileEntity userProfileEntity = UserProfileJson.fillProfile(jsonObject);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skill data is requested only after a successful profile reply,
                                // and the request starts just before profileShow fills the views.
                                getSkill();
                                profileShow(userProfileEntity);
                            }
                        });
                    } else {
                        // Failure codes show the server msg; if msg is missing, getString throws
                        // and the exception is only printed.
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closes the dialog opened at the start of this request, after either success or
                // error.
                hideLoadDialog();
            }
        });
    }
}
