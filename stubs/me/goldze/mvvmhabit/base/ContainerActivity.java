/*
 * Stand-in for the MVVMHabit framework's ContainerActivity (me.goldze.mvvmhabit, not served): shows
 * the fragment whose class name comes in extra FRAGMENT, with arguments from extra BUNDLE.
 */
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.evvador.spirit.qdbiz.R;

public class ContainerActivity extends AppCompatActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the fragment manager brings the fragment back by itself.
        Fragment fragment = savedInstanceState == null ? initFromIntent(getIntent()) : null;
        if (fragment instanceof IWindowStyle && ((IWindowStyle) fragment).isRequestWindowFeatureNoTitle()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.activity_container);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    private Fragment initFromIntent(Intent data) {
        String fragmentName = data == null ? null : data.getStringExtra(FRAGMENT);
        if (fragmentName == null || fragmentName.isEmpty()) {
            throw new IllegalArgumentException("can not find page fragmentName");
        }
        try {
            Fragment fragment = (Fragment) Class.forName(fragmentName).newInstance();
            Bundle args = data.getBundleExtra(BUNDLE);
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("can not create fragment " + fragmentName, e);
        }
    }
}
