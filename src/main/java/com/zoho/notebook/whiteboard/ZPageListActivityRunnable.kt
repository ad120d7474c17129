/*
 * Runs one of three screen actions chosen by an integer id, casting its two untyped arguments to
 * the types that case expects.
 */
package com.zoho.notebook.whiteboard

import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ZPageListActivityRunnable (private val classId:Int, private val first:Any?, private val second:Any?) : Runnable {
  override fun run() {
  when (classId) {
      // Repeats the UI-thread steps from the success path of addNewPage: hide the dialog, refresh
      // the list, select the created page and update the page button.
      0 -> {
          val activity = first as ZPageListActivity
          val createdPage = second as ZPageApi
          activity.hideProgressDialog()
          activity.viewMoreItems.refresh()
          activity.mSelectedPage.value = createdPage.pageId!!
          activity.setSelectedPageNumber(activity.totalPageCount.value)
          activity.pageButton?.text = "${activity.selectedPageNumber}/${activity.totalPageCount.value}"
      }
      1 -> {
          ZPageListActivityOnBackPress2.onBackPressLambda(first as ZPageListActivity, second as Ref.ObjectRef<Any>)
      }
      else -> {
          ZPageListActivityFetchUsers.pscbLambda(second as List<*>, first as Function1<*, Unit>)
      }
  }
  }
}
