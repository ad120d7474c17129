/*
 * Lists the notes and note groups the data layer reports as action-conflicted in a grid and lets
 * the user resolve a selection by moving or trashing it. getMixedObjects runs
 * MixedModelQueryManager, whose onFinish replaces mItemList and calls setAdapterToList, which
 * orders the list, switches between the grid and the empty view, and rebuilds the adapter and grid
 * layout. Selecting an item opens a bottom sheet whose callbacks read the adapter's selected
 * indices as positions in mItemList, so the two must describe the same list. Sync callbacks, the
 * move screen's result and configuration changes trigger a reload or a rebuild.
 */
package com.zoho.notebook.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.GridLayoutManager
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ActionConflictLayoutBinding
import com.zoho.notebook.fragments.ActionConflictBottomSheetDialogFragment
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.MixedModelQueryManager
import com.zoho.notebook.nb_data.utils.MathUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.trash.adapter.ZMixedModelAdapter
import com.zoho.notebook.trash.interfaces.MixedModelSelectionListener
import com.zoho.notebook.utils.ThemeUtils
import kotlin.LazyThreadSafetyMode

class ActionConflictActivity : BaseActivity(),View.OnClickListener,MixedModelSelectionListener{

  /**
   * Inflated on first access, which is setContentView in onCreate, so it happens after the dark
   * theme is applied.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActionConflictLayoutBinding.inflate(
      layoutInflater
    )
  }
  /**
   * Set to null on configuration or multi-window changes and rebuilt right away; the span lookup
   * treats null as full-width.
   */
  var mAdapter : ZMixedModelAdapter? = null
  private var mTitle: CustomTextView? = null
  private var closeBtn: ImageView? = null
  private var mColumnCount = 0
  private var mLayoutManager: GridLayoutManager? = null
  /**
   * Selected indices in the adapter are positions in this list; onFinish swaps in a new list
   * object rather than filling this one.
   */
  var mItemList: ArrayList<MixedModel> = ArrayList()

