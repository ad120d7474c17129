package com.zoho.scanner.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent the business card object . It contains following params
 * <br>
 *
 * <li> address , represent the array of address object {@link com.zoho.scanner.card.model.Address}  </li>
 * <li> company , represent the array of company object {@link com.zoho.scanner.card.model.Company}  </li>
 * <li> email , represent the array of email object {@link com.zoho.scanner.card.model.Email}  </li>
 * <li> job , represent the array of job object {@link com.zoho.scanner.card.model.Job}  </li>
 * <li> name , represent the name object {@link com.zoho.scanner.card.model.Name}  </li>
 * <li> phone , represent the array of phone object {@link com.zoho.scanner.card.model.Phone}  </li>
 * <li> social , represent the array of social object {@link com.zoho.scanner.card.model.Social}  </li>
 * <li> website , represent the array of website object {@link com.zoho.scanner.card.model.Website}  </li>
 *
 */
public class BCRContact implements Parcelable {

    /**
     * Public list fields are stored by reference in setters and constructors, so callers share and
     * can mutate them.
     */
    public List<Address> address;
    /**
     * Only cardTextList has a field initializer; the no-arg constructor creates the other seven
     * lists, and name stays null.
     */
    public List<String> cardTextList = new ArrayList<>();
    public List<Company> company;
    public String croppedImgPath;
    public List<Email> email;
    public String imgPath;
    public List<Job> job;
    public Name name;
    public List<Phone> phone;
    public List<Social> social;
    public List<Website> website;
    public static final Parcelable.Creator<BCRContact> CREATOR = new Parcelable.Creator<BCRContact>() {
        public BCRContact createFromParcel(Parcel parcel) {
            return new BCRContact(parcel);
        }

        public BCRContact[] newArray(int i) {
            return new BCRContact[i];
        }
    };

    /**
     * address  - represent the array of address object {@link com.zoho.scanner.card.model.Address}                      <br>
     *
     * company  - represent the array of company object {@link com.zoho.scanner.card.model.Company}                        <br>
     *
     * email    - represent the array of email object {@link com.zoho.scanner.card.model.Email}                           <br>
     *
     * job      - represent the array of job object  {@link com.zoho.scanner.card.model.Job}                              <br>
     *
     * name     - represent the name object  {@link com.zoho.scanner.card.model.Name}                              <br>
     *
     * phone    - represent the array of phone object  {@link com.zoho.scanner.card.model.Phone}                             <br>
     *
     * social   - represent the array of social object  {@link com.zoho.scanner.card.model.Social}                         <br>
     *
     * website  - represent the array of website object  {@link com.zoho.scanner.card.model.Website}                          <br>
     */
    public BCRContact() {
        // Starting every list empty lets callers add items without a null check after new
        // BCRContact().
        this.email = new ArrayList();
        this.phone = new ArrayList();
        this.website = new ArrayList();
        this.address = new ArrayList();
        this.social = new ArrayList();
        this.company = new ArrayList();
        this.job = new ArrayList();
    }

    /**
     * Field order here must mirror writeToParcel: two path strings, the text list, name, then the
     * seven typed lists. Any mismatch corrupts every following field.
     */
    private BCRContact(Parcel parcel) {
        this.imgPath = parcel.readString();
        this.croppedImgPath = parcel.readString();
        // createStringArrayList returns null when a null list was written, so cardTextList can be
        // null after unparcelling.
        this.cardTextList = parcel.createStringArrayList();
        // Name is read with its own class loader because it is written as a generic Parcelable
        // with its class name.
        this.name = (Name) parcel.readParcelable(Name.class.getClassLoader());
        // Each typed list uses the matching element CREATOR; a list written as null comes back
        // null.
        this.address = parcel.createTypedArrayList(Address.CREATOR);
        this.company = parcel.createTypedArrayList(Company.CREATOR);
        this.job = parcel.createTypedArrayList(Job.CREATOR);
        this.email = parcel.createTypedArrayList(Email.CREATOR);
        this.phone = parcel.createTypedArrayList(Phone.CREATOR);
        this.social = parcel.createTypedArrayList(Social.CREATOR);
        this.website = parcel.createTypedArrayList(Website.CREATOR);
    }

