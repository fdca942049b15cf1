/*
 * Hosts any fragment chosen at run time: BaseFragment.startContainerActivity puts a fragment class
 * name and an optional argument bundle into the intent, and onCreate builds that fragment and
 * places it in the content container.
 */
package com.dranemex.eduvideo.library_base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dranemex.eduvideo.R;

/**
 * 盛装Fragment的一个容器Activity: shows the fragment whose canonical name comes in the FRAGMENT
 * extra, with the BUNDLE extra as its arguments. After a re-creation the fragment manager restores
 * the fragment itself.
 */
public class ContainerActivity extends RxAppCompatActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_container);
        // Only on first creation; after a re-creation the restored fragment is already in the
        // container, and a fresh one would replace it and lose its state.
        if (savedInstanceState == null) {
            Fragment fragment = initFromIntent();
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.content, fragment);
            // commitNow attaches the fragment before onCreate returns instead of at a later frame.
            trans.commitNow();
        }
    }

    private Fragment initFromIntent() {
        String fragmentName = getIntent().getStringExtra(FRAGMENT);
        if (fragmentName == null || fragmentName.isEmpty()) {
            // A missing or empty name stops the activity at start.
            throw new IllegalArgumentException("can not find page fragmentName");
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentName);
        Bundle args = getIntent().getBundleExtra(BUNDLE);
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
}
