/*
 * Shows a two-page emoji picker, built from the inflated view_zl_emtions layout, that edits the
 * EditText passed to the constructor. Each page is a GridView whose SimpleAdapter is built from a
 * PublishExpression image-id array, and a tap inserts the name at the same index from the matching
 * names array at the cursor. The last cell of each grid also sends a DEL key to the focused field
 * and attaches a touch listener. While a finger stays down on that cell, a scheduled executor
 * posts to a Handler every 150 ms, and each message deletes again until the finger lifts or the
 * gesture is cancelled. Selecting a page swaps the two dot indicators.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PublishExpression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 表情输入框
 *
 */
public class ZLEmotionsView extends LinearLayout {

    /**
     * Pager holding the two grids; inflated in init, so it is non-null for the view's whole life.
     */
    private ViewPager facePager;

    /**
     * Dot indicators for pages 0 and 1, swapped in onPageSelected.
     */
    private ImageView pageOne;
    private ImageView pageTwo;

    /**
     * Pages in pager order; the PagerAdapter reads position n straight from index n.
     */
    private List<GridView> gridViews;
    /**
     * First page's image ids and names are paired by index, so a grid position picks both the cell
     * image and the inserted text.
     */
    private int[] expressionImages;
    private String[] expressionImageNames;

    /**
     * Second page's arrays, paired the same way as the first page's.
     */
    private int[] expressionImages1;
    private String[] expressionImageNames1;

    /**
     * Target of inserts and deletes; every use in the click listeners checks it for null, but the
     * delete Handler does not.
     */
    private EditText mEditText;

    /**
     * Passes a null attribute set, so this view is only created from code and the layout is built
     * here.
     */
    public ZLEmotionsView(Context context, EditText editText) {
        super(context, null, 0);
        this.mEditText = editText;
        init();
    }

