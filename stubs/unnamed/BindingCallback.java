/*
 * Stand-in for the MVVMHabit framework's binding action (not served): what a BindingCommand runs.
 */
package unnamed;

public interface BindingCallback {
    void call();
}
