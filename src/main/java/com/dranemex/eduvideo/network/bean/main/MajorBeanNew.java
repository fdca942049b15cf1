/*
 * Response bean holding a two-level category tree: result is a list of ResultEntity, and each
 * entry carries its own fields plus a children list of ChildrenEntity with the same fields except
 * children, so the tree stops at the second level. Fields have no annotations and use snake_case
 * names, so a name-based mapper matches keys spelled exactly like the fields. Each class exposes
 * plain getters and setters with no checks or defaults beyond Java's.
 */
package com.dranemex.eduvideo.network.bean.main;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.util.List;

public class MajorBeanNew extends BaseBean {


    /**
     * Stays null until setResult is called or a mapper fills it, so callers must check before
     * iterating.
     */
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Declared as a non-static inner class, so each ResultEntity built in code needs an enclosing
     * MajorBeanNew instance, as in outer.new ResultEntity().
     */
    public class ResultEntity {

        private String category_name;

        private String category_short_name;

        /**
         * May be null or empty; getChildren hands back this same list, so changes made through it
         * change this entity.
         */
        private List<ChildrenEntity> children;

        private String description;

        /**
         * The int fields here default to 0 when never set, so 0 cannot be told apart from a
         * missing value.
         */
        private int id;

        private int level;

        /**
         * Stored as given; nothing in this class checks it against the id of any other entry.
         */
        private int parent_id;

        private String path;

        private String path_name;

        /**
         * A plain value for ordering; nothing in this class sorts by it.
         */
        private int sort;

        private int vip_target_num;
        public void setPath(String path) {
            this.path = path;
        }
        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
        public void setLevel(int level) {
            this.level = level;
        }
        public void setChildren(List<ChildrenEntity> children) {
            this.children = children;
        }
        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setCategory_short_name(String category_short_name) {
            this.category_short_name = category_short_name;
        }
        public void setSort(int sort) {
            this.sort = sort;
        }
        public void setPath_name(String path_name) {
            this.path_name = path_name;
        }
        public void setVip_target_num(int vip_target_num) {
            this.vip_target_num = vip_target_num;
        }
        public String getPath() {
            return path;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public List<ChildrenEntity> getChildren() {
            return children;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getCategory_short_name() {
            return category_short_name;
        }

        public int getSort() {
            return sort;
        }

        public String getPath_name() {
            return path_name;
        }

        public int getVip_target_num() {
            return vip_target_num;
        }

        /**
         * Inner class of ResultEntity, so constructing one in code needs a ResultEntity instance,
         * as in entity.new ChildrenEntity().
         */
        public class ChildrenEntity {

            /**
             * Same field names and types as ResultEntity apart from children; a field added to one
             * is not added to the other.
             */
            private String category_name;

            private String category_short_name;

            private String description;

            private int id;

            private int level;

            private int parent_id;

            private String path;

            private String path_name;

            private int sort;

            private int vip_target_num;
            public void setPath(String path) {
                this.path = path;
            }
            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
            public void setLevel(int level) {
                this.level = level;
            }
            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }
            public void setDescription(String description) {
                this.description = description;
            }
            public void setId(int id) {
                this.id = id;
            }
            public void setCategory_short_name(String category_short_name) {
                this.category_short_name = category_short_name;
            }
            public void setSort(int sort) {
                this.sort = sort;
            }
            public void setPath_name(String path_name) {
                this.path_name = path_name;
            }
            public void setVip_target_num(int vip_target_num) {
                this.vip_target_num = vip_target_num;
            }
            public String getPath() {
                return path;
            }

            public String getCategory_name() {
                return category_name;
            }

            public int getLevel() {
                return level;
            }

            public int getParent_id() {
                return parent_id;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public String getCategory_short_name() {
                return category_short_name;
            }

            public int getSort() {
                return sort;
            }

            public String getPath_name() {
                return path_name;
            }

            public int getVip_target_num() {
                return vip_target_num;
            }
        }
    }
}
