/*
 * Stand-in for the MVVMHabit framework's binding consumer (not served): what a BindingCommand runs
 * with the value a view hands it.
 */
package unnamed;

public interface BindingConsumer<T> {
    void call(T t);
}
