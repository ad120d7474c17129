/*
 * Shows a bottom sheet listing the questions from the security_questions resource array, minus
 * those already chosen, and lets the user tick one. Arguments passed through newInstance supply
 * the excluded list and the preselected question, and onViewCreated filters the array and hands
 * the rest to the inner adapter. Tapping a row writes mCurrentQuestion on the fragment and rebinds
 * every row, so only the matching row shows a tick. The Done button dismisses the sheet, and
 * onDismiss then forwards to dismissListener if one is set.
 */
package com.zoho.notebook.guestpasswordreset

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.BottomsheetSecurityQuestionsBinding
import com.zoho.notebook.databinding.SecurityQuestionItemBinding
import com.zoho.notebook.interfaces.AppLockInterface
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.utils.ThemeUtils

class SecurityQuestionBottomsheet() : BaseBottomSheetDialogFragment() {
    private var mAppLockInterface: AppLockInterface? = null
    private lateinit var binding: BottomsheetSecurityQuestionsBinding
    var questionsList = ArrayList<String>()
    /**
     * Holds the last tapped question, or the preselected one from the arguments. It starts empty,
     * so no row is ticked until a question is chosen or passed in.
     */
    var mCurrentQuestion: String = ""
    /**
     * Attaching to a host activity that does not implement AppLockInterface fails at once with
     * IllegalStateException, so the sheet can only be shown from such an activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is AppLockInterface) {
            mAppLockInterface = activity as AppLockInterface
        } else {
            throw IllegalStateException("Must implement AppLockInterface")
        }
    }
    /**
     * Optional callback that runs after the sheet closes, whether through Done or any other
     * dismissal.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a cloned inflater with this wrapper makes the sheet follow the app's
        // dark or light setting rather than the inflater's own context theme.
        val contextThemeWrapper = if (ThemeUtils.isDarkMode()) {
            androidx.appcompat.view.ContextThemeWrapper(context, R.style.AppTheme_Dark)
        } else {
            androidx.appcompat.view.ContextThemeWrapper(context, R.style.AppTheme)
        }
        binding = BottomsheetSecurityQuestionsBinding.inflate(inflater.cloneInContext(contextThemeWrapper), container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener?.onDismiss(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filteredArray = ArrayList<String>()
        var selectedQuestions = arguments?.getStringArrayList("selectedQuestions")
        val currentQuestion = arguments?.getString("currentQuestion")
        // A missing or empty currentQuestion leaves mCurrentQuestion unchanged.
        if (!currentQuestion.isNullOrEmpty()) {
            mCurrentQuestion = currentQuestion
        }

        val allQuestions = resources.getStringArray(R.array.security_questions).toCollection(ArrayList())
        questionsList = allQuestions

        // Show only the questions that are not already selected
        if (selectedQuestions != null) {
            // Keeps the resource order. For example, with five questions and two of them in
            // selectedQuestions, three rows remain. If the arguments hold no selectedQuestions
            // list, nothing is added and the list shows no rows.
            allQuestions.forEach {
                if (!selectedQuestions.contains(it)) {
                    filteredArray.add(it)
                }
            }
        }

        val adapter = SecurityQuestionAdapter(filteredArray)
        val layoutManager = LinearLayoutManager(activity)

        binding.securityQuestionsList?.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }

        binding.securityQuestionsList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        binding.doneBtn?.setOnClickListener {
            dismiss()
        }
    }

    inner class SecurityQuestionAdapter(var securityQuestionsList: ArrayList<String>) : RecyclerView.Adapter<SecurityQuestionAdapter.SecurityQuestionViewHolder>() {

        inner class SecurityQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal var mQuestion: CustomTextView
            internal var mTickIcon: ImageView
            var questionsBinding: SecurityQuestionItemBinding

            init {
                questionsBinding = SecurityQuestionItemBinding.bind(itemView)
                mQuestion = questionsBinding.questionText
                mTickIcon = questionsBinding.tickIcon

            }

        }

        override fun getItemCount() = securityQuestionsList.size

        override fun onBindViewHolder(holder: SecurityQuestionViewHolder, position: Int) {
            holder.mQuestion.text = securityQuestionsList[position]
            // The match is by exact text, so a tick shows only when mCurrentQuestion equals this
            // row's string.
            if (securityQuestionsList[position] == mCurrentQuestion) {
                holder.mTickIcon.visibility = View.VISIBLE
            } else {
                holder.mTickIcon.visibility = View.INVISIBLE
            }

            // The text is read at click time, so a recycled row reports the question it currently
            // shows, not the one it was first bound with.
            holder.mQuestion.rootView.setOnClickListener {
                onSelectSecurityQuestion(holder.mQuestion.text.toString())
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecurityQuestionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.security_question_item, parent, false)
            return SecurityQuestionViewHolder(view)
        }

        fun onSelectSecurityQuestion(selectedQuestion: String) {
            mCurrentQuestion = selectedQuestion
            // A full rebind clears the tick on the previously selected row and sets it on the new
            // one.
            notifyDataSetChanged()
        }

    }

    /**
     * The bundle should carry selectedQuestions as a string ArrayList and currentQuestion as a
     * string, which are the keys onViewCreated reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): SecurityQuestionBottomsheet {
            var bottomsheet = SecurityQuestionBottomsheet()
            bottomsheet.arguments = bundle
            return bottomsheet
        }
    }

}
