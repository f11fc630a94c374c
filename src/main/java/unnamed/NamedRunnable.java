package unnamed;

/**
 * A task handed to {@link MainThreadPoster}; subclasses give its work in run().
 */
public abstract class NamedRunnable implements Runnable {
}
