package com.dranemex.eduvideo.library_base.binding.command;

/**
 * Wraps the code a view runs on an event, so the layout binds to a ViewModel field instead of a
 * listener. Built either with a parameterless action or with a consumer of the event's value.
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    /**
     * Runs the parameterless action, if this command has one.
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /**
     * Hands the parameter to the consumer, if this command has one.
     */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
