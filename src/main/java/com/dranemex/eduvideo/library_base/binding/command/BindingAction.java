package com.dranemex.eduvideo.library_base.binding.command;

/**
 * A command body that takes no parameter.
 */
public interface BindingAction {
    void call();
}
