// Stand-in for the weak handler of the Pangle ad demo (the splash presenters' timeout timer): a main
// thread Handler that hands each message to its owner through a weak reference, so a pending timeout
// does not keep a finished screen alive.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<IHandler> owner;

    public WeakHandler(IHandler owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler target = owner.get();
        if (target != null) {
            target.handleMsg(msg);
        }
    }

    public interface IHandler {
        void handleMsg(Message msg);
    }
}
