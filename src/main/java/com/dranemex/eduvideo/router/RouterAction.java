/*
 * Holds one pending navigation action: its kind, arguments, description, the simple class name of
 * the screen meant to take it, and a flag RouterUtil sets once it is taken.
 */
package com.dranemex.eduvideo.router;

public class RouterAction {
    /**
     * 参数列表
     */
    public Object[] params;
    /**
     * 根对象
     */
    public String root;

    /**
     * 是否被消费
     */
    boolean out;

    /**
     * Action唯一标识
     */
    public ActionType type;

    public String desc;

    /**
     * Package-private; RouterUtil uses it when it already knows the root.
     */
    RouterAction(String root, ActionType type, Object... params) {
        this.root = root;
        this.type = type;
        this.params = params;
        this.out = false;
    }

    /**
     * Leaves root null; RouterUtil's listener and fragment overloads fill it in before storing the
     * action.
     */
    public RouterAction(ActionType type, String desc, Object... params) {
        this.type = type;
        this.params = params;
        this.out = false;
        this.desc = desc;
    }
}
