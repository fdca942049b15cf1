/*
 * Builds rows for a move-to-group picker that mixes two data types in one list. The generic
 * MoveItem has no layout and binds nothing; its builder checks each datum's runtime type and
 * returns a MoveSubItem for a MoveGroup or a MoveGroupItem for a MoveGroup.Groups, each with its
 * own layout and a fixed view type.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MoveGroup;
import com.dranemex.eduvideo.mvpbase.BaseItem;

public class MoveItem<T> extends BaseItem<T> {

    public MoveItem(T data) {
        super(data);
    }

    @Override
    public Builder builder() {
        return new Builder() {
            @Override
            public BaseItem<T> create(T data) {
                // Any other type yields null, so callers must only pass MoveGroup or
                // MoveGroup.Groups; the casts to BaseItem<T> are unchecked and rely on T matching
                // the branch taken.
                if (data instanceof MoveGroup) {
                    return (BaseItem<T>) new MoveSubItem((MoveGroup) data);
                } else if (data instanceof MoveGroup.Groups) {
                    return (BaseItem<T>) new MoveGroupItem((MoveGroup.Groups) data);
                }
                return null;
            }
        };
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {

    }

    public static class MoveSubItem extends MoveItem<MoveGroup> {

        MoveSubItem(MoveGroup data) {
            super(data);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_move_group_sub;
        }

        @Override
        public void convert(BaseViewHolder holder, Context context) {
            holder.setText(R.id.tv_title, mData.getName());
        }

        /**
         * Returns 0 whatever itemType is passed; MoveGroupItem returns 1, so the two row kinds
         * report distinct view types.
         */
        @Override
        protected int getItemViewType(int itemType) {
            return 0;
        }
    }

    public static class MoveGroupItem extends MoveItem<MoveGroup.Groups> {
        MoveGroupItem(MoveGroup.Groups data) {
            super(data);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_move_group_list;
        }

        @Override
        public void convert(BaseViewHolder holder, Context context) {
            holder.setText(R.id.tv_title, mData.getGroup_name());
        }

        @Override
        protected int getItemViewType(int itemType) {
            return 1;
        }
    }
}
