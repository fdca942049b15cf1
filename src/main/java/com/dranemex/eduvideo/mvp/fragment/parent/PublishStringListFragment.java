/*
 * Shows a single-choice list of labels for the publishing screens and returns the tapped label to
 * the previous destination. The "type" argument picks both the title and where the labels come
 * from: lists fixed in code, a server request for project categories or personal blog categories,
 * or a JSON asset for specialty categories. Each source appends to the shared list, which the
 * adapter holds by reference, and the object lists filled beside it use the same positions so a
 * tapped position can look up its id. initInfo runs before initRecycler, so labels filled
 * synchronously are in place when the adapter is built, while request callbacks push later data
 * through setEntityList. A tap writes the choice into MainActivity.resultBundle and navigates up.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Classify;
import com.dranemex.eduvideo.entity.Profession;
import com.dranemex.eduvideo.entity.ProjectCategory;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.PublishWorkStyleAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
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

/**
 * 发作品相关的列表 Fragment 页面
 */
public class PublishStringListFragment extends BaseFragment implements PublishWorkStyleAdapter.OnWorkStyleClickListener {
    
    @BindView(R.id.back)
    TextView back;                          //返回键
    @BindView(R.id.title)
    TextView title;                         //页面标题
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;               //顶部返回和标题布局
    @BindView(R.id.blog_back)
    TextView blogBack;                      //返回键
    @BindView(R.id.add)
    RoundTextView add;                      //添加按钮
    @BindView(R.id.et_cate)
    EditText etCate;                        //添加分类编辑框
    @BindView(R.id.blog_cate_bottom_layout)
    RelativeLayout blogCateBottomLayout;          //添加按钮布局
    @BindView(R.id.recycler)
    RecyclerView recyclerView;              //风格列表
    
    /**
     * One of the constants below (0 to 6); it decides the title, the label source and what the
     * "index" result key holds.
     */
    private int type;                        //列表类型
    /**
     * Read from the "result" argument and echoed back with the selection; newIntent does not put
     * this key, so it stays 0 unless the caller adds it.
     */
    private int result;                      //回调码
    private PublishWorkStyleAdapter adapter;
    /**
     * Passed by reference to the adapter, so a position in the adapter is the same index here and
     * in the object lists below.
     */
    private List<String> list = new ArrayList<>();      //列表数据
    private String selected;            //已选中的项
    private String id;                  //如果是发作品选择工程分类，id传文章id
    /**
     * Filled in the same order as list for BLOG_CATE, so position i gives the class id of the
     * label at i.
     */
    private List<Classify> blogClassList = new ArrayList<>();   //博客个人分类集合
    private List<Profession> blogSpecialCateList = new ArrayList<>();   //博客专业分类集合
    /**
     * Holds an id per project category label, aligned with list by position for PROJECT.
     */
    private List<ProjectCategory> categoryItems = new ArrayList<>();    //工程分类信息集合
    
    /**
     * Values match the "type" argument; any other value shows an empty list with the title left as
     * it is in the layout.
     */
    public static final int STYLE = 0;                       //风格类型
    public static final int CATE = 1;                        //空间类型
    public static final int PROJECT = 2;                     //工程分类
    public static final int POST_CATE = 3;                   //发帖分类
    public static final int BLOG_CATE = 4;                   //发表文章个人分类
    public static final int BLOG_SPECIAL_CATE = 5;           //发表文章专业分类
    public static final int BLOG_VISIBILITY = 6;             //发表文章隐私设置
    
