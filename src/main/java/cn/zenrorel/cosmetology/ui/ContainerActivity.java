/*
 * Hosts in R.id.container the fragment named in its launch intent, with an optional title, and
 * inherits fragment result routing from ActivityX. buildIntent writes the class name, arguments
 * and title into extras; onCreate reads them back, sets the title and adds the fragment once. Back
 * presses reach the fragment first.
 */
package cn.zenrorel.cosmetology.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.zenrorel.cosmetology.R;

public class ContainerActivity extends ActivityX {

    static final String EXTRA_FRAGMENT_CLASS_NAME = "fragmentClassName";
    static final String EXTRA_FRAGMENT_ARGS = "fragmentArgs";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TITLE_STRING = "titleString";

    /**
     * The intent targets this activity explicitly; null args are left out and a title id is stored
     * only when positive.
     */
    public static Intent buildIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args, int title) {
        Intent intent = new Intent(context.getApplicationContext(), ContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.getName());
        if (args != null) {
            intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        }
        if (title > 0) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        return intent;
    }

    public static Intent buildIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args, String title) {
        // Passing 0 stores no resource title, so only the string title is sent, and only if it is
        // non-empty.
        Intent intent = buildIntent(context, fragmentClass, args, 0);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(EXTRA_TITLE_STRING, title);
        }
        return intent;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // A visible fragment implementing OnBackPressListener gets the press first and consumes it
        // by returning true; otherwise the default handling runs.
        if (!(fragment instanceof OnBackPressListener) || !fragment.isVisible() || !((OnBackPressListener) fragment).onBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        Intent intent = getIntent();
        // A resource title takes precedence over a string title; with neither, the activity keeps
        // its default title.
        int title = intent.getIntExtra(EXTRA_TITLE, 0);
        if (title > 0) {
            setTitle(title);
        } else {
            String titleString = intent.getStringExtra(EXTRA_TITLE_STRING);
            if (!TextUtils.isEmpty(titleString)) {
                setTitle(titleString);
            }
        }

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            String fragmentClassName = intent.getStringExtra(EXTRA_FRAGMENT_CLASS_NAME);
            Bundle args = intent.getBundleExtra(EXTRA_FRAGMENT_ARGS);

            Fragment fragment = Fragment.instantiate(this, fragmentClassName, args);
            // Using replace leaves only this fragment in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragment.getClass().getName()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
