/*
 * Stand-in for the MVVMHabit framework's BindingCommand (not served): a view model action that the
 * binding adapters run on a view event, with or without the event's value.
 */
package unnamed;

public class BindingCommand<T> {
    private BindingCallback execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingCallback execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