    /**
     * BCRContact is the model which contains the card information .
     * The fields which are the part of the BCRContact are as follows:
     *              <p>                                                                           </>
     * name     - represent the name object  {@link com.zoho.scanner.card.model.Name}                              <br>
     *              <p>                                                                           </>
     * address  - represent the array of address object {@link com.zoho.scanner.card.model.Address}                      <br>
     *              <p>                                                                           </>
     * company  - represent the array of company object {@link com.zoho.scanner.card.model.Company}                        <br>
     *              <p>                                                                           </>
     * job      - represent the array of job object  {@link com.zoho.scanner.card.model.Job}                              <br>
     *              <p>                                                                           </>
     * email    - represent the array of email object {@link com.zoho.scanner.card.model.Email}                           <br>
     *              <p>                                                                           </>
     * phone    - represent the array of phone object  {@link com.zoho.scanner.card.model.Phone}                             <br>
     *              <p>                                                                           </>
     * social   - represent the array of social object  {@link com.zoho.scanner.card.model.Social}                         <br>
     *              <p>                                                                           </>
     * website  - represent the array of website object  {@link com.zoho.scanner.card.model.Website}                          <br>
     */
    public BCRContact(Name name, List<Address> address, List<Company> company, List<Job> job, List<Email> email, List<Phone> phone, List<Social> social, List<Website> website) {
        // This constructor leaves cardTextList as its initializer's empty list and leaves both
        // image paths null.
        this.name = name;
        this.address = address;
        this.company = company;
        this.job = job;
        this.email = email;
        this.phone = phone;
        this.social = social;
        this.website = website;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * It returns the addressList of the card .
     */
    public List<Address> getAddress() {
        // Returns the live list, not a copy, and may be null if a null list was set or
        // unparcelled.
        return this.address;
    }

    /**
     * It returns the cardTextList of the card.
     */
    public List<String> getCardTextList() {
        return this.cardTextList;
    }

    /**
     * It returns the companyList of the card.
     */
    public List<Company> getCompany() {
        return this.company;
    }

    /**
     * It returns the croppedImgPath of the card.
     */
    public String getCroppedImgPath() {
        return this.croppedImgPath;
    }

    /**
     * It returns the emailList of the card.
     */
    public List<Email> getEmail() {
        return this.email;
    }

    /**
     * It returns the imgPath of the card.
     */
    public String getImgPath() {
        return this.imgPath;
    }

    /**
     * It returns the jobList of the card.
     */
    public List<Job> getJob() {
        return this.job;
    }

    /**
     * It returns the name object of the card.
     */
    public Name getName() {
        return this.name;
    }

    /**
     * It returns the phoneList of the card.
     */
    public List<Phone> getPhone() {
        return this.phone;
    }

    /**
     * It returns the socialList of the card.
     */
    public List<Social> getSocial() {
        return this.social;
    }

    /**
     * It returns the websiteList of the card.
     */
    public List<Website> getWebsite() {
        return this.website;
    }

    /**
     * It sets the addressList for the card.
     */
    public void setAddress(List<Address> addressList) {
        this.address = addressList;
    }

    /**
     * It sets the cardTextList for the card.
     */
    public void setCardTextList(List<String> cardTextList) {
        this.cardTextList = cardTextList;
    }

    /**
     * It sets the companyList for the card.
     */
    public void setCompany(List<Company> companyList) {
        this.company = companyList;
    }

    /**
     * It sets the croppedImgPath for the card.
     */
    public void setCroppedImgPath(String croppedImgPath) {
        this.croppedImgPath = croppedImgPath;
    }

    /**
     * It sets the emailList for the card.
     */
    public void setEmail(List<Email> emailList) {
        this.email = emailList;
    }

    /**
     * It sets the imgPath for the card.
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * It sets the jobList for the card.
     */
    public void setJob(List<Job> jobList) {
        this.job = jobList;
    }

    /**
     * It sets the name for the card.
     */
    public void setName(Name name) {
        this.name = name;
    }

    /**
     * It sets the phoneList for the card.
     */
    public void setPhone(List<Phone> phoneList) {
        this.phone = phoneList;
    }

    /**
     * It sets the socialList for the card.
     */
    public void setSocial(List<Social> socialList) {
        this.social = socialList;
    }

    /**
     * It sets the websiteList for the card.
     */
    public void setWebsite(List<Website> websiteList) {
        this.website = websiteList;
    }

    /**
     * Must stay in step with BCRContact(Parcel); flags are passed through only for name.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.imgPath);
        parcel.writeString(this.croppedImgPath);
        parcel.writeStringList(this.cardTextList);
        parcel.writeParcelable(this.name, flags);
        // writeTypedList writes element data without class names, so the reader must know each
        // element type, which is why each list has a fixed slot.
        parcel.writeTypedList(this.address);
        parcel.writeTypedList(this.company);
        parcel.writeTypedList(this.job);
        parcel.writeTypedList(this.email);
        parcel.writeTypedList(this.phone);
        parcel.writeTypedList(this.social);
        parcel.writeTypedList(this.website);
    }
}
