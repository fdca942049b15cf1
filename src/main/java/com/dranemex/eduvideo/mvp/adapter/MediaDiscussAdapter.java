/*
 * Shows a discussion list whose items are either questions (PlayDetailQuestion) or comments
 * (PlayDetail.Comment), each with name, time, avatar and a nested list of replies. convert binds
 * the common fields, then initChildRecyclerView builds a fresh reply adapter for that row. convert
 * stores the row's reply list and rich text view in fields, and initChildRecyclerView and
 * showEditData read them, so those two act on the row bound most recently. Taps on the comment
 * view are registered as child clicks for the adapter's listener.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sendtion.xrichtext.RichTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PlayDetail;
import com.dranemex.eduvideo.entity.PlayDetailQuestion;
import com.dranemex.eduvideo.mvp.fragment.parent.MediaPlayFragment;
import com.dranemex.eduvideo.utils.EditStringUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.library_base.view.CircleImageView;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaDiscussAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private RecyclerView mRvDiscussReply;
    private RichTextView mRichTextView;

    public MediaDiscussAdapter(MediaPlayFragment mediaPlayFragment, @LayoutRes int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // These fields are overwritten on every bind, and initChildRecyclerView must run after
        // this assignment, as it does below.
        mRichTextView = helper.getView(R.id.rich_text_view);
        mRvDiscussReply = helper.getView(R.id.rv_discuss_reply);
        // Items of neither type keep an empty avatar and leave name, time and replies unchanged.
        String avatar;
        if (item instanceof PlayDetailQuestion) {
            PlayDetailQuestion question = (PlayDetailQuestion) item;
            avatar = question.getAvatar();
            String title = question.getTitle();

            helper.setText(R.id.tv_name, question.getUsername());
            helper.setVisible(R.id.tv_desc, true);
            // getContent() must not be null. replaceAll reads "&nbsp;" as a regex, but it has no
            // special characters.
            helper.setText(R.id.tv_desc, question.getContent().replaceAll("&nbsp;"," "));
            helper.setText(R.id.tv_time, TimeUtil.parseTimeYMD(question.getCreate_time()));

            initChildRecyclerView(question);
        } else {
            avatar = "";
        }

        if (item instanceof PlayDetail.Comment) {
            PlayDetail.Comment comment = (PlayDetail.Comment) item;
            avatar = comment.getAvatar();
            String title = comment.getMessage();

            helper.setText(R.id.tv_name, comment.getUsername());
            helper.setText(R.id.tv_time, comment.getCreate_time());
            // Comments have no description, so the field shown for questions is hidden again on
            // recycled rows.
            helper.setVisible(R.id.tv_desc, false);

            initChildRecyclerView(comment);
        }

        CircleImageView civ_avatar = helper.getView(R.id.civ_avatar);
        ZLImageLoader.getInstance().displayImage(mContext,avatar,civ_avatar);
        helper.addOnClickListener(R.id.comment);
    }

    /**
     * A new layout manager and reply adapter are created on every bind, so whether a row was
     * expanded is lost once it is rebound.
     */
    private void initChildRecyclerView(Object item){
        mRvDiscussReply.setLayoutManager(new LinearLayoutManager(mContext));
        final DiscussReplyAdapter discussReplyAdapter = new DiscussReplyAdapter(R.layout.item_discuss_reply);
        final ArrayList<Object> objects = new ArrayList<>();
        if (item instanceof PlayDetailQuestion){
            List<PlayDetailQuestion.Comment> comments = ((PlayDetailQuestion) item).getComment();
            if (comments != null) {
                objects.addAll(comments);
            }
        }

        if (item instanceof PlayDetail.Comment){
            ArrayList<PlayDetail.getcomment> getcomment = ((PlayDetail.Comment) item).getGetcomment();
            if (getcomment != null) {
                objects.addAll(getcomment);
            }
        }
        // With no replies, the nested list is hidden and no adapter is attached.
        if (objects.size() == 0) {
            mRvDiscussReply.setVisibility(View.GONE);
            return;
        }
        mRvDiscussReply.setVisibility(View.VISIBLE);
        // With more than three replies, the first three are shown with a footer that, when tapped,
        // swaps in the whole list and removes itself; 5 replies show 3 plus the footer and then
        // all 5, while exactly 3 replies are all shown without a footer.
        if (objects.size() > 3){
            ArrayList<Object> tmp = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                tmp.add(objects.get(i));
            }
            discussReplyAdapter.clear();
            discussReplyAdapter.addData(tmp);
            final View lookAll = LayoutInflater.from(mContext).inflate(R.layout.item_discuss_btn_all,null);
            discussReplyAdapter.addFooterView(lookAll);
            lookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    discussReplyAdapter.clear();
                    discussReplyAdapter.addData(objects);
                    discussReplyAdapter.notifyDataChanged();
                    discussReplyAdapter.removeFooterView(lookAll);
                }
            });
        }else {
            discussReplyAdapter.clear();
            discussReplyAdapter.addData(objects);
        }
        mRvDiscussReply.setAdapter(discussReplyAdapter);
    }

    /**
     * Turns each "<br>" tag into a line break.
     */
    private String replaceN(String message) {
        return message.replaceAll("<br>", "\n");
    }

    protected void showEditData( String content) {// 封装的方法：解析分隔带有图片路径和文字的数据
        //分割字符串
        mRichTextView.clearAllLayout();//清除所有布局
        // Content is split at image tags; a piece containing "<img" becomes an image view built
        // from its src, and any other piece becomes a text view with emoticon spans, each appended
        // after the last child.
        List<String> textList = EditStringUtils.cutStringByImgTag(content);
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text.contains("<img")) {
                String imagePath = EditStringUtils.getImgSrc(text);
                mRichTextView.measure(0,0);
                mRichTextView.addImageViewAtIndex(mRichTextView.getLastIndex(), imagePath);
            } else {
                mRichTextView.addTextViewAtIndex(mRichTextView.getLastIndex(), SpanUtils.handlerEmotion(mContext, text));
            }
        }

    }
}
