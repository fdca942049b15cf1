/*
 * Turns a module name, a function name and a parameter holder into a request URL plus GET or POST
 * parameters. It sends them through DranemexHttp and routes every network callback to the owning
 * presenter, tagged with reqCode. Each send wraps a presenter-facing callback inside an
 * intercepting callback, so an optional InterceptNetCallback can consume start, success, error or
 * finish events before the presenter sees them. A set of request codes records which requests sit
 * between callback creation and finish. After recycle detaches the presenter, every send method
 * returns at once.
 */
package com.dranemex.eduvideo.mvpbase;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;

/**
 * Builds request parameters, sends them through DranemexHttp and reports each callback to the
 * presenter tagged with reqCode.
 */
public class MvpModel {
	/**
	 * Null after recycle; every send method and every presenter-facing callback checks it first,
	 * so late callbacks are dropped.
	 */
	private BaseMvpPresenter mPresenter;
	/**
	 * Read at event time by the wrapper from interceptCallback, so setting it after a send still
	 * affects that request; when null, every event except onCancelled goes straight to the inner
	 * callback.
	 */
	protected InterceptNetCallback<String> interceptNetCallback;
	/**
	 * Holds request codes in flight; setLoading toggles membership, so a code is added when its
	 * callback is built and removed when its onFinished runs.
	 */
	private volatile Set<Integer> loadingCode = new HashSet<>();
	
	public MvpModel(BaseMvpPresenter presenter) {
		mPresenter = presenter;
	}
	
	/**
	 * Plain GET that does not read the cache.
	 */
	public void get(String moduName, String functionName,
			                                        RequireParams map, int reqCode) {
		get(moduName, functionName, map, false, reqCode);
	}
	
	/**
	 * Cache reading is forced on here and cacheUrl is handed to DranemexHttp with it.
	 */
	public void get(String moduName, String functionName, RequireParams map,
													String cacheUrl, int reqCode) {
		if(mPresenter == null) return;
		DranemexHttp.Get(mPresenter.getContext(), generateGetParams(reqCode,
												moduName, functionName, map), true, cacheUrl,
								interceptCallback(reqCode, generateCallback(reqCode, map)));
	}
	
	public void get(String moduName, String functionName, RequireParams map,
															boolean isGetCache, int reqCode) {
		if(mPresenter == null) return;
		DranemexHttp.Get(mPresenter.getContext(), generateGetParams(reqCode,
												moduName, functionName, map), isGetCache, null,
								interceptCallback(reqCode, generateCallback(reqCode, map)));
	}

	
	public void post(String moduName, String functionName, PostParams map, int reqCode) {
		post(moduName, functionName, map, false, reqCode);
	}
	
	/**
	 * The function name and secret key passed to DranemexHttp come from the PostParams object
	 * itself, while moduName and functionName only shape the URL.
	 */
	public void post(String moduName, String functionName, PostParams params, boolean isReadCache, int reqCode) {
		if(mPresenter == null) return;
		DranemexHttp.Post(mPresenter.getContext(), params.getFunctionName(), 
				params.getSecretKey(), generatePostParams(reqCode, moduName, functionName, params),
				isReadCache,
				null,
				interceptCallback(reqCode, generateCallback(reqCode, params)));
	}
	
	public void post(String moduName, String functionName,
								PostParams map, String cacheUrl, int reqCode) {
		if(mPresenter == null) return;
		DranemexHttp.Post(mPresenter.getContext(), map.getFunctionName(),
				map.getSecretKey(), generatePostParams(reqCode, moduName, functionName, map),
				true,
				cacheUrl,
				interceptCallback(reqCode, generateCallback(reqCode, map)));
	}
	
	/**
	 * String pairs are copied first, then body entries. Each body value must be an Object[] with
	 * at least three elements: the first is the value and the next two are cast to String.
	 * Otherwise a ClassCastException or ArrayIndexOutOfBoundsException stops the send before
	 * reqCode is marked as loading.
	 */
	private ParametersPost generatePostParams(int reqCode, String moduName, String fuctionName, PostParams map) {
		ParametersPost params = new ParametersPost(generateUrl(moduName, fuctionName));
		for (Map.Entry<String, String> entry : map.map().entrySet()) {
			params.addParameter(entry.getKey(), entry.getValue());
		}
		for (Map.Entry entry : map.body().entrySet()) {
			Object[] data = (Object[])entry.getValue();
			params.addParameter((String)entry.getKey(), data[0], (String)data[1], (String)data[2]);
		}
		return params;
	}
	
	private ParametersGet generateGetParams(int reqCode, String moduName, String fuctionName, RequireParams map) {
		ParametersGet params = new ParametersGet(generateUrl(moduName, fuctionName));
		for (Map.Entry<String, String> entry : map.map().entrySet()) {
			params.addParameter(entry.getKey(), entry.getValue());
		}
		return params;
	}
	
	private String generateUrl(String moduName, String fuctionName) {
		return HttpUrlUtil.getInstance().makeUrl(moduName, fuctionName);
	}
	
