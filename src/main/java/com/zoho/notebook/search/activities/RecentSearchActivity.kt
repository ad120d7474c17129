package com.zoho.notebook.search.activities

import android.os.Handler
import android.widget.LinearLayout
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook_api_kit.response.Collaborators
import kotlin.Pair

class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private var mScreenHelper: ScreenHelper? = ScreenHelper()
    private var mSearch: CustomEditText? = null

    private val mDataHelper: DataHelper by lazy { DataHelper(this) }
    private var hasLoggedUserDebugInfo = false

    private val SEARCH_DELAY_MS = 300L

    private var mApiUtil: APIUtil? = null
    private var totalMigratedResources = 0
    private var recentSearchesCleared = 0

    // Debounces the API search while the user types
    private var searchHandler: Handler? = null
    private var searchRunnable: Runnable? = null
    private var showSearchOptions = false

    /**
     * Each chip is a pair of two strings. The list is public and mutable, so code outside this
     * class can change it.
     */
    val chips = mutableListOf<Pair<String, String>>()
    private var focusedChipType: SearchType? = null

    // Holds all search parameters
    private var searchModel = SearchModel()
    var isLoadMoreLoading = false

    private var isViewingResultsWithoutExtraFilters = false

    var currentSearchRequestId = 0L

    private var hasStaticContextChip = false
    private lateinit var chipContainer: LinearLayout

    val PAGE_SIZE = 30

    /**
     * Both context ids start at -1 rather than 0, so the starting value is kept apart from any id
     * of 0 or above.
     */
    private var contextNotebookId: Long = -1
    private var contextCollectionId: Long = -1

    var apiMixedResults = listOf<MixedModel>()
    var hasMoreResults = true
    /**
     * The offset starts at 0, and PAGE_SIZE of 30 sets the page length. For example, the third
     * page would begin at 60.
     */
    private var currentOffset = 0

    // Track search state
    var isApiSearchLoading = false
    var showSearchResults = false
    var resourcesExistWithoutFilters = false

    /**
     * Searches start out global until a context is set.
     */
    private var searchContext = SearchContext.GLOBAL

    var isCollaboratorsLoading = false
    var allCollaborators = emptyList<Collaborators>()
    /**
     * Values are nullable, so a key mapped to null is a stored entry that containsKey reports,
     * unlike a key that was never added.
     */
    private val userLookupCache = mutableMapOf<String, ZShareEntity?>()

    private var mSelectedObject: Any? = null

    private var privateShareDataHelper: PrivateShareDataHelper? = null

    private var hasInitialFetchAttempted = false
}
