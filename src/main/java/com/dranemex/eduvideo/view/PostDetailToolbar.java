/*
 * A page navigation bar: it inflates layout_post_detail_toolbar into itself and wires the first,
 * previous, next and last buttons, a page-number field and a confirm button to an Onclick callback
 * supplied by the host. initToolbar stores the current and total page, enables or disables the
 * four navigation buttons, and shows "current/total" as the field's hint. goPage checks the typed
 * number against mTotalPage before calling choicePage. showToolbar and hideToolbar show or hide
 * the rl_toolbar container and open or close the soft keyboard, tracking the state in
 * isShowToolbar. mTotalPage starts at 0, so every typed page is rejected until initToolbar has
 * run.
 */
package com.dranemex.eduvideo.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.eduvideo.R;

public class PostDetailToolbar extends LinearLayout implements View.OnClickListener{
    private Context mContext;
    private LayoutInflater inflater;
    private InputMethodManager mInputMethodManager;
    private TextView tv_sure;
    private RelativeLayout rl_toolbar;
    private TextView tv_first_page;
    private TextView tv_last_page;
    private ImageView iv_pre_page_able;
    private ImageView iv_next_page_able;
    private EditText et_page;
    /**
     * Only used to rebuild the "current/total" hint in showToolbar.
     */
    private int mCurrentPage;
    /**
     * Upper bound for typed pages and the target of the last-page button.
     */
    private int mTotalPage;
    /**
     * Called without a null check, so a null callback throws NullPointerException on the first
     * navigation action.
     */
    private Onclick mOnclick;
    private boolean isShowToolbar = true;
    private boolean lookAll = true;
    /**
     * Callbacks to the host. choicePage receives a 1-based page number.
     */
    public interface Onclick {
        void prePage();
        void nextPage();
        void choicePage(int index);
        @Deprecated
        void lookLouzhu();
        @Deprecated
        void lookAll();
    }

    public boolean isShowToolbar() {
        return isShowToolbar;
    }