    private void init() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout to this LinearLayout, which must happen before the
        // findViewById calls below can find the pager and dots.
        layoutInflater.inflate(R.layout.view_zl_emtions, this, true);
        facePager = (ViewPager) findViewById(R.id.face_pager);
        pageOne = (ImageView) findViewById(R.id.page_one);
        pageTwo = (ImageView) findViewById(R.id.page_two);
        initEmotionViewPager();
    }

    private void initEmotionViewPager() {
        gridViews = new ArrayList<>();
        expressionImages = PublishExpression.expressionImgs;
        expressionImageNames = PublishExpression.expressionImgNames;

        expressionImages1 = PublishExpression.expressionImgs1;
        expressionImageNames1 = PublishExpression.expressionImgNames1;
        // Passing the pager as parent with attach=false lets the grids get layout params without
        // being added; the PagerAdapter adds them later.
        final GridView firstGridView = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        final GridView secondGridView = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_expression_grid, facePager, false);
        firstGridView.setAdapter(getExpressionAdapter(expressionImages));
        firstGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is the delete key. For example, with 21 images, position 20 sends
                // the DEL.
                if (position == expressionImages.length - 1) {
                    if (mEditText != null) {
                        // The listener is installed on the first tap, so hold-to-repeat only works
                        // on later presses of this cell.
                        view.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                int action = event.getAction();
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN:
                                        startLongClickDelete();
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        stopLongClickDelete();
                                        break;
                                    case MotionEvent.ACTION_CANCEL:
                                        stopLongClickDelete();
                                        break;
                                }
                                // Consuming the event keeps the gesture's later events coming here
                                // until ACTION_UP or ACTION_CANCEL stops the repeat.
                                return true;
                            }
                        });
                        // A DEL key only acts while the field has focus, which is the same check
                        // the repeating Handler makes.
                        if (mEditText.isFocused()) {
                            KeyEvent event2 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                            mEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event2);
                        }
                    }
                }

                // Inserts at getSelectionStart, the cursor or the start of a selection.
                if (mEditText != null) {
                    int index = mEditText.getSelectionStart();//获取光标所在位置
                    mEditText.getText().insert(index, expressionImageNames[position]);
                }
            }
        });
        gridViews.add(firstGridView);

        // Mirrors the first grid but uses the second page's arrays, so positions index
        // expressionImages1 and expressionImageNames1.
        secondGridView.setAdapter(getExpressionAdapter(expressionImages1));
        secondGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same delete-cell test, measured against the second page's array length.
                if (position == expressionImages1.length - 1) {
                    if (mEditText != null) {
                        view.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                int action = event.getAction();
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN:
                                        startLongClickDelete();
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        stopLongClickDelete();
                                        break;
                                    case MotionEvent.ACTION_CANCEL:
                                        stopLongClickDelete();
                                        break;
                                }
                                return true;
                            }
                        });
                        if (mEditText.isFocused()) {
                            KeyEvent event2 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                            mEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event2);
                        }
                    }
                }
                if (mEditText != null) {
                    int index = mEditText.getSelectionStart();//获取光标所在位置
                    mEditText.getText().insert(index, expressionImageNames1[position]);
                }
            }
        });
        gridViews.add(secondGridView);

        // Both grids are built up front and kept in gridViews, so the adapter only attaches and
        // detaches them and never inflates.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return gridViews.size();
            }

            // Removes the same GridView that instantiateItem added at this position.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(gridViews.get(position));
            }

            // Returns the view itself as the page key, which isViewFromObject relies on.
            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(gridViews.get(position));
                return gridViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // The page key is the view, so identity comparison is enough.
                return arg0 == arg1;
            }
        };
        facePager.setAdapter(pagerAdapter);
        facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            // Only two pages exist, so any position other than 0 means the second page.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pageOne.setImageResource(R.drawable.round_dot_selected);
                    pageTwo.setImageResource(R.drawable.round_dot_unselect);
                } else {
                    pageTwo.setImageResource(R.drawable.round_dot_selected);
                    pageOne.setImageResource(R.drawable.round_dot_unselect);
                }
            }
        });
    }

    /**
     * 长按删除键的过程中定时删除光标前的内容
     */
    private ScheduledExecutorService scheduledExecutor;

    /**
     * Called on ACTION_DOWN on the delete cell. The DEL keys it produces are performed on the
     * Handler's thread rather than the executor's.
     */
    private void startLongClickDelete() {
        // Each press creates a new executor, which stopLongClickDelete shuts down and clears; an
        // earlier press's executor is stopped first.
        stopLongClickDelete();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Initial delay 0 deletes at once, and then every 150 ms after the previous run ends.
        // Holding for one second gives roughly seven deletions (0, 150, … 900 ms).
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // An empty message is enough because the Handler callback ignores its contents and
                // only triggers one deletion.
                Message message = new Message();
                longClickDeleteHandle.sendMessage(message);
            }
        }, 0, 150, TimeUnit.MILLISECONDS);
    }

    /**
     * Clearing the field after shutdown makes a second call, such as ACTION_CANCEL after
     * ACTION_UP, do nothing.
     */
    private void stopLongClickDelete() {
        if (scheduledExecutor != null) {
            // shutdownNow cancels the periodic task, so no further messages are queued after
            // release.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }

    /**
     * Created during construction with no Looper argument, so it runs on the constructing thread's
     * looper, and the EditText is touched there, not on the executor thread.
     */
    private Handler longClickDeleteHandle = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // If the field loses focus mid-hold, messages keep arriving but delete nothing until
            // the executor is stopped.
            if (mEditText.isFocused()) {
                KeyEvent event2 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event2);
            }
            // Returning false lets the Handler's own handleMessage run afterwards.
            return false;
        }
    });

    /**
     * 表情gridview的adapter
     */
    private SimpleAdapter getExpressionAdapter(int[] res) {
        // One map per image id, in array order, so adapter position n shows res[n].
        List<HashMap<String, Object>> resData = new ArrayList<>();
        for (int id : res) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("image", id);
            resData.add(data);
        }
        // Binds each map's "image" value to the item's R.id.image view. SimpleAdapter treats an
        // Integer bound to an ImageView as a resource id.
        return new SimpleAdapter(getContext(), resData, R.layout.layout_publish_expression_item, new String[]{"image"},
                new int[]{R.id.image});
    }
}
