/*
 * Base fragment that inflates whatever layout its subclass's getLayoutId returns, so subclasses
 * supply just a resource id.
 */
package com.dranolin.phonekeeper.ui.security.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

}
