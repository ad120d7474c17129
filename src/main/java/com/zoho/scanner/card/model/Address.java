package com.zoho.scanner.card.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class represent the address object . It contains following params .
 * <br>
 * <li>city   - city of the address.</li>
 * <li>country - country of the address.</li>
 * <li>fullAddress   - full address of the address.</li>
 * <li>state - state of the address.</li>
 * <li>street - street of the address.</li>
 * <li>type - type of the address  EX: Home, Work, Other.</li>
 * <li>zipCode - zipCode of the address.</li>
 */
public class Address implements Parcelable {

    public String city;
    public String country;
    public String state;
    public String street;
    public String zipCode;
    public String fullAddress;
    public int type;
    /**
     * Rebuilds an Address by reading fields in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        public Address createFromParcel(Parcel parcel) {
            return new Address(parcel);
        }

        public Address[] newArray(int i) {
            return new Address[i];
        }
    };

    /**
     * There are three types of address (home, work, other).
     * <li> OTHER- It represents the general address</li>
     * <li> WORK - It represents the work address</li>
     * <li> HOME - It represents the home address</li>
     */

    public static  class Type{
        public static final int HOME=1;
        public static final int WORK=2;
        public static final int OTHER=3;
    }

    /**
     * Address object contains city,country,state,street,zipcode,full address,and type .These fields represent
     * the address of the card.
     * The type of the address is a plain integer, but there are constants provided
     * to identify the address type.{see: {@link com.zoho.scanner.card.model.Address.Type}}:
     */
    public Address() {
    }

    /**
     * Read order must match writeToParcel: six strings, then the type int. Reordering either side
     * shifts every later field.
     */
    public Address(Parcel parcel) {
        this.city = parcel.readString();
        this.country = parcel.readString();
        this.state = parcel.readString();
        this.street = parcel.readString();
        this.zipCode = parcel.readString();
        this.fullAddress = parcel.readString();
        // Type is read last, so a parcel written with a different field order yields wrong values
        // rather than an error.
        this.type = parcel.readInt();
    }

    public Address(String city, String country, String state, String street, String zipCode, String fullAddress, int type) {
        this.city = city;
        this.country = country;
        this.state = state;
        this.street = street;
        this.zipCode = zipCode;
        this.fullAddress = fullAddress;
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * It returns the city of the address trimmed.
     */
    public String getCity() {
        // The getters trim but the fields keep the raw text, so direct field reads may show extra
        // spaces; null passes through unchanged.
        return this.city != null ? this.city.trim() : this.city;
    }

    /**
     * It returns the country of the address trimmed.
     */
    public String getCountry() {
        return this.country != null ? this.country.trim() : this.country;
    }

    /**
     * It returns the full address of the address trimmed.
     */
    public String getFullAddress() {
        return this.fullAddress != null ? this.fullAddress.trim() : this.fullAddress;
    }

    /**
     * It returns the state of the address trimmed.
     */
    public String getState() {
        return this.state != null ? this.state.trim() : this.state;
    }

    /**
     * It returns the street of the address trimmed.
     */
    public String getStreet() {
        return this.street != null ? this.street.trim() : this.street;
    }

    /**
     * It returns the type of the address.
     */
    public int getType() {
        return this.type;
    }

    /**
     * It returns the zipCode of the address trimmed.
     */
    public String getZipCode() {
        return this.zipCode != null ? this.zipCode.trim() : this.zipCode;
    }

    /**
     * It sets the city for the address.
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * It sets the country for the address.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * It sets the fullAddress for the address.
     */
    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    /**
     * It sets the state for the address.
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * It sets the street for the address.
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * It sets the type for the address.
     * The value should be {@link com.zoho.scanner.card.model.Address.Type#HOME}
     * or{@link com.zoho.scanner.card.model.Address.Type#OTHER} or {@link com.zoho.scanner.card.model.Address.Type#WORK}.
     */
    public void setType(int type) {
        // Any int is accepted here; nothing checks it against Type.HOME, WORK or OTHER.
        this.type = type;
    }

    /**
     * It sets the zipCode for the address.
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Must stay in step with Address(Parcel): same fields, same order, same types.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.city);
        parcel.writeString(this.country);
        parcel.writeString(this.state);
        parcel.writeString(this.street);
        parcel.writeString(this.zipCode);
        parcel.writeString(this.fullAddress);
        parcel.writeInt(this.type);
    }
}
