/*
 * Drives a three-step screen where the user either picks and answers three security questions or,
 * when resetting, answers two of the three saved ones. The mode comes from the "actionType"
 * argument read in onViewCreated. Taps on the next button and the editor action both reach
 * validateAnswer. For set-up it stores each question and answer pair and advances through
 * setNextSecurityQuestion; for reset it checks hashed answers against the questions drawn by
 * getRandomVerificationQuestion. The selectedQuestions stack and the mSecurityQuestion and
 * mSecurityAnswer fields hold choices between steps, and showPreviousSecurityQuestion unwinds them
 * on back press. Results go to the application's user preferences and reach the host activity
 * through AppLockInterface.
 */
package com.zoho.notebook.guestpasswordreset

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.databinding.FragmentSecurityQuestionsBinding
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.interfaces.AppLockInterface
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.models.Passcode
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.utils.EncryptionUtils
import com.zoho.notebook.nb_data.utils.PasswordCardUtils
import com.zoho.notebook.utils.PasswordUtil
import com.zoho.notebook.utils.ZNAnimationUtils
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Stack
import kotlin.random.Random

/**
 * Acts as click listener for the question text and the next button. It is also the dismiss
 * listener for the question picker, so the chosen question comes back here.
 */
class SecurityQuestionsFragment : BaseFragment(), View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Set in onCreateView; because it is lateinit, any access before that throws.
     */
    private lateinit var binding: FragmentSecurityQuestionsBinding
    /**
     * Host activity, assigned in onAttach; every callback on it is null-safe.
     */
    private var mAppLockInterface: AppLockInterface? = null
    /**
     * Set-up step from 1 to 3. Only setNextSecurityQuestion and showPreviousSecurityQuestion move
     * it, so in reset mode it stays 1.
     */
    private var currentQuestionNumber = 1
    /**
     * Seeded from the stored count when the fragment is constructed, so wrong answers from earlier
     * visits add up toward the limit of 5 in validateAnswer.
     */
    private var incorrectAttempts = NoteBookBaseApplication.getInstance().userPreferences.resetAttemptCount
    /**
     * Kept so onDismiss can read the question picked in the sheet.
     */
    private var mSecurityQuestionBottomsheet: SecurityQuestionBottomsheet? = null
    /**
     * Question and raw answer for each step, filled as each step is confirmed. Answers stay plain
     * text here and are hashed only when saved.
     */
    private var mSecurityQuestion1: String? = null
    private var mSecurityAnswer1: String? = null
    private var mSecurityQuestion2: String? = null
    private var mSecurityAnswer2: String? = null
    private var mSecurityQuestion3: String? = null
    private var mSecurityAnswer3: String? = null
    /**
     * Counts correct answers in reset mode; the reset goes ahead when it reaches 2.
     */
    private var mVerifiedCount = 0
    // 1084: set questions along with a new passcode, 1085: update the questions, 1086: answer them to reset the passcode
    private var actionType = 0
    /**
     * When true, update mode cannot be left from step 1 by back press, and it finishes the host
     * after saving.
     */
    private var isMandatory = false
    /**
     * Passcode handed in through arguments; savePasscode does nothing while it is null.
     */
    var code: Passcode? = null
    /**
     * Which saved question, 1 to 3, is being asked in reset mode. It is 0 until the first draw, so
     * the first draw may be any of the three.
     */
    private var verificationQuestionNumber = 0
    /**
     * Holds questions chosen in steps already confirmed: pushed on forward steps and popped on
     * back steps. It is passed to the picker and used to skip questions when offering a default.
     */
    private var selectedQuestions = Stack<String>()
    /**
     * Candidate questions in resource order; the first one not yet chosen becomes the default for
     * the next step.
     */
    private var securityQuestions = ArrayList<String>()
    /**
     * Same resource array, used only to map a question to its position for analytics.
     */
    var questionsList = ArrayList<String>()

    /**
     * Logs one event for each position 0 to 9 in questionsList. A question missing from the list
     * (index -1) or at a later position logs nothing.
     */
    private fun addSecurityQuestionAnalytics(questionText: String) {
        when (questionsList.indexOf(questionText)) {
            0 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_ONE)
            1 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_TWO)
            2 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_THREE)
            3 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_FOUR)
            4 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_FIVE)
            5 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_SIX)
            6 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_SEVEN)
            7 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_EIGHT)
            8 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_NINE)
            9 -> Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTION_TEN)
        }
    }

    /**
     * Random.nextInt(1, 4) yields 1, 2 or 3, and the loop redraws while the draw equals the
     * previous number, so the second question always differs from the first. For example, after
     * question 2 only 1 or 3 can follow. The number is stored so validateAnswer compares against
     * the matching saved hash.
     */
    private fun getRandomVerificationQuestion(): String? {
        var i: Int
        do {
            i = Random.nextInt(1, 4)
        } while (i == verificationQuestionNumber)

        verificationQuestionNumber = i

        return when (i) {
            1 -> NoteBookBaseApplication.getInstance().userPreferences.securityQuestion1
            2 -> NoteBookBaseApplication.getInstance().userPreferences.securityQuestion2
            3 -> NoteBookBaseApplication.getInstance().userPreferences.securityQuestion3
            else -> NoteBookBaseApplication.getInstance().userPreferences.securityQuestion1
        }
    }

    /**
     * Walks UTF-16 units one at a time. Any character outside the basic plane, such as most emoji,
     * is rejected because its halves report the surrogate type; other-symbol characters are
     * rejected too. An empty string passes, but validateAnswer refuses empty answers before
     * calling this.
     */
    private fun isValidAnswerString(answer: String): Boolean {
        for (ch in answer) {
            // getType returns an Int, which is narrowed to Byte to compare with the Byte constants
            // of Character.
            val type = Character.getType(ch).toByte()
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return false
            }
        }
        return true
    }

    /**
     * Hands control to the host with true; validateAnswer has already cleared the attempt counters
     * by then.
     */
    private fun resetPassword() {
        mAppLockInterface?.onShowAppLockOptionFragment(true)
    }

    /**
     * Runs at the end of set-up in every mode except update. Each nullable passcode field is
     * forced with !!, so a missing value throws before the later preferences are written.
     */
    private fun savePasscode() {
        code?.let {
            // Read before savePassword runs, so it describes the state before this save. The same
            // flag goes to the card utility and to the host.
            val isNewPassword = PasswordUtil.isNewPassword()
            PasswordUtil.savePassword(it.passcode!!)
            NoteBookBaseApplication.getInstance().userPreferences.passwordHint = it.mPasscodeHint!!
            NoteBookBaseApplication.getInstance().userPreferences.passwordType = it.mPasscodeType!!
            NoteBookBaseApplication.getInstance().userPreferences.lockServerSalt = it.mLockServerSalt!!
            val status = it.mLockModeStatus!!
            NoteBookBaseApplication.getInstance().userPreferences.isLockModeEnable = status
            PasswordCardUtils().onPasscodeSaved(it.passcode, isNewPassword, null)
            mAppLockInterface?.onSuccess(false, isNewPassword)
            mAppLockInterface?.onShowAppLockFragment(R.anim.slide_from_left, 0)
            Toast.makeText(mActivity, mActivity.resources.getString(R.string.successfully_pin_saved), Toast.LENGTH_SHORT).show()
            // Marked unsynced here; the sync call below is chosen after the new server salt has
            // been stored.
            NoteBookBaseApplication.getInstance().userPreferences.isUserPasswordSynced = false
            // Create is chosen only when both the server salt just written and the old hash are
            // empty; otherwise an update sync is requested.
            if (TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.lockServerSalt) && TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.oldHashPassword)) {
                mAppLockInterface?.onCreatePasswordSync(true)
            } else {
                mAppLockInterface?.onUpdatePasswordSync(true)
            }
        }
    }

    /**
     * Generates one fresh salt per save, shares it across all three answers and stores it with
     * them, so validateAnswer can hash a later attempt the same way. Answers are lowercased first,
     * so "Blue" and "blue" hash alike. Questions are forced with !!, so all three must be set.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun saveSecurityQuestionAndAnswers() {
        val salt = EncryptionUtils.toBase64(EncryptionUtils.generateSalt())
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        if (userPreferences != null) {
            userPreferences.securityQuestion1 = mSecurityQuestion1!!
            userPreferences.securityQuestion2 = mSecurityQuestion2!!
            userPreferences.securityQuestion3 = mSecurityQuestion3!!
            userPreferences.securityAnswer1 = EncryptionUtils.getHashedPassword(mSecurityAnswer1?.lowercase(), salt)
            userPreferences.securityAnswer2 = EncryptionUtils.getHashedPassword(mSecurityAnswer2?.lowercase(), salt)
            userPreferences.securityAnswer3 = EncryptionUtils.getHashedPassword(mSecurityAnswer3?.lowercase(), salt)
            userPreferences.securitySalt = salt
        }
    }

    /**
     * Advances the step, clears the answer and shows the next question. Reset mode reads the saved
     * questions by step number. Otherwise it shows the first candidate not in selectedQuestions:
     * if the stack holds only the fourth candidate, the first candidate is offered.
     */
    private fun setNextSecurityQuestion() {
        currentQuestionNumber++
        mAppLockInterface?.onSetSubheadingForTitle(Html.fromHtml(getString(R.string.question_number, currentQuestionNumber.toString(), "3")))
        // Replacing the Editable stops the previous step's answer from carrying over.
        binding.answerField?.text = Editable.Factory.getInstance().newEditable("")
        if (actionType == 1086) {
            when (currentQuestionNumber) {
                2 -> {
                    binding.securityQuestion?.text = NoteBookBaseApplication.getInstance().userPreferences.securityQuestion2
                }
                3 -> binding.securityQuestion?.text = NoteBookBaseApplication.getInstance().userPreferences.securityQuestion3
            }
        } else {
            for (question in securityQuestions) {
                if(selectedQuestions.contains(question)){
                    continue
                }
                binding.securityQuestion?.text = question
                return
            }
        }
    }

    /**
     * Called in reset mode after each correct answer. It labels the subheading as question 2 of 2
     * and draws a saved question different from the last.
     */
    private fun setNextVerificationQuestion() {
        mAppLockInterface?.onSetSubheadingForTitle(Html.fromHtml(getString(R.string.question_number, "2", "2")))
        binding.securityQuestion?.text = getRandomVerificationQuestion()
        binding.answerField?.text = Editable.Factory.getInstance().newEditable("")
    }

    /**
     * Steps back one set-up step, restoring the stored question and answer with the cursor after
     * the answer. The pop drops the question recorded when that step was confirmed, so it can be
     * chosen again. At step 3 with [A, B], going back shows B and leaves [A].
     */
    private fun showPreviousSecurityQuestion() {
        currentQuestionNumber--
        mAppLockInterface?.onSetSubheadingForTitle(Html.fromHtml(getString(R.string.question_number, currentQuestionNumber.toString(), "3")))
        binding.answerField?.text = Editable.Factory.getInstance().newEditable("")
        when (currentQuestionNumber) {
            1 -> {
                binding.answerField?.setText(mSecurityAnswer1)
                binding.answerField?.setSelection(binding.answerField?.text?.length ?: 0)
                binding.securityQuestion?.text = mSecurityQuestion1
                selectedQuestions.pop()
            }
            2 -> {
                binding.answerField?.setText(mSecurityAnswer2)
                binding.answerField?.setSelection(binding.answerField?.text?.length ?: 0)
                binding.securityQuestion?.text = mSecurityQuestion2
                selectedQuestions.pop()
                // Moving to step 3 had switched the button to the done icon, so it is set back to
                // the arrow.
                binding.nextFab?.setImageResource(R.drawable.ic_keyboard_arrow_right_white_24dp)
            }
        }
    }

    /**
     * Passes the chosen questions and the one on screen to the picker; onDismiss reads the result
     * through the stored sheet. The !! on the fragment manager throws if the fragment is detached.
     */
    private fun showSecurityQuestionsBottomSheet() {
        val bundle = Bundle()
        bundle.putStringArrayList("selectedQuestions", selectedQuestions.toCollection(ArrayList()))
        bundle.putString("currentQuestion", binding.securityQuestion?.text.toString())

        mSecurityQuestionBottomsheet = SecurityQuestionBottomsheet.newInstance(bundle)
        mSecurityQuestionBottomsheet?.dismissListener = this
        mSecurityQuestionBottomsheet?.show(activity?.supportFragmentManager!!, mSecurityQuestionBottomsheet?.tag)
    }

    /**
     * Vibrates for 300 ms, using VibrationEffect on API 26 and later and the older overload below
     * that, then shakes the answer field.
     */
    private fun showWrongShakeAnimation() {
        val v = (mActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(300)
        }
        ZNAnimationUtils.shakeAnimation(binding.answerField)
    }

    /**
     * An empty question or answer only triggers the shake. In reset mode the typed answer is
     * lowercased, hashed with the stored salt and compared with the saved hash chosen by
     * verificationQuestionNumber. In set-up modes the answer is checked for allowed characters and
     * stored for the current step.
     */
    private fun validateAnswer() {
        val answer: String = binding.answerField?.text.toString()
        val question: String = binding.securityQuestion?.text.toString()
        if (question.isNotEmpty() && answer.isNotEmpty()) {
            if (actionType == 1086) {
                // The three branches differ only in which saved hash they compare. A match draws a
                // new question and raises the count. At 1 the button turns to done; at 2 the
                // stored reset count, timed-lock flag and password attempts are cleared and the
                // reset proceeds.
                when (verificationQuestionNumber) {
                    1 -> {
                        if (EncryptionUtils.getHashedPassword(answer.lowercase(), NoteBookBaseApplication.getInstance().userPreferences.securitySalt) == NoteBookBaseApplication.getInstance().userPreferences.securityAnswer1) {
                            setNextVerificationQuestion()
                            // Two correct answers are needed, and a correct answer does not lower
                            // the wrong-answer count.
                            mVerifiedCount++
                            if (mVerifiedCount == 2) {
                                Analytics.logEvent(ZAEvents.SETTINGS.RESET_USING_SECURITY_QUESTIONS)
                                mAppLockInterface?.hideSubheadingForTitle()
                                NoteBookBaseApplication.getInstance().userPreferences.resetAttemptCount = 0
                                NoteBookBaseApplication.getInstance().userPreferences.appLockCertainTime = false
                                NoteBookBaseApplication.getInstance().userPreferences.passwordAttempt = 0
                                resetPassword()
                            } else if (mVerifiedCount == 1) {
                                binding.nextFab?.setImageResource(R.drawable.ic_done)
                            }
                        } else {
                            Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_ANSWER_INCORRECT)
                            // Written back at once so the count survives leaving the screen; the
                            // fifth miss in total, counting earlier visits, finishes the host.
                            incorrectAttempts++
                            NoteBookBaseApplication.getInstance().userPreferences.resetAttemptCount = incorrectAttempts
                            showWrongShakeAnimation()
                            if (incorrectAttempts >= 5) {
                                mAppLockInterface?.onCustomFinish(false)
                            }
                        }
                    }
                    2 -> {
                        if (EncryptionUtils.getHashedPassword(answer.lowercase(), NoteBookBaseApplication.getInstance().userPreferences.securitySalt) == NoteBookBaseApplication.getInstance().userPreferences.securityAnswer2) {
                            setNextVerificationQuestion()
                            mVerifiedCount++
                            if (mVerifiedCount == 2) {
                                Analytics.logEvent(ZAEvents.SETTINGS.RESET_USING_SECURITY_QUESTIONS)
                                mAppLockInterface?.hideSubheadingForTitle()
                                NoteBookBaseApplication.getInstance().userPreferences.resetAttemptCount = 0
                                NoteBookBaseApplication.getInstance().userPreferences.appLockCertainTime = false
                                NoteBookBaseApplication.getInstance().userPreferences.passwordAttempt = 0
                                resetPassword()
                            } else if (mVerifiedCount == 1) {
                                binding.nextFab?.setImageResource(R.drawable.ic_done)
                            }
                        } else {
                            Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_ANSWER_INCORRECT)
                            incorrectAttempts++
                            NoteBookBaseApplication.getInstance().userPreferences.resetAttemptCount = incorrectAttempts
                            showWrongShakeAnimation()
                            if (incorrectAttempts >= 5) {
                                mAppLockInterface?.onCustomFinish(false)
                            }
                        }
                    }
                    3 -> {
                        if (EncryptionUtils.getHashedPassword(answer.lowercase(), NoteBookBaseApplication.getInstance().userPreferences.securitySalt) == NoteBookBaseApplication.getInstance().userPreferences.securityAnswer3) {
                            setNextVerificationQuestion()
                            mVerifiedCount++
                            if (mVerifiedCount == 2) {
                                Analytics.logEvent(ZAEvents.SETTINGS.RESET_USING_SECURITY_QUESTIONS)
                                mAppLockInterface?.hideSubheadingForTitle()
                                NoteBookBaseApplication.getInstance().userPreferences.resetAttemptCount = 0
                                NoteBookBaseApplication.getInstance().userPreferences.appLockCertainTime = false
                                NoteBookBaseApplication.getInstance().userPreferences.passwordAttempt = 0
                                resetPassword()
                            } else if (mVerifiedCount == 1) {
                                binding.nextFab?.setImageResource(R.drawable.ic_done)
                            }
                        } else {
                            Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_ANSWER_INCORRECT)
                            incorrectAttempts++
                            NoteBookBaseApplication.getInstance().userPreferences.resetAttemptCount = incorrectAttempts
                            showWrongShakeAnimation()
                            if (incorrectAttempts >= 5) {
                                mAppLockInterface?.onCustomFinish(false)
                            }
                        }
                    }
                }
            } else {
                // Only set-up answers are checked for characters; reset answers are hashed as
                // typed.
                if (!isValidAnswerString(answer)) {
                    with(KtExtensions) { context?.toast(R.string.security_answer_invalid) }
                    return
                }
                // Step 3 is where the mode matters: update mode saves only the questions, while
                // the other set-up path saves them and then the passcode.
                when (currentQuestionNumber) {
                    1 -> {
                        showProgressDialog()
                        hideProgressDialog()
                        mSecurityQuestion1 = question
                        mSecurityAnswer1 = answer
                        // Recording the question lets setNextSecurityQuestion skip it and lets
                        // back navigation pop it.
                        selectedQuestions.push(question)
                        addSecurityQuestionAnalytics(question)
                        setNextSecurityQuestion()
                    }
                    2 -> {
                        mSecurityQuestion2 = question
                        mSecurityAnswer2 = answer
                        selectedQuestions.push(question)
                        addSecurityQuestionAnalytics(question)
                        setNextSecurityQuestion()
                        // Step 3 is the last step, so the button shows the done icon.
                        binding.nextFab?.setImageResource(R.drawable.ic_done)
                    }
                    3 -> {
                        // Update mode: after saving, a mandatory update finishes the host;
                        // otherwise the lock settings screen is shown.
                        if (actionType == 1085) {
                            mSecurityQuestion3 = question
                            mSecurityAnswer3 = answer
                            saveSecurityQuestionAndAnswers()
                            mAppLockInterface?.hideSubheadingForTitle()
                            with(KtExtensions) { context?.toast(R.string.security_questions_updated) }
                            if (isMandatory) {
                                mAppLockInterface?.hideSubheadingForTitle()
                                mAppLockInterface?.onCustomFinish(false)
                            } else {
                                mAppLockInterface?.onShowAppLockFragment(R.anim.slide_from_right, 0)
                            }
                            addSecurityQuestionAnalytics(question)
                            NoteBookBaseApplication.getInstance().userPreferences.resetAttemptCount = 0
                            NoteBookBaseApplication.getInstance().userPreferences.isUpdateSecurityAlertShown = true
                            Analytics.logEvent(ZAEvents.SETTINGS.UPDATE_SECURITY_QUESTIONS)
                        } else {
                            NoteBookBaseApplication.getInstance().userPreferences.isUpdateSecurityAlertShown = true
                            mSecurityQuestion3 = question
                            mSecurityAnswer3 = answer
                            mAppLockInterface?.hideSubheadingForTitle()
                            addSecurityQuestionAnalytics(question)
                            NoteBookBaseApplication.getInstance().userPreferences.resetAttemptCount = 0
                            // Questions are saved before the passcode; savePasscode then navigates
                            // away and starts a sync.
                            saveSecurityQuestionAndAnswers()
                            savePasscode()
                        }
                    }
                }
            }
        } else {
            showWrongShakeAnimation()
        }
    }

    /**
     * check throws IllegalStateException if the host activity does not implement AppLockInterface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        check(activity is AppLockInterface) { "Must implement AppLockInterface" }
        mAppLockInterface = activity as AppLockInterface?
    }

    /**
     * In reset mode, back finishes the host. In set-up modes, step 1 leaves the screen: to the
     * lock options when setting a new passcode, or to the lock screen when updating. A mandatory
     * update ignores back at step 1. Steps 2 and 3 return one step through
     * showPreviousSecurityQuestion.
     */
    fun onBackPress() {
        if (actionType == 1086) {
            mAppLockInterface?.hideSubheadingForTitle()
            mAppLockInterface?.onCustomFinish(false)
        }
        when (currentQuestionNumber) {
            1 -> {
                when (actionType) {
                    1084 -> {
                        mAppLockInterface?.hideSubheadingForTitle()
                        mAppLockInterface?.onShowAppLockOptionFragment(false)
                    }
                    1085 -> {
                        if (!isMandatory) {
                            mAppLockInterface?.hideSubheadingForTitle()
                            mAppLockInterface?.onShowAppLockFragment(R.anim.slide_from_left, 0)
                        }
                    }
                }
            }
            2 -> {
                if (actionType == 1084
                        || actionType == 1085) {
                    showPreviousSecurityQuestion()
                }
            }
            3 -> {
                if (actionType == 1084
                        || actionType == 1085) {
                    showPreviousSecurityQuestion()
                }
            }
        }
    }

    /**
     * The question text gets this listener only outside reset mode, so only there does a tap open
     * the picker.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.securityQuestion -> showSecurityQuestionsBottomSheet()
            R.id.nextFab -> validateAnswer()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSecurityQuestionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Copies the picker's current question onto the screen on dismissal; validateAnswer later
     * reads it from there.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        binding.securityQuestion?.text = mSecurityQuestionBottomsheet?.mCurrentQuestion
    }

    /**
     * Reads the mode and options from arguments, defaulting to setting a new passcode; the !!
     * calls throw if the fragment has no arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        code = arguments?.getParcelable<Passcode>("passcodeObject")
        actionType = arguments?.getInt("actionType", 1084)!!
        isMandatory = arguments?.getBoolean("isMandatory", false)!!
        // The subheading gets the current step and a total of 3; reset mode replaces it below with
        // 1 of 2.
        mAppLockInterface?.onSetSubheadingForTitle(Html.fromHtml(getString(R.string.question_number, currentQuestionNumber.toString(), "3")))
        binding.securityQuestion?.text = getString(R.string.security_question_1)
        binding.nextFab?.setOnClickListener(this)
        // Only editor action id 5 validates and consumes the event; other actions return false so
        // default handling runs.
        binding.answerField?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == 5) {
                    validateAnswer()
                    return true
                }
                return false
            }
        })
        // Both lists load the same array: one drives default questions and the other drives
        // analytics positions.
        securityQuestions = resources.getStringArray(R.array.security_questions).toCollection(ArrayList())
        questionsList = resources.getStringArray(R.array.security_questions).toCollection(ArrayList())

        when (actionType) {
            1084 -> {
                binding.securityQuestion?.setOnClickListener(this)
                binding.nextFab?.setOnClickListener(this)
            }
            1085 -> {
                binding.securityQuestion?.setOnClickListener(this)
                binding.nextFab?.setOnClickListener(this)

                // Update mode starts from the first saved question when one exists, instead of the
                // default text.
                val question = NoteBookBaseApplication.getInstance().userPreferences.securityQuestion1
                if (!question.isNullOrEmpty()) {
                    binding.securityQuestion?.text = NoteBookBaseApplication.getInstance().userPreferences.securityQuestion1
                }
            }
            // Reset mode removes the picker's drawables, hides the description and registers no
            // click on the question, so the user can only answer the randomly drawn saved
            // question.
            1086 -> {
                binding.securityQuestion?.setCompoundDrawables(null, null, null, null)
                binding.securityQuestion?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.description?.visibility = View.GONE
                mAppLockInterface?.onSetSubheadingForTitle(Html.fromHtml(getString(R.string.question_number, "1", "2")))
                binding.securityQuestion?.text = getRandomVerificationQuestion()
            }
        }
    }

}
