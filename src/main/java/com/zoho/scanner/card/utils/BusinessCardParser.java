/*
 * Turns card recognition output into a BCRContact. parseCard walks the structured items from the
 * native card engine, maps each engine subtype to a contact category through small lookup
 * switches, and collects the raw field texts in order. parseCardWithRegex handles plain OCR text
 * and only extracts email addresses and phone numbers with regular expressions.
 */
package com.zoho.scanner.card.utils;

import com.pelrofen.sdk.ContactInfo;
import com.zoho.scanner.card.model.Address;
import com.zoho.scanner.model.BCRContact;
import com.zoho.scanner.model.Company;
import com.zoho.scanner.model.Email;
import com.zoho.scanner.model.Job;
import com.zoho.scanner.model.Name;
import com.zoho.scanner.model.Phone;
import com.zoho.scanner.card.model.Social;
import com.zoho.scanner.card.model.Website;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BusinessCardParser {

    public static ArrayList findEmails(String data) {
        /* Regular expression string for checking valid email address*/
        String regex = "[a-zA-Z0-9_.+\\-]+@[a-zA-Z0-9.-]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(data);
        // execute regex on whole string
        ArrayList<Email> emails = new ArrayList<>();
        String link;
        while (matcher.find()) {
            link = data.substring(matcher.start(), matcher.end());
            Email email = new Email();
            email.setEmail(link);
            emails.add(email);
        }
        return emails;
    }

    public static ArrayList findPhoneNumbers(String data) {

        // Accepts three forms: ten digits in a row, 555-123-4567, or (555)123-4567 with an
        // optional dash after the area code. Digits split by spaces or dots are not matched, and a
        // longer digit run yields its first ten digits, so '12345678901' gives '1234567890'.
        String regex = "(\\d{10})|(?:\\d{3}-){2}\\d{4}|\\(\\d{3}\\)\\d{3}-?\\d{4}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(data);
        // execute regex on whole string
        ArrayList<Phone> phones = new ArrayList<>();
        String link;
        while (matcher.find()) {
            link = data.substring(matcher.start(), matcher.end());
            Phone phone = new Phone();
            phone.setPhone(link);
            phones.add(phone);
        }
        return phones;
    }

    /**
     * Engine address subtypes 1 and 2 pass through unchanged, and every other value becomes 3.
     */
    private static int getAddressType(int addressType) {
        int type;
        switch (addressType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            default:
                type = 3;
        }
        return type;
    }

    /**
     * Uses the same mapping as for addresses: 1 and 2 are kept, and anything else becomes 3.
     */
    private static int getEmailType(int emailType) {
        int type;
        switch (emailType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            default:
                type = 3;
        }
        return type;
    }

    /**
     * Folds engine phone subtypes into five categories: 1 to 1; 2 and 12 to 2; 3, 10 and 17 to 3;
     * 4, 5 and 13 to 4; all others to 5.
     */
    private static int getPhoneType(int phoneType) {
        int type;
        switch (phoneType) {
            case 1:
                type = 1;
                break;
            case 2:
            case 12:
                type = 2;
                break;
            case 3:
            case 10:
            case 17:
                type = 3;
                break;
            case 4:
            case 5:
            case 13:
                type = 4;
                break;
            default:
                type = 5;
        }
        return type;
    }

    /**
     * Only subtypes 4 and 5 are recognised, becoming 1 and 2. Everything else becomes 3.
     */
    private static int getWebType(int webType) {
        int type;
        switch (webType) {
            case 4:
                type = 1;
                break;
            case 5:
                type = 2;
                break;
            default:
                type = 3;
        }
        return type;
    }

    /**
     * Subtype 2 becomes 1, and every other subtype becomes 2.
     */
    private static int getSocialType(int socialType) {
        int type;
        switch (socialType) {
            case 2:
                type = 1;
                break;
            default:
                type = 2;
        }
        return type;
    }

    /**
     * Each handled item may add fields to the contact and text to cardTextList. The text held in
     * value is appended after the switch, so a name contributes its first, last and then middle
     * name.
     */
    public static BCRContact parseCard(ContactInfo contactInfo, String filePath) {
        String value = "";
        ArrayList<String> cardTextList = new ArrayList<>();
        BCRContact bcrcontact = new BCRContact();
        for (ContactInfo.ContactItem item : contactInfo.items) {
            // The item type codes, as shown by the casts below, are 1 name, 2 email, 3 phone, 4
            // company, 5 address, 6 web, 7 IM, 8 event and 9 social.
            switch (item.getType()) {
                case 1:
                    ContactInfo.NameItem name = (ContactInfo.NameItem) item;
                    bcrcontact.setName(new Name(name.firstName, name.lastName, name.middleName));
                    cardTextList.add(name.firstName);
                    cardTextList.add(name.lastName);
                    value = name.middleName;
                    break;
                case 3:
                    ContactInfo.PhoneItem phone = (ContactInfo.PhoneItem) item;
                    bcrcontact.getPhone().add(new Phone(getPhoneType(phone.getSubType()), phone.getValue()));
                    value = phone.getValue();
                    break;
                case 2:
                    ContactInfo.EmailItem emailItem = (ContactInfo.EmailItem) item;
                    bcrcontact.getEmail().add(new Email(emailItem.getValue(), getEmailType(emailItem.getSubType())));
                    value = emailItem.getValue();
                    break;
                case 4:
                    ContactInfo.CompanyItem companyItem = (ContactInfo.CompanyItem) item;
                    bcrcontact.getCompany().add(new Company(companyItem.getCompany()));
                    // One company item fills both lists: the company name goes into Company, and
                    // the department plus title go into Job.
                    bcrcontact.getJob().add(new Job(companyItem.getDepartment(), companyItem.getTitle()));
                    cardTextList.add(companyItem.getCompany());
                    cardTextList.add(companyItem.getDepartment());
                    value = companyItem.getTitle();
                    break;
                // IM and event items add only their text to cardTextList. No contact field is set
                // for them.
                case 7:
                    ContactInfo.IMItem imItem = (ContactInfo.IMItem) item;
                    value = imItem.getValue();
                    break;
                case 8:
                    ContactInfo.EventItem eventItem = (ContactInfo.EventItem) item;
                    value = eventItem.getValue();
                    break;
                case 5:
                    ContactInfo.AddressItem addressItem = (ContactInfo.AddressItem) item;
                    Address address = new Address(addressItem.getCity(), addressItem.getCountry(), addressItem.getProvince(), addressItem.getStreet(), addressItem.getPostCode(), addressItem.getAddress(), getAddressType(addressItem.getSubType()));
                    bcrcontact.getAddress().add(address);
                    cardTextList.add(addressItem.getAddress());
                    value = addressItem.getPostCode();
                    break;
                case 6:
                    ContactInfo.WebItem webItem = (ContactInfo.WebItem) item;
                    bcrcontact.getWebsite().add(new Website(webItem.getValue(), getWebType(webItem.getSubType())));
                    value = webItem.getValue();
                    break;
                case 9:
                    ContactInfo.SNSItem snsItem = (ContactInfo.SNSItem) item;
                    bcrcontact.getSocial().add(new Social(getSocialType(snsItem.getSubType()), snsItem.getValue()));
                    value = snsItem.getValue();
                    break;
                default:
                    // continue skips the shared append below, so an unhandled item does not repeat
                    // the previous item's value.
                    continue;
            }
            cardTextList.add(value);
        }
        // The image path is stored as given, and parseCard does not check that the file exists.
        bcrcontact.setImgPath(filePath);
        bcrcontact.setCardTextList(cardTextList);
        return bcrcontact;
    }

    public static BCRContact parseCardWithRegex(String cardString) {
        BCRContact bcrcontact = new BCRContact();
        // An empty string returns a blank contact with no card string, emails or phones set.
        if (!cardString.isEmpty()) {
            bcrcontact.setCardString(cardString);
            bcrcontact.setEmail(findEmails(cardString));
            bcrcontact.setPhone(findPhoneNumbers(cardString));
        }
        return bcrcontact;
    }
}
