package com.zoho.notebook.nb_data.utils

import android.text.TextUtils
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import java.security.SecureRandom
import javax.crypto.Cipher
import kotlin.random.asKotlinRandom

class PasswordCardUtils {
    private val mAESUtil: AESUtil by lazy {
        AESUtil()
    }
    private val mRSAUtil: RSAUtil by lazy {
        RSAUtil()
    }
    private val mUserPreferences: UserPreferences by lazy {
        NoteBookBaseApplication.getInstance().userPreferences
    }
    private val mZNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookBaseApplication.getInstance().getZNoteDataHelper() as ZNoteDataHelper
    }


    /**
     * The note's own AES key (Base64). A new card makes one and keeps it wrapped with the current pack's public key
     * (in checkChunk, the pack's id in password); a kept card unwraps it with the private key of its pack, which the
     * SHUP opens. Without a SHUP, the key the note holds from then (mPlainAesKey). Null when these do not give it.
     */
    fun setKeyPairData(zNote: ZNote?, shup: String?): String? {
        if (zNote == null) return null
        if (TextUtils.isEmpty(shup)) zNote.getmPlainAesKey()?.let { return it }
        return try {
            val aesKey = if (TextUtils.isEmpty(zNote.checkChunk)) {
                val currentAPackId = mUserPreferences.currentKeyPairId
                val publicKey = getAPackPublicKey(currentAPackId) ?: return null
                mAESUtil.convertToString(mAESUtil.generateAesKey()).also {
                    zNote.checkChunk = mRSAUtil.encrypt(it, mRSAUtil.toPublicKey(publicKey))
                    zNote.password = currentAPackId.toString()
                }
            } else {
                val privateKey = getPlainPrivateKeyBySHUP(zNote.password?.toLongOrNull(), shup) ?: return null
                mRSAUtil.decrypt(zNote.checkChunk, mRSAUtil.toPrivateKey(privateKey))
            }
            aesKey.also { zNote.setmPlainAesKey(it) }
        } catch (e: Exception) {
            // A SHUP of another passcode opens no private key.
            Log.logException(e)
            null
        }
    }

    /** The IV the card's user name and password are kept with: its pack's. */
    private fun getNoteIv(zNote: ZNote): String? {
        return zNote.password?.toLongOrNull()?.let { mZNoteDataHelper.getKeyStoreById(it)?.iv }
    }

    /**
     * Makes the key pack the password cards are kept with, on the device, and makes it the current one: an RSA pair
     * whose private key is encrypted under the key that the passcode and the pack's e2e salt give (as changePassword
     * encrypts it again), with the lock's salt, hash and hint of the passcode.
     */
    private fun generateAPack(passCode: String) {
        val keyPair = mRSAUtil.generateKeyPair() ?: return
        val keyStore = ZKeyStore()
        keyStore.seteToeSalt(EncryptionUtils.generateSalt().encodeToString())
        keyStore.iv = generateIVForAES()
        keyStore.publicKey = keyPair.public.encoded.encodeToString()
        keyStore.privateKey = mAESUtil.encrypt(keyPair.private.encoded.encodeToString(), keyStore.iv,
                mAESUtil.generateSecretKey(keyStore.geteToeSalt(), passCode)!!)
        keyStore.userSalt = mUserPreferences.lockUserSalt
        keyStore.shup = mUserPreferences.lockHashPassword
        keyStore.hint = mUserPreferences.passwordHint
        keyStore.passwordType = mUserPreferences.passwordType
        keyStore.recent = true
        keyStore.name = StorageUtils.getFileName()
        keyStore.status = 2
        mUserPreferences.currentKeyPairId = mZNoteDataHelper.saveKeyStore(keyStore)
    }

    /**
     * A passcode the lock screens saved: a changed one encrypts the current pack again, opened by the SHUP of the old
     * passcode (changePassword); a new one, or one set without the old (a forgotten passcode's), makes a new key pack.
     */
    fun onPasscodeSaved(passCode: String?, isNewPassword: Boolean, oldShup: String?) {
        if (passCode == null) return
        if (isNewPassword || TextUtils.isEmpty(oldShup)) {
            generateAPack(passCode)
        } else {
            changePassword(oldShup, passCode, mUserPreferences.lockUserSalt, mUserPreferences.lockHashPassword)
        }
    }

    private fun getAPackPublicKey(currentAPackId: Long?): String? {
        currentAPackId?.let {
            val eToENKS = mZNoteDataHelper.getKeyStoreById(it)
            // A blank or empty public key counts as absent and returns null.
            eToENKS?.publicKey?.takeIf { it.isNotEmpty() && it.isNotBlank() }?.let {
                return it
            }
        }

        return null
    }

    private fun generateIVForAES(): String {
        // The IV length comes from the AES/GCM cipher's block size, which is 16 bytes.
        return EncryptionUtils.generateIv(Cipher.getInstance("AES/GCM/NoPadding").blockSize).encodeToString()
    }

    private fun getPlainPrivateKeyBySHUP(currentAPackId: Long?, shup: String?): String? {

        shup?.let { _shup ->
            currentAPackId?.let { _currentApackId ->
                val eToeNKS = mZNoteDataHelper.getKeyStoreById(_currentApackId)
                // Both the private key and the IV must be non-null, and the key non-blank, before
                // AES decrypt is tried. Otherwise the method falls through and returns null, as it
                // does when the SHUP does not open the key (decrypt gives null).
                if (eToeNKS != null && listOf(eToeNKS.privateKey, eToeNKS.iv).none { it == null }
                        && eToeNKS.privateKey.isNotEmpty() && eToeNKS.privateKey.isNotBlank())
                    return mAESUtil.decrypt(eToeNKS.privateKey, eToeNKS.iv, mAESUtil.convertToKey(_shup))?.takeIf { it.isNotEmpty() }
            }
        }
        return null
    }

    fun setData(zNote: ZNote?, shup: String?, zPassword: ZPassword?): Boolean {
        if (zNote != null) {
            val keyPairData = setKeyPairData(zNote, shup)
            if (listOf(zPassword, keyPairData).any { it == null }) {
                return false
            }
            val key = mAESUtil.convertToKey(keyPairData!!)
            val iv = getNoteIv(zNote) ?: return false
            // The user name and password are kept encrypted ("cipher||tag"), the site and the notes plain.
            zPassword!!.userName = mAESUtil.encrypt(zPassword.userName, iv, key)
            zPassword.password = mAESUtil.encrypt(zPassword.password, iv, key)
            return true
        }
        return false
    }

    fun copyNote(oldNote: ZNote?, newNote: ZNote?, shup: String): Boolean {
        if (oldNote != null) {
            val noteSc = oldNote.getStructuredContentByType("PASSWORD_XML")
            noteSc?.apply {
                val apackXMLContent = getStructureObject(NoteBookBaseApplication.getContext()).toString()
                if (!TextUtils.isEmpty(apackXMLContent)) {
                    try {
                        val zpwd = apackXMLContent.let {
                            mZNoteDataHelper.getZPasswordObj(
                                it
                            )
                        }

                        var opened = false
                        getData(oldNote, shup, zpwd) { oldNote.setzPassword(zpwd); opened = true }

                        // An empty SHUP is passed for the new note, and the new structured content
                        // is only written when the old card opened and setData reports true.
                        if (opened && setData(newNote, "", zpwd)) {
                            val zSC: String = mZNoteDataHelper.getPasswordCardStructuredContent(zpwd)
                            if (!TextUtils.isEmpty(zSC)) {
                                var zStrcutureContent = newNote?.getStructuredContentByType("PASSWORD_XML")
                                // When the new note has no password structured content yet, the
                                // note is saved first so that its id can be copied into the new
                                // record.
                                if (zStrcutureContent == null) {
                                    mZNoteDataHelper.saveNote(newNote)
                                    zStrcutureContent = ZStructuredContent()
                                    zStrcutureContent.structureType = "PASSWORD_XML"
                                    zStrcutureContent.noteId = newNote?.id
                                    zStrcutureContent.parentName = newNote?.name
                                    zStrcutureContent.name = StorageUtils.getFileName()
                                }
                                zStrcutureContent.setStructureObject(zSC, NoteBookBaseApplication.getContext())
                                mZNoteDataHelper.saveZStructureContent(zStrcutureContent)
                                return true
                            }
                        }
                    } catch (e: Exception) {
                        Log.logException(e)
                    }
                }
            }
        }
        return false
    }

    fun migrateOldData(zNote: ZNote?, shup: String?): Boolean {
        return false
    }

    fun migrateOldData(zNote: ZNote?, shup: String?, zPassword: ZPassword?, expose: () -> Unit): Unit? {
        if (zNote == null) return null
        return Unit
    }

    fun getUrl(mZNote: ZNote?): String? {
        if (mZNote == null) return null
        try {
            val noteSc = mZNote.getStructuredContentByType("PASSWORD_XML")
            val structureObject = noteSc?.getStructureObject(NoteBookBaseApplication.getContext())
            if (structureObject != null) {
                return mZNoteDataHelper.getZPasswordObj(structureObject.toString())?.url
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        // An empty string means there is no structure object or parsing failed. Null means the
        // note itself is null or the parsed object has no url.
        return ""
    }

    fun getZPasswordFromNote(mZNote: ZNote?, shup: String, expose: (ZPassword?) -> Unit): Any? {
        var result: Any? = null
        if (mZNote != null) {
            try {
                val noteSc = mZNote.getStructuredContentByType("PASSWORD_XML")
                val structureObject = noteSc?.getStructureObject(NoteBookBaseApplication.getContext())
                if (structureObject != null) {
                    val zpwd = mZNoteDataHelper.getZPasswordObj(structureObject.toString())
                    result = getData(mZNote, shup, zpwd) {
                        mZNote.setzPassword(zpwd)
                        expose(zpwd)
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
                // Unit marks a failure, which callers can tell apart from the null returned for a
                // null note or missing content.
                result = Unit
            }
        }
        return result
    }

    /**
     * Puts the plain user name and password back into zPassword, then calls expose; without the note's key (a SHUP
     * of another passcode) they are left empty and expose is not called.
     */
    fun getData(zNote: ZNote?, shup: String?, zPassword: ZPassword?, expose: () -> Unit): () -> Unit {
        if (zNote != null && zPassword != null) {
            val aesKey = setKeyPairData(zNote, shup)
            val iv = getNoteIv(zNote)
            if (aesKey != null && iv != null) {
                zPassword.userName = mAESUtil.decrypt(zPassword.userName, aesKey, iv)
                zPassword.password = mAESUtil.decrypt(zPassword.password, aesKey, iv)
                expose()
            } else {
                zPassword.userName = null
                zPassword.password = null
            }
        }
        return expose
    }

    fun changePassword(oldShup: String?, newPwd: String?, userSalt: String?, hashedPasscode: String?) {
        // Any null argument makes this a no-op, which is why the later newPwd!! cannot throw.
        if (listOf(oldShup, newPwd, userSalt, hashedPasscode).any { it == null }) return
        val currentApackId = mUserPreferences.currentKeyPairId
        currentApackId?.let {
            // If the old SHUP does not decrypt the stored private key, the method returns before
            // touching the key store.
            val plainPrivateKey = getPlainPrivateKeyBySHUP(it, oldShup) ?: return
            val keyStore = mZNoteDataHelper.getKeyStoreById(it)
            if (keyStore != null) {
                // The private key is decrypted with the old SHUP and then re-encrypted under a key
                // derived from the new password and the stored salt. The existing IV is reused, so
                // that IV is what a later decrypt must be given.
                keyStore.privateKey = mAESUtil.encrypt(plainPrivateKey, keyStore.iv,
                        mAESUtil.generateSecretKey(keyStore.geteToeSalt(), newPwd!!)!!)
                keyStore.userSalt = userSalt
                keyStore.shup = hashedPasscode
                // The status is set to 4 after the re-encryption, in the same save as the new salt
                // and SHUP.
                keyStore.status = 4
                mZNoteDataHelper.saveKeyStore(keyStore)
            }
        }
    }

    fun setE2EShup(shup: String?, keyPairId: Long?, expose: () -> Unit): Unit? {
        return shup?.let {
            // An empty SHUP is ignored and returns Unit without calling expose, while a null SHUP
            // returns null.
            if (!TextUtils.isEmpty(it)) {
                // A missing key pair id falls back to 0.
                mZNoteDataHelper.updateE2EShup(keyPairId ?: 0L, it)
                expose()
            }
        }
    }

    fun setE2EShup(shup: String?): Unit? {
        return shup?.let {
            val currentApackId = mUserPreferences.currentKeyPairId
            setE2EShup(it, currentApackId) {
                mUserPreferences.isFacilitateFingerPrintForPasswordCard = true
            }
        }
    }

    fun getE2EShup(): String? {
        // The stored SHUP is only handed out while the fingerprint option for password cards is
        // on.
        if (mUserPreferences.isFacilitateFingerPrintForPasswordCard) {
            val currentApackId = mUserPreferences.currentKeyPairId
            return currentApackId?.let {
                val keyStore = mZNoteDataHelper.getKeyStoreById(it)
                keyStore?.geteToeShup()
            }
        }
        return null
    }

    fun deleteE2EShup() {
        val currentKeyPairId = mUserPreferences.currentKeyPairId
        deleteE2EShup(currentKeyPairId) {
            mUserPreferences.isFacilitateFingerPrintForPasswordCard = false
        }
    }

    fun deleteE2EShup(keyPairId: Long?, expose: () -> Unit) {
        // A missing id is looked up as 0, and expose only runs when a key store was found and
        // cleared.
        val keySynapse = mZNoteDataHelper.getKeyStoreById(keyPairId ?: 0L)
        keySynapse?.apply {
            seteToeShup("")
            mZNoteDataHelper.saveKeyStore(keySynapse)
        }?.also {
            expose()
        }
    }

    fun isAPackGenerated(): Boolean {
        // Only a stored id greater than zero counts as a generated key pair, and a missing id
        // gives false.
        return mUserPreferences.currentKeyPairId?.let { it > 0 }?:false
    }

    fun getSHUPForE2E(passCode: String?, keyPairId: Long?): String? {
        return passCode?.let {
            // A missing key store yields null, so the salt is never read from a null store.
            val keyStore = mZNoteDataHelper.getKeyStoreById(keyPairId ?: 0L)
            keyStore?.let { store ->
                EncryptionUtils.getKDP256(it, store.geteToeSalt())
            }
        }
    }

    fun generatePassword(length: Int = 64, isMixed: Boolean = true, isNumber: Boolean = true,
                         isSpecialCharacter: Boolean = true, isStartWithAlpha: Boolean = true): String {
        // Character groups: 0 = upper case, 1 = lower case, 2 = digits, 3 = special characters
        val characterGroups: MutableList<Int> = arrayListOf()
        var password = ""
        // SecureRandom is wrapped as a Kotlin Random so that every random call below draws from it
        // rather than from the default generator.
        val secureRandom = SecureRandom().asKotlinRandom()

        if (isMixed) {
            characterGroups.add(0)
            characterGroups.add(1)
        }

        if (isNumber) {
            characterGroups.add(2)
        }

        if (isSpecialCharacter) {
            characterGroups.add(3)
        }

        // With every group switched off, the pool falls back to lower-case letters, so
        // characterGroups.random never throws on an empty list.
        if (characterGroups.isEmpty()) {
            characterGroups.add(1)
        }

        for (i in 1..length) {
            // Each position first picks a group uniformly and then a character within it, so with
            // all four groups each group gets about a quarter of the positions. A digit is
            // therefore likelier than any one letter, and nothing guarantees that every group
            // appears.
            when (characterGroups.random(secureRandom)) {
                0 -> {
                    password += ('A'..'Z').random(secureRandom)
                }
                1 -> {
                    password += ('a'..'z').random(secureRandom)
                }
                2 -> {
                    password += ('0'..'9').random(secureRandom)
                }
                3 -> {
                    password += listOf('!', '@', '#', '$', '%', '&', '*', '+', '=', '-', '~', '?', '/', '_')
                        .random(secureRandom)
                }
            }
        }

        // A length of zero or less leaves the password empty, and the empty check keeps
        // substring(1) from being called on it.
        if (isStartWithAlpha && password.isNotEmpty()) {
            // Replacing the first character with an upper-case letter means the result starts with
            // a letter even when isMixed is false and upper case was never otherwise picked.
            // Length is unchanged: 64 stays 64.
            password = ('A'..'Z').random(secureRandom) + password.substring(1)
        }
        return password
    }
}
