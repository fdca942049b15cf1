/*
 * Presents the user's unpaid course orders: it pages the list of pending orders from the server,
 * lets the user cancel one after a confirmation dialog, and pays one by asking the server for
 * payment parameters and handing them to an Alipay, WeChat or JD Pay client. refreshData and
 * loadData set the page and the isNetRun guard, then getData fetches rows into the shared
 * dataList. Its onFinished hands that list to the view and clears the guard. goPay must build the
 * payment helper and attach its result listener before createOrder runs, because the createOrder
 * callback calls into that same helper, and pay outcomes are reported back through addEduOrderLog.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.Navigation;

import com.jdpaysdk.author.JDPayAuthor;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.CourseUnpaidEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.interfaces.IPayResult;
import com.dranemex.eduvideo.mvp.contract.CourseUnpaidContract;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.AlipayOrWeiXinPay;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 未支付课程专页
 */

public class CourseUnpaidPresenterImpl extends BasePresenterImpl<CourseUnpaidContract.View> implements CourseUnpaidContract.Presenter {
    /**
     * Rows handed to the view. They are filled only in getData's success callback and passed whole
     * to onLoadComplete, so the view receives this same list object on every load.
     */
    public List<CourseUnpaidEntity> dataList = new ArrayList<>();
    /**
     * Page size sent as limit with every list request.
     */
    private static int limit = 20;

    //支付相关的常量
    private final static int PAY_TYPE_ALIPAY = 2;//支付宝
    /**
     * Pay type codes for addEduOrderLog. createOrder compares the server's pay_type against the
     * same literal values 2 and 11, plus 12 for JD Pay.
     */
    private final static int PAY_TYPE_WXPAY = 11;//微信
    /**
     * Result codes sent as pay_result in the pay log.
     */
    private static final int PAY_RESULT_SUCCESS = 1;
    private static final int PAY_RESULT_FAIL = 2;
    /**
     * Reset at the start of each list request, set only in onError, and read in onFinished to tell
     * the view whether the load failed.
     */
    private boolean isError;
    /**
     * One-based page index; page 1 is treated as a refresh and replaces the list.
     */
    private int page = 1;
    private final Fragment fragment;
    /**
     * Guard against overlapping list requests. It is set by refreshData and loadData and cleared
     * only in getData's onFinished, so calls made while a request is in flight are ignored.
     */
    private boolean isNetRun = false;
    /**
     * Recreated on every goPay so each payment gets a helper with its own result listener.
     */
    private AlipayOrWeiXinPay mAlipayOrWeiXinPay;
    /**
     * Kept in a field so the button listeners can dismiss the dialog they belong to.
     */
    private AlertDialog mAlertDialog;

