/*
 * Same as BaseFragment but for a dialog: onCreateView inflates getLayoutId() into the binding
 * without attaching it to the container, binds it to the view lifecycle, and onViewCreated hands
 * over to onInit.
 */
package com.zenrivan.base.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content is a data-binding layout. onInit runs once the view is created.
 */
abstract class BaseDialogFragment<B : ViewDataBinding> : DialogFragment() {

    /**
     * Reading it before onCreateView has run throws, since it is lateinit.
     */
    protected lateinit var binding: B
        private set

    abstract fun getLayoutId(): Int

    abstract fun onInit(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The view's lifecycle rather than the fragment's, so layout observers stop when the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit(view)
    }
}
