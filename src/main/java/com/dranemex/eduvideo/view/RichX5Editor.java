package com.dranemex.eduvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.entity.Device;
import com.dranemex.eduvideo.utils.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>富文本编辑器，本地图片（file://）经缩放、旋转后再交给WebView显示</p>
 */
public class RichX5Editor extends RichEditor {

	public RichX5Editor(Context context) {
		super(context);
	}
	
	public RichX5Editor(Context context,AttributeSet atts){
		super(context, atts);
	}
	
	public RichX5Editor(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected EditorWebViewClient createWebViewClient() {
		return new LocalImageWebViewClient();
	}
	
	public class LocalImageWebViewClient extends EditorWebViewClient{

		/**
		 * Stays 0 when the app config has no device.
		 */
		int screenWidth;

		LocalImageWebViewClient(){
			Device device = ApplicationEx.getInstance().getAppConfig().getDevice();
			if (device != null){
				screenWidth = device.getScreenWidth();
			}
		}
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView webView,
				String s) {

			if (s.contains("file://")) {
				InputStream inputStream = getImageFromLocal(s.replace("file://", ""), webView.getContentWidth());
				if (inputStream != null) {
					// The response is always labeled image/png with utf-8, whatever the source
					// format.
					return new WebResourceResponse("image/png", "utf-8", inputStream);
				}
			}
			return super.shouldInterceptRequest(webView, s);
		}

		private InputStream getImageFromLocal(String path, int webViewWidth) {
			boolean[] orientation = new boolean[1];
			InputStream inputStream = null;
			try {

				// The one-element array lets the helper report a flag back; when it is set, the
				// bitmap is scaled again to the web view width.
				Bitmap src = ImageUtils.revitionImageSize(path, true, screenWidth, orientation);
				if (orientation[0]){
					Bitmap zoomInImg = ImageUtils.zoomInImg(src, true, webViewWidth);
					// The old bitmap is recycled only when scaling made a new object, since
					// recycling the returned one would break it.
					if (zoomInImg != src){
						src.recycle();
					}
					src = zoomInImg;
				}
				int bitmapDegree = ImageUtils.readPictureDegree(path);

				if (bitmapDegree != 0) {
					Bitmap oldbitmap = src;
					src = ImageUtils.changeRotate(src, bitmapDegree);
					oldbitmap.recycle();
				}
				ByteArrayOutputStream byteArrayOutputStream = ImageUtils.bytesToInStream(src);
				inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
				byteArrayOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Null after an IOException, which sends the request to the parent client.
			return inputStream;
		}

	}
}
