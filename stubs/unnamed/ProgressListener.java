// Stand-in for the UI progress listener of the update check's HTTP download caller: told on the main
// thread when a download starts (with its size), as bytes arrive, and when it is complete.
package unnamed;

public abstract class ProgressListener {

    public void onUIProgressStart(long totalBytes) {
    }

    /** percent is 0..1; speed is in bytes per second. */
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
