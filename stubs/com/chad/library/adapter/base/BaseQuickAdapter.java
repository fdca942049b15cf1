/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base).
 * Maven Central serves only 3.x, while most of this app calls 2.x under the same class names, so
 * this one adapter serves the members both sets of callers use. It is a working
 * RecyclerView.Adapter: the data list bound row by row through convert, a header and a footer
 * row (each a LinearLayout holding the added views), an empty view shown while the list is empty,
 * a load-more row that asks RequestLoadMoreListener for the next page when it comes into view,
 * item and child-view click listeners, several layouts through MultiTypeDelegate, and a simple
 * entry animation. Positions given to listeners and to setData/remove are data positions (header
 * row not counted).
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends com.chad.library.adapter.base.viewholder.BaseViewHolder>
        extends RecyclerView.Adapter<K> {
    /**
     * These hold the 3.x values under the 2.x names; the 2.x adapter uses 0x00000111, 0x00000222,
     * 0x00000333 and 0x00000555 instead.
     */
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOADING_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    private RequestLoadMoreListener requestLoadMoreListener;
    private LoadMoreView loadMoreView = new SimpleLoadMoreView();
    private boolean loadMoreEnable;
    private boolean nextLoadEnable;
    private boolean loading;

    private MultiTypeDelegate<T> multiTypeDelegate;

    private AnimationType animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    // ---- the data ----

    protected abstract void convert(K helper, T item);

    /**
     * 2.x: the position of the expandable item that {@code item} sits under, or -1. The lists of
     * this stand-in are flat (it has no expandable items), so no item sits under another.
     */
    public int getParentPosition(T item) {
        return -1;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Shows this list (kept as the adapter's own list) and starts paging anew. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        if (requestLoadMoreListener != null) {
            nextLoadEnable = true;
            loadMoreEnable = true;
            loading = false;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void setNewInstance(List<T> data) {
        setNewData(data);
    }

    /** Replaces the item at that data position. */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() + getHeaderLayoutCount() - 1);
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    /** Removes the item at that data position. */
    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /** When the list was empty (an empty view was shown) or becomes empty, every row changes. */
    private void compatibilityDataSizeChanged(int size) {
        if (mData.size() == size) {
            notifyDataSetChanged();
        }
    }

    // ---- rows ----

    @Override
    public int getItemCount() {
        // The library's adapter can also keep the footer row beside the empty view, but this stub
        // shows at most the header row and the empty view, so the count here is 1 or 2.
        if (getEmptyViewCount() == 1) {
            int count = 1;
            if (headerAndEmpty && getHeaderLayoutCount() != 0) {
                count++;
            }
            return count;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = headerAndEmpty && getHeaderLayoutCount() != 0;
            if (position == 0) {
                return header ? HEADER_VIEW : EMPTY_VIEW;
            }
            return header ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headerCount;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** The view type of the item at that data position. */
    protected int getDefItemViewType(int position) {
        if (multiTypeDelegate != null) {
            return multiTypeDelegate.getDefItemViewType(mData, position);
        }
        return 0;
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(headerLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(footerLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(emptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(loadMoreView.createView(parent));
                holder.itemView.setOnClickListener(v -> {
                    if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                onItemViewHolderCreated(holder, viewType);
        }
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).setAdapter(this);
        }
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mLayoutResId;
        if (multiTypeDelegate != null) {
            layoutId = multiTypeDelegate.getLayoutId(viewType);
        }
        return createBaseViewHolder(parent, layoutId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Hook called once for each new row holder (not for header, footer, empty and load-more rows). */
    protected void onItemViewHolderCreated(K viewHolder, int viewType) {
    }

    /**
     * Makes the holder class the subclass names as K (a nested, possibly inner, class or a holder of
     * its own), else the 2.x BaseViewHolder, which serves 2.x and 3.x callers alike.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null) {
            try {
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create view holder " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        Class<?> type = getClass();
        while (type != null && type != BaseQuickAdapter.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Class<?> candidate = null;
                    if (argument instanceof Class) {
                        candidate = (Class<?>) argument;
                    } else if (argument instanceof ParameterizedType) {
                        candidate = (Class<?>) ((ParameterizedType) argument).getRawType();
                    }
                    if (candidate != null
                            && com.chad.library.adapter.base.viewholder.BaseViewHolder.class.isAssignableFrom(candidate)
                            && candidate != com.chad.library.adapter.base.viewholder.BaseViewHolder.class) {
                        return candidate;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                loadMoreView.convert(holder);
                autoLoadMore();
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    private void bindViewClickListener(K holder) {
        // This listener is set on every row and reads onItemClickListener at tap time, so rows are
        // always clickable and a listener set later still takes effect; the library's adapter sets
        // it only if a listener is present when the row is created.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            setOnItemClick(v, position - getHeaderLayoutCount());
        });
        // Child views are likewise bound whether or not an OnItemChildClickListener is set yet,
        // where the 3.x adapter binds them only when one is.
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            child.setClickable(true);
            child.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                setOnItemChildClick(v, position - getHeaderLayoutCount());
            });
        }
    }

    /** A tap on the row at that data position. */
    protected void setOnItemClick(View v, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, v, position);
        }
    }

    protected void setOnItemChildClick(View v, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, v, position);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup previous = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return previous.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Header, footer, empty and load-more rows get no full span here; the library's adapter
        // makes them span all columns under a StaggeredGridLayoutManager.
        if (animationType == null || isFixedViewType(holder.getItemViewType())) {
            return;
        }
        if (holder.getLayoutPosition() > lastAnimatedPosition) {
            lastAnimatedPosition = holder.getLayoutPosition();
            for (Animator animator : animationType.animators(holder.itemView)) {
                // The library's adapter runs these animations with a LinearInterpolator; here each
                // keeps the animator's default interpolator.
                animator.setDuration(300).start();
            }
        }
    }

    // ---- header, footer, empty view ----

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    public int addHeaderView(View header, int index, int orientation) {
        boolean added = headerLayout != null && headerLayout.getChildCount() > 0;
        if (headerLayout == null) {
            headerLayout = newFixedLayout(header, orientation);
        }
        int childCount = headerLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        // detach moves a view that already has a parent, where the library adds it as given and
        // Android's addView throws for a child that still has a parent.
        headerLayout.addView(detach(header), index);
        // The first header view refreshes every row here; the library's adapter announces only the
        // inserted header row, and on removal only the removed one.
        if (!added) {
            notifyDataSetChanged();
        }
        return index;
    }

    /** 2.x: puts {@code header} first, replacing the first header when there is one. */
    public int setHeaderView(View header) {
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            return addHeaderView(header);
        }
        headerLayout.removeViewAt(0);
        headerLayout.addView(detach(header), 0);
        return 0;
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        headerLayout.removeView(header);
        if (headerLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        headerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        return addFooterView(footer, index, LinearLayout.VERTICAL);
    }

    public int addFooterView(View footer, int index, int orientation) {
        boolean added = footerLayout != null && footerLayout.getChildCount() > 0;
        if (footerLayout == null) {
            footerLayout = newFixedLayout(footer, orientation);
        }
        int childCount = footerLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        footerLayout.addView(detach(footer), index);
        if (!added) {
            notifyDataSetChanged();
        }
        return index;
    }

    /** Makes this view the footer's only view. */
    public int setFooterView(View footer) {
        if (footerLayout != null && footerLayout.getChildCount() > 0) {
            // Every current footer view is dropped here, while the library's setFooterView
            // replaces only the view at index 0 and keeps the others.
            footerLayout.removeAllViews();
            footerLayout.addView(detach(footer));
            notifyDataSetChanged();
            return 0;
        }
        return addFooterView(footer);
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        footerLayout.removeView(footer);
        if (footerLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private LinearLayout newFixedLayout(View first, int orientation) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(orientation);
        if (orientation == LinearLayout.VERTICAL) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    /** Shown instead of the rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams given = emptyView.getLayoutParams();
            if (given != null) {
                params.width = given.width;
                params.height = given.height;
            }
            emptyLayout.setLayoutParams(params);
            insert = true;
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(detach(emptyView));
        if (insert && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public void setEmptyView(int layoutResId) {
        if (recyclerView == null) {
            throw new IllegalStateException("Attach the adapter to a RecyclerView first");
        }
        setEmptyView(layoutResId, recyclerView);
    }

    /** Whether the header row also shows while the empty view does. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        this.headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    public int getEmptyViewCount() {
        if (emptyLayout == null || emptyLayout.getChildCount() == 0 || !mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    // ---- click listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** Taps on child views of these ids in every row go to the OnItemChildClickListener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
        }
    }

    // ---- load more ----

    public void setLoadMoreView(LoadMoreView loadingView) {
        this.loadMoreView = loadingView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.requestLoadMoreListener = listener;
        this.nextLoadEnable = true;
        this.loadMoreEnable = true;
        this.loading = false;
        if (recyclerView != null && this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        setOnLoadMoreListener(listener, null);
    }

    public int getLoadMoreViewCount() {
        if (requestLoadMoreListener == null || !loadMoreEnable) {
            return 0;
        }
        if (!nextLoadEnable && loadMoreView.isLoadEndMoreGone()) {
            return 0;
        }
        if (mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    public int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public boolean isLoading() {
        return loading;
    }

    /** The load-more row has come into view: ask for the next page once. */
    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0 || loading || !nextLoadEnable
                || loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        loading = true;
        RequestLoadMoreListener listener = requestLoadMoreListener;
        if (recyclerView != null) {
            recyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    /** The page asked for has been added; the next one may be asked for. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** There are no more pages; gone hides the load-more row instead of showing the end. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = false;
        loadMoreView.setLoadMoreEndGone(gone);
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** Loading the page failed; a tap on the load-more row asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /** Turns load-more off while the rows do not fill the list (so one page is all there is). */
    public void disableLoadMoreIfNotFullPage() {
        disableLoadMoreIfNotFullPage(recyclerView);
    }

    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        setEnableLoadMore(false);
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Under any other manager load-more simply stays off here, while the library's adapter
        // also measures a StaggeredGridLayoutManager.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearManager = (LinearLayoutManager) manager;
        // The library's adapter runs this check after a 50 ms delay; here it runs on the next
        // post.
        recyclerView.post(() -> {
            int first = linearManager.findFirstCompletelyVisibleItemPosition();
            int last = linearManager.findLastCompletelyVisibleItemPosition();
            boolean fullPage = first != 0 || last + 1 != getItemCount();
            if (fullPage) {
                setEnableLoadMore(true);
            }
        });
    }

    // ---- several layouts, animation ----

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        this.multiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return multiTypeDelegate;
    }

    public void openLoadAnimation() {
        animationType = AnimationType.AlphaIn;
    }

    public void setAnimationWithDefault(AnimationType animationType) {
        this.animationType = animationType;
    }

    public enum AnimationType {
        AlphaIn, ScaleIn, SlideInBottom, SlideInLeft, SlideInRight;

        Animator[] animators(View view) {
            switch (this) {
                case ScaleIn:
                    return new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", .5f, 1f),
                            ObjectAnimator.ofFloat(view, "scaleY", .5f, 1f)};
                case SlideInBottom:
                    return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)};
                case SlideInLeft:
                    return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0)};
                case SlideInRight:
                    return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0)};
                default:
                    return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
            }
        }
    }

    // ---- listener types ----

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
