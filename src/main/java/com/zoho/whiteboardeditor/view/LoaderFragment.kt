/*
 * Shows a loading screen while the shared EditorViewModel fetches project data, then moves to the
 * main screen or shows the load error. The view model is scoped to the host activity, so this
 * fragment sees the same state the activity and other screens use. Only the Content and Error
 * states of projectData trigger any change.
 */
package com.zoho.whiteboardeditor.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.EditorActivity
import com.zoho.whiteboardeditor.util.LCE
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class LoaderFragment : Fragment(R.layout.loader_fragment) {
    private lateinit var editorViewModel: EditorViewModel

    init {
        // Enabling the options menu in init ensures onCreateOptionsMenu runs, which is where the
        // up arrow is set.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.back_24x24)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The action-bar up arrow behaves exactly like the system back button.
                activity!!.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        editorViewModel=ViewModelProvider(requireActivity())[EditorViewModel::class.java]
        // onStart runs each time the fragment becomes visible, so earlier observers for this owner
        // are removed first; otherwise they would stack and react more than once.
        editorViewModel.whiteBoardState.removeObservers(this)
        editorViewModel.whiteBoardState.observe(this){
         // Nothing to update until the project data has either loaded or failed
         when(it.projectData){
             LCE.YetToFetch -> {
             }
             LCE.Loading -> {
             }
             is LCE.Content -> {
                 // LiveData can redeliver Content after navigation has already happened; the
                 // action is defined from loaderFragment, so it is only fired while still there.
                 if(findNavController().currentDestination?.id == R.id.loaderFragment) {
                     findNavController().navigate(R.id.action_loaderFragment_to_mainFragment, null)
                 }
             }
             is LCE.Error -> {
                 // On error the spinner and status text are hidden and the view model's error
                 // message is shown instead.
                 view!!.findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                 view!!.findViewById<TextView>(R.id.textView).visibility = View.GONE
                 view!!.findViewById<TextView>(R.id.errorTextView).visibility = View.VISIBLE
                 view!!.findViewById<TextView>(R.id.errorTextView).text = it.projectData.errorMessage
             }
         }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as EditorActivity).supportActionBar?.setDisplayShowTitleEnabled(false);

    }


}
