package com.dranemex.eduvideo.library_base.binding.command;

/**
 * A command body that takes the value the view hands over (text, clicked view, tag, ...).
 */
public interface BindingConsumer<T> {
    void call(T t);
}
