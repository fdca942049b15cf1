/*
 * Shows a single-choice list of strings for a publishing screen and returns the picked row to the
 * caller through setResult. The int extra "type" picks one of seven list sources in initInfo: four
 * fixed in-code lists, a project-category GET request, a blog class POST request, or a bundled
 * JSON asset. initRecycler then wraps the shared list in the adapter, and network callbacks later
 * append to that same list and push it with setEntityList. Parallel entity lists (categoryItems,
 * blogClassList, blogSpecialCateList) are filled in the same order as list, so a clicked position
 * maps back to its id. For the personal blog class type, a bottom bar lets the user create a new
 * class, which is appended to both lists.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Classify;
import com.dranemex.eduvideo.entity.Profession;
import com.dranemex.eduvideo.entity.ProjectCategory;
import com.dranemex.eduvideo.mvp.adapter.PublishWorkStyleAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishStringListActivity extends BaseActivity implements PublishWorkStyleAdapter.OnWorkStyleClickListener {

    /**
     * Which list to show. It is read from the "type" extra and defaults to STYLE (0) when the
     * extra is absent. It also decides which extra onClickWorkStyle puts into the result.
     */
    private int type;

    /**
     * Values for the type extra. Each selects a title and a list source in initInfo and a result
     * extra in onClickWorkStyle.
     */
    public static final int STYLE = 0;
    public static final int CATE = 1;
    public static final int PROJECT = 2;
    public static final int POST_CATE = 3;  //发帖分类
    public static final int BLOG_CATE = 4;  //发博文个人分类
    public static final int BLOG_SPECIAL_CATE = 5; //发博文专业分类
    public static final int BLOG_VISIBILITY = 6;  //博文可见性
    /**
     * Rows shown in the recycler. The adapter receives this same instance in initRecycler, and
     * every loader appends to it.
     */
    private List<String> list = new ArrayList<>();
    private PublishWorkStyleAdapter adapter;
    /**
     * Previously chosen entry from the caller, handed to the adapter when it is built.
     */
    private String selected;//已选项
    /**
     * Parent id sent with the project category request. When it is empty the PROJECT list is never
     * requested and stays empty.
     */
    private String id;//工程分类选项id
    /**
     * Entry i backs row i of list, so onClickWorkStyle can read the class id by clicked position.
     */
    private List<Classify> blogClassList = new ArrayList<>();//博文个人分类
    /**
     * Filled in step with list from the asset file so row positions map to profession ids.
     */
    private List<Profession> blogSpecialCateList = new ArrayList<>();//博文专业分类
    /**
     * Kept aligned with list so a clicked PROJECT row yields its category id.
     */
    private List<ProjectCategory> categoryItems = new ArrayList<>();//工程分类
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.blog_back)
    TextView blogBack;
    @BindView(R.id.add)
    RoundTextView add;  //增加博文个人类型按钮
    @BindView(R.id.et_cate) //增加博文个人类型输入框
            EditText etCate;
    @BindView(R.id.blog_cate_bottom_layout)
    RelativeLayout blogCateBottomLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Builds the launch intent. The three extras are exactly the keys initInfo reads back.
     */
    public static Intent newIntent(Context age, int type, String selected, String id) {
        Intent intent = new Intent(age, PublishStringListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("selected", selected);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void initView() {

    }

    /**
     * initInfo runs first so that selected is set before the adapter is built with it. Synchronous
     * loaders fill list before the adapter exists; network loaders finish later and refresh it
     * through setEntityList.
     */
    @Override
    protected void initData() {
        initInfo();
        initRecycler();
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PublishWorkStyleAdapter(this, list, selected);
        recyclerView.setAdapter(adapter);
        adapter.setOnWorkStyleClickListener(this);
    }

    /**
     * Reads the extras and branches on type. An unknown type sets no title and leaves the list
     * empty.
     */
    private void initInfo() {
        type = getIntent().getIntExtra("type", 0);
        selected = getIntent().getStringExtra("selected");
        id = getIntent().getStringExtra("id");
        if (type == STYLE) {
            title.setText("发作品  ·  选择风格");
            initStyleList();
        } else if (type == CATE) {
            title.setText("发作品  ·  选择空间类型");
            initCateList();
        } else if (type == PROJECT) {
            title.setText("发作品  ·  选择工程分类");
            // Without a parent id there is nothing to query, so no request is made.
            if (!TextUtils.isEmpty(id)) {
                getProjectCateList();
            }
        } else if (type == POST_CATE) {
            title.setText("发帖  ·  选择分类");
            initPostCateList();
        } else if (type == BLOG_CATE) {
            title.setText("发博文  ·  个人分类");
            // Only the personal blog class type shows the input bar used to add new classes.
            blogCateBottomLayout.setVisibility(View.VISIBLE);
            initBlogCateList();
        } else if (type == BLOG_SPECIAL_CATE) {
            title.setText("发博文  ·  专业分类");
            initBlogSpecialCateList();
        } else if (type == BLOG_VISIBILITY) {
            title.setText("发博文  ·  隐私设置");
            initBlogVisibilityList();
        }
    }

    /**
     * 初始化作品空间类型列表
     */
    private void initCateList() {
        list.add("儿童房");
        list.add("衣帽间");
        list.add("阳台");
        list.add("玄关");
        list.add("楼梯");
        list.add("过道");
        list.add("书房");
        list.add("休闲区");
        list.add("其他");
    }

    /**
     * 初始化作品风格列表
     */
    private void initStyleList() {
        list.add("欧式");
        list.add("美式");
        list.add("中式");
        list.add("日式");
        list.add("新古典");
        list.add("现代");
        list.add("简约");
        list.add("地中海");
        list.add("东南亚");
        list.add("田园");
        list.add("混搭");
    }

    /**
     * 初始化发帖分类
     */
    private void initPostCateList() {
        list.add("提问");
        list.add("讨论");
        list.add("资料");
        list.add("分享");
    }

    private void initBlogVisibilityList() {
        list.add("全站用户可见");
        list.add("仅好友可见");
        list.add("仅自己可见");
    }

    /**
     * 获取工程分类
     */
    private void getProjectCateList() {
        // Fetches child categories of id via GET. The response's result.children object maps each
        // category name (key) to its id (value).
        showLoadDialog();
        ParametersGet get = new ParametersGet(
                getString(R.string.weibo_openapi)+"works/getCategory");
        get.addParameter("id", id);

        DranemexHttp.Get(this, get, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Both lists are cleared together so they stay aligned if the request runs again.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                if (categoryItems != null && categoryItems.size() > 0) {
                    categoryItems.clear();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.optInt("errNo");
                    if (state == 0) {
                        JSONObject result1 = object.optJSONObject("result");
                        JSONObject jsonObject = result1.optJSONObject("children");
                        // Rows appear in the order the JSONObject key iterator yields them.
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            ProjectCategory projectCategory = new ProjectCategory();
                            String key = keys.next();
                            // One named entry is skipped in both lists at once, so positions still
                            // line up.
                            if (!"住宅装修".equals(key)) {
                                projectCategory.setClass_name(key);
                                projectCategory.setClass_id(jsonObject.optString(key));
                                categoryItems.add(projectCategory);
                                list.add(key);
                            }
                        }

                        adapter.setEntityList(list);
                    } else {
                        showToast(-1, "请求工程分类失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(-1, "请求工程分类失败");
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
                // Hides the loading dialog opened at the start of the request.
                hideLoadDialog();
            }
        });
    }

    /**
     * 初始化博客个人分类列表
     */
    private void initBlogCateList() {
        getBlocClassList();
    }

    /**
     * 获取博客个人分类列表
     */
    private void getBlocClassList() {
        // Posts the current user's uid to fetch their blog classes. On errNo 0 the result array
        // becomes blogClassList, and each classname is appended to list in the same order. A
        // non-zero errNo or a parse error leaves the rows unchanged and shows no message.
        showLoadDialog();
        ParametersPost params = new ParametersPost(
                getString(R.string.blog_api)+"getBlogHomeclass");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        DranemexHttp.Post(this, "getBlogHomeclass", getString(R.string.secrectKey), params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.optInt("errNo");
                    if (state == 0) {
                        JSONArray result1 = object.optJSONArray("result");
                        List<Classify> classifies = new ArrayList<>();
                        if (result1 != null && result1.length() > 0) {
                            for (int i = 0; i < result1.length(); i++) {
                                Classify classify = new Classify();
                                JSONObject jsonObject = result1.optJSONObject(i);
                                classify.setClassid(jsonObject.optString("classid"));
                                classify.setClassname(jsonObject.optString("classname"));
                                classify.setUid(jsonObject.optString("uid"));
                                classify.setDateline(jsonObject.optString("dateline"));
                                classify.setCount(jsonObject.optString("count"));
                                classifies.add(classify);
                            }
                        }
                        // blogClassList is replaced while classnames are appended to list.
                        // Positions therefore match when list starts empty, as it does on first
                        // load.
                        blogClassList = classifies;
                        for (int i = 0; i < blogClassList.size(); i++) {
                            list.add(blogClassList.get(i).getClassname());
                        }
                        adapter.setEntityList(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Any request failure shows this connection message; the dialog is hidden in
                // onFinished.
                showToast("网络连接异常,请检查网络连接");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        });
    }

    /**
     * 初始化博客专业分类列表
     */
    private void initBlogSpecialCateList() {
        getBlogSpecialList();
    }

    /**
     * Loads professions from the bundled asset resource/project.json, an array of objects with id
     * and name, building blogSpecialCateList and list in step. It runs before the adapter exists,
     * so no setEntityList call is needed. Read or parse errors are only logged.
     */
    private void getBlogSpecialList() {

        try {
            String json = read(this, "resource/project.json");
            JSONArray array = new JSONArray(json);
            List<Profession> professions = new ArrayList<>();
            int arrayLength = array.length();
            for (int i = 0; i < arrayLength; i++) {
                Profession profession = new Profession();
                JSONObject object = array.optJSONObject(i);
                profession.setId(object.optInt("id"));
                profession.setName(object.optString("name"));
                professions.add(profession);
                list.add(profession.getName());
            }
            blogSpecialCateList = professions;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 从assets文件中获取全部内容
     */
    public static String read(final Context context, String fileName) throws Exception {
        BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
        try {
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } finally {
            bf.close();
        }
    }

    /**
     * 创建个人分类
     */
    private void addBlogClass(String className) {
        showLoadDialog();
        ParametersPost params = new ParametersPost(
                getString(R.string.blog_api)+"createHomeclass");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("classname", className);
        DranemexHttp.Post(this, "createHomeclass", getString(R.string.secrectKey), params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.optInt("errNo");
                    if (state == 0) {
                        showToast(1, "操作成功");
                        JSONObject result1 = object.optJSONObject("result");
                        Classify classify = new Classify();
                        classify.setClassid(result1.optString("classid"));
                        classify.setClassname(result1.optString("classname"));
                        blogClassList.add(classify);
                        list.add(result1.optString("classname"));
                        adapter.setEntityList(list);
                    } else {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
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
                hideLoadDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_string_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * back and blog_back both leave the screen through onBackPressed without setting a result.
     */
    @OnClick({R.id.back, R.id.blog_back, R.id.add,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.blog_back:
                onBackPressed();
                break;
            case R.id.add:
                // The name is trimmed before checking, so "  ab  " is sent as "ab". An empty name,
                // or one longer than 8 characters (e.g. 9), is rejected with a toast and the text
                // stays in the field. A valid name hides the keyboard and clears the field before
                // the request is sent.
                String cateName = etCate.getText().toString().trim();
                if (TextUtils.isEmpty(cateName)) {
                    showToast("请输入分类名称");
                    return;
                }
                if (cateName.length()>8){
                    showToast("分类名称长度不能超过8个字");
                    return;
                }
                hideSoftInput(back);
                etCate.setText("");
                addBlogClass(cateName);
                break;
        }
    }

    /**
     * Returns the chosen row: "selected" always holds the row text, and the extra extra depends on
     * type. PROJECT adds cate_id from categoryItems. POST_CATE sends a 1-based "index", so the
     * third row gives 3. BLOG_CATE sends the classid string and BLOG_SPECIAL_CATE the int
     * profession id, both under "index". BLOG_VISIBILITY sends the 0-based position. STYLE and
     * CATE return only the text.
     */
    @Override
    public void onClickWorkStyle(int pos, String name) {
        Intent intent = new Intent();
        intent.putExtra("selected", name);
        if (type == PROJECT) {
            intent.putExtra("cate_id", categoryItems.get(pos).getClass_id());
        } else if (type == POST_CATE) {
            intent.putExtra("index", pos + 1);
        } else if (type == BLOG_CATE) {
            intent.putExtra("index", blogClassList.get(pos).getClassid());
        } else if (type == BLOG_SPECIAL_CATE) {
            intent.putExtra("index", blogSpecialCateList.get(pos).getId());
        } else if (type == BLOG_VISIBILITY) {
            intent.putExtra("index", pos);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