    /**
     * Created in code with its callback. Inflating with this as the root attaches the layout's
     * children directly to this LinearLayout.
     */
    public PostDetailToolbar(Context context, AttributeSet attrs, Onclick callback) {
        super(context, attrs);
        mContext = context;
        mOnclick = callback;
        inflater = LayoutInflater.from(mContext);
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_post_detail_toolbar, this);
        initUI(view);
        bindEvent();
    }

    @SuppressLint("WrongViewCast")
    private void initUI(View view){
        rl_toolbar = (RelativeLayout) view.findViewById(R.id.rl_toolbar);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_first_page = (TextView) view.findViewById(R.id.tv_first_page);
        tv_last_page = (TextView) view.findViewById(R.id.tv_last_page);
        iv_pre_page_able = (ImageView) view.findViewById(R.id.iv_pre_page_able);
        iv_next_page_able = (ImageView) view.findViewById(R.id.iv_next_page_able);
        et_page = (EditText) view.findViewById(R.id.et_page);
    }

    private void bindEvent(){
        tv_sure.setOnClickListener(this);
        iv_pre_page_able.setOnClickListener(this);
        iv_next_page_able.setOnClickListener(this);
        et_page.setOnClickListener(this);
        tv_first_page.setOnClickListener(this);
        tv_last_page.setOnClickListener(this);
        et_page.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action jumps to the typed page and is consumed. Any other
                // action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_GO){
                    goPage();
                    return true;
                }
                return false;
            }
        });

        et_page.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only while the field holds some text.
                tv_sure.setEnabled(!TextUtils.isEmpty(s));

            }
        });
    }

    private void goPage(){
        String page;
        try {
            page =  et_page.getText().toString().trim();
            // Rejects empty text, numbers below 1 and numbers above mTotalPage. Non-numeric or
            // out-of-int-range input throws NumberFormatException, which the catch turns into the
            // same toast. Example with mTotalPage 5: " 3 " is trimmed and accepted, "7" and "abc"
            // both show the toast.
            if (TextUtils.isEmpty(page) || Integer.valueOf(page) < 1 || Integer.valueOf(page) > mTotalPage ){
                Toast.makeText(mContext,"页码错误，请重新输入",Toast.LENGTH_SHORT).show();
                return;
            }
        }catch (Exception e){
            Toast.makeText(mContext,"页码错误，请重新输入",Toast.LENGTH_SHORT).show();
            return;
        }
        // Closes the keyboard before handing the page to the host.
        hideSoftInput(et_page);
        mOnclick.choicePage(Integer.valueOf(page));
    }

    public void initToolbar(int currentPage, int totalPage){
        mCurrentPage = currentPage;
        mTotalPage = totalPage;
        // Previous and first are enabled when currentPage > 1, and next and last when currentPage
        // < totalPage. Example: (3, 5) enables all four, (1, 1) disables all four. Values below 1
        // or above totalPage leave the buttons as they were.
        if (currentPage < totalPage ){
            if (currentPage==1){
                buttonStatus(false,true);
            }else if (currentPage > 1){
                buttonStatus(true,true);
            }
        }else if (currentPage == totalPage){
            if (currentPage == 1){
                buttonStatus(false,false);
            }else if (currentPage > 1){
                buttonStatus(true,false);
            }
        }
        et_page.setHint(currentPage + "/" + totalPage);
        // Clearing the text shows the hint and, through the text watcher, disables the confirm
        // button.
        et_page.setText("");
    }

    /**
     * Clears any typed page when the keyboard appears, which also disables the confirm button.
     */
    public void softInputShowed(){
        et_page.setText("");
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftInput(View view){
        mInputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public void showSoftInput(View view){
        mInputMethodManager.showSoftInput(view, 0);
    }

    /**
     * Rebuilds the hint from the stored pages, fades the bar in from alpha 0 to 1 over 500 ms, and
     * focuses the page field before asking for the keyboard.
     */
    public void showToolbar(){
        isShowToolbar = true;
        rl_toolbar.setVisibility(View.VISIBLE);
        int currentPage =  mCurrentPage;
        int totalPage = mTotalPage;
        et_page.setText("");
        et_page.setHint(currentPage + "/" + totalPage);
        ObjectAnimator.ofFloat(rl_toolbar, "alpha", 0,1).setDuration(500).start();
        et_page.requestFocus();
        et_page.setFocusable(true);
        showSoftInput(et_page);
    }

    /**
     * The keyboard is hidden before the bar is set to GONE.
     */
    public void hideToolbar(){
        isShowToolbar = false;
        hideSoftInput(et_page);
        rl_toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // First and last pass fixed pages (1 and mTotalPage). Previous and next leave the bounds
        // to the host; at the edges initToolbar has already disabled those buttons.
        switch (v.getId()){
            case R.id.tv_first_page:     //首页
                mOnclick.choicePage(1);
                break;
            case R.id.iv_pre_page_able:      //上页
                mOnclick.prePage();
                break;
            case R.id.tv_sure:
                goPage();
                break;
            case R.id.iv_next_page_able:     //下页
                mOnclick.nextPage();
                break;
            case R.id.tv_last_page:    //尾页
                mOnclick.choicePage(mTotalPage);
                break;
        }
    }

    /**
     * The first-page button follows the previous button, and the last-page button follows the next
     * button.
     */
    private void buttonStatus(boolean preEnable,boolean nextEnable){
            firstBut(preEnable);
            preBut(preEnable);
            nextBut(nextEnable);
            lastBut(nextEnable);
    }

    private void firstBut(boolean status){
        tv_first_page.setEnabled(status);
    }

    private void preBut(boolean status){
        iv_pre_page_able.setEnabled(status);

    }

    private void nextBut(boolean status){
        iv_next_page_able.setEnabled(status);
    }

    private void lastBut(boolean status){
        tv_last_page.setEnabled(status);
    }
}
