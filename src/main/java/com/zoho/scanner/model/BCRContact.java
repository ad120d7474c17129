/*
 * Holds the contact data read from a scanned business card (name, lists of emails, phones,
 * websites, addresses, social entries, companies and jobs) along with the card image paths and the
 * recognized text, and lets it travel between Android components as a Parcelable. writeToParcel
 * and the private Parcel constructor form a pair: they write and read the same twelve fields in
 * the same order, so a field added or moved in one must be added or moved at the same spot in the
 * other. The public constructors differ in which fields start out non-null.
 */
package com.zoho.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.scanner.card.model.Address;
import com.zoho.scanner.card.model.Social;
import com.zoho.scanner.card.model.Website;

import java.util.ArrayList;
import java.util.List;

public class BCRContact implements Parcelable {

    private String imgPath,croppedImgPath;
    /**
     * Starts empty for objects built by either public constructor; the Parcel constructor replaces
     * it with the list read back.
     */
    private List<String> cardTextList = new ArrayList<>();
    private String cardString;
    private List<Email> email;
    private List<Phone> phone;
    private List<Website> website;
    private List<Address> address;
    private List<Social> social;
    private List<Company> company;
    private List<Job> job;
    private Name name;

    /**
     * Reads fields in exactly the order writeToParcel writes them: imgPath, croppedImgPath,
     * cardTextList, name, the seven typed lists, then cardString. Reading out of order would hand
     * one field's bytes to another and shift every later read.
     */
    private BCRContact(Parcel in) {
        imgPath = in.readString();
        croppedImgPath = in.readString();
        cardTextList = in.createStringArrayList();
        // Name's own class loader is passed so the Name class can be found when the parcel is
        // unpacked in another component.
        name = in.readParcelable(Name.class.getClassLoader());
        address = in.createTypedArrayList(Address.CREATOR);
        company = in.createTypedArrayList(Company.CREATOR);
        job = in.createTypedArrayList(Job.CREATOR);
        email = in.createTypedArrayList(Email.CREATOR);
        phone = in.createTypedArrayList(Phone.CREATOR);
        social = in.createTypedArrayList(Social.CREATOR);
        website = in.createTypedArrayList(Website.CREATOR);
        cardString = in.readString();
    }

    /**
     * Gives all seven typed lists an empty starting value so callers can add to them at once;
     * name, both image paths and cardString stay null.
     */
    public BCRContact() {
        this.email = new ArrayList<>();
        this.phone = new ArrayList<>();
        this.website = new ArrayList<>();
        this.address = new ArrayList<>();
        this.social = new ArrayList<>();
        this.company = new ArrayList<>();
        this.job = new ArrayList<>();
    }

    /**
     * Stores each list reference as given, so a null argument leaves that list null and changes
     * made through the caller's list show up here; image paths and cardString stay null and
     * cardTextList keeps its empty start.
     */
    public BCRContact(Name name,List<Address> address,List<Company> company,List<Job> job,List<Email> email,
                      List<Phone> phone,List<Social> social,List<Website> website) {
       this.name=name;
       this.address=address;
       this.company=company;
       this.job=job;
       this.email=email;
       this.phone=phone;
       this.social=social;
       this.website=website;
    }

    /**
     * Used by Android to rebuild BCRContact objects from a parcel; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<BCRContact> CREATOR = new Creator<BCRContact>() {
        @Override
        public BCRContact createFromParcel(Parcel in) {
            return new BCRContact(in);
        }

        @Override
        public BCRContact[] newArray(int size) {
            return new BCRContact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getCroppedImgPath() {
        return croppedImgPath;
    }

    public void setCroppedImgPath(String croppedImgPath) {
        this.croppedImgPath = croppedImgPath;
    }

    public List<String> getCardTextList() {
        return cardTextList;
    }

    public void setCardTextList(List<String> cardTextList) {
        this.cardTextList = cardTextList;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public List<Address> getAddress() {
        return address;
    }

    public void setAddress(List<Address> address) {
        this.address = address;
    }

    public List<Company> getCompany() {
        return company;
    }

    public void setCompany(List<Company> company) {
        this.company = company;
    }

    public List<Job> getJob() {
        return job;
    }

    public void setJob(List<Job> job) {
        this.job = job;
    }

    public List<Email> getEmail() {
        return email;
    }

    public void setEmail(List<Email> email) {
        this.email = email;
    }

    public List<Phone> getPhone() {
        return phone;
    }

    public void setPhone(List<Phone> phone) {
        this.phone = phone;
    }

    public List<Social> getSocial() {
        return social;
    }

    public void setSocial(List<Social> social) {
        this.social = social;
    }

    public List<Website> getWebsite() {
        return website;
    }

    public void setWebsite(List<Website> website) {
        this.website = website;
    }

    public String getCardString() {
        return cardString;
    }

    public void setCardString(String cardString) {
        this.cardString = cardString;
    }

    /**
     * Each write here must match the read at the same position in the Parcel constructor; flags
     * are passed on to name so it can honour them when it writes itself.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(imgPath);
        parcel.writeString(croppedImgPath);
        parcel.writeStringList(cardTextList);
        parcel.writeParcelable(name, flags);
        parcel.writeTypedList(address);
        parcel.writeTypedList(company);
        parcel.writeTypedList(job);
        parcel.writeTypedList(email);
        parcel.writeTypedList(phone);
        parcel.writeTypedList(social);
        parcel.writeTypedList(website);
        parcel.writeString(cardString);
    }
}
