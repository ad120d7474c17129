package com.zoho.whiteboardeditor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.zoho.whiteboardeditor.api.Whiteboard
import com.zoho.whiteboardeditor.util.UrlUtils
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import com.zoho.whiteboardeditor.viewmodel.ViewmodelProvider

/**
 * Hosts the editor navigation graph and passes the intent's document parameters to it.
 */
class EditorActivity: AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The server URLs and key id are set before anything else here, so the view model and the
        // fragments created below can already read them.
        UrlUtils.wbServerUrl = Whiteboard.authenticationHelper.wbServerUrl
        UrlUtils.nimbusServerUrl = Whiteboard.authenticationHelper.nimbusServerUrl
        UrlUtils.keyId = Whiteboard.authenticationHelper.nimbusKeyId

        // creates the editor view model in this activity's store
        ViewModelProvider(viewModelStore , ViewmodelProvider()).get (EditorViewModel::class)

        setContentView(com.zoho.notebook.Whiteboard.R.layout.activity_editor)
        val navController: NavController = Navigation.findNavController(this, com.zoho.notebook.Whiteboard.R.id.editor_nav_host_fragment)
        val resourceId = intent.getStringExtra("ResourceId")
        val wmsService = intent.getStringExtra("wmsService")
        val clientParams = intent.getStringExtra("clientParams")
        // isEditable and customUI are fixed to true and false for this screen. Any extra missing
        // from the intent is passed on as null.
        val bundle = bundleOf(Pair("ResourceId", resourceId),
                Pair("wmsService", wmsService),
                Pair("isEditable", true),
                Pair("customUI", false),
                Pair("clientParams", clientParams))
        // The graph and its arguments are set on a fresh start. After recreation, the graph is
        // set again and the nav host's saved back stack is restored onto it, so the current
        // destination is not reset.
        if (savedInstanceState == null) {
            navController.setGraph(navController.navInflater.inflate(com.zoho.notebook.Whiteboard.R.xml.nav_graph), bundle)
        } else {
            navController.graph = navController.navInflater.inflate(com.zoho.notebook.Whiteboard.R.xml.nav_graph)
        }
        val toolbar: Toolbar = findViewById(com.zoho.notebook.Whiteboard.R.id.editor_toolbar)
        NavigationUI.setupWithNavController(toolbar, navController)
        // The toolbar is wired to the nav controller before it becomes the action bar.
        setSupportActionBar(toolbar)
    }
}