    /**
     * The fragment supplies the activity for the payment clients and the view used to find the
     * navigation controller.
     */
    public CourseUnpaidPresenterImpl(Fragment fragment, Context mContext, CourseUnpaidContract.View mView) {
        this.fragment = fragment;
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void refreshData() {
        // A request already running makes this call a no-op; the page is not touched.
        if (isNetRun) return;
        isNetRun = true;
        // Setting page to 1 makes getData pick LoadType.REFRESH and clear dataList before adding
        // the response.
        page = 1;
        getData();
    }

    @Override
    public void loadData() {
        if (isNetRun) return;
        isNetRun = true;
        // dataList is emptied before the next page is requested, so onLoadComplete receives only
        // that page's rows, or an empty list if the request fails.
        dataList.clear();
        // For example, after a refresh page goes from 1 to 2 and getData tags the load as MORE.
        page++;
        getData();
    }

    @Override
    public void orderCancel(CourseUnpaidEntity courseUnpaidEntity, int position) {
        // Only the ok button cancels; the cancel button just closes the dialog. The row position
        // captured here is later passed to removeItem.
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_r_okcancel)
                .setText(R.id.cancel, "返回")
                .setText(R.id.ok, "取消订单")
                .setViewVisible(R.id.dialog_title, false)
                .setText(R.id.dialog_message, "订单取消后不可恢复，是否取消订单？")
                .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request is started before the dialog closes; its outcome
                        // arrives later through cancelorder's callbacks.
                        cancelorder(courseUnpaidEntity, position);
                        mAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void goPay(CourseUnpaidEntity courseUnpaidEntity) {
        // Order matters: initPay creates the helper, initEvent attaches the listener to it, and
        // createOrder's response then drives that helper.
        initPay();
        initEvent(courseUnpaidEntity);
        createOrder(courseUnpaidEntity.getOrder_id());
    }

    private void initPay() {
        mAlipayOrWeiXinPay = new AlipayOrWeiXinPay(fragment.getActivity());
    }

    private void initEvent(final CourseUnpaidEntity courseUnpaidEntity) {
        // The listener captures the entity, so the success path can open that lesson and both
        // paths can log its lesson id.
        mAlipayOrWeiXinPay.setIPayResult(new IPayResult() {
            @Override
            public void PaySucceed(String msg) {
                // Statistics event recording one successful payment of an unpaid course.
                BuriedPointStatistics.get(mContext, "10041", "未付款课程付款成功量", 1).addParams("pay_type", "支付宝").execute();
                addEduOrderLog(PAY_TYPE_ALIPAY, courseUnpaidEntity.getLesson_id(), PAY_RESULT_SUCCESS);
                Bundle bundle = new Bundle();
                bundle.putString("lessonType", courseUnpaidEntity.getType());
                bundle.putString("lessonId", courseUnpaidEntity.getLesson_id());
                bundle.putString("title", courseUnpaidEntity.getLesson_name());
                // Opens the lesson detail destination with the type, id and title of the paid
                // lesson. This needs the fragment's view to be attached to a navigation graph.
                Navigation.findNavController(fragment.getView()).navigate(R.id.lesson_detail_new, bundle);
            }

            @Override
            public void PayFail(String msg) {
                // The toast is shown with code -1 before the failure is logged to the server.
                mView.showToast(-1, "支付失败");
                addEduOrderLog(PAY_TYPE_ALIPAY, courseUnpaidEntity.getLesson_id(), PAY_RESULT_FAIL);
            }
        });
    }

    @Override
    public void addEduOrderLog(int pay_type, String lesson_id, int pay_result) {
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "addEduorderLog");
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("pay_type", pay_type);
        parametersPost.addParameter("lesson_id", lesson_id);
        parametersPost.addParameter("pay_result", pay_result);
        DranemexHttp.Post(mContext, "addEduorderLog", mContext.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
        });
    }

    private void getData() {
        isError = false;
        // loadType is fixed from page when the request starts. For example, page 1 gives REFRESH
        // and page 3 gives MORE, and the callbacks use this captured value.
        final LoadType loadType = (page == 1) ? LoadType.REFRESH : LoadType.MORE;
        ParametersGet parametersGet = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getWaitorderList");
        parametersGet.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersGet.addParameter("page", page);
        parametersGet.addParameter("limit", limit);
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errNo 0 means success. Any other value leaves dataList unchanged but still
                    // reaches onFinished with isError false.
                    if (jsonObject.optInt("errNo") == 0) {
                        // If result is missing or not an array, optJSONArray returns null and
                        // toString throws. The catch swallows the exception, so dataList stays as
                        // it was.
                        List<CourseUnpaidEntity> list = GsonUtil.jsonToList(jsonObject.optJSONArray("result").toString(), CourseUnpaidEntity.class);
                        if (null != list) {
                            // On a refresh the old rows are replaced; on later pages new rows are
                            // appended.
                            if (page == 1) dataList.clear();
                            dataList.addAll(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isError = true;
                // A failed page is rolled back so the next loadData asks for it again. For
                // example, a failure at page 2 resets page to 1, and the next loadData requests
                // page 2 again.
                if (loadType == LoadType.MORE) page--;
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished follows both success and error, so the view is told the outcome and
                // the guard is released here.
                mView.onLoadComplete(isError, loadType, dataList);
                isNetRun = false;
            }
        };
        DranemexHttp.Get(mContext, parametersGet, httpCallBack);
    }

    private void cancelorder(final CourseUnpaidEntity courseUnpaidEntity, final int position) {
        // The loading dialog shown here is hidden in onFinished whatever the outcome.
        mView.showLoadDialog();
        ParametersPost parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "cancelorder");
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        // The order is identified by the entity's id field, not by order_id.
        parametersPost.addParameter("id", courseUnpaidEntity.getId());
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errNo") == 0) {
                        // Removes the row at the position captured when the confirmation dialog
                        // was shown.
                        mView.removeItem(position);
                    } else {
                        String msg = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(msg)) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mView.hideLoadDialog();
            }
        };
        DranemexHttp.Post(mContext, "cancelorder", mContext.getString(R.string.secrectKey), parametersPost, httpCallBack);
    }

    private void createOrder(String order_id) {
        // The server answers with a pay_type and a result object of client-specific parameters.
        // Types 2, 11 and 12 start Alipay, WeChat and JD Pay respectively; any other type starts
        // nothing.
        mView.showLoadDialog();
        ParametersPost parametersPost;
        parametersPost = new ParametersPost(mContext.getString(R.string.edu_api) + "eduapp_createorder");
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("order_id", order_id);
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errNo") == 0) {
                        int pay_type = jsonObject.optInt("pay_type");
                        // getJSONObject throws when result is missing; the exception is caught
                        // below, so no payment starts and only the dialog is hidden.
                        JSONObject jsonObjectRespose = jsonObject.getJSONObject("result");
                        if (pay_type == 2) {
                            String signType = jsonObjectRespose.optString("sign_type");
                            String sign = jsonObjectRespose.optString("sign");
                            String arg = jsonObjectRespose.optString("arg");
                            // Alipay is started from the signed argument string, its signature and
                            // the sign type.
                            mAlipayOrWeiXinPay.payAlipayClient(arg, sign, signType);
                        } else if (pay_type == 11) {
                            // The installation check comes first; without a supported WeChat app
                            // only a toast is shown.
                            if (mAlipayOrWeiXinPay.isWXAppInstalledAndSupported()) {
                                PayReq req = new PayReq();
                                // getString throws JSONException for any missing field, which the
                                // catch below absorbs before any payment request is sent.
                                req.appId = jsonObjectRespose.getString("appid");
                                req.partnerId = jsonObjectRespose.getString("partnerid");
                                req.prepayId = jsonObjectRespose.getString("prepayid");
                                req.nonceStr = jsonObjectRespose.getString("noncestr");
                                req.timeStamp = jsonObjectRespose.getString("timestamp");
                                req.packageValue = jsonObjectRespose.getString("package");
                                req.sign = jsonObjectRespose.getString("sign");
                                req.extData = "app data"; // optional
                                mAlipayOrWeiXinPay.payWeiXinClient(req);
                            } else {
                                mView.showToast("本地没有安装微信客户端或者微信版本不支持");
                            }
                        } else if (pay_type == 12) {
                            String sign = jsonObjectRespose.optString("sign");
                            String orderId = jsonObjectRespose.optString("orderId");
                            JDPayAuthor jdPayAuthor = new JDPayAuthor();
                            // JD Pay is launched from the fragment's activity with the
                            // server-supplied order id and signature.
                            jdPayAuthor.author(fragment.getActivity(), orderId, "YOUR_JDPAY_MERCHANT_ID", "YOUR_JDPAY_APP_ID", sign);
                        }
                    } else {
                        // On a non-zero errNo the server's msg is shown, but only when it is
                        // non-empty.
                        String msg = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            mView.showToast(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mView.showToast(mContext.getString(R.string.net_error));
                mView.hideLoadDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after every outcome, so the loading dialog never stays open.
                mView.hideLoadDialog();
            }
        };
        DranemexHttp.Post(mContext, "eduapp_createorder", mContext.getString(R.string.secrectKey), parametersPost, httpCallBack);
    }
}
