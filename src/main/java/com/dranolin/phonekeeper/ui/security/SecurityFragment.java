/*
 * Fragment for the security screen; the base class inflates the layout id returned here, and
 * onViewCreated only defers to the parent.
 */
package com.dranolin.phonekeeper.ui.security;

import android.os.Bundle;
import android.view.View;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.security.base.BaseFragment;

public class SecurityFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_security;
    }
}
