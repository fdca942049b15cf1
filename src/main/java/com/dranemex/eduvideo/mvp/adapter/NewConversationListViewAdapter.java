/*
 * Renders a one-to-one chat as ListView rows, putting each Message on the right when its uid
 * matches the signed-in user and on the left otherwise, and drawing it as text, image or voice
 * from the type strings "0", "1" and "2". getView reuses a Holder per row and walks a per-message
 * state machine (0 queued, 1 in progress, 2 done, -1 failed, -2 sensitive) that can start image
 * uploads, show a spinner or show a resend marker. Voice playback state (playView, splayer,
 * playIndex, isAudioStop, lastPlayUid, startAnimation) is shared by all rows, so starting one clip
 * resets the icon of the previous one. Playback completion and failure return through
 * weak-referenced Handlers that reach this adapter again through fragment.getAdapter(). Upload
 * results, resend requests and read marks go to the fragment's mHandler as numbered what codes,
 * and setConfiguration has to run before rows bind or avatars are tapped so that the uid and
 * avatar fields are set.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.gauss.speex.encode.SpeexPlayer;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.entity.MsgEpressions;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.mvp.fragment.parent.ConversationFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.PersonalHomePageFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.HttpProgressCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DialogUtil;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.FormatContent;
import com.dranemex.eduvideo.utils.ImageUtils;
import com.dranemex.eduvideo.utils.Md5Util;
import com.dranemex.eduvideo.utils.MyMovementMethod;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.LoaderListener;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.ProcessImageView;
import com.dranemex.eduvideo.view.RecordButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NewConversationListViewAdapter extends BaseAdapter {
    /**
     * Uid of the other party; the left avatar's click listener reads it at click time to open that
     * user's home page.
     */
    private String touid;
    /**
     * Holds the caller's list itself: appendToList assigns the reference, so later changes the
     * caller makes to that list show up here on the next notify.
     */
    private List<Message> messages = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Widest a text bubble may be, and the widest a voice bubble may grow; it is the screen width
     * minus 60dp.
     */
    private int contentMaxWith = 0;
    /**
     * Fragment-side handler that receives this adapter's requests: what 1 for an upload rejected
     * by the server, 2 to send or resend with arg1 giving the type, 3 to resend a sensitive
     * message with arg1 as the row index, 5 when a voice message is marked read, and -1 for a
     * network error.
     */
    public Handler mHandler;
    private Context context;
    private FormatContent formatContent;
    /**
     * Loader settings for image thumbnails, falling back to the load-failure drawable.
     */
    private final ZLImageLoader.LoaderConfig config;
    /**
     * Loader settings for avatars, falling back to the default avatar drawable.
     */
    private final ZLImageLoader.LoaderConfig avatarConfig;
    private PersonHeader personHeader;
    private Dialog dialog;
    /**
     * Rebuilt on every image tap with all image messages in list order, then handed to the image
     * pager.
     */
    private ArrayList<Message> photos = new ArrayList<>();
    /**
     * Query suffix added to remote image URLs, asking the image host for a fill-resized square
     * thumbnail whose edge is 140dp in pixels.
     */
    private String smallPicMidString;
    private String toAvatar;
    private final ConversationFragment fragment;
    private String myUid, myUserName, channel_id, myAvatar;
    /**
     * The single active player; each play replaces it after stopping the old one.
     */
    private SpeexPlayer splayer = null;
    /**
     * Voice icon of the row now playing or last played; its tag holds that row's Message, which
     * stopAnim and the audio handlers read.
     */
    private ImageView playView;
    /**
     * Position of the row being played, or -1 after playback finishes, fails or is rejected.
     */
    private int playIndex = -1;
    /**
     * True while a clip counts as playing; a second tap on the same row then stops playback
     * instead of restarting it.
     */
    private boolean isAudioStop = false;
    private Handler myAudioHandler;
    private Handler otherAudioHandler;
    /**
     * Sender uid of the last clip started; it picks the left or right idle icon and decides which
     * of the two audio handlers reacts.
     */
    private String lastPlayUid;
    /**
     * Time in milliseconds when the play animation started; completions within 600 ms of it leave
     * the icon animating unless the file is gone.
     */
    long startAnimation;

    /**
     * Derives pixel sizes once from the density: at density 3, 140dp gives 420 px so the suffix
     * reads w_420,h_420, and on a 1080 px wide screen contentMaxWith is 1080 - 180 = 900.
     */
    public NewConversationListViewAdapter(Context context, ConversationFragment fragment, Handler mHandler) {
        int dip2px = DensityUtil.dip2px(context, 140);
        smallPicMidString = "?x-oss-process=image/resize,m_fill,w_" + dip2px + ",h_" + dip2px;
        this.mHandler = mHandler;
        this.context = context;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        // Caches the signed-in user's header, whose avatar is shown on every right-side row.
        personHeader = ApplicationEx.getInstance().getUserInfo().getPersonHeader();
        contentMaxWith = ApplicationEx.getInstance().getAppConfig().getDevice().getScreenWidth() - DensityUtil.dip2px(context, 60);
        formatContent = new FormatContent();
        config = new ZLImageLoader.LoaderConfig();
        config.defaultResId = R.drawable.loadfail;
        avatarConfig = new ZLImageLoader.LoaderConfig();
        avatarConfig.defaultResId = R.drawable.avatar;
    }


    /**
     * 更新消息列表
     */
    public void appendToList(List<Message> msgs) {
        // A null list leaves the current rows untouched and skips the redraw.
        if (msgs == null)
            return;
        // Replaces the whole list rather than adding to it, so the caller passes the complete
        // conversation each time.
        messages = msgs;
        notifyDataSetChanged();
    }

    /**
     * Upload callbacks call this to redraw rows after they change a message's progress or state.
     */
    public void notifyUpDate() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself as the item rather than the Message; rows read from the
        // messages list directly.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        View view = null;
        Holder holder = null;
        // Only a fresh row inflates the layout and builds a Holder; recycled rows get theirs back
        // from the view tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.listview_item_new_conversation, arg2, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        final Message message = messages.get(position);
        holder.dateline.setText(message.getDateformat());
        // The date header is hidden when this message is under 60 dateline units from the previous
        // one, e.g. 1000 and 1045 differ by 45 and hide it, while 1000 and 1075 differ by 75 and
        // show it; the first row always shows it.
        if (position > 0) {
            long mtime = Math.abs(message.getDateline() - messages.get(position - 1).getDateline());
            if (mtime < 60) {
                holder.dateline.setVisibility(View.GONE);
            } else {
                holder.dateline.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dateline.setVisibility(View.VISIBLE);
        }
        holder.dateline.setText(TimeUtil.msgTimeFormat(message.getDateline()));
        // lp positions the text bubble and lp2 the 150dp square image frame; both are aligned to
        // the sender's side further down.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lp2 = null;
        String itemUid = message.getUid();
        lp2 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 150));
        int width = contentMaxWith;
        final Holder finalHolder = holder;
        // Resets the spinner, text tap, text bubble and resend marker on every bind, because a
        // recycled row would otherwise keep another message's indicators and listeners.
        holder.progressBar.setVisibility(View.GONE);
        holder.content.setOnClickListener(null);
        holder.rr_content.setVisibility(View.GONE);
        holder.msg_nosend.setVisibility(View.GONE);
        holder.msg_nosend.setOnClickListener(null);
        // Rows whose sender uid differs from the signed-in uid are drawn as the other party's, on
        // the left.
        if (!ApplicationEx.getInstance().getUserInfo().getUid().equals(itemUid)) {
            if (message.getMessage() != null) {
                holder.content.setMovementMethod(new MyMovementMethod(context, fragment));
                // The last argument tells the formatter which side the text is drawn on: 0 for the
                // other party, 1 for the user.
                holder.content.setText(formatContent.findMessageShowText(message.getMessage(), context, 0));
                holder.content.setMaxWidth(contentMaxWith);
            }
            holder.left.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.INVISIBLE);
            // The other party's avatar comes from toAvatar, which setConfiguration sets.
            ZLImageLoader.getInstance().displayImage(context, toAvatar, holder.left, avatarConfig);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Incoming messages are drawn only when their state is 2; any other type or state
            // reaches the final branch, which hides the avatar and media parts.
            if ("1".equals(message.getMessage_type()) && message.getState() == 2) {  //图片消息
                holder.rr_message.setVisibility(View.GONE);
                holder.tv_time2.setVisibility(View.GONE);
                holder.rr_back.setVisibility(View.GONE);
                holder.iv_round.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.GONE);
                holder.rr_back.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.processBg.setVisibility(View.VISIBLE);
                holder.processBg.setLayoutParams(lp2);
                holder.processBg.setBackgroundResource(R.drawable.msg_graybg_l);
                // The stored message text is the image URL, so the thumbnail URL is that plus the
                // resize suffix.
                String url = message.getMessage() + smallPicMidString;
                ZLImageLoader.getInstance().displayImage(context, url, holder.processImageView, config);
                // Incoming images are already complete, so the progress overlay is set to full.
                holder.processImageView.setProgress(100);
            } else if ("0".equals(message.getMessage_type()) && message.getState() == 2) {  //文本
                holder.rr_content.setVisibility(View.VISIBLE);
                holder.rr_message.setVisibility(View.GONE);
                holder.tv_time2.setVisibility(View.GONE);
                holder.rr_back.setVisibility(View.GONE);
                holder.iv_round.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.GONE);
                holder.rr_back.setVisibility(View.GONE);
                holder.content.setOnClickListener(null);
                holder.processBg.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.rr_content.setLayoutParams(lp);
                // Incoming bubbles get 19dp of left padding and 10dp of right padding, leaving
                // more space on the side of the bubble's tail.
                int a = DensityUtil.dip2px(context, 10);
                int b = DensityUtil.dip2px(context, 19);
                int c = DensityUtil.dip2px(context, 5);
                holder.rr_content.setBackgroundResource(R.drawable.msg_graybg_l);
                holder.rr_content.setPadding(b, c, a, c);
            } else if ("2".equals(message.getMessage_type()) && message.getState() == 2) {  //语音
                // Voice width grows with duration: with width 900, min is 300; clips of 0 to 3
                // seconds get 300, and a 30 second clip gets 300 + (600 / 57 = 10) * 30 = 600,
                // using integer division.
                int min = width / 3;
                ViewGroup.LayoutParams params = holder.rr_back.getLayoutParams();
                int timeLong = message.getTimeLong();
                holder.rr_message.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.GONE);
                holder.tv_time2.setVisibility(View.VISIBLE);
                holder.tv_time2.setText(timeLong + "\"");
                // A duration outside 0 to 60 seconds leaves the width the recycled layout already
                // had.
                if (timeLong >= 0 && timeLong <= 3) {
                    params.width = min;
                } else if (timeLong > 3 && timeLong <= 60) {
                    params.width = min + ((width - min) / 57 * timeLong);
                }
                holder.rr_back.setLayoutParams(params);
                holder.processBg.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.rr_back.setVisibility(View.VISIBLE);
                // An unread incoming voice message (isRead 0) shows the round unread dot; playing
                // it clears the dot.
                if (message.getIsRead() == 1) {
                    holder.iv_round.setVisibility(View.GONE);
                } else if (message.getIsRead() == 0) {
                    holder.iv_round.setVisibility(View.VISIBLE);
                }
                // Binds the playback tap for the incoming voice row and restores its animation if
                // it is the clip now playing.
                OtherAudioOnClick(position, holder, message);
            } else {
                holder.left.setVisibility(View.GONE);
                holder.processBg.setVisibility(View.GONE);
                holder.rr_back.setVisibility(View.GONE);
                holder.rr_message.setVisibility(View.GONE);
                holder.tv_time2.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.GONE);
                holder.iv_round.setVisibility(View.GONE);
            }
        } else {
            // The signed-in user's own messages, drawn on the right.
            if (message.getMessage() != null) {
                holder.content.setMovementMethod(new MyMovementMethod(context, fragment));
                holder.content.setText(formatContent.findMessageShowText(message.getMessage(), context, 1));
                holder.content.setMaxWidth(contentMaxWith);
            }
            holder.right.setVisibility(View.VISIBLE);
            holder.left.setVisibility(View.INVISIBLE);
            ZLImageLoader.getInstance().displayImage(context, personHeader.getAvatar(), holder.right, avatarConfig);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Outgoing images are drawn in every state, unlike incoming ones, so upload progress
            // and failure can be shown.
            if ("1".equals(message.getMessage_type())) {   //图片消息
                holder.rr_back.setVisibility(View.GONE);
                holder.rr_message.setVisibility(View.GONE);
                holder.tv_time2.setVisibility(View.GONE);
                holder.iv_round.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.GONE);
                holder.processBg.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.GONE);
                holder.processBg.setLayoutParams(lp2);
                holder.processBg.setBackgroundResource(R.drawable.msg_white_bg_r);
                // An image with no local file and a message starting with the exact prefix http:
                // is treated as already uploaded and loaded from the server.
                if ("".equals(message.getLocalPic()) && message.getMessage() != null && message.getMessage().startsWith("http:")) {
                    String url = message.getMessage() + smallPicMidString;
                    ZLImageLoader.getInstance().displayImage(context, url, holder.processImageView, new LoaderListener() {
                        @Override
                        public boolean success(Drawable drawable) {
                            return false;
                        }

                        @Override
                        public boolean error(Exception e) {
                            // A failed load shows the load-failure drawable in place of the
                            // thumbnail.
                            finalHolder.processImageView.setImageResource(R.drawable.loadfail);
                            return false;
                        }
                    });
                    holder.processImageView.setProgress(100);
                } else {
                    if (!"".equals(message.getLocalPic())) {
                        // A queued image that has not started uploading is set to state 1 before
                        // the upload begins, so later rebinds during the upload take the
                        // in-progress branch and do not start a second upload.
                        if (message.getState() == 0 && message.getProgress() == 0) {
                            holder.processImageView.setProgress(0);
                            message.setState(1);
                            holder.msg_nosend.setVisibility(View.INVISIBLE);
                            upLoadPic(message.getLocalPic(), message, position);
                            ZLImageLoader.getInstance().displayImage(context, "file://" + message.getLocalPic(), holder.processImageView, config);
                            messageOnClick(position, holder, message);
                        } else if (message.getState() == 1) {
                            holder.msg_nosend.setVisibility(View.GONE);
                            ZLImageLoader.getInstance().displayImage(context, "file://" + message.getLocalPic(), holder.processImageView, config);
                            // While uploading, the overlay shows the percentage stored by the
                            // upload progress callback.
                            holder.processImageView.setProgress(message.getProgress());
                        } else if (message.getState() == -1) {
                            // A failed upload puts the resend marker to the left of the image and
                            // wires it to the resend dialog.
                            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) holder.msg_nosend.getLayoutParams();
                            mlp.addRule(RelativeLayout.LEFT_OF, R.id.prcessImage);
                            holder.msg_nosend.setLayoutParams(mlp);
                            holder.msg_nosend.setVisibility(View.VISIBLE);
                            showMsgDialog(holder.msg_nosend, message, position);
                            ZLImageLoader.getInstance().displayImage(context, "file://" + message.getLocalPic(), holder.processImageView, config);
                            // Progress -1 is passed to the progress view for a failed upload.
                            holder.processImageView.setProgress(-1);
                        } else if (message.getState() == 2) {
                            holder.msg_nosend.removeCallbacks(null);
                            holder.processImageView.removeCallbacks(null);
                            ZLImageLoader.getInstance().displayImage(context, "file://" + message.getLocalPic(), holder.processImageView, config);
                            holder.processImageView.setProgress(100);
                        }
                    }
                }
            } else if ("0".equals(message.getMessage_type())) { //文字消息
                // Outgoing text bubble; its padding mirrors the incoming one, with 10dp on the
                // left and 19dp on the right.
                holder.rr_content.setVisibility(View.VISIBLE);
                holder.content.setOnClickListener(null);
                holder.tv_time.setVisibility(View.GONE);
                holder.rr_back.setVisibility(View.GONE);
                holder.processBg.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.iv_round.setVisibility(View.GONE);
                holder.rr_message.setVisibility(View.GONE);
                holder.tv_time2.setVisibility(View.GONE);
                int a = DensityUtil.dip2px(context, 19);
                int b = DensityUtil.dip2px(context, 10);
                int c = DensityUtil.dip2px(context, 5);
                holder.rr_content.setLayoutParams(lp);
                holder.rr_content.setBackgroundResource(R.drawable.msg_white_bg_r);
                holder.rr_content.setPadding(b, c, a, c);
                // State 0 is moved to 1 during binding, so it shows the spinner once and later
                // binds go through the in-progress branch.
                if (message.getState() == 0) {   //sending
                    RelativeLayout.LayoutParams mprocess = (RelativeLayout.LayoutParams) holder.progressBar.getLayoutParams();
                    mprocess.addRule(RelativeLayout.LEFT_OF, R.id.rr_content);
                    holder.progressBar.setLayoutParams(mprocess);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    message.setState(1);
                } else if (message.getState() == 1) { //upload
                    holder.msg_nosend.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams mprocess = (RelativeLayout.LayoutParams) holder.progressBar.getLayoutParams();
                    mprocess.addRule(RelativeLayout.LEFT_OF, R.id.rr_content);
                    holder.progressBar.setLayoutParams(mprocess);
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else if (message.getState() == -1) { //error
                    holder.progressBar.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) holder.msg_nosend.getLayoutParams();
                    mlp.addRule(RelativeLayout.LEFT_OF, R.id.rr_content);
                    holder.msg_nosend.setLayoutParams(mlp);
                    holder.msg_nosend.setVisibility(View.VISIBLE);
                    showMsgDialog(holder.msg_nosend, message, position);
                } else if (message.getState() == -2) {  //sensitive
                    holder.progressBar.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) holder.msg_nosend.getLayoutParams();
                    mlp.addRule(RelativeLayout.LEFT_OF, R.id.rr_content);
                    holder.msg_nosend.setLayoutParams(mlp);
                    holder.msg_nosend.setVisibility(View.VISIBLE);
                    holder.msg_nosend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showMsgSensitiveDialog(finalHolder.msg_nosend, position);
                        }
                    });
                } else if (message.getState() == 2) { //success
                    holder.progressBar.setVisibility(View.GONE);
                    holder.msg_nosend.removeCallbacks(null);
                    holder.msg_nosend.setVisibility(View.GONE);
                }
            } else if ("2".equals(message.getMessage_type())) { //语音
                // Clears the voice listeners left from a previous binding before myAudioOnClick
                // sets new ones.
                holder.rr_message.setOnClickListener(null);
                holder.rr_back.setOnClickListener(null);
                ViewGroup.LayoutParams params = holder.rr_message.getLayoutParams();
                int max = width;
                int min = max / 3;
                int timeLong = message.getTimeLong();
                holder.rr_message.setVisibility(View.VISIBLE);
                holder.tv_time2.setVisibility(View.GONE);
                holder.iv_round.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(timeLong + "\" ");
                // Same width rule as incoming voice: 0 to 3 seconds gives a third of the maximum,
                // and up to 60 seconds adds (max - min) / 57 per second.
                if (timeLong >= 0 && timeLong <= 3) {
                    params.width = min;
                } else if (timeLong > 3 && timeLong <= 60) {
                    params.width = min + ((max - min) / 57 * timeLong);
                }
                holder.rr_message.setLayoutParams(params);
                holder.processBg.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.rr_back.setVisibility(View.GONE);
                // The send states match text messages, but the spinner and marker sit to the left
                // of the duration label.
                if (message.getState() == 0) {   //sending
                    RelativeLayout.LayoutParams mprocess = (RelativeLayout.LayoutParams) holder.progressBar.getLayoutParams();
                    mprocess.addRule(RelativeLayout.LEFT_OF, R.id.tv_time);
                    holder.progressBar.setLayoutParams(mprocess);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    message.setState(1);
                } else if (message.getState() == 1) { //upload
                    holder.msg_nosend.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams mprocess = (RelativeLayout.LayoutParams) holder.progressBar.getLayoutParams();
                    mprocess.addRule(RelativeLayout.LEFT_OF, R.id.tv_time);
                    holder.progressBar.setLayoutParams(mprocess);
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else if (message.getState() == -1) { //error
                    holder.progressBar.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) holder.msg_nosend.getLayoutParams();
                    mlp.addRule(RelativeLayout.LEFT_OF, R.id.tv_time);
                    holder.msg_nosend.setLayoutParams(mlp);
                    holder.msg_nosend.setVisibility(View.VISIBLE);
                    showMsgDialog(holder.msg_nosend, message, position);
                } else if (message.getState() == 2) { //success
                    holder.progressBar.setVisibility(View.GONE);
                    holder.msg_nosend.removeCallbacks(null);
                    holder.msg_nosend.setVisibility(View.GONE);
                }
                myAudioOnClick(position, holder, message);
            }
        }
        // Every row, whatever its side, gets its tap handling and long-press menu here.
        messageOnClick(position, holder, message);
        return view;
    }

    /**
     * Runs on the main thread through OtherAudioHandler and only acts when the last clip played
     * came from the other party.
     */
    private void handlerOtherAudio(android.os.Message msg) {
        if (msg.what == 1) {  // 播放完
            playIndex = -1;
            File file = (File) msg.obj;
            // A finished clip under 300 bytes is taken to be a broken download: the cached file is
            // deleted so the next tap downloads it again.
            if (file.length() < 300) { //文件大小小于300认为是坏音频文件
                FileUtils.deleteFile(file.getAbsolutePath());
                fragment.showToast(-1, "音频文件获取失败,请重试");
            }

            long animLong = System.currentTimeMillis() - startAnimation;
            // The icon goes back to idle only when more than 600 ms have passed since play started
            // or the file no longer exists; a clip ending 400 ms after the tap with its file
            // present leaves the animation running.
            if (!ApplicationEx.getInstance().getUserInfo().getUid().equals(lastPlayUid) && (animLong > 600.0 || !file.exists())) { //防止点击太快出现图片不停动画
                if (playView != null) {
                    playView.setBackgroundResource(R.drawable.msg_l_anim3);
                    ((Message) playView.getTag()).setPlayState(0);
                    isAudioStop = false;
                }
            }
        } else if (msg.what == 0) { // 播放失败
            playIndex = -1;
            if (!ApplicationEx.getInstance().getUserInfo().getUid().equals(lastPlayUid)) {
                ((ImageView) msg.obj).setBackgroundResource(R.drawable.msg_l_anim3);
                ((Message) playView.getTag()).setPlayState(0);
                fragment.showToast(-1, "音频文件获取失败！");
                isAudioStop = false;
            }
        }
    }

    /**
     * Handles incoming voice rows: when rebinding, a row whose message is flagged playing takes
     * over playView and restarts the animation, so playback display survives view recycling.
     */
    private void OtherAudioOnClick(final int position, final Holder holder, final Message message) {   //对方语音

        if (message.getPlayState() == 0 && playView != null) {
            holder.iv_voice1.setBackgroundResource(R.drawable.msg_l_anim3);
        } else if (message.getPlayState() == 1 && playView != null) {
            playView = holder.iv_voice1;
            playView.setTag(message);
            playView.setBackgroundResource(R.drawable.play_l);
            AnimationDrawable animationDrawable1 = (AnimationDrawable) playView.getBackground();
            animationDrawable1.start();
        }
        // The handler is created once and reused for every incoming clip.
        if (otherAudioHandler == null) {
            otherAudioHandler = new OtherAudioHandler(fragment);
        }
        holder.rr_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the clip that is already playing stops it and returns without starting
                // again.
                if (playView != null) {
                    Message msg = (Message) playView.getTag();
                    if (message == msg) {
                        if (isAudioStop) {
                            stopAnimAndAudio();
                            return;
                        }
                    }
                }
                playIndex = position;
                try {
                    // Stops any clip still playing before starting the new one; errors while
                    // stopping are only logged.
                    if (splayer != null) {
                        splayer.stopPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Downloads are cached under the audio directory as the MD5 of the URL plus .spx,
                // so the same URL is fetched once.
                String md5 = Md5Util.getStringMd5(message.getMessage());
                String AudioName = RecordButton.getAudioParentPath(context) + File.separator + md5 + ".spx";
                final File finalFile = new File(AudioName);
                // Clears the playing flag on every message and then sets it on this one, so only
                // this row restores its animation on rebind.
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setPlayState(0);
                }
                message.setPlayState(1);
                holder.iv_round.setVisibility(View.GONE);
                message.setIsRead(1);
                // Playing marks the message read, and what 5 passes it to the fragment.
                android.os.Message msg = new android.os.Message();
                msg.what = 5;
                msg.obj = message;
                mHandler.sendMessage(msg);
                // Returns the previous clip's icon to its idle left or right image, chosen by the
                // sender of that clip.
                if (playView != null) {
                    if (!ApplicationEx.getInstance().getUserInfo().getUid().equals(lastPlayUid)) {
                        playView.setBackgroundResource(R.drawable.msg_l_anim3);
                    } else {
                        playView.setBackgroundResource(R.drawable.msg_r_anim3);
                    }
                    playView = null;
                }
                playView = holder.iv_voice1;
                playView.setTag(message);
                playView.setBackgroundResource(R.drawable.play_l);
                AnimationDrawable animationDrawable1 = (AnimationDrawable) playView.getBackground();
                animationDrawable1.start();
                // Records the start time and sender that the completion handler checks against.
                isAudioStop = true;
                startAnimation = System.currentTimeMillis();
                lastPlayUid = message.getUid(); //上一次播放语音的uid，为了控制结束时图标变化的位置

                if (finalFile.exists()) {
                    // A cached file over 300 bytes is played; a smaller one is deleted and the row
                    // reset so the next tap downloads it again.
                    if (finalFile.length() > 300) {
                        splayer = new SpeexPlayer(AudioName, new SpeexPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                android.os.Message msg = new android.os.Message();
                                msg.obj = finalFile;
                                msg.what = 1;
                                otherAudioHandler.sendMessage(msg);
                            }
                        });
                        splayer.startPlay();
                    } else {
                        fragment.showToast(-1, "音频文件获取失败,请重试");
                        FileUtils.deleteFile(AudioName);
                        holder.iv_voice1.setBackgroundResource(R.drawable.msg_l_anim3);
                        message.setPlayState(0);
                        isAudioStop = false;
                        playIndex = -1;
                    }
                } else {
                    // With no cached file, the clip is downloaded to the cache path and played
                    // when the download completes.
                    DranemexHttp.DownLoadFile(context, message.getMessage(), AudioName, new HttpCallBack<File>() {
                        @Override
                        public void onSuccess(File file) {
                            super.onSuccess(file);
                            splayer = new SpeexPlayer(file.getAbsolutePath(), new SpeexPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion() {
                                    android.os.Message msg = new android.os.Message();
                                    msg.obj = finalFile;
                                    msg.what = 1;
                                    otherAudioHandler.sendMessage(msg);
                                }
                            });
                            splayer.startPlay();
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            if (ex != null) {
                                FileUtils.deleteFile(AudioName);
                                android.os.Message errorMsg = new android.os.Message();
                                errorMsg.obj = holder.iv_voice1;
                                errorMsg.what = 0;
                                otherAudioHandler.sendMessageDelayed(errorMsg, 600);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Static handler holding the fragment only through a WeakReference, so queued playback
     * messages do not keep the fragment reachable; it finds the adapter through the fragment when
     * a message arrives.
     */
    private static class OtherAudioHandler extends Handler {
        private final WeakReference<ConversationFragment> mReference;

        public OtherAudioHandler(ConversationFragment fragment) {
            mReference = new WeakReference<ConversationFragment>(fragment);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ConversationFragment fragment = mReference.get();
            if (fragment != null) {
                fragment.getAdapter().handlerOtherAudio(msg);
            }
        }
    }

    /**
     * The same weak-reference handler for the user's own voice clips, forwarding to
     * handlerMyAudio.
     */
    private static class MyAudioHandler extends Handler {
        private final WeakReference<ConversationFragment> mReference;

        public MyAudioHandler(ConversationFragment fragment) {
            mReference = new WeakReference<ConversationFragment>(fragment);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ConversationFragment fragment = mReference.get();
            if (fragment != null) {
                fragment.getAdapter().handlerMyAudio(msg);
            }
        }
    }

    /**
     * Mirror of handlerOtherAudio for the user's own clips: it acts only when the last clip came
     * from the signed-in uid and resets to the right-side idle icon.
     */
    private void handlerMyAudio(android.os.Message msg) {
        if (msg.what == 1) {  // 播放完
            playIndex = -1;
            File file = (File) msg.obj;

            if (file.length() < 300) {
                FileUtils.deleteFile(file.getAbsolutePath());
                fragment.showToast(-1, "音频文件获取失败,请重试");
            }

            long animLong = System.currentTimeMillis() - startAnimation;
            // Same 600 ms rule as for incoming clips, guarding the right-side icon.
            if (ApplicationEx.getInstance().getUserInfo().getUid().equals(lastPlayUid) && (animLong > 600.0 || !file.exists())) { //防止点击太快出现图片不停动画
                if (playView != null) {
                    playView.setBackgroundResource(R.drawable.msg_r_anim3);
                    ((Message) playView.getTag()).setPlayState(0);
                    isAudioStop = false;
                }
            }
        } else if (msg.what == 0) { // 播放失败
            playIndex = -1;
            if (ApplicationEx.getInstance().getUserInfo().getUid().equals(lastPlayUid)) {
                ((ImageView) msg.obj).setBackgroundResource(R.drawable.msg_r_anim3);
                ((Message) playView.getTag()).setPlayState(0);
                fragment.showToast(-1, "音频文件获取失败！");
                isAudioStop = false;
            }
        }
    }

    /**
     * Handles the user's own voice rows the same way as incoming ones, but uses the right-side
     * icons, the rr_message bubble and MyAudioHandler.
     */
    private void myAudioOnClick(final int position, final Holder holder, final Message message) {   //自己语音
        if (message.getPlayState() == 0 && playView != null) {
            holder.iv_voice.setBackgroundResource(R.drawable.msg_r_anim3);
        } else if (message.getPlayState() == 1 && playView != null) {
            playView = holder.iv_voice;
            playView.setTag(message);
            playView.setBackgroundResource(R.drawable.play_r);
            AnimationDrawable animationDrawable1 = (AnimationDrawable) playView.getBackground();
            animationDrawable1.start();
        }
        if (myAudioHandler == null) {
            myAudioHandler = new MyAudioHandler(fragment);
        }
        holder.rr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (playView != null) {
                    Message msg = (Message) playView.getTag();
                    if (message == msg) {
                        if (isAudioStop) {
                            stopAnimAndAudio();
                            return;
                        }
                    }
                }
                playIndex = position;
                try {
                    if (splayer != null) {
                        splayer.stopPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resets the previous clip's icon before the shared flags are cleared and this row
                // is marked playing.
                if (playView != null) {
                    if (!ApplicationEx.getInstance().getUserInfo().getUid().equals(lastPlayUid)) {
                        playView.setBackgroundResource(R.drawable.msg_l_anim3);
                    } else {
                        playView.setBackgroundResource(R.drawable.msg_r_anim3);
                    }
                    playView = null;
                }
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setPlayState(0);
                }
                message.setPlayState(1);
                playView = holder.iv_voice;
                playView.setTag(message);
                playView.setBackgroundResource(R.drawable.play_r);
                AnimationDrawable animationDrawable1 = (AnimationDrawable) playView.getBackground();
                animationDrawable1.start();
                isAudioStop = true;
                startAnimation = System.currentTimeMillis();
                lastPlayUid = message.getUid(); //上一次播放语音的uid，为了控制结束时图标变化的位置
                // A clip with no local file and an http: URL uses the shared cache path,
                // downloading it if needed; otherwise the local recording path held in localPic is
                // played directly.
                if ("".equals(message.getLocalPic()) && message.getMessage().startsWith("http:")) {
                    String md5 = Md5Util.getStringMd5(message.getMessage());
                    String AudioName = RecordButton.getAudioParentPath(context) + File.separator + md5 + ".spx";
                    File file = new File(AudioName);
                    final File finalFile = file;
                    if (file.exists()) {
                        if (file.length() > 300) {
                            splayer = new SpeexPlayer(AudioName, new SpeexPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion() {
                                    android.os.Message msg = new android.os.Message();
                                    msg.obj = finalFile;
                                    msg.what = 1;
                                    myAudioHandler.sendMessage(msg);
                                }
                            });
                            splayer.startPlay();
                        } else {
                            fragment.showToast(-1, "音频文件获取失败,请重试");
                            FileUtils.deleteFile(AudioName);
                            holder.iv_voice.setBackgroundResource(R.drawable.msg_r_anim3);
                            message.setPlayState(0);
                            isAudioStop = false;
                            playIndex = -1;
                        }
                    } else {
                        // Download callback used when the cache file is missing: it plays the file
                        // on success, and on failure deletes the partial file and posts a delayed
                        // failure message.
                        HttpCallBack callBack = new HttpCallBack<File>() {
                            @Override
                            public void onSuccess(File file) {
                                super.onSuccess(file);
                                splayer = new SpeexPlayer(file.getAbsolutePath(), new SpeexPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion() {
                                        android.os.Message msg = new android.os.Message();
                                        msg.obj = finalFile;
                                        msg.what = 1;
                                        myAudioHandler.sendMessage(msg);
                                    }
                                });
                                splayer.startPlay();
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                if (ex != null) {
                                    FileUtils.deleteFile(AudioName);
                                    android.os.Message errorMsg = new android.os.Message();
                                    errorMsg.obj = holder.iv_voice;
                                    errorMsg.what = 0;
                                    myAudioHandler.sendMessageDelayed(errorMsg, 600);
                                }
                            }
                        };
                        DranemexHttp.DownLoadFile(context, message.getMessage(), AudioName, callBack);
                    }
                } else {
                    // A local recording is played from its own path, and completion reports that
                    // path so the under-300-byte check runs on it.
                    if (!"".equals(message.getLocalPic())) {
                        splayer = new SpeexPlayer(message.getLocalPic(), new SpeexPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                android.os.Message msg = new android.os.Message();
                                msg.obj = new File(message.getLocalPic());
                                msg.what = 1;
                                myAudioHandler.sendMessage(msg);
                            }
                        });
                        splayer.startPlay();
                    }
                }
            }
        });
    }

    /**
     * Keeps one row's views so recycled rows skip repeated lookups; its avatar listeners read
     * touid and myUid from the adapter when clicked, so values set later by setConfiguration still
     * apply.
     */
    class Holder {
        TextView content;
        TextView blackListMsg;
        TextView dateline;
        ImageView left;
        ImageView right;
        ProcessImageView processImageView;
        RelativeLayout processBg;
        ImageView msg_nosend, iv_round, iv_voice, iv_voice1;
        ProgressBar progressBar;
        TextView tv_time, tv_time2;
        RelativeLayout rr_back, rr_message, rr_content;

        public Holder(View view) {
            dateline = view.findViewById(R.id.dateline);
            tv_time = view.findViewById(R.id.tv_time);
            left = view.findViewById(R.id.leftPhoto);
            right = view.findViewById(R.id.rightPhoto);
            content = view.findViewById(R.id.content);
            processBg = view.findViewById(R.id.bg_process);
            processImageView = view.findViewById(R.id.prcessImage);
            msg_nosend = view.findViewById(R.id.iv_msg_nosend);
            progressBar = view.findViewById(R.id.progressBar);
            iv_round = view.findViewById(R.id.iv_round);
            iv_voice1 = view.findViewById(R.id.iv_voice1);
            iv_voice = view.findViewById(R.id.iv_voice);
            rr_back = view.findViewById(R.id.rr_back);
            rr_message = view.findViewById(R.id.rr_message);
            tv_time2 = view.findViewById(R.id.tv_time2);
            rr_content = view.findViewById(R.id.rr_content);

            // The left avatar opens the other party's home page through the fragment's navigation
            // controller.
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 打开对方的个人主页
                    NavController navController = Navigation.findNavController(fragment.view);
                    navController.navigate(R.id.personalHomePageFragment, PersonalHomePageFragment.newIntent(touid));
                }
            });

            // The right avatar opens the signed-in user's home page.
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 打开自己的个人主页
                    NavController navController = Navigation.findNavController(fragment.view);
                    navController.navigate(R.id.personalHomePageFragment, PersonalHomePageFragment.newIntent(myUid));
                }
            });
        }
    }

    // 设置点击事件和长按菜单
    private void messageOnClick(final int position, final Holder holder,
                                final Message message) {
        // Only the three known message types get handlers; other types get none here.
        if ("1".equals(message.getMessage_type())) {
            holder.processImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (message.getState() == -1) {
                        if (message.getMessage().startsWith("http:")) {
                            android.os.Message msg = new android.os.Message();
                            msg.what = 2;
                            msg.obj = message;
                            mHandler.sendMessage(msg);
                        } else {
                            upLoadPic(message.getLocalPic(), message, position);
                        }
                    }
                }
            });//图片
            // Long-pressing an image offers only delete, item id 2; the menu's group id carries
            // the row position so the fragment's menu handling can find the message.
            holder.processImageView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v,
                                                ContextMenu.ContextMenuInfo menuInfo) {
                    menu.setHeaderIcon(new BitmapDrawable());
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.message_long_click_menu_header, null);
                    TextView tv_menu_header = (TextView) view
                            .findViewById(R.id.tv_menu_header);
                    tv_menu_header.setText(message.getUsername());
                    menu.setHeaderView(view);
                    menu.add(position, 2, 0, "删除消息");
                }
            });
            // Tapping an image gathers every image message into photos and opens the pager,
            // passing the tapped message's id, not its list position, as image_index.
            holder.processImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messages != null) {
                        photos.clear();
                        for (int i = 0; i < messages.size(); i++) {
                            if ("1".equals(messages.get(i).getMessage_type())) {
                                photos.add(messages.get(i));
                            }
                        }
                    }
                    long id = messages.get(position).getId();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_urls", photos);
                    bundle.putLong("image_index", id);

                    NavController navController = Navigation.findNavController(fragment.view);
                    navController.navigate(R.id.conversationImagePagerFragment, bundle);

                }
            });
        } else if ("0".equals(message.getMessage_type())) { // text
            // Text rows also offer copy (item id 1) as well as delete (id 2), with the contact's
            // username as the menu title.
            holder.content.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v,
                                                ContextMenu.ContextMenuInfo menuInfo) {
                    menu.setHeaderIcon(new BitmapDrawable());
                    View view = LayoutInflater.from(context).inflate(R.layout.message_long_click_menu_header, null);
                    TextView tv_menu_header = (TextView) view
                            .findViewById(R.id.tv_menu_header);
                    tv_menu_header.setText(message.getUsername());// 长按菜单标题设置为联系人姓名
                    menu.setHeaderView(view);
                    menu.add(position, 1, 0, "复制消息");
                    menu.add(position, 2, 0, "删除消息");
                }
            });
        } else if ("2".equals(message.getMessage_type())) {   //语音
            // The incoming voice bubble offers only delete.
            holder.rr_back.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {


                    menu.setHeaderIcon(new BitmapDrawable());


                    View view = LayoutInflater.from(context).inflate(R.layout.message_long_click_menu_header, null);


                    TextView tv_menu_header = (TextView) view.findViewById(R.id.tv_menu_header);


                    tv_menu_header.setText(message.getUsername());


                    menu.setHeaderView(view);


                    menu.add(position, 2, 0, "删除消息");


                }


            });

            // The outgoing voice bubble offers the same delete-only menu.
            holder.rr_message.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v,
                                                ContextMenu.ContextMenuInfo menuInfo) {


                    menu.setHeaderIcon(new BitmapDrawable());


                    View view = LayoutInflater.from(context).inflate(R.layout.message_long_click_menu_header, null);


                    TextView tv_menu_header = (TextView) view.findViewById(R.id.tv_menu_header);


                    tv_menu_header.setText(message.getUsername());


                    menu.setHeaderView(view);


                    menu.add(position, 2, 0, "删除消息");


                }


            });

        }
    }

    /**
     * Makes the resend marker open a confirmation dialog; the dialog's listener resends the
     * message according to its type.
     */
    private void showMsgDialog(final ImageView imageView, final Message message, final int index) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Text is resent by the fragment: what 2 with arg1 0.
                        if ("0".equals(message.getMessage_type())) {
                            android.os.Message msg = new android.os.Message();
                            msg.what = 2;
                            msg.obj = message;
                            msg.arg1 = 0;
                            mHandler.sendMessage(msg);
                        } else if ("1".equals(message.getMessage_type())) {
                            // An image that already has a server URL is resent by the fragment
                            // (arg1 1); otherwise the local file is uploaded again.
                            if (message.getMessage() != null && message.getMessage().startsWith("http:")) {
                                android.os.Message msg = new android.os.Message();
                                msg.what = 2;
                                msg.arg1 = 1;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                            } else {
                                upLoadPic(message.getLocalPic(), message, index);
                            }
                        } else {
                            // Voice follows the same rule: resend with arg1 2 if it has an http:
                            // URL, otherwise upload the local recording again.
                            if (message.getMessage() != null && message.getMessage().startsWith("http:")) {
                                android.os.Message msg = new android.os.Message();
                                msg.what = 2;
                                msg.arg1 = 2;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                            } else {
                                upAudioMedia(message.getLocalPic(), message);
                            }
                        }
                        // The message goes back to in progress and the marker is hidden right
                        // away, before any server reply.
                        message.setState(1);
                        imageView.setVisibility(View.GONE);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                };
                final String[] items = new String[]{"取消", "重发"};
                dialog = DialogUtil.alertButtonDialog(context, "", "重发该消息？", items, listener);
            }
        });
    }

    /**
     * Shows the resend dialog at once; confirming sends what 3 with the row index so the fragment
     * handles resending the flagged message.
     */
    private void showMsgSensitiveDialog(final ImageView imageView, final int index) {


        View.OnClickListener listener = new View.OnClickListener() {


            @Override


            public void onClick(View arg0) {


                android.os.Message msg = new android.os.Message();


                msg.what = 3;


                msg.arg1 = index;


                mHandler.sendMessage(msg);


                imageView.setVisibility(View.GONE);


                if (dialog.isShowing()) {
                    dialog.dismiss();
                }


            }


        };


        final String[] items = new String[]{"取消", "重发"};


        dialog = DialogUtil.alertButtonDialog(context, "", "重发该消息？", items, listener);


    }


    /**
     * Stores the signed-in user's uid, name and avatar and the peer's uid, avatar and chat id; the
     * avatar listeners and incoming rows read these.
     */
    public void setConfiguration(String touid, String toAvatar, String chat_id) {


        myUid = ApplicationEx.getInstance().getUserInfo().getUid();


        myUserName = ApplicationEx.getInstance().getUserInfo().getLogin_name();


        myAvatar = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getAvatar();


        this.touid = touid;


        this.toAvatar = toAvatar;


        this.channel_id = chat_id;


    }




    /**
     * Span drawn in light blue with the underline turned off.
     */
    @SuppressLint("ParcelCreator")
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#96ccff"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 进行文本处理
     *
     */
    private SpannableString handler(String content) {
        // Replaces each match of one to three characters in square brackets with its expression
        // image, e.g. "[ok]" becomes an inline bitmap and "[smile]" stays text because five
        // characters exceed the pattern.
        content = StringUtils.translation(content);//表情转义
        SpannableString spannableString = new SpannableString(content);

        // 处理表情
        String regex = "\\[.{1,3}\\]";//表情正则表达式
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        while (m.find()) {

            String key = m.group();
            Bitmap bitmap = null;
            try {
                // Decodes the expression resource for the bracketed key and scales it to a 22dp
                // square; if decoding or lookup throws, that match stays plain text.
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        MsgEpressions.getExpressionMap(key));
                // 调整一下图片的大小
                bitmap = ImageUtils.zoomImg(bitmap,
                        DensityUtil.dip2px(context, 22),
                        DensityUtil.dip2px(context, 22));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                ImageSpan span = new ImageSpan(context, bitmap);
                spannableString.setSpan(span, m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Uploads an image file as multipart, with the file under upfile and type message; progress
     * and result are written onto the Message and the list is redrawn.
     */
    private void upLoadPic(final String localPath, final Message chatMessage, int index) {//图片上传
        ParametersPost params = new ParametersPost(context.getString(R.string.upload_photo));
        params.addParameter("fileParameter", "upfile");
        params.addParameter("type", "message");
        params.addParameter("file", new File(localPath));
        HttpProgressCallBack callBack = new HttpProgressCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Stores the upload percentage, e.g. 512000 of 1024000 bytes gives 50, and redraws
                // so the image overlay follows it.
                chatMessage.setProgress((int) (((float) current / total) * 100));
                notifyUpDate();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    // A null or "-1" body marks the message failed and reports it to the fragment
                    // with what 1.
                    if (s == null || "-1".equals(s)) {
                        chatMessage.setState(-1);
                        android.os.Message msg = new android.os.Message();
                        msg.what = 1;
                        msg.obj = chatMessage;
                        mHandler.sendMessage(msg);
                        notifyUpDate();
                        return;
                    }
                    JSONObject json = new JSONObject(s);
                    // On SUCCESS the message text becomes the returned URL and the fragment is
                    // asked to send it (what 2, arg1 1); any other state leaves the message in
                    // state 1.
                    if (TextUtils.equals("SUCCESS", json.optString("state"))) {
                        String path = json.optString("url");
                        chatMessage.setMessage(path);
                        chatMessage.setState(1);
                        android.os.Message msg = new android.os.Message();
                        msg.what = 2;
                        msg.obj = chatMessage;
                        msg.arg1 = 1;
                        mHandler.sendMessage(msg);
                        notifyUpDate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    chatMessage.setState(-1);
                    notifyUpDate();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure marks the message failed and sends the fragment what -1.
                chatMessage.setState(-1);
                notifyUpDate();
                mHandler.sendEmptyMessage(-1);
            }
        };

        DranemexHttp.PostProgress(context, "", context.getString(R.string.secrectKey), params, callBack);
    }

    /**
     * Uploads a local voice recording; on success the returned filename becomes the message text
     * and the fragment is asked to send it as voice (arg1 2).
     */
    private void upAudioMedia(final String localPath, final Message chatMessage) {
        ParametersPost params = new ParametersPost("https://f.upload-host.example/uploadFileForMobile.php");
        params.addBodyParameter("upfile", new File(localPath));
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    if (s == null || "-1".equals(s)) {
                        chatMessage.setState(-1);
                        android.os.Message msg = new android.os.Message();
                        msg.what = 1;
                        msg.obj = chatMessage;
                        mHandler.sendMessage(msg);
                        return;
                    }
                    JSONObject json = new JSONObject(s);
                    // The success state is compared without regard to case here, unlike the image
                    // upload.
                    if ("SUCCESS".equalsIgnoreCase(json.optString("state"))) {
                        String path = json.optString("filename");
                        chatMessage.setMessage(path);
                        chatMessage.setState(1);

                        android.os.Message msg = new android.os.Message();
                        msg.what = 2;
                        msg.obj = chatMessage;
                        msg.arg1 = 2;
                        mHandler.sendMessage(msg);
                        notifyUpDate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    chatMessage.setState(-1);
                    notifyUpDate();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                chatMessage.setState(-1);
                notifyUpDate();
                mHandler.sendEmptyMessage(-1);
            }
        };
        DranemexHttp.Post(context, "", context.getString(R.string.secrectKey_message), params, callBack);
    }


    /**
     * Public entry point for stopping playback; any exception thrown while stopping is logged and
     * swallowed.
     */
    public void stopAnimAndAudio() {
        try {
            stopAnim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the playing icon to its idle image for the sender's side, clears the message's
     * playing flag, stops the player and clears isAudioStop.
     */
    private void stopAnim() {
        if (playView != null) {
            if (!ApplicationEx.getInstance().getUserInfo().getUid().equals(lastPlayUid)) {
                playView.setBackgroundResource(R.drawable.msg_l_anim3);
            } else {
                playView.setBackgroundResource(R.drawable.msg_r_anim3);
            }
            ((Message) playView.getTag()).setPlayState(0);
            splayer.stopPlay();
            isAudioStop = false;
        }
    }

    /**
     * Drops every queued completion and failure message, so no later playback callback reaches the
     * adapter through these handlers.
     */
    public void cancelAudioHandler() {
        if (myAudioHandler != null) {
            myAudioHandler.removeCallbacksAndMessages(null);
        }
        if (otherAudioHandler != null) {
            otherAudioHandler.removeCallbacksAndMessages(null);
        }
    }


}
