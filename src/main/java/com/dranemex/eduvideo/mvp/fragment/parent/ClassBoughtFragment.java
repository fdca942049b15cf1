/*
 * Shows the user's purchased courses as a paged list and routes taps to playback, lesson detail,
 * Q&A groups, contracts, registration and invoices. The base list fragment drives paging:
 * onRefresh and onLoadMore request openapi/order/getBuyLesson 20 rows at a time through
 * ClassBoughtPresenter, and the list is fetched again on every onResume. Some row taps swap a nav
 * host into MainActivity's lesson container and expand its sliding panel; others navigate inside
 * the current graph. Viewing an invoice posts to a separate passport API and opens the returned
 * URL in a web fragment.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.CheckInvoiceEntity;
import com.dranemex.eduvideo.entity.CourseBoughtEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.CheckInvoiceWebFragment;
import com.dranemex.eduvideo.mvp.fragment.invoice.MakeInvoiceFragment;
import com.dranemex.eduvideo.mvp.item.ClassBoughtItem;
import com.dranemex.eduvideo.mvp.presenter.ClassBoughtPresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.FileManager;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassBoughtFragment extends BaseMvpListFragment<ClassBoughtPresenter> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The same constant is sent as "limit" in each request and returned by getPageSize, which
     * keeps the two equal.
     */
    private static final int PAGE_SIZE = 20;
    private TextView mTv_back;
    private TextView mTv_title;
    private TextView mTv_right;
    private MainActivity mainActivity;
    /**
     * Set whenever the one-argument showToast override runs.
     */
    private boolean isReload;
    /**
     * Order number of the row whose invoice was last requested for viewing.
     */
    private String order_sn;

    @Override
    protected void initData() {
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        // Hides MainActivity's tab layout while this list is shown.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        mTv_back = view.findViewById(R.id.tv_back);
        mTv_title = view.findViewById(R.id.tv_title);
        mTv_right = view.findViewById(R.id.tv_right);
        mTv_title.setText(getString(R.string.classBoughtFragment));
        mTv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(view).navigateUp();
            }
        });
        autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_titilebar_list;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the static flag on MakeInvoiceFragment each time this screen comes back into
        // view.
        MakeInvoiceFragment.mIsPayYouFeiSuccess = false;
        // Only while the panel is collapsed, its peek height is set to 90 dp, which DensityUtil
        // converts to pixels for this screen.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }
        // Fetches the list again on each resume, so changes made on screens opened from here, such
        // as invoice status, show up on return.
        onRefresh();
    }

    @Override
    protected void setupEmptyElement(ImageView iv_empty, TextView tv_empty) {
        iv_empty.setImageResource(R.drawable.bg_no_video);
        tv_empty.setText("您还没有购买课程哦~");
    }

    @Override
    protected ClassBoughtPresenter getPresenter() {
        return new ClassBoughtPresenter(getActivity(), this);
    }

    @Override
    public void onRefresh() {
        RequireParams params = new RequireParams();
        params.put("page", pageValue());
        params.put("limit", PAGE_SIZE);
        // The final argument is 100 for a refresh; onLoadMore sends the same path and params with
        // 200, so the presenter can tell the two requests apart.
        mPresenter.getData("openapi/order/getBuyLesson", "edu_url", params, 100);
    }

    @Override
    public void onLoadMore() {
        RequireParams params = new RequireParams();
        params.put("page", pageValue());
        params.put("limit", PAGE_SIZE);
        mPresenter.getData("openapi/order/getBuyLesson", "edu_url", params, 200);
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        QuickMvpAdapter<ClassBoughtItem> adapter = new QuickMvpAdapter<>();
        setAdapter(adapter);
        // Taps on child views inside each row are reported to onItemChildClick; rows are separated
        // by a divider of spacing 1.0.
        adapter.setOnItemChildClickListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()).setDividerSpace(1.0));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final CourseBoughtEntity itemBean = ((ClassBoughtItem) adapter.getItem(position)).getData();
        // is_live chooses the route: "0" or "2" open a lesson, "1" opens a live session, and any
        // other value does nothing.
        if ("0".equals(itemBean.getIs_live()) || "2".equals(itemBean.getIs_live())) {
            // Records statistics event "10010" with from set to "已购买课程" before opening the lesson.
            BuriedPointStatistics.get(getActivity(), "10010", "课程详情浏览量", 1).addParams("from", "已购买课程").execute();
            // Type "5" opens the lesson_detail_navigation graph in fl_lesson_container with wk_id
            // and play_type 4. MediaPlayBundle is a static shared bundle, so it is cleared first
            // to drop keys left by a previous item.
            if ("5".equals(itemBean.getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("wk_id", itemBean.getLesson_id());
                bundle.putInt("play_type", 4);
                NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
                MainActivity.MediaPlayBundle.clear();
                MainActivity.MediaPlayBundle.putAll(bundle);
                // Making the new host the primary navigation fragment lets its controller take
                // system back presses.
                mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container, navHostFragment).setPrimaryNavigationFragment(navHostFragment).commit();
                // Expanding the sliding panel brings the container holding the new host into view.
                mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("lessonType", itemBean.getType());
                bundle.putString("lessonId", itemBean.getLesson_id());
                bundle.putString("title", itemBean.getLesson_name());
                bundle.putString("record", "0");
                bundle.putString("f", "1011");
                bundle.putInt("result", 888);
                // Navigates with the parent fragment's view, so the enclosing graph's controller
                // handles the move; getParentFragment must not be null here.
                Navigation.findNavController(getParentFragment().getView()).navigate(R.id.lesson_detail_new, bundle);
            }
        } else if ("1".equals(itemBean.getIs_live())) {
            // Live items use the same container and panel but pass only live_id.
            final NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
            Bundle bundle = new Bundle();
            bundle.putString("live_id", itemBean.getLive_id());
            MainActivity.MediaPlayBundle.clear();
            MainActivity.MediaPlayBundle.putAll(bundle);
            mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container, navHostFragment).setPrimaryNavigationFragment(navHostFragment).commit();
            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CourseBoughtEntity data = ((ClassBoughtItem) adapter.getData().get(position)).getData();
        // This check stands outside the chain below, so after a tv_qa_group tap the else-if tests
        // still run but match no other id.
        if (view.getId() == R.id.tv_qa_group) {
            Navigation.findNavController(mView).navigate(R.id.groupDetailFragment, GroupDetailFragment.newIntent(data.getGid()));
        }
        if (view.getId() == R.id.tv_fenqi) {
            DranemexUrlRegex regex = new DranemexUrlRegex(this.getContext(), this);
            try {
                // The contract URL is dispatched by DranemexUrlRegex. Any exception is only logged.
                regex.doUrlType(data.getContract_url());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.tv_dengji) {
            Bundle bundle = new Bundle();
            // Without a row entity, the registration form opens with an empty bundle.
            if (data != null) {
                bundle.putString("lesson_id", data.getLesson_id());
            }
            Navigation.findNavController(mView).navigate(R.id.studentRegistrationForm, bundle);
        } else if (view.getId() == R.id.tv_fapiao) {
            // For fp_status 1, the application form opens with order_sn, invoice_id and phone.
            // Statuses 2 and 3 both fetch the invoice URL, 4 and 5 only show a toast, and any
            // other value does nothing.
            if (1 == data.getFp_status()) { //未申请
                //跳转到申请发票页面
                Bundle bundle = new Bundle();
                if (data != null) {
                    bundle.putString(MakeInvoiceFragment.KEY_ORDER_SN, data.getOrder_sn());
                    bundle.putString(MakeInvoiceFragment.KEY_INVOICE_ID, data.getInvoice_id());
                    bundle.putString(MakeInvoiceFragment.KEY_PHONE, data.getPhone());
                }
                Navigation.findNavController(mView).navigate(R.id.makeInvoiceFragment, bundle);
            } else if (2 == data.getFp_status()) {//查看电子发票
                order_sn = data.getOrder_sn();
                initCheckInvoice(order_sn);
            } else if (3 == data.getFp_status()) {//查看纸质发票
                order_sn = data.getOrder_sn();
                initCheckInvoice(order_sn);
            } else if (4 == data.getFp_status()) {//开票中
                showToast("纸质发票开具中");
            } else if (5 == data.getFp_status()) {//已开纸质发票
                showToast("已开纸质发票");
            }
        }
    }

    //展示纸质/电子发票
    private void initCheckInvoice(String order_sn) {
        ParametersPost httpRequest = new ParametersPost(getActivity().getString(R.string.passport_api) + "infoInvoice");
        httpRequest.addParameter("order_sn", order_sn);
        DranemexHttp.Post(getContext(), "infoInvoice", getActivity().getString(R.string.secrectKey_passport), httpRequest, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errno = jsonObject.getString("errNo");
                    if ("0".equals(errno)) {
                        // A missing "result" key throws JSONException, which the catch below turns
                        // into the net_error toast.
                        CheckInvoiceEntity.ResultBean resultbean = GsonUtil.GsonToBean(jsonObject.getString("result"), CheckInvoiceEntity.ResultBean.class);
                        if (!TextUtils.isEmpty(resultbean.getInvoice_url())) {
                            String path = resultbean.getInvoice_url();
                            Navigation.findNavController(mView).navigate(R.id.checkinvoicefragment, CheckInvoiceWebFragment.newInstance(path));
                        } else {
                            showToast(2, "请5分钟之后查看发票");
                        }
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(mContext.getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(mContext.getString(R.string.net_error));
            }
        });
    }

    /**
     * A directory opens in MyFileSourceFragment through the classBought-to-myFileSource action.
     * Any other path goes to FileManager.openFile, whose callbacks are all empty, so its errors,
     * progress and completion are not acted on.
     */
    public void startFile(String filePath) {
        File file = new File(filePath);
        if (file.isDirectory()) {
            Navigation.findNavController(view).navigate(R.id.action_classBoughtFragment_to_myFileSourceFragment,
                    MyFileSourceFragment.newIntent(getContext(), filePath));
        } else {
            FileManager.openFile(getContext(), filePath, new FileManager.FileOpenCallback() {
                @Override
                public void error(Exception e) {
                }

                @Override
                public void complete(boolean fileExists, String fileDir) {
                }

                @Override
                public void executing(boolean success, long totalLength, long progress) {
                }
            });
        }
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Each one-argument toast raised through this fragment, including calls dispatched from the
     * base class, also sets isReload to true.
     */
    @Override
    public void showToast(String toastStr) {
        super.showToast(toastStr);
        isReload = true;
    }
}
