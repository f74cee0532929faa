package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates the layout, keeps its root view and calls the set-up. The fragments reach the root
 * view under two names, {@code rootView} and {@code Y}.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;
    public View Y;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        Y = rootView;
        setupViews();
        return rootView;
    }

    public abstract int getLayoutResId();

    public abstract void setupViews();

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