	/**
	 * Marks reqCode as loading as a side effect of building the callback, so each call here is
	 * paired with the toggle in this callback's onFinished.
	 */
	private HttpCallBack<String> generateCallback(final int reqCode, final RequireParams params) {
		setLoading(reqCode);
		return new HttpCallBack<String>() {
			@Override
			public void onStart(Context context, Callback.Cancelable callback, boolean readCache, String cacheUrl, boolean isSame) {
				if(mPresenter == null) return;
				mPresenter.onModelStart(reqCode, params, mCacheUrl);
			}

			@Override
			public void onSuccess(String result) {
				if(mPresenter == null) return;
				// An exception from the presenter's success handling is reported to the presenter
				// as a failure with isOnCallback true, instead of propagating out of the callback.
				try {
					mPresenter.onModelSuccess(reqCode, result, params);
				} catch (Exception e) {
					mPresenter.onModelFail(reqCode, e, params, true);
					e.printStackTrace();
					Logger.e(e.toString());
				}
			}

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				if(mPresenter == null) return;
				mPresenter.onModelFail(reqCode, e, params, isOnCallback);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {}

			@Override
			public void onFinished() {
				if(mPresenter == null) return;
				mPresenter.onModelFinish(reqCode, params);
				// Second toggle for this reqCode, removing the code added when the callback was
				// built. Example: building for code 7 adds 7, and isLoading(7) stays true until
				// this line removes it.
				setLoading(reqCode);
			}
		};
	}
	
	/**
	 * Wraps callback so each event goes to interceptNetCallback first; a true return means the
	 * interceptor handled it and the inner callback is skipped.
	 */
	private HttpCallBack<String> interceptCallback(final int reqCode, final HttpCallBack<String> callback) {
		return new HttpCallBack<String>() {

			@Override
			public void onStart(Context context, Callback.Cancelable cancelable,
					boolean isUseCache, String offlineUrl, boolean errorCall) {
				super.onStart(context, cancelable, isUseCache, offlineUrl, errorCall);
				// Copies the wrapper's offline URL into the inner callback before either the
				// interceptor or the inner onStart runs.
				callback.setOfflineUrl(getOfflineUrl());
				if(interceptNetCallback == null || !interceptNetCallback.onStart(context, cancelable, isUseCache, offlineUrl, errorCall)) {
					callback.onStart(context, cancelable, isUseCache, offlineUrl, errorCall);
				}
			}

			@Override
			public void onSuccess(final String result) {
				super.onSuccess(result);
				if(interceptNetCallback == null || !interceptNetCallback.onSuccess(reqCode, result, callback)) {
					callback.onSuccess(result);
				}
			}

			@Override
			public void onError(final Throwable ex, final boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				if(interceptNetCallback == null || !interceptNetCallback.onError(reqCode, ex, isOnCallback, callback)) {
					callback.onError(ex, isOnCallback);
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				super.onCancelled(cex);
				// Cancellation is only offered to the interceptor; its return value is ignored and
				// the inner callback never receives onCancelled.
				if(interceptNetCallback != null) {
					interceptNetCallback.onCancelled(reqCode, cex, callback);
				}
			}

			@Override
			public void onFinished() {
				super.onFinished();
				// An interceptor that consumes onFinished skips the inner onFinished and its toggle,
				// so reqCode keeps its loading state.
				if(interceptNetCallback == null || !interceptNetCallback.onFinished(reqCode, callback)) {
					callback.onFinished();
				}
			}
		};
	}
	
	//方案:可给自定义Callback添加判断
	protected void setInterceptNetCallback(InterceptNetCallback<String> interceptCallback) {
		this.interceptNetCallback = interceptCallback;
	}
	
	/**
	 * Default interceptor that consumes nothing: each method returns false, so subclasses override
	 * only the events they take over.
	 */
	public static class InterceptNetCallback<T> {
		public boolean onError(final int reqCode, final Throwable ex, 
				final boolean isOnCallback, final HttpCallBack<String> callback) {
			return false;
		}

		public boolean onSuccess(final int reqCode, final T data, final HttpCallBack<String> callback) {
			return false;
		}

		public boolean onCancelled(final int reqCode, final Callback.CancelledException cex, HttpCallBack<String> back) {
			return false;
		}

		public boolean onFinished(final int reqCode, HttpCallBack<String> back) {
			return false;
		}

		public boolean onStart(Context context, Callback.Cancelable callback, boolean isUseCache, String offlineUrl, boolean differentMsg) {
			return false;
		}
	}

	/**
	 * A toggle, not a setter: a present code is removed and an absent one is added.
	 */
	public void setLoading(int reqCode) {
		if (!loadingCode.contains(reqCode)) {
			loadingCode.add(reqCode);
		}else {
			loadingCode.remove(reqCode);
		}
	}

	protected boolean isLoading(int reqCode){
		return loadingCode.contains(reqCode);
	}
	
	/**
	 * The presenter is nulled so in-flight callbacks return early. The set reference is nulled
	 * too, so setLoading and isLoading must not be called after this.
	 */
	public void recycle() {
		mPresenter = null;
		loadingCode.clear();
		loadingCode = null;
		interceptNetCallback = null;
	}
}
