package unnamed;

import android.support.v4.app.Fragment;

/**
 * Base fragment of the app's screens; the host activity hands the back key to
 * {@link #onBackPressed()} first.
 */
public class VisibleHintFragment extends Fragment {

    /**
     * @return true when the fragment used the back key itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
