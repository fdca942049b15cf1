/*
 * Shows a feedback conversation in a RecyclerView with two row kinds. Entries flagged as teacher
 * use the comment layout, and all others use the item layout, which also shows a date. addAll
 * replaces the whole list and refreshes it. Each bind loads the avatar and renders the HTML
 * content through RichText, with images fetched by OkHttpImageDownloader. Once the spans are
 * ready, getImgSpan swaps brace-wrapped emoticon tokens for small image spans. Tapping an image in
 * the content opens PhotoViewActivity on all of that entry's image URLs.
 */
package com.dranemex.eduvideo.mvp.adapter.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.eduvideo.OkHttpImageDownloader;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.FeedBackLocalBean;
import com.dranemex.eduvideo.entity.PublishExpression;
import com.dranemex.eduvideo.mvp.adapter.PhotoViewItem;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.library_base.view.CircleImageView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.SpanFixCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter's own list, refilled by addAll. It starts empty, so getItemCount is 0 before any
     * data arrives.
     */
    private List<FeedBackLocalBean> data=new ArrayList<>();

    public FeedBackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces rather than appends: old entries are cleared first, then the new ones are copied in
     * and every row is redrawn. Because entries are copied into the adapter's own list, later
     * changes to the caller's list are not seen until addAll runs again.
     */
    public void addAll(List<FeedBackLocalBean> data) {
        if (this.data!=null&&this.data.size()>0){
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks teacher entries and type 1 everyone else. onCreateViewHolder relies on
        // these exact values and treats anything other than 1 as the comment layout.
        if (data.get(position).isTeacher()){
            return 2;
        }else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==1) {
            return new ItemViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.layout_feed_back_item, parent, false));
        }else {
            return new CommentViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.layout_feed_back_comment_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FeedBackLocalBean bean = data.get(position);
        // The holder class, not the position, picks the branch, so it must match the layout chosen
        // in onCreateViewHolder.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder=(ItemViewHolder)viewHolder;
            ZLImageLoader.getInstance().displayImage(context,bean.getAvatar(),holder.civHead);
            RichText.fromHtml(bean.getContent())
                    .imageDownloader(new OkHttpImageDownloader())
                    .imageClick(new OnImageClickListener() {
                        // Here position is the index of the tapped image among urls, not the
                        // adapter row. Each URL becomes a PhotoViewItem's original so the viewer
                        // opens on the tapped image; for example, tapping the second of three
                        // images opens the viewer at 2 of 3.
                        @Override public void imageClicked(List<String> urls, int position) {
                            ArrayList<PhotoViewItem> list=new ArrayList();
                            for (String url: urls) {
                                PhotoViewItem item=new PhotoViewItem();
                                item.setOriginal(url);
                                list.add(item);
                            }
                            context.startActivity(PhotoViewActivity.newIntent(context, list, position));
                        }
                    })

                    .autoFix(false).autoPlay(true).resetSize(true)

                    .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .scaleType(ImageHolder.ScaleType.fit_auto)
                    .spanFix(new SpanFixCallback() {
                        // Runs after RichText has built its spans, so emoticon replacement edits
                        // the rendered text rather than the raw HTML.
                        @Override public void spanReady(SpannableStringBuilder spannableStringBuilder) {
                            getImgSpan(spannableStringBuilder,bean.getContent());
                        }
                    })
                    .into(holder.tvContent);
            holder.tvName.setText(bean.getName());
            // Only the item layout has a time view; comment rows show no date.
            holder.tvContentTime.setText(TimeUtil.parseTimeYMD(bean.getTime()));
        }else {
            CommentViewHolder holder=(CommentViewHolder)viewHolder;
            ZLImageLoader.getInstance().displayImage(context,bean.getAvatar(),holder.civHead);
            RichText.fromHtml(bean.getContent())
                    .imageDownloader(new OkHttpImageDownloader())
                    .imageClick(new OnImageClickListener() {
                        @Override public void imageClicked(List<String> urls, int position) {
                            ArrayList<PhotoViewItem> list=new ArrayList();
                            for (String url: urls) {
                                PhotoViewItem item=new PhotoViewItem();
                                item.setOriginal(url);
                                list.add(item);
                            }
                            context.startActivity(PhotoViewActivity.newIntent(context, list, position));
                        }
                    })

                    .autoFix(false).autoPlay(true).resetSize(true)

                    .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .scaleType(ImageHolder.ScaleType.fit_auto)
                    .spanFix(new SpanFixCallback() {
                        @Override public void spanReady(SpannableStringBuilder spannableStringBuilder) {
                            getImgSpan(spannableStringBuilder,bean.getContent());
                        }
                    })
                    .into(holder.tvContent);
            holder.tvName.setText(bean.getName());
        }
    }

    /**
     * Finds each token made of an opening brace, one CJK ideograph, a hyphen, one or two more
     * ideographs and a closing brace. It looks the token up in both emoticon name tables and
     * replaces it in place with a single space carrying an ImageSpan sized to the dp_18 dimension
     * on both sides. A match in the second table overrides one in the first and is
     * baseline-aligned; a first-table match uses ImageSpan's default alignment.
     */
    private void getImgSpan(SpannableStringBuilder spannableStringBuilder, String text) {
        //获取到文字和表情对应的正则表达式
        Pattern pattern = Pattern.compile("\\{[\u4E00-\u9FA5]-[\u4E00-\u9FA5]{1,2}\\}");
        //每次替换后重新匹配替换过的内容
        int from = 0;
        // A new matcher is made on each pass because replace changes the builder's length. After a
        // replacement, from stays where it was, since the token shrank to one space and the rest
        // of the text moved left. For example, a six-character token at 3..9 becomes one character
        // at 3, and the text formerly at 9 now sits at 4.
        for (Matcher matcher = pattern.matcher(spannableStringBuilder); matcher.find(from);
                matcher = pattern.matcher(spannableStringBuilder)) {
            ImageSpan imageSpan = null;
            //工具类中的文字对应的表情名字
            String key = matcher.group();
            for (int index = 0; index < PublishExpression.expressionImgNames.length; index++) {
                if (key.equals(PublishExpression.expressionImgNames[index])) {
                    Drawable drawable =
                            context.getResources().getDrawable(PublishExpression.expressionImgs[index]);
                    drawable.setBounds(0, 0,
                            (int) context.getResources().getDimension(R.dimen.dp_18),
                            (int) context.getResources().getDimension(R.dimen.dp_18));
                    imageSpan = new ImageSpan(drawable);
                }
            }
            // Loops over the length of expressionImgs1 but reads names from expressionImgNames1,
            // so the two tables must be index-aligned and the names table at least as long.
            for (int i = 0; i < PublishExpression.expressionImgs1.length; i++) {
                if (key.equals(PublishExpression.expressionImgNames1[i])) {
                    Drawable drawable =
                            context.getResources().getDrawable(PublishExpression.expressionImgs1[i]);
                    drawable.setBounds(0, 0,
                            (int) context.getResources().getDimension(R.dimen.dp_18),
                            (int) context.getResources().getDimension(R.dimen.dp_18));
                    imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                }
            }
            // Tokens with no matching emoticon stay as text and the search resumes past their end;
            // without this step the same token would be found again on every pass.
            if (imageSpan == null) {
                from = matcher.end();
                continue;
            }
            //用一个空格承载表情图片
            SpannableString spanStr = new SpannableString(" ");
            // The span covers only the one space character.
            spanStr.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //将文字替换为表情图片
            spannableStringBuilder.replace(matcher.start(), matcher.end(), spanStr);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holder for non-teacher rows; unlike CommentViewHolder it also holds the date view.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final CircleImageView civHead;
        private final TextView tvContent;
        private final TextView tvContentTime;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_item);
            civHead = itemView.findViewById(R.id.civ_head_item);
            tvContent = itemView.findViewById(R.id.tv_content_item);
            tvContentTime = itemView.findViewById(R.id.tv_content_time_item);
        }

    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final CircleImageView civHead;
        private final TextView tvContent;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_comment_item);
            civHead = itemView.findViewById(R.id.civ_head_comment_item);
            tvContent = itemView.findViewById(R.id.tv_content_comment_item);
        }

    }
}