  /**
   * Created once and reused; onSelect checks isAdded so the same sheet is never shown twice.
   */
  private val mActionConflictBottomSheet by lazy {
    ActionConflictBottomSheetDialogFragment(mListener = object : ActionConflictBottomSheetDialogFragment.ActionConflictBottomSheetListener {
      override fun onMove() {
        // One slot per selected index; j advances even for null or other model types, leaving
        // those slots at 0. Example: selection {2, 5} where 5 is a ZNote in group 7 gives [group
        // id of item 2, 7].
        val noteGroupIdList =
          LongArray(mAdapter?.selectedList?.size ?: 0)
        if (mAdapter != null) {
          var j = 0
          val selectedItr: Iterator<Int>? = mAdapter!!.selectedList?.iterator()
          if (selectedItr != null) {
            while (selectedItr.hasNext()) {
              val selectedIndex = selectedItr.next()
              val `object` = mItemList[selectedIndex].modelObj
              if (`object` != null) {
                if (`object` is ZNote) {
                  // A note contributes its group's id, so the move screen always receives group
                  // ids.
                  noteGroupIdList[j] = `object`.notegroupId.toLong()
                } else if (`object` is ZNoteGroup) {
                  noteGroupIdList[j] = `object`.id.toLong()
                }
              }
              j++
            }
          }
        }
        if (mAdapter != null) {
          // Selection is cleared before leaving; the list is reloaded when result 1014 comes back.
          mAdapter?.clearSelectedList()
        }
        Analytics.logEvent(ZAEvents.ACTION_CONFLICT.ACTION_CONFLICT_RESOLVE_MOVE)
        val intent =
          Intent(this@ActionConflictActivity, NoteCardMoveCopyActivity::class.java)
        intent.putExtra("noteIsMove", true)
        intent.putExtra("notebookId", -1L)
        intent.putExtra("moveFromActionConflict", true)
        intent.putExtra("noteGroupIdList", noteGroupIdList)
        startActivityForResult(
          intent,
          1014
        )
        overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay)
      }

      override fun onDelete() {
        // The trash event is logged once per selected item, not once per delete action.
        mAdapter?.selectedList?.forEach { it ->
          Analytics.logEvent(ZAEvents.ACTION_CONFLICT.ACTION_CONFLICT_RESOLVE_TRASH)
          val mixedModel = mItemList.get(it)
          val modelObj = mixedModel.modelObj
          if (modelObj != null) {
            if (modelObj is ZNote) {
              // Clears the conflict flag, trashes the note locally, then queues sync command 303
              // with the note id.
              zNoteDataHelper.markNoteAsActionConflicted(modelObj, false)
              zNoteDataHelper.markNoteAsTrashed(modelObj.id.toLong())
              sendSyncCommand(303, modelObj.id.toLong())
            } else if (modelObj is ZNoteGroup) {
              // The group and every note in it are deleted locally before the flag is cleared and
              // command 704 is queued with the group id.
              zNoteDataHelper.deleteNoteGroup(modelObj)
              for (note in modelObj.notes) {
                zNoteDataHelper.deleteNote(note)
              }
              zNoteDataHelper.markNoteGroupAsActionConflicted(modelObj, false)
              Log.d(
                "HAND_HOLD_LOG_SYNC",
                "704 enqueue ActionConflictActivity.onDelete id=${modelObj.id}"
              )
              sendSyncCommand(704, modelObj.id.toLong())
            }
          }
        }
        // Reloads and rebuilds so resolved items leave the grid.
        getMixedObjects()
        setAdapterToList()
      }

      // Cancelling only drops the selection; nothing is changed in storage.
      override fun onCancel() {
        if (mAdapter != null) {
          mAdapter?.clearSelectedList()
        }
      }
    })
  }

  /**
   * Each move or delete reported by sync reloads the conflict list and returns true.
   */
  internal var cloudAdapter: CloudAdapter = object : CloudAdapter() {
    override fun onNoteMove(note: ZNote?): Boolean {
      getMixedObjects()
      return true
    }

    override fun onGroupMove(
      noteGroup: ZNoteGroup?,
      toNoteBook: ZNotebook?
    ): Boolean {
      getMixedObjects()
      return true
    }

    override fun onNoteBookDelete(
      noteBook: ZNotebook?,
      remoteId: String?
    ): Boolean {
      getMixedObjects()
      return true
    }

    override fun onNoteDelete(
      note: ZNote?,
      remoteId: String?
    ): Boolean {
      getMixedObjects()
      return true
    }

    override fun onGroupDelete(
      noteGroup: ZNoteGroup?,
      remoteId: String?
    ): Boolean {
      getMixedObjects()
      return true
    }
  }

  override fun executeSyncResponse(
    adapter: CloudAdapter?,
    pingLevel: Int
  ) {
    // The passed adapter and ping level are ignored; this screen always hands its own cloudAdapter
    // with level 1.
    super.executeSyncResponse(cloudAdapter, 1)
  }

  override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
    // Registration is always enabled whatever the caller passes.
    super.setCanRegisterSyncCommunicator(true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applied before setContentView so the lazily inflated layout picks up the dark theme.
    if (ThemeUtils.isDarkMode()) {
      this.setTheme(R.style.AppTheme_Dark)
    }
    setContentView(binding.root)
    setActionBar()
    // Runs after setActionBar so mTitle exists when setAdapterToList writes the caption.
    getMixedObjects()
  }

  override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
    super.onMultiWindowModeChanged(isInMultiWindowMode)
    // A fresh adapter and layout manager pick up the new column count.
    mAdapter = null
    setAdapterToList()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    mAdapter = null
    setAdapterToList()
  }

  override fun onResume() {
    super.onResume()
    Analytics.logScreen("ACTION_CONFLICT")
    // Registered here and unregistered in onPause, so lock broadcasts arrive only while the screen
    // is in front.
    registerForLockResponse(mLockSessionBroadCast)
  }

  override fun onPause() {
    super.onPause()
    Analytics.logScreenOut("ACTION_CONFLICT")
    unRegisterForLockResponse(mLockSessionBroadCast)
  }

  fun getMixedObjects() {
    // Cleared first; onFinish then replaces the list with the query result.
    mItemList.clear()
    MixedModelQueryManager(zNoteDataHelper, object : MixedModelQueryManager.MixedModelQueryListener {
      override fun onStart() {
      }

      override fun onFinish(list: ArrayList<MixedModel>) {
        mItemList = list
        val mixedModel = MixedModel()
        mixedModel.isHeader = true
        mixedModel.headerText = resources.getString(R.string.action_conflict_header_desc)
        setAdapterToList()
      }
    }).actionConflictedMixedModels
  }

  private fun setActionBar() {
    setSupportActionBar(binding.toolBar.toolBar)
    val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val mCustomView = mInflater.inflate(R.layout.action_conflict_action_bar_layout, null)
    val mLayout = ActionBar.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    mLayout.gravity = Gravity.CENTER
    supportActionBar?.setCustomView(mCustomView, mLayout)
    supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    supportActionBar?.elevation = 0F
    mTitle = mCustomView.findViewById(R.id.mTitle)
    mTitle?.run { setTypeface(typeface, Typeface.BOLD) }
    closeBtn = mCustomView.findViewById(R.id.closeBtn)
    closeBtn?.setOnClickListener(this)
  }

  fun setAdapterToList() {
    // With items, the caption is formatted with the count; with none, with an empty string and the
    // empty view shown.
    if(mItemList.size>0){
      mTitle?.let {
        it.text = String.format(
          resources.getString(R.string.conflict_count_caption),
          mItemList.size
        )
      }
      // Ordered before the adapter is built, so adapter positions and selected indices follow this
      // order.
      MathUtils.quickSort(mItemList)
      setViewGone(binding.noConflictsView)
      setViewVisible(binding.recyclerView)
    }else{
      mTitle?.let {
        it.text = String.format(
          resources.getString(R.string.conflict_count_caption),
          ""
        )
      }
      setViewVisible(binding.noConflictsView)
      setViewGone(binding.recyclerView)
    }
    // A new adapter each call, so any earlier selection is discarded.
    mAdapter = ZMixedModelAdapter(this, mItemList, this, 5)
    // Tablets use a fixed portrait column count; other devices ask DisplayUtils, passing the
    // multi-window state.
    mColumnCount = if (isTablet()) {
      DisplayUtils.mDefaultPoraitColumnForTablet
    } else DisplayUtils.getColumnCount(this, isInMultiWindowModeActive())
    mLayoutManager = GridLayoutManager(this, mColumnCount)
    mLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        // Without an adapter every position spans the whole row.
        if (mAdapter == null) {
          return mColumnCount
        }
        val viewType = mAdapter?.getViewType(position)
        // View types 5 and 4 take the full row
        return if (viewType == 5 || viewType == 4) mColumnCount else 1
      }
    }
    binding.recyclerView?.layoutManager = mLayoutManager
    binding.recyclerView?.adapter = mAdapter
  }

  private fun setViewGone(view: View?) {
    // Only a visible view is hidden; an INVISIBLE one is left as it is.
    if (view != null && view.visibility == View.VISIBLE) {
      view.visibility = View.GONE
    }
  }

  private fun setViewVisible(view: View?) {
    // Only a GONE view is shown; an INVISIBLE one stays invisible.
    if (view != null && view.visibility == View.GONE) {
      view.visibility = View.VISIBLE
    }
  }

  private val mLockSessionBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Rebuilds from the current list without querying again.
      setAdapterToList()
    }
  }

  override fun onClick(v: View?) {
    if(v?.id == R.id.closeBtn){
      finish()
      // Plays the slide-down exit animation after finishing.
      overridePendingTransition(R.anim.stay, R.anim.bottom_down)
    }
  }


  override fun onSelect(selectedPosition: Int) {
    // The position is marked selected before the sheet opens, so its actions see it in
    // selectedList.
    mAdapter?.setSelection(selectedPosition)
    if(mAdapter!=null) {
      if (!mActionConflictBottomSheet.isAdded) {
        mActionConflictBottomSheet.show(supportFragmentManager, "ActionConflictBottomSheet")
      }
    }
  }



  override fun onSelectedItemCount(count: Int) {
    // The count is only logged; the sheet is driven by onSelect.
    Log.d("Notes", "Action Conflict Select: $count")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 1014: returning from the move screen started in onMove
    if (requestCode == 1014) {
      // Reloads whatever the result code, since the move screen may have changed conflicted items.
      getMixedObjects()
      setAdapterToList()
    }
  }
}
