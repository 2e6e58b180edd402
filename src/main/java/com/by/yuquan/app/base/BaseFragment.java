package com.by.yuquan.app.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

/**
 * Base of the app's fragments: mView, the title bar (titlebar_layout) and ButterKnife's unbinding.
 */
public class BaseFragment extends Fragment implements Lifeful {

    protected View mView;
    protected Unbinder unbinder;

    /**
     * Shows the title in the fragment's title bar; its back button closes the hosting screen.
     */
    public void setTitleName(String title) {
        ((TextView) mView.findViewById(R.id.titleBar_title)).setText(title);
        mView.findViewById(R.id.titleBar_back).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public boolean isAlive() {
        return isAdded() && getView() != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
