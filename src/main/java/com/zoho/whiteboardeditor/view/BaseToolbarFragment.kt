/*
 * Base for fragments whose layout holds a toolbar with id menuToolbar. Once the view exists it
 * links that toolbar to the navigation controller and then passes it to the subclass's
 * setupToolbar. It also keeps a container of view model subscriptions that lives from onStart to
 * onStop.
 */
package com.zoho.whiteboardeditor.view

import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI

import com.zoho.notebook.Whiteboard.R

import io.reactivex.disposables.CompositeDisposable

abstract class BaseToolbarFragment : Fragment() {
    internal var subscriptionsWithViewModel = CompositeDisposable()

    /**
     * Throws while the fragment has no view, because of the view!! call.
     */
    val toolbar: Toolbar
        get() = view!!.findViewById(R.id.menuToolbar)

    abstract fun setupToolbar(menuToolbar: Toolbar)

    override fun onStart() {
        super.onStart()
        // A disposed CompositeDisposable disposes anything added to it afterwards, so each start
        // needs a fresh one. Subscriptions therefore belong between onStart and onStop.
        subscriptionsWithViewModel = CompositeDisposable()
    }

    override fun onStop() {
        super.onStop()
        if (!subscriptionsWithViewModel.isDisposed) {
            subscriptionsWithViewModel.dispose()
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.menuToolbar)
        val navController = findNavController()
        NavigationUI.setupWithNavController(toolbar, navController)

        setupToolbar(toolbar)
    }
}
