/*
 * Maps a URL to an in-app action using a rule list of regular expressions, loaded from a
 * downloaded rules file or, failing that, from a bundled asset. The two doUrlType overloads check
 * fixed scheme and prefix cases first, then ask getUrlType for the first rule whose regex covers
 * the whole URL. For a match they call a doRegexUrl overload, which switches on the rule's vcType
 * and pulls arguments out with backUrlParam. Anything else opens OtherBrowser. lastUrlType records
 * the outcome of each call, and the constructor starts an asynchronous version check that may
 * replace the rules file, which only a later instance reads.
 */
package com.dranemex.eduvideo.regex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.LessonDetailWebFragment;
import com.dranemex.eduvideo.mvp.fragment.lesson.LessonPlayVideoFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.GroupDetailFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.OtherBrowser;
import com.dranemex.eduvideo.mvp.fragment.parent.QRCodeFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.UrlUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DranemexUrlRegex {
	/**
	 * Context used to start activities and read resources; it is set only when a fragment is
	 * passed in.
	 */
	private WeakReference<Context> ref;
	/**
	 * Same fragment as fragmentContext, held weakly; the QR-scanner and post-page checks in
	 * doRegexUrl read it through get().
	 */
	private WeakReference<Fragment> fragmentRef;
	/**
	 * Read only by getUrlParam, which returns an empty string for a key it lacks.
	 */
	private Map<String, String> urlParamMap;
	private DranemexUrlData dranemexUrlData;
	private Fragment fragmentContext;
	/**
	 * Exposed only through getLastParam and setLastParam.
	 */
	private String lastParam = "";
	/**
	 * vcType of the last rule handled, or -100 after the generic browser fallback or a failed
	 * lookup in initLastUrlType.
	 */
	private int lastUrlType;
	/**
	 * Host activity whose nav controller, bottom panel and lesson container every routing branch
	 * drives.
	 */
	private MainActivity mainActivity;

	public DranemexUrlRegex(Context context, Fragment fragment) {
		urlParamMap = new HashMap<>();
		if (fragment != null) {
			System.out.println("DranemexUrlRegex+" + fragment);
			this.fragmentContext = fragment;
			this.fragmentRef = new WeakReference<>(this.fragmentContext);
			this.ref = new WeakReference<>(context);
		}
		// getActivity is called on fragmentContext, which is assigned only in the branch above.
		mainActivity = (MainActivity) fragmentContext.getActivity();
		try {
			File file = FileUtils.getPackageFile("webrule.txt");
			String fileToString = "";
			// A downloaded rules file takes precedence; the bundled asset is used when the file is
			// missing or reads back empty.
			if (FileUtils.isFileExist(file)) {
				fileToString = FileUtils.getDatafromFilePath(context, file);
			} else {
				fileToString = readAssets(context, "webrule.txt");
			}
			if (TextUtils.isEmpty(fileToString)) {
				fileToString = readAssets(context, "webrule.txt");
			}
			this.dranemexUrlData = DranemexUrlDataJson.getDranemexUrlData(fileToString);
			// This runs after the local rules are parsed, because the version check compares
			// against dranemexUrlData.getVersion().
			getRegexVersion();
		} catch (Exception e) {
			// A read or parse failure is printed and swallowed, leaving dranemexUrlData
			// unassigned.
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the text before the first '#'; for example "a/b#c" becomes "a/b".
	 */
	public String removeSpecialMark(String urlString){
		if (urlString.contains("#")){
			urlString = urlString.split("#")[0];
		}
		return urlString;
	}

	/**
	 * Returns the first rule whose regex covers the whole URL after its fragment is cut off, or
	 * null when none does.
	 */
	public DranemexUrlAttr getUrlType(String urlString) throws Exception {
		urlString = removeSpecialMark(urlString);
		for (int i = 0; i < this.dranemexUrlData.getDranemexUrlAttrs().size(); i++) {
			String regexString = this.dranemexUrlData.getDranemexUrlAttrs().get(i).getRegex();
			// The phone and member schemes are checked at the start of each pass and get synthetic
			// rules with vcType -1 and -2, which the doRegexUrl switches route.
			if (urlString.startsWith("tel:")){//拨打电话
				DranemexUrlAttr dranemexUrlAttr = new DranemexUrlAttr();
				dranemexUrlAttr.setVcType(-1);
				return dranemexUrlAttr;
			}
			if (urlString.startsWith("zlw://member")) {//会员链接
				DranemexUrlAttr dranemexUrlAttr = new DranemexUrlAttr();
				dranemexUrlAttr.setVcType(-2);
				return dranemexUrlAttr;
			}
			if (urlString.endsWith("/")){
				urlString = urlString.substring(0,urlString.length()-1);
			}
			Pattern pattern = Pattern.compile(regexString);
			Matcher matcher = pattern.matcher(urlString);
			// find() locates the first hit, and comparing it to the whole string makes this a full
			// match: regex "abc" finds "abc" in "abcd", but the two differ, so that rule is
			// skipped.
			if (matcher.find() && matcher.group().equals(urlString)) {
				return this.dranemexUrlData.getDranemexUrlAttrs().get(i);
			}
		}

		return null;
	}


	/**
	 * 处理外部跳转链接
	 * @param refinFromCartTabLayout 为true时切换主页底部tab，否则跳转到对应页面
	 */
	public boolean doUrlType(String url,boolean refinFromCartTabLayout) throws Exception {
		// The rule lookup runs before the scheme checks, so an exception it throws escapes even
		// for the chat schemes below.
		DranemexUrlAttr dranemexUrlAttr = getUrlType(url);
		    if (url.startsWith("mqqopensdkapi://") ||
			 url.startsWith("mqqwpa://im/chat") || url.startsWith("intent://im/chat")){
			    try {
				    // This form is rebuilt into the chat scheme, carrying over chat_type, uin,
				    // version and src_type from its query before the view intent is sent.
				    if (url.startsWith("intent://im/chat")) {
					    StringBuffer stringBuffer = new StringBuffer("mqqwpa://im/chat?");
					    Map<String, String> dataMap = UrlUtils.urlParser(url);
					    String chattype = dataMap.get("chat_type");
					    String version = dataMap.get("version");
					    String qq_number = dataMap.get("uin");
					    String src_type = dataMap.get("src_type");
					    stringBuffer.append("chat_type=" + chattype).append("&uin=" + qq_number).append("&version=" + version).append("&src_type=" + src_type)
					    .append("&web_src=http:://m.edu.eduportal.example");
					    Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
					    this.ref.get().startActivity(i);
				    } else {
					    Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
					    this.ref.get().startActivity(i);
				    }
			    } catch (Exception e) {
				    // A missing handler app ends up here; the method still returns true, so the
				    // link counts as handled.
				    ToastUtil.showToast(this.ref.get(), 0, "未安装QQ或者其他异常");
				    e.printStackTrace();
			    }
			    return true;
		    } else if (dranemexUrlAttr != null) {
			    return doRegexUrl(dranemexUrlAttr, url, refinFromCartTabLayout);
            } else {
			// Returns false without navigating when the host is already OtherBrowser and no rule
			// matched.
			if (fragmentContext!=null&&fragmentContext instanceof OtherBrowser) {
				return false;
			}else {
			if (fragmentRef != null) {
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				// A non-null fragmentRef means navigation goes through that fragment's view;
				// otherwise the activity's nav host is used.
				Navigation.findNavController(this.fragmentRef.get().getView()).navigate(R.id.otherBrowser, bundle);
			}else {
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				mainActivity.navHostFragment.getNavController().navigate(R.id.otherBrowser,bundle);
			}
				// -100 marks that no rule matched and the URL went to the generic browser.
				this.lastUrlType = -100;
				return true;
			}
		}
	}



	/**
	 * 处理H5拦截到的跳转链接及协议
	 */
	public boolean doUrlType(String url) throws Exception  {
		// Branch order matters: app schemes, payment schemes and fixed page prefixes are tested
		// before the rule match, so they win even when a rule would also match.
		System.out.println("url------------"+url);
		DranemexUrlAttr dranemexUrlAttr = getUrlType(url);

		if (url.startsWith("mqqopensdkapi://") ||
			url.startsWith("mqqwpa://im/chat") || url.startsWith("intent://im/chat")) {
			try {
				if (url.startsWith("intent://im/chat")) {
					StringBuffer stringBuffer = new StringBuffer("mqqwpa://im/chat?");
					Map<String, String> dataMap = UrlUtils.urlParser(url);
					String chattype = dataMap.get("chat_type");
					String version = dataMap.get("version");
					String qq_number = dataMap.get("uin");
					String src_type = dataMap.get("src_type");
					stringBuffer.append("chat_type=" + chattype).append("&uin=" + qq_number).append("&version=" + version).
					append("&src_type=" + src_type).append("&web_src=http:://m.edu.eduportal.example");
					Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
					this.ref.get().startActivity(i);
					System.out.println("url------------111");
				} else {
					Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
					this.ref.get().startActivity(i);
					System.out.println("url------------222");
				}
			} catch (Exception e) {
				ToastUtil.showToast(this.ref.get(), 0, "未安装QQ或者其他异常");
				e.printStackTrace();
			}

			return true;
		} else if (url.startsWith("alipays://") || url.startsWith("weixin://wap/pay"))
		{
			try {
				Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
				this.ref.get().startActivity(i);
			} catch (Exception e) {

				if (url.startsWith("weixin://wap/pay")){
					ToastUtil.showToast(this.ref.get(), 0, "未安装微信或者其他异常");
				}
				e.printStackTrace();
			}
			return true;
		} else if (url.startsWith("https://passport.eduportal.example/zlw:/index/scanLogin")) {
			// A scan-login URL pops the back stack to mainFragment when the host is OtherBrowser,
			// and is reported as handled in every case.
			if (this.fragmentRef.get() instanceof OtherBrowser) {
				Navigation.findNavController(((OtherBrowser) this.fragmentRef.get()).view).popBackStack(R.id.mainFragment,false);
			}
			return true;
		}else if (url.startsWith("https://m.edu.eduportal.example/shopping/waitorder")) {
			mainActivity.navHostFragment.getNavController().navigate(R.id.courseUnpaidFragment);
			return true;
		}else if (url.startsWith("https://m.edu.eduportal.example/shopping/buylesson")) {
			mainActivity.navHostFragment.getNavController().navigate(R.id.classBoughtFragment);
			return true;
		}else if (url.startsWith("https://m.edu.eduportal.example/shopping/collect")) {
			mainActivity.navHostFragment.getNavController().navigate(R.id.myCollectionFragment);
			return true;
		}else if (url.startsWith("https://edu.eduportal.example/shopping/orderinfo")) {
			// id and t are parsed, but the player is opened without arguments.
			Map<String,String> map = UrlUtils.urlParser(url);
			String id = map.get("id");
			String type = map.get("t");
			mainActivity.navHostFragment.getNavController().navigate(R.id.lessonPlayVideoFragment);
			return true;
		} else if (url.startsWith("http://edu.eduportal.example/lessonjs?video=")) {
			Map<String,String> map = UrlUtils.urlParser(url);
			String video = map.get("video");
			String lesson_id = map.get("lesson_id");
			// The floating window is closed before the player opens, and the video and lesson id
			// are passed through LessonPlayVideoFragment.getBundle.
			mainActivity.finishFloatWindow();
			mainActivity.navHostFragment.getNavController().navigate(R.id.lessonPlayVideoFragment, LessonPlayVideoFragment.getBundle(video, lesson_id));
			return true;
		} else if (dranemexUrlAttr != null) {
			System.out.println("dranemexUrlAttr.getVcType()" + dranemexUrlAttr.getVcType() + "urlString..." + url+ "----fragmentContext---"+fragmentContext);
			LogUtil.v("URL正常拦截处理");
			return doRegexUrl(dranemexUrlAttr, url);
		} else if (url.contains("edu_wapviplivezt")) {
			// The live id is taken as the five characters after "live_id=", so at least five must
			// follow the key: for "...live_id=12345&x", the substring from i + 8 is "12345&x" and
			// its first five characters are "12345".
			int i = url.indexOf("live_id=");
			String substring = url.substring(i + 8);

			String substring1 = substring.substring(0, 5);
			Log.i("substring--------------", "doUrlType: " + substring1 + "---------" + substring);
			mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			NavHostFragment mNavHostFragment_lesson_detail = NavHostFragment.create(R.navigation.lesson_detail_navigation);
			// The static MediaPlayBundle is cleared and refilled before the new lesson nav host is
			// committed into fl_lesson_container, so it carries only this request's play_type 2
			// and live id.
			MainActivity.MediaPlayBundle.clear();
			Bundle mbundle = new Bundle();
            mbundle.putInt("play_type", 2);
            mbundle.putString("live_id", substring1);
            MainActivity.MediaPlayBundle.putAll(mbundle);
			mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container,mNavHostFragment_lesson_detail)
					.setPrimaryNavigationFragment(mNavHostFragment_lesson_detail).commit();
			return true;
		} else {
			LogUtil.v("ELSE");
			if (fragmentContext != null) {
				// This check only logs; both host types then fall through to the same steps.
				if (fragmentContext instanceof OtherBrowser||fragmentContext instanceof LessonDetailWebFragment) {
					LogUtil.v("ELSEThree");
				}
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putBoolean("key_is_need_title",true);
				// The title flag is set both in the bundle and in shared preferences before
				// navigating.
				SharePreferencesUtils.putBoolean(mainActivity,"isNeedTitle",true);
				// A login URL opens LoginActivity and posts event code 475 instead of loading the
				// page in the browser.
				if (url.contains("mobile/login")) {
					Log.i("ELSEThree", "doUrlType未登录: ");
					mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
					EventBus.getDefault().post(new EventBusMessage<String>(475, ""));
				}else {
					mainActivity.navHostFragment.getNavController().navigate(R.id.otherBrowser, bundle);
				}
				this.lastUrlType = -100;
				return true;
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				mainActivity.navHostFragment.getNavController().navigate(R.id.otherBrowser,bundle);
				LogUtil.v("ELSETOW");
				this.lastUrlType = -100;
				return true;
			}
		}
	}

	/**
	 * Returns the value that follows the first occurrence of key anywhere in the URL, up to the
	 * next '&' or the end. For "a?f=xy&b" with key "f=", indexOf gives 2, so index starts at 3
	 * (the '='); the loop then appends 'x' and 'y' and stops at '&', returning "xy". key must be
	 * present, because indexOf would return -1; callers check contains first.
	 */
	private String UrlParameterContains(String url, String key) {
		StringBuffer str = new StringBuffer();
		int index = url.indexOf(key) + key.length() - 1;
		char now = url.charAt(index);
		while (++index != url.length()) {
			now = url.charAt(index);
			if (now != '&') {
				str.append(now);// 逐字符拼接参数值，直到遇到&
			} else {
				break;
			}
		}
		return str.toString();
	}

	/**
	 * Routes a matched rule for URLs intercepted from web pages. It returns true when the app
	 * handled the URL and false only for an unlisted vcType while the host is OtherBrowser.
	 * lastUrlType is updated on both paths.
	 */
	private boolean doRegexUrl(DranemexUrlAttr dranemexUrlAttr, String urlString) throws Exception {
		// Source tag passed on to lesson detail: "App_detail" by default, otherwise the f= value,
		// or the from= value when f= is absent.
		String fString = "App_detail";
		if (urlString.contains("f=")) {
			fString = UrlParameterContains(urlString, "f=");
		} else if (urlString.contains("from=")) {
			fString = UrlParameterContains(urlString, "from=");
		}
		switch (dranemexUrlAttr.getVcType()) {
		case 0:// 帖子
			String tid = this.backUrlParam(dranemexUrlAttr, "tid", urlString);
			// The tag is read a second time here with UrlUtils.urlParser, unlike fString.
			String tidFrom = UrlUtils.urlParser(urlString).get("f");

			BuriedPointStatistics.get(ref.get(), "10037", "帖子浏览量", 1)
					.addParams("from", "webview拦截跳转")
					.execute();
			Bundle bundle = new Bundle();
			bundle.putString("tid", tid);
			bundle.putString("f", tidFrom);
			mainActivity.ll_bottom.setVisibility(View.VISIBLE);
			// Inside a post page, the fragment's self flag and the bundle flag are both set, and a
			// separate action is used so that one post page opens another.
			if (fragmentContext instanceof BrowserPostFragment) {
				((BrowserPostFragment) fragmentContext).self = true;
				bundle.putBoolean("self",true);
				mainActivity.navHostFragment.getNavController().navigate(R.id.action_browserPostFragment_self, bundle);
			} else {
				mainActivity.navHostFragment.getNavController().navigate(R.id.browserPostFragment, bundle);
			}
			break;
		case 1:// 小组
			// From the QR scanner, navigating up first takes the scanner off the stack before the
			// target page is shown.
			if (fragmentRef.get() instanceof QRCodeFragment) {// 扫描二维码界面
				Navigation.findNavController(((QRCodeFragment) fragmentRef.get()).view).navigateUp();
			}
			BuriedPointStatistics.get(ref.get(), "10030", "小组主页浏览量", 1)
					.addParams("from", "webview拦截跳转")
					.execute();
			String gid = this.backUrlParam(dranemexUrlAttr, "gid", urlString);
			mainActivity.navHostFragment.getNavController().navigate(R.id.groupDetailFragment, GroupDetailFragment.newIntent(gid));
			break;
		case 20:// 跳转课程详情
			System.out.println("urlString20++++"+urlString);
			String lessonType20 = this.backUrlParam(dranemexUrlAttr, "lessonType", urlString);
			String lessonId20 = this.backUrlParam(dranemexUrlAttr, "lessonID", urlString);

			BuriedPointStatistics.get(ref.get(), "10010", "课程详情浏览量", 1)
					.addParams("from", "webview拦截跳转")
					.addParams("lessonType", TextUtils.equals(lessonType20, "5") ? "微课" : "正常课程")
					.execute();
			Bundle bundle2 = new Bundle();
			bundle2.putString("lessonType", lessonType20);
			bundle2.putString("lessonId", lessonId20);
			bundle2.putString("title", "");
			bundle2.putString("record","0");
			bundle2.putString("f",fString);
			if (fragmentRef.get() instanceof BrowserPostFragment) {
				// When opened from a post, the post's tid travels along with the lesson.
				bundle2.putString("tid", ((BrowserPostFragment) fragmentRef.get()).getTid());
			}
			mainActivity.navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle2);
			break;
		case 29://vip特权链接
			mainActivity.navHostFragment.getNavController().navigate(R.id.vipPayWayFragment);
			break;
		case 31:
			String lessonIdLive = this.backUrlParam(dranemexUrlAttr, "lessonId", urlString);
			if (fragmentRef.get() instanceof QRCodeFragment) {// 扫描二维码界面
				Navigation.findNavController(((QRCodeFragment) fragmentRef.get()).view).navigateUp();
			}
			Bundle bundleLive= new Bundle();
			bundleLive.putString("wk_id",lessonIdLive);
			// play_type 4 and wk_id tell the bottom-panel player to open a micro-lesson, and the
			// panel is expanded after the container is replaced.
			bundleLive.putInt("play_type",4);
			if (fragmentRef.get() instanceof BrowserPostFragment) {
				bundleLive.putString("tid", ((BrowserPostFragment) fragmentRef.get()).getTid());
			}
			NavHostFragment mNavHostFragment_lesson_DetailLive = NavHostFragment.create(R.navigation.lesson_detail_navigation);
			MainActivity.MediaPlayBundle.clear();
			MainActivity.MediaPlayBundle.putAll(bundleLive);
			mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container,mNavHostFragment_lesson_DetailLive)
					.setPrimaryNavigationFragment(mNavHostFragment_lesson_DetailLive).commit();
			mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			break;
		case 34:
			//进入直播
			String liveId34 = this.backUrlParam(dranemexUrlAttr, "liveId", urlString);
			System.out.println("liveId"+liveId34);
			mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			NavHostFragment mNavHostFragment_lesson_DetailLive34 = NavHostFragment.create(R.navigation.lesson_detail_navigation);
			MainActivity.MediaPlayBundle.clear();
			Bundle mbundle34 = new Bundle();
            mbundle34.putInt("play_type", 2);
            mbundle34.putString("live_id", liveId34);
            MainActivity.MediaPlayBundle.putAll(mbundle34);
			mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container,mNavHostFragment_lesson_DetailLive34)
					.setPrimaryNavigationFragment(mNavHostFragment_lesson_DetailLive34).commit();
			break;
		case 35:
			//进入正常课程
			if (fragmentRef.get() instanceof QRCodeFragment) {// 扫描二维码界面
				Navigation.findNavController(((QRCodeFragment) fragmentRef.get()).view).navigateUp();
			}
			String lessonId35 = this.backUrlParam(dranemexUrlAttr, "lessonId", urlString);
			String part_id = this.backUrlParam(dranemexUrlAttr, "partId", urlString);
			Bundle mbundle35 = new Bundle();
			// Normal course playback: lessonType "1", play_type 1 and record 1, with the lesson
			// and part ids read from the rule's parameters.
			mbundle35.putString("lessonType","1");
			mbundle35.putString("lesson_id", lessonId35);
			mbundle35.putString("part_id",part_id);
			mbundle35.putInt("play_type", 1);
			mbundle35.putInt("record", 1);
			NavHostFragment mNavHostFragment_lesson_Detail = NavHostFragment.create(R.navigation.lesson_detail_navigation);
			MainActivity.MediaPlayBundle.clear();
			MainActivity.MediaPlayBundle.putAll(mbundle35);
			mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container,mNavHostFragment_lesson_Detail)
					.setPrimaryNavigationFragment(mNavHostFragment_lesson_Detail).commit();
			mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			break;
		case -1://拨打电话
			// ACTION_DIAL opens the dialer with the tel: URL filled in; it does not place the
			// call.
			Intent i = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse(urlString));
			this.ref.get().startActivity(i);
			break;
		default:
			// Unlisted vcTypes (including -2) leave OtherBrowser in place with false, open
			// OtherBrowser from other hosts, and do nothing but return true when there is no
			// fragment.
			if (fragmentContext != null) {
				if (fragmentContext instanceof OtherBrowser) {
					this.lastUrlType = dranemexUrlAttr.getVcType();
					return false;

				} else {
					Bundle bundle4 = new Bundle();
					bundle4.putString("url",urlString);
					mainActivity.navHostFragment.getNavController().navigate(R.id.otherBrowser,bundle4);
				}
			}
		}
		this.lastUrlType = dranemexUrlAttr.getVcType();
		return true;
	}

	/**
	 * 按链接类型跳转
	 * @param refinFromCartTabLayout 为true时切换主页底部tab，否则跳转到对应页面
	 */
	private boolean doRegexUrl(DranemexUrlAttr dranemexUrlAttr, String urlString,boolean refinFromCartTabLayout) throws Exception {
		System.out.println("dranemexUrlAttr.getVcType()" + dranemexUrlAttr.getVcType() + "urlString..." + urlString);
		String fString = "App_detail";
		if (urlString.contains("f=")) {
			fString = UrlParameterContains(urlString, "f=");
		} else if (urlString.contains("from=")) {
			fString = UrlParameterContains(urlString, "from=");
		}
		switch (dranemexUrlAttr.getVcType()) {
			case 0:// 帖子
				String tid = this.backUrlParam(dranemexUrlAttr, "tid", urlString);
				BuriedPointStatistics.get(ref.get(), "10037", "帖子浏览量", 1)
						.addParams("from", "webview拦截跳转")
						.execute();
				Bundle bundle = new Bundle();
				bundle.putString("tid", tid);

				// Only the bundle flag is set here, and the ordinary post destination is used even
				// from a post page.
				if (fragmentContext instanceof BrowserPostFragment) {
					bundle.putBoolean("self",true);
				}

				mainActivity.navHostFragment.getNavController().navigate(R.id.browserPostFragment,bundle);

				break;
			case 1:// 小组
				BuriedPointStatistics.get(ref.get(), "10030", "小组主页浏览量", 1)
						.addParams("from", "webview拦截跳转")
						.execute();
				String gid = this.backUrlParam(dranemexUrlAttr, "gid", urlString);
				mainActivity.navHostFragment.getNavController().navigate(R.id.groupDetailFragment, GroupDetailFragment.newIntent(gid));
				break;
			case 20:// 跳转课程详情
				Log.i("跳转!!!", "doRegexUrl: ");
				String lessonType20 = this.backUrlParam(dranemexUrlAttr, "lessonType", urlString);
				String lessonId20 = this.backUrlParam(dranemexUrlAttr, "lessonID", urlString);

				BuriedPointStatistics.get(ref.get(), "10010", "课程详情浏览量", 1)
						.addParams("from", "webview拦截跳转")
						.addParams("lessonType", TextUtils.equals(lessonType20, "5") ? "微课" : "正常课程")
						.execute();
				Bundle bundle2 = new Bundle();
				bundle2.putString("lessonType", lessonType20);
				bundle2.putString("lessonId", lessonId20);
				bundle2.putString("title", "");
				bundle2.putString("record","0");
				bundle2.putString("f",fString);

				mainActivity.navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle2);

				break;
			case 29://vip特权链接
				// Clicking the title view of tab 2 casts ref's context to MainActivity, so this
				// path needs the context to be that activity.
				if (refinFromCartTabLayout){
					((MainActivity)ref.get()).tablayout.getTitleView(2).performClick();
				}else{
					mainActivity.navHostFragment.getNavController().navigate(R.id.vipPayWayFragment);
				}
				break;

			// 微课详情
			case 31:
				Log.i("跳转?", "doRegexUrl: ");
				String lessonIdLive = this.backUrlParam(dranemexUrlAttr, "lessonId", urlString);

				BuriedPointStatistics.get(ref.get(), "10010", "课程详情浏览量", 1)
						.addParams("from", "webview拦截跳转")
						.addParams("lessonType", "微课")
						.execute();
				Bundle bundleLive2 = new Bundle();
				// A micro-lesson opens the lesson detail page as lessonType "5" with the same
				// source tag handling as case 20.
				bundleLive2.putString("lessonType", "5");
				bundleLive2.putString("lessonId", lessonIdLive);
				bundleLive2.putString("title", "");
				bundleLive2.putString("record","0");
				bundleLive2.putString("f",fString);
				mainActivity.navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundleLive2);
				break;
			case 33:
				// Selects tab 2 and switches mainFragment to page 2 together, so the tab bar and
				// the visible page stay in step.
				if (refinFromCartTabLayout){
					((MainActivity)ref.get()).tablayout.setCurrentTab(2);
					((MainActivity)ref.get()).mainFragment.changeFragment(2);
				}else{
					mainActivity.navHostFragment.getNavController().navigate(R.id.vipPayWayFragment);
				}
				break;
			case 34:
				//进入直播
				String liveId34 = this.backUrlParam(dranemexUrlAttr, "liveId", urlString);
				mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
				NavHostFragment mNavHostFragment_lesson_DetailLive = NavHostFragment.create(R.navigation.lesson_detail_navigation);
				MainActivity.MediaPlayBundle.clear();
				Bundle mbundle = new Bundle();
				mbundle.putInt("play_type", 2);
				mbundle.putString("live_id",liveId34);
				MainActivity.MediaPlayBundle.putAll(mbundle);


				mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container,mNavHostFragment_lesson_DetailLive)
						.setPrimaryNavigationFragment(mNavHostFragment_lesson_DetailLive).commit();
				break;
			case -1://拨打电话
				Intent i = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse(urlString));
				this.ref.get().startActivity(i);
				break;
			default:
				if (fragmentContext != null) {
					if (fragmentContext instanceof OtherBrowser) {
						this.lastUrlType = dranemexUrlAttr.getVcType();
						return false;

					} else {
						Bundle bundle4 = new Bundle();
						bundle4.putString("url",urlString);
						mainActivity.navHostFragment.getNavController().navigate(R.id.otherBrowser,bundle4);
					}
				}
		}
		this.lastUrlType = dranemexUrlAttr.getVcType();
		return true;
	}

	/**
	 * The rule's paramMap entry for param holds a regex as its value and a literal prefix as its
	 * key. The first regex hit has every copy of that prefix removed: regex "tid=\d+" with key
	 * "tid=" on "...tid=42&x" matches "tid=42" and returns "42". Returns "" when nothing matches;
	 * param must exist in the map, or get returns null and the call throws.
	 */
	public String backUrlParam(DranemexUrlAttr urlAttr, String param, String urlString) {
		String regex = urlAttr.getParamMap().get(param).getValue();
		String paramName = urlAttr.getParamMap().get(param).getKey();
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(urlString);
		if (matcher.find()) {
			return matcher.group().replace(paramName, "");

		} else {
			return "";
		}

	}

	public String getLastParam() {
		return lastParam;
	}

	public void setLastParam(String lastParam) {
		this.lastParam = lastParam;
	}

	public int getLastUrlType() {
		return lastUrlType;
	}

	public void setLastUrlType(int lastUrlType) {
		this.lastUrlType = lastUrlType;
	}

	/**
	 * Missing keys come back as an empty string rather than null.
	 */
	public String getUrlParam(String key) {
		String vString = this.urlParamMap.get(key);
		if (vString == null) {
			return "";
		} else {
			return vString;
		}
	}

	public int getVcType(String urlString) throws Exception {
		// getUrlType returns null when no rule matches, so this dereference throws in that case.
		return getUrlType(urlString).getVcType();

	}

	public void initLastUrlType(String urlString) {
		try {
			// Any exception, including the one thrown when no rule matches, sets the type to -100.
			this.lastUrlType = getUrlType(urlString).getVcType();
		} catch (Exception e) {
			this.lastUrlType = -100;
			e.printStackTrace();
		}
	}

	/**
	 * Lines are appended without separators, so "a\nb" is read as "ab"; the reader is closed in
	 * finally even if reading fails.
	 */
	public String readAssets(Context context, String filename) throws Exception {
		BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(filename)));
		String line;
		StringBuffer str = new StringBuffer();
		try {
			while ((line = br.readLine()) != null) {
				str.append(line);
			}
		} finally {
			br.close();
		}
		return str.toString();
	}

	private void getRegexVersion() {
		// Fetches the adapted webrule_url resource asynchronously and compares its "version" field
		// with the version of the rules already loaded.
		RequestParams params = new RequestParams(HttpUrlUtil.getInstance().adapt(ref.get().getString(R.string.webrule_url)));
		HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject jObject = new JSONObject(result);
					// Versions are compared as numbers when both parse as integers, and as strings
					// otherwise.
					if (compareVersion(jObject.optString("version"), dranemexUrlData.getVersion()) > 0) {
						// The same resource URL is then downloaded over the local rules file; the
						// rules already in memory stay in use, and only a later constructor reads
						// the new file.
						downLoadNewRegex();
					}
				} catch (Exception e) {
					e.printStackTrace();
					try {
						// If the response cannot be parsed or compared, the downloaded rules file
						// is deleted so the next construction falls back to the bundled asset.
						String urlString = FileUtils.getPackageFile("webrule.txt").getAbsolutePath();
						File noneFile = new File(urlString);
						if (noneFile.exists()) {
							noneFile.delete();
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}

				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
			}

			@Override
			public void onFinished() {
				super.onFinished();
			}

		};

		x.http().get(params, httpCallBack);
	}

	private int compareVersion(String server, String local) {
		try {
			// Returns a positive number when server is newer. "12" vs "9" parse as numbers and
			// give 1; "1.2" vs "1.10" fail to parse, and string order compares '2' with '1', which
			// is also positive.
			return Long.compare(Long.parseLong(server.trim()), Long.parseLong(local.trim()));
		} catch (Exception e) {
			return server.compareTo(local);
		}
	}

	private void downLoadNewRegex() {

		try {
			// The download target is the same package file that the constructor reads first.
			String urlString = FileUtils.getPackageFile("webrule.txt").getAbsolutePath();
			DranemexHttp.DownLoadFile(this.ref.get(), ref.get().getString(R.string.webrule_url), urlString, new HttpCallBack<File>() {

				@Override
				public void onSuccess(File result) {
					super.onSuccess(result);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
