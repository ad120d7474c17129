/*
 * Converts between the app's ZContact model and vCard files using the ez-vcard library.
 * getVCardPath builds a version 3.0 card from a contact, writes it to the temporary vCard path
 * that StorageUtils reports, and returns that file's absolute path. getZContactFromVCard reads a
 * file back into a new ZContact. The two directions are not symmetric: export writes the first
 * number, email, website and job plus the structured and formatted names, while import restores
 * only the formatted name, every phone number and every email.
 */
package com.zoho.notebook.contactcard.utils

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
import java.io.File
import java.util.ArrayList

class VCardUtils {

    companion object {
        /**
         * Returns null only for a null contact. Otherwise it writes the file, and an exception
         * from Ezvcard's write is not caught here, so an IO failure reaches the caller.
         */
        fun getVCardPath(mContact: ZContact?): String? {

            if (mContact == null) {
                return null
            }

            val vcard = VCard()
            // setProperty replaces any existing property of that class, while addProperty appends
            // one, so kind, gender and structured name each appear once on the card.
            vcard.setProperty(Kind::class.java, Kind.individual())
            vcard.setProperty(Gender::class.java, Gender.male())
            vcard.addProperty(Language("en-US"))

            // Only the first entry of each list is exported: a contact with three numbers yields
            // one telephone typed WORK. The cast assumes the list holds ZNumbers, and the same
            // pattern follows for emails, websites and jobs.
            if(mContact.numbersList != null && mContact.numbersList.size > 0) {
                val number = mContact.numbersList.get(0) as ZNumbers
                if(!TextUtils.isEmpty(number.number)) {
                    vcard.addProperty(Telephone(number.number, TelephoneType.WORK))
                }
            }

            if(mContact.emailsList != null && mContact.emailsList.size > 0) {
                val mail = mContact.emailsList.get(0) as ZEmails
                if(!TextUtils.isEmpty(mail.email)) {
                    vcard.addProperty(Email(mail.email, EmailType.WORK))
                }
            }

            if(mContact.websites != null && mContact.websites.size > 0) {
                val website = mContact.websites.get(0) as ZWebsites
                if(!TextUtils.isEmpty(website.website)) {
                    vcard.addProperty(Url(website.website))
                }
            }

            if(mContact.jobsList != null && mContact.jobsList.size > 0) {
                val jobTitle = mContact.jobsList.get(0) as ZJob
                if(!TextUtils.isEmpty(jobTitle.job)) {
                    vcard.addProperty(Title(jobTitle.job))
                }
            }

            // The StructuredName is set even when both names are empty, so the card always carries
            // a name property, possibly with no parts.
            val structuredName = StructuredName()
            if(!TextUtils.isEmpty(mContact.lastname)) {
                structuredName.family = mContact.lastname
            }
            if(!TextUtils.isEmpty(mContact.firstname)) {
                structuredName.given = mContact.firstname
            }

            vcard.setProperty(StructuredName::class.java, structuredName)

            // When fullname is empty, no formatted name is written.
            if(!TextUtils.isEmpty(mContact.fullname)) {
                val formattedName = if(mContact.fullname != null)FormattedName(mContact.fullname) else null
                vcard.setProperty(FormattedName::class.java, formattedName)
            }

            val vCardPath = File(StorageUtils.getInstance().vcardTempStoragePath)
            // go(File) writes the card without appending, so the file holds just this one card.
            Ezvcard.write(vcard).version(VCardVersion.V3_0).go(vCardPath)

            return vCardPath.absolutePath
        }

        /**
         * Returns null when the file is missing or when parsing throws. A file with no cards
         * yields an empty ZContact rather than null.
         */
        fun getZContactFromVCard(vcardFile: File): ZContact? {
            try {
                if (!vcardFile.exists())
                    return null
                val zContact = ZContact()
                // Only the first card of the file is read
                val iterator = Ezvcard.parse(vcardFile).all().iterator()
                if (iterator.hasNext()) {
                    val vCard1 = iterator.next()

                    val fullname = vCard1.getProperty(FormattedName::class.java)
                    // The formatted name goes into lastname, not fullname. A card without FN leaves
                    // lastname null and the rest of the card is still read.
                    zContact.lastname = fullname?.value

                    // Lists are created only when the card has entries, so a card without
                    // telephones leaves numbersList as ZContact's default.
                    if (vCard1.telephoneNumbers.isNotEmpty()) {
                        zContact.numbersList = ArrayList<ZNumbers>()
                        // Every number is copied in order from its text form. A telephone given
                        // only as a URI has null text and becomes a ZNumbers with a null number.
                        for ( number in vCard1.telephoneNumbers) {
                            val numbers = ZNumbers().apply {
                                this.number = number.text
                            }
                            zContact.numbersList.add(numbers)
                        }
                    }

                    if (vCard1.emails.isNotEmpty()) {
                        zContact.emailsList = ArrayList<ZEmails>()
                        for (mail in vCard1.emails) {
                            val mails = ZEmails().apply {
                                this.email = mail.value
                            }
                            zContact.emailsList.add(mails)
                        }
                    }
                }
                return zContact
            }catch (e : Exception){
                // The error is logged through the app's logger and the stack trace is printed,
                // then the method falls through to return null.
                Log.logException(e)
                e.printStackTrace()
            }
            return null
        }
    }
}
