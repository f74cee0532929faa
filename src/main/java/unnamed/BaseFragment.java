package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates the layout, keeps its root view and calls the set-up. The fragments use two names for
 * each of these; the second name of each pair points at the first.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;
    public View Y;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        Y = rootView;
        initQuestion();
        return rootView;
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initQuestion() {
        setupViews();
    }

    public void setupViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        W();
    }

    /** Called each time the fragment resumes. */
    public void W() {
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    public final android.app.Activity l() {
        return getActivity();
    }

    public final Resources C() {
        return getResources();
    }
}
