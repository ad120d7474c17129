/*
 * Simple XML maps the contact card to plain name and note elements plus nine lists, each inside
 * its own wrapper element such as numbers or emails. With strict = false, unknown elements are
 * skipped when reading. Since nothing is required, an absent element or list leaves its field null
 * rather than empty, so readers must check lists for null. After serializing, removeUnwantedTags
 * strips class attributes from the text. CommonUtils.addToPhoneContacts reads only the first and
 * last name and the first number, email and organisation.
 */
package com.zoho.notebook.nb_core.models.zn.contactcard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The contact card's structure, kept as XML in the note's CONTACT_XML structured content.
 */
@Root(name = "zcontact", strict = false)
public class ZContact {

    @Element(name = "firstname", required = false)
    public String firstname;

    @Element(name = "middlename", required = false)
    public String middlename;

    @Element(name = "lastname", required = false)
    public String lastname;

    /**
     * Kept apart from the name parts; nothing here builds it from them, and addToPhoneContacts
     * joins firstname and lastname instead.
     */
    @Element(name = "fullname", required = false)
    public String fullname;

    @Element(name = "notes", required = false)
    public String notes;

    @Element(name = "uncategorizedtext", required = false)
    public String uncategorizedtext;

    /**
     * Written as a numbers element around one entry per ZNumbers; only the first entry reaches the
     * phone's contacts.
     */
    @ElementList(name = "numbers", required = false)
    public List<ZNumbers> numbersList;

    @ElementList(name = "emails", required = false)
    public List<ZEmails> emailsList;

    /**
     * Each address is a whole ZAddress with street, city, region, code and country, not a single
     * string like the other lists.
     */
    @ElementList(name = "addresses", required = false)
    public List<ZAddress> addressList;

    @ElementList(name = "websites", required = false)
    public List<ZWebsites> websites;

    @ElementList(name = "jobs", required = false)
    public List<ZJob> jobsList;

    @ElementList(name = "organizations", required = false)
    public List<ZOrganization> organizations;

    @ElementList(name = "socialnetworks", required = false)
    public List<ZSocialNetwork> socialNetworkList;

    /**
     * Each ZDates holds one date as text; its format is not checked here.
     */
    @ElementList(name = "dates", required = false)
    public List<ZDates> dateList;

    /**
     * The scanned card sides, each a ZCardImage with its own type attribute.
     */
    @ElementList(name = "cardimages", required = false)
    public List<ZCardImage> cardImageList;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getUncategorizedtext() {
        return uncategorizedtext;
    }

    public void setUncategorizedtext(String uncategorizedtext) {
        this.uncategorizedtext = uncategorizedtext;
    }

    public List<ZNumbers> getNumbersList() {
        return numbersList;
    }

    public void setNumbersList(List<ZNumbers> numbersList) {
        this.numbersList = numbersList;
    }

    public List<ZEmails> getEmailsList() {
        return emailsList;
    }

    public void setEmailsList(List<ZEmails> emailsList) {
        this.emailsList = emailsList;
    }

    public List<ZAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<ZAddress> addressList) {
        this.addressList = addressList;
    }

    public List<ZWebsites> getWebsites() {
        return websites;
    }

    public void setWebsites(List<ZWebsites> websites) {
        this.websites = websites;
    }

    public List<ZJob> getJobsList() {
        return jobsList;
    }

    public void setJobsList(List<ZJob> jobsList) {
        this.jobsList = jobsList;
    }

    public List<ZOrganization> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(List<ZOrganization> organizations) {
        this.organizations = organizations;
    }

    public List<ZSocialNetwork> getSocialNetworkList() {
        return socialNetworkList;
    }

    public void setSocialNetworkList(List<ZSocialNetwork> socialNetworkList) {
        this.socialNetworkList = socialNetworkList;
    }

    public List<ZDates> getDateList() {
        return dateList;
    }

    public void setDateList(List<ZDates> dateList) {
        this.dateList = dateList;
    }

    public List<ZCardImage> getCardImageList() {
        return cardImageList;
    }

    public void setCardImageList(List<ZCardImage> cardImageList) {
        this.cardImageList = cardImageList;
    }

    /**
     * Drops the class attributes the serializer adds for list fields, which the card format does
     * not carry.
     */
    public String removeUnwantedTags(String xml) {
        // A null xml gives null instead of throwing.
        if (xml == null) {
            return null;
        }
        // Removes every space-led class attribute anywhere in the text, then trims, so <numbers
        // class="java.util.ArrayList"> becomes <numbers>.
        return xml.replaceAll(" class=\"[^\"]*\"", "").trim();
    }
}
