/*
 * Builds the password generator's option view and makes a new password whenever an option changes.
 * A seek bar sets the length and four check options set the kinds of characters. Each change, a
 * refresh tap, and the first creation of the view call generatePassword. That method reads every
 * option straight from the view, stores the result in newPassword for the host to read, and shows
 * it with the length. The binding exists only from onCreateView to onDestroyView, and outside that
 * span generatePassword does nothing.
 */
package com.zoho.notebook.passwordcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.zoho.notebook.databinding.GeneratePasswordContentBinding
import com.zoho.notebook.nb_data.utils.PasswordCardUtils

/**
 * Options of the password generator: length and the kinds of characters. A new password is made
 * each time an option changes or refresh is tapped.
 */
class GeneratePasswordOptionFragment : Fragment() {

    private var binding: GeneratePasswordContentBinding? = null
    /**
     * Kept on the fragment, not the view, so a recreated view puts the seek bar back at the last
     * chosen length.
     */
    private var passwordLength = DEFAULT_LENGTH

    var newPassword: String = ""
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return GeneratePasswordContentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The seek bar runs from 0 to 56 and is offset by MIN_LENGTH; for example, progress 8
        // gives a length of 16.
        binding.lengthSeekBar.max = MAX_LENGTH - MIN_LENGTH
        // The progress is set before the listener is attached, so this does not start a generation
        // of its own.
        binding.lengthSeekBar.progress = passwordLength - MIN_LENGTH
        binding.lengthSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                passwordLength = MIN_LENGTH + progress
                generatePassword()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        for (option in listOf(binding.mixedPassword, binding.numberPassword, binding.specialCharacter, binding.startWithAlphabet)) {
            // All four options start checked each time the view is built, and they are checked
            // before the listener is added, so setting them makes no passwords.
            option.isCheckable = true
            option.isChecked = true
            option.addOnCheckedChangeListener { _, _ -> generatePassword() }
        }
        binding.refresh.setOnClickListener { generatePassword() }
        // One password is made here from the starting options, so newPassword is filled before any
        // user input.
        generatePassword()
    }

    private fun generatePassword() {
        val binding = binding ?: return
        newPassword = PasswordCardUtils().generatePassword(passwordLength, binding.mixedPassword.isChecked,
            binding.numberPassword.isChecked, binding.specialCharacter.isChecked, binding.startWithAlphabet.isChecked)
        binding.newPasswordTV.text = newPassword
        binding.passwordLengthTV.text = passwordLength.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view; any later
        // generatePassword call returns at once.
        binding = null
    }

    companion object {
        private const val MIN_LENGTH = 8
        private const val MAX_LENGTH = 64
        private const val DEFAULT_LENGTH = 16
    }
}
