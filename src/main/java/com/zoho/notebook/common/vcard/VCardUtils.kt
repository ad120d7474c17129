/*
 * Converts between ZContact and vCard files using ez-vcard. getVCardPath builds a version 3.0 card
 * and writes it to one temporary path from StorageUtils, then returns that path, so each call
 * overwrites the file from the previous call. The card holds the first phone, email, website and
 * job plus the names. getZContactFromVCard reads the first card in a file into a new ZContact,
 * with every phone number and email. It returns null when the file is missing or any exception is
 * thrown.
 */
package com.zoho.notebook.common.vcard

import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact
import com.zoho.notebook.nb_core.models.zn.contactcard.ZEmails
import com.zoho.notebook.nb_core.models.zn.contactcard.ZJob
import com.zoho.notebook.nb_core.models.zn.contactcard.ZNumbers
import com.zoho.notebook.nb_core.models.zn.contactcard.ZWebsites
import com.zoho.notebook.nb_core.utils.StorageUtils
import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.io.text.VCardWriter
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import ezvcard.property.Email
import ezvcard.property.FormattedName
import ezvcard.property.Gender
import ezvcard.property.Kind
import ezvcard.property.Language
import ezvcard.property.StructuredName
import ezvcard.property.Telephone
import ezvcard.property.Title
import ezvcard.property.Url
import ezvcard.util.Utf8Writer
import java.io.File
import java.io.FileWriter
import java.io.IOException

class VCardUtils {
    companion object {
        /**
         * Returns null only for a null contact; errors while writing the file reach the caller as
         * IOException.
         */
        @Throws(IOException::class)
        fun getVCardPath(zContact : ZContact?) : String? {
            zContact ?: return null
            val vcard = VCard()

            // kind(Opt) :
            // Entity represent by vCard.
            // Values : INDIVIDUAL, ORGANIZATION, GROUP, LOCATION, APPLICATION, DEVICE
            // Failure Rules : Multiple occurrence of the property shall not be allowed.
            vcard.setProperty(Kind::class.java, Kind.individual())

            // gender(Opt) :
            // A single gender value that applies to the represented entity
            vcard.setProperty(Gender::class.java, Gender.male())

            // language(Opt)
            // Languages for communicating with the entity
            //When there are multiple LANGUAGE properties the first instance of this property occurrence specifies the preference of the user.
            val lang = Language("en-US")
            // addProperty appends, while setProperty, used for Kind and Gender, replaces any
            // earlier property of the same class.
            vcard.addProperty(lang)

            //For Phone Numbers
            if (zContact.numbersList != null && zContact.numbersList.size > 0) {
                // Only the first number is written, tagged WORK. An empty first number leaves the
                // card with no TEL even if later entries have values.
                val zNumbers = zContact.numbersList[0] as ZNumbers
                if (!TextUtils.isEmpty(zNumbers.number)) {
                    val number = Telephone(zNumbers.number)
                    // The spread builds a one-element list, so the TEL gets the single type work.
                    number.types.addAll(listOf(*arrayOf(TelephoneType.WORK)))
                    vcard.addProperty(number)
                }
            }

            //for emails one entry is allowed here as we are allowed multiple entry from UI
            if (zContact.emailsList != null && zContact.emailsList.size > 0) {
                val zEmails = zContact.emailsList[0] as ZEmails
                if (!TextUtils.isEmpty(zEmails.email)) {
                    val emails = Email(zEmails.email)
                    emails.types.addAll(listOf(*arrayOf(EmailType.WORK)))
                    vcard.addProperty(emails)
                }
            }

            //url
            if (zContact.websites != null && zContact.websites.size > 0) {
                // Website and job follow the same rule: first entry only, skipped when it is
                // empty.
                val zWebsites = zContact.websites[0] as ZWebsites
                if (!TextUtils.isEmpty(zWebsites.website)) {
                    vcard.addProperty(Url(zWebsites.website))
                }
            }
            //titles
            if (zContact.jobsList != null && zContact.jobsList.size > 0) {
                val zJob = zContact.jobsList[0] as ZJob
                if (!TextUtils.isEmpty(zJob.job)) {
                    vcard.addProperty(Title(zJob.job))
                }
            }

            //for fullname.here structuredname is the firstname and lastname.it is not mandatory as well, so added null check
            val name = StructuredName()

            // StructuredName is set even when both names are empty, so the card always has an N
            // property.
            if (!TextUtils.isEmpty(zContact.lastname)) {
                name.family = zContact.lastname
            }
            if (!TextUtils.isEmpty(zContact.firstname)) {
                name.given = zContact.firstname
            }
            vcard.setProperty(StructuredName::class.java, name)
            // The card has an FN only when fullname is non-empty.
            if (!TextUtils.isEmpty(zContact.fullname)) {
                vcard.setProperty(FormattedName::class.java, zContact.fullname?.let { FormattedName(it) })
            }

            // The same temporary path is used on every call, and append false truncates any
            // earlier card.
            val vcFile = File(StorageUtils.getInstance().vcardTempStoragePath)
            // With version 3.0 a FileWriter is chosen; a Utf8Writer is used only for 4.0.
            val version = VCardVersion.V3_0
            val writer = VCardWriter(
                    if (version == VCardVersion.V4_0)
                        Utf8Writer(vcFile, false)
                    else
                        FileWriter(vcFile, false)
                    , version)
            // finally closes the writer even if write throws, and the exception then reaches the
            // caller.
            try {
                writer.write(vcard)
            } finally {
                writer.close()
            }
            return vcFile.absolutePath
        }

        fun getZContactFromVCard(vcardFile : File) : ZContact?{
            try {
                // A missing file gives null rather than an empty contact.
                if ( ! vcardFile.exists() ) return null

                val zContact = ZContact()

                // Only the first vCard in the file is read
                val vcard = Ezvcard.parse(vcardFile).all().firstOrNull()
                // A file with no parsable card still returns an empty ZContact, not null.
                if (vcard != null) {

                    //for fullname
                    zContact.setLastname(vcard.getProperty(FormattedName::class.java)?.value)

                    //for phone numbers
                    if (vcard.getTelephoneNumbers().isNotEmpty()) {
                        // The list is replaced only when the card has at least one TEL; otherwise
                        // the ZContact default stays. Unlike export, every entry is imported, so a
                        // card with two TELs gives two ZNumbers. getText is null for a telephone
                        // given as a URI.
                        zContact.numbersList = ArrayList()
                        for (tel in vcard.getTelephoneNumbers()) {
                            val zNumbers = ZNumbers()
                            zNumbers.setNumber(tel.getText())
                            zContact.numbersList.add(zNumbers)
                        }
                    }

                    if (vcard.getEmails().isNotEmpty()) {
                        // Emails follow the same rule: all are imported, and the list is replaced
                        // only when at least one exists.
                        zContact.emailsList = ArrayList()
                        for (emails in vcard.getEmails()) {
                            val zEmails = ZEmails()
                            zEmails.setEmail(emails.getValue())
                            zContact.emailsList.add(zEmails)
                        }
                    }

                }
                return zContact
            } catch (e : Exception) {
                // Any exception, including a parse failure, is logged and ends in the null return
                // below.
                Log.logException(e)
                Log.logException(e)
            }

            return null
        }
    }
}
