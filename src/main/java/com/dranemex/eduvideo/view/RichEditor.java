package com.dranemex.eduvideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * A rich-text editor on a WebView: an editable page whose HTML is kept here in step with what the
 * user types (the page reports every change through a "re-callback://" address that the
 * {@link EditorWebViewClient} catches). Text, emoticon names and pictures are inserted at the
 * cursor.
 */
public class RichEditor extends WebView {

    /** Told the editor's HTML after every change. */
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private static final String CALLBACK_SCHEME = "re-callback://";
    /**
     * Every RE function ends by calling RE.callback, so Java hears about commanded changes as well
     * as typed input. The scheme is concatenated in, so it always matches CALLBACK_SCHEME.
     */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">"
            + "<style>body{margin:0;padding:8px;}#editor{min-height:100px;outline:0;word-wrap:break-word;}"
            + "img{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');"
            + "RE.callback=function(){window.location.href='" + CALLBACK_SCHEME + "'+encodeURIComponent(RE.editor.innerHTML);};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=decodeURIComponent(h.replace(/\\+/g,'%20'));RE.callback();};"
            + "RE.insertText=function(t){RE.editor.focus();document.execCommand('insertText',false,t);RE.callback();};"
            + "RE.insertImage=function(u,a){RE.editor.focus();document.execCommand('insertHTML',false,'<img src=\"'+u+'\" alt=\"'+a+'\" /><br/>');RE.callback();};"
            + "RE.delete=function(){RE.editor.focus();document.execCommand('delete',false,null);RE.callback();};"
            + "RE.editor.addEventListener('input',RE.callback);"
            + "</script></body></html>";

    /**
     * Holds the last HTML either set from Java or reported by the page; getHtml returns it.
     */
    private String mContents = "";
    private OnTextChangeListener mTextChangeListener;
    /**
     * Set once the page has finished loading. mHtmlPending records content that arrived before
     * that.
     */
    private boolean mEditorReady;
    private boolean mHtmlPending;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(createWebViewClient());
        // Relative picture addresses in the HTML resolve against the app's assets folder.
        loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    protected EditorWebViewClient createWebViewClient() {
        return new EditorWebViewClient();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    /** The editor's HTML as last reported by the page. */
    public String getHtml() {
        return mContents;
    }

    public void setHtml(String contents) {
        if (contents == null) {
            contents = "";
        }
        mContents = contents;
        // Before the page has loaded there is no RE object to call, so the content is kept and
        // sent from onPageFinished.
        if (!mEditorReady) {
            mHtmlPending = true;
            return;
        }
        try {
            // URLEncoder writes spaces as '+', which decodeURIComponent would keep, so the page's
            // RE.setHtml first turns each '+' into %20. A literal '+' is encoded as %2B and
            // survives. The encoded form holds no quote that could end the JavaScript string.
            exec("javascript:RE.setHtml('" + java.net.URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always there
        }
    }

    public void insertText(String text) {
        exec("javascript:RE.insertText('" + escape(text) + "');");
    }

    public void insertImage(String url, String alt) {
        exec("javascript:RE.insertImage('" + escape(url) + "','" + escape(alt) + "');");
    }

    /** Inserts the pictures one after another. */
    public void insertImages(String[] urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                insertImage(url, "");
            }
        }
    }

    /** Deletes the character or picture before the cursor. */
    public void delete() {
        exec("javascript:RE.delete();");
    }

    private void exec(String trigger) {
        // The "javascript:" prefix is cut off because evaluateJavascript takes bare script.
        evaluateJavascript(trigger.substring("javascript:".length()), null);
    }

    private static String escape(String s) {
        // The values go inside single-quoted JavaScript strings. Backslashes are doubled first, so
        // the ones added afterwards aren't doubled again. Quotes are escaped so they don't end the
        // string, and line breaks become \n and \r because a string literal can't span lines. Null
        // becomes an empty string.
        return s == null ? "" : s.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void callback(String text) {
        try {
            // The page sent encodeURIComponent output, which writes a literal '+' as %2B, so
            // URLDecoder turning '+' into a space changes nothing here. On a malformed escape, the
            // raw text after the scheme is kept instead.
            mContents = URLDecoder.decode(text.substring(CALLBACK_SCHEME.length()), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            mContents = text.substring(CALLBACK_SCHEME.length());
        }
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    /** Catches the page's change reports; everything else loads as usual. */
    protected class EditorWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only addresses with the callback scheme are caught; they are consumed and not
            // loaded.
            if (url != null && url.startsWith(CALLBACK_SCHEME)) {
                callback(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mEditorReady = true;
            if (mHtmlPending) {
                mHtmlPending = false;
                // Replays the content kept by an early setHtml, which mEditorReady now lets
                // through.
                setHtml(mContents);
            }
        }
    }
}