    /**
     * Builds the argument bundle that initInfo reads back; the keys here must match the ones read
     * there.
     */
    public static Bundle newIntent(Context context, int type, String selected, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);            //列表类型，见上方
        bundle.putString("selected", selected);      //已选中的项
        bundle.putString("id", id);            //如果是发作品选择工程分类，id传文章id
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_string_list;
    }

    @Override
    protected void initData() {
        // Order matters: initInfo fills list synchronously for most types, and initRecycler then
        // hands that list to the adapter.
        initInfo();
        initRecycler();
    }
    
    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same list instance plus the preselected label, so later appends
        // show up after setEntityList.
        adapter = new PublishWorkStyleAdapter(getContext(), list, selected);
        recyclerView.setAdapter(adapter);
        adapter.setOnWorkStyleClickListener(this);
    }
    
    private void initInfo() {
        Bundle bundle = getArguments();
        // A missing "type" falls back to STYLE, giving the style list.
        type = bundle.getInt("type", STYLE);
        selected = bundle.getString("selected");
        id = bundle.getString("id");
        result = bundle.getInt("result");
        switch (type) {
            case STYLE://风格列表
                title.setText("发作品  ·  选择风格");
                initStyleList();
                break;
            case CATE://空间类型列表
                title.setText("发作品  ·  选择空间类型");
                initCateList();
                break;
            case PROJECT://工程分类列表
                title.setText("发作品  ·  选择工程分类");
                // Without an article id no request is made and the list stays empty.
                if (!TextUtils.isEmpty(id)) {//如果传的id 不为空
                    getProjectCateList();
                }
                break;
            case POST_CATE://发帖分类列表
                title.setText("发帖  ·  选择分类");
                initPostCateList();
                break;
    
            case BLOG_CATE://发表文章个人分类
                title.setText("发博文  ·  个人分类");
                // Only the personal blog category list shows the input row for adding a new
                // category.
                blogCateBottomLayout.setVisibility(View.VISIBLE);
                initBlogCateList();
                break;
    
            case BLOG_SPECIAL_CATE://发表文章专业分类
                title.setText("发博文  ·  专业分类");
                initBlogSpecialCateList();
                break;

            case BLOG_VISIBILITY://发表文章隐私设置
                title.setText("发博文  ·  隐私设置");
                initBlogVisibilityList();
                break;
        }
    }
    
    /**
     * 空间类型列表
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
     * 风格列表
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
     * 个人发帖分类列表
     */
    private void initPostCateList() {
        //发帖类型;提问=1,讨论=2,资料=3,分享=4(必传)
        list.add("提问");
        list.add("讨论");
        list.add("资料");
        list.add("分享");
    }
    
    /**
     * 发博文隐私相关
     */
    private void initBlogVisibilityList() {
        // The tapped position, 0 to 2, is returned as "index" in onClickWorkStyle.
        list.add("全站用户可见");
        list.add("仅好友可见");
        list.add("仅自己可见");
    }
    
    /**
     * 获取工程分类列表
     */
    private void getProjectCateList() {
        // The dialog opened here is closed in onFinished, whether the request succeeds or fails.
        showLoadDialog();
        // The endpoint is the open API base from string resources plus a fixed path, queried with
        // the article id.
        ParametersGet parametersGet = new ParametersGet(getString(R.string.weibo_openapi) + "works/getCategory");
        parametersGet.addParameter("id", id);
        DranemexHttp.Get(getContext(), parametersGet, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Both lists are cleared before refilling so a repeated response does not leave
                // duplicate or misaligned entries.
                if(list != null && list.size() > 0) {
                    list.clear();
                }
                if(categoryItems != null && categoryItems.size() > 0) {
                    categoryItems.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errNo 0 is treated as success; any other code shows a failure toast and
                    // keeps the cleared, empty list.
                    if(jsonObject.optInt("errNo")==0){
                        JSONObject object = jsonObject.optJSONObject("result");
                        JSONObject children = object.optJSONObject("children");
                        // Each key of "children" is a category name and its value the category id;
                        // the name and id are added in the same step so list and categoryItems
                        // stay aligned.
                        Iterator<String> iter = children.keys();
                        while (iter.hasNext()) {
                            ProjectCategory categoryItem = new ProjectCategory();
                            String className = iter.next();
                            // This one name is skipped before anything is added, so neither list
                            // gets an entry and the positions stay in step.
                            if("住宅装修".equals(className)) continue;
                            categoryItem.setClass_name(className);
                            String classId = children.optString(className);
                            categoryItem.setClass_id(classId);
                            categoryItems.add(categoryItem);
                            list.add(className);
                        }
                        // Pushes the rebuilt list into the adapter so the new labels are drawn.
                        adapter.setEntityList(list);
                    }else{
                        showToast(-1,"请求工程分类失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(-1,"请求工程分类失败");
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
    
    /**
     * 发表文章个人分类
     */
    private void initBlogCateList() {
        getBlocClassList();
    }
    
    /**
     * 获取个人分类列表
     */
    private void getBlocClassList() {
        showLoadDialog();
        // POST with the current user's uid; the method name and a key string resource are passed
        // to the HTTP helper with the parameters.
        ParametersPost parameters = new ParametersPost(getString(R.string.blog_api)+"getBlogHomeclass");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        DranemexHttp.Post(getContext(), "getBlogHomeclass",getString(R.string.secrectKey),parameters ,new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    if(object.optInt("errNo") == 0) {
                        JSONArray jsonArray = object.optJSONArray("result");
                        List<Classify> classifies = new ArrayList<>();
                        // A missing or empty "result" array leaves classifies empty, so no labels
                        // are appended.
                        if(jsonArray != null && jsonArray.length() > 0) {
                            for(int i=0;i<jsonArray.length();i++) {
                                Classify classify = new Classify();
                                JSONObject itemObject = jsonArray.optJSONObject(i);
                                classify.setClassid(itemObject.optString("classid"));
                                classify.setClassname(itemObject.optString("classname"));
                                classify.setUid(itemObject.optString("uid"));
                                classify.setDateline(itemObject.optString("dateline"));
                                classify.setCount(itemObject.optString("count"));
                                classifies.add(classify);
                            }
                        }
                        // Replaces the object list, then appends the names in the same order so
                        // position i in list maps to blogClassList entry i.
                        blogClassList = classifies;
                        for(int i=0;i<blogClassList.size();i++) {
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
     * 发表文章专业分类
     */
    private void initBlogSpecialCateList() {
        getBlogSpecialList();
    }
    
    /**
     * 获取专业分类列表
     */
    private void getBlogSpecialList() {
        try {
            // Reads a JSON array of objects with "id" and "name" from the app assets; this runs
            // synchronously, before the adapter exists, so no adapter refresh is needed.
            String result = read(getContext(),"resource/project.json");
            JSONArray jsonArray = new JSONArray(result);
            List<Profession> professions = new ArrayList<>();
            int size = jsonArray.length();
            for (int i=0;i<size;i++){
                Profession item = new Profession();
                JSONObject itemObject = jsonArray.optJSONObject(i);
                item.setId(itemObject.optInt("id"));
                item.setName(itemObject.optString("name"));
                professions.add(item);
                list.add(item.getName());
            }
            // Assigned only after the whole array has been read.
            blogSpecialCateList = professions;
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }
    
    /**
     * 将流转换为String
     * @param context
     * @param filename  assets中的文件名
     * @return
     * @throws Exception
     */
    public static String read(Context context, String filename) throws Exception{
        // Lines are joined without separators, which keeps JSON content valid; the reader is
        // closed in the finally block even when reading throws.
        BufferedReader reader=new BufferedReader(new InputStreamReader(context.getAssets().open(filename)));
        try {
            StringBuilder builder=new StringBuilder();
            String line;
            while ((line=reader.readLine())!=null)
                builder.append(line);
            return builder.toString();
        } finally {
            reader.close();
        }
    }
    
    /**
     * 添加博文个人分类
     * @param className
     */
    private void addBlogClass(String className) {
        // Creates a personal blog category on the server and, on success, appends it to both
        // blogClassList and list so the new row keeps the same position in each.
        showLoadDialog();
        ParametersPost parameters = new ParametersPost(getString(R.string.blog_api)+"createHomeclass");
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("classname", className);
        DranemexHttp.Post(getContext(), "createHomeclass",getString(R.string.secrectKey),parameters ,new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if(object.optInt("errNo") == 0) {
                        // The new class id and name come from the response, not from the typed
                        // text.
                        showToast(1, "操作成功");
                        JSONObject resultObject = object.optJSONObject("result");
                        Classify classify = new Classify();
                        classify.setClassid(resultObject.optString("classid"));
                        classify.setClassname(resultObject.optString("classname"));
                        blogClassList.add(classify);
                        list.add(resultObject.optString("classname"));
                        adapter.setEntityList(list);
                    }else{
                        // On a non-zero errNo the server's "msg" text is shown and neither list
                        // changes.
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
    
    @OnClick({R.id.blog_back, R.id.back, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blog_back:
            case R.id.back:
                // Both back views leave the screen without writing any result.
                Navigation.findNavController(view).navigateUp();
                break;
    
            case R.id.add:
                // Input is trimmed first, so all-space text counts as empty; a name of 9 or more
                // characters is rejected, 8 is accepted.
                String s = etCate.getText().toString().trim();
                if(TextUtils.isEmpty(s)) {
                    showToast("请输入分类名称");
                    return;
                }
                if(s.length() > 8) {
                    showToast("分类名称长度不能超过8个字");
                    return;
                }
                // The keyboard is hidden and the field cleared before the request, so a failed
                // request loses the typed text.
                hideSoftInput(back);
                etCate.setText("");
                addBlogClass(s);
                break;
        }
    }
    
    @Override
    protected void initView(View mRoot, Bundle savedInstanceState) {
    
    }
    
    @Override
    protected void resumeInit(View mRoot, Bundle savedInstanceState) {
    
    }
    
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
    
    @Override
    public void onClickWorkStyle(int position, String entity) {
        Bundle bundle = new Bundle();
        bundle.putString("selected", entity);    //回调选择结果
        if (type == PROJECT) {//如果是工程分类
            // Relies on categoryItems being aligned with list by position.
            bundle.putString("cate_id", categoryItems.get(position).getClass_id());    //传工程分类id
        } else if (type == POST_CATE) {  //发帖分类，索引加1，就是接口对应值
            bundle.putInt("index", (position + 1));
        }else if(type == BLOG_CATE) {
            bundle.putString("index", blogClassList.get(position).getClassid());
        }else if (type == BLOG_SPECIAL_CATE) {
            bundle.putInt("index", blogSpecialCateList.get(position).getId());
        }else if(type == BLOG_VISIBILITY) {
            bundle.putInt("index", position);
        }
        
        // The result code lets the previous screen tell which request this answer belongs to.
        bundle.putInt("result", result);
        // putAll overwrites keys of the same name but leaves other keys already in the shared
        // bundle untouched.
        MainActivity.resultBundle.putAll(bundle);
        Navigation.findNavController(view).navigateUp();
    }
}
