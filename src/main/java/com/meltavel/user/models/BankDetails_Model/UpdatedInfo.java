/*
 * Holds the account details returned under updatedBankInfo and lets them travel between Android
 * components as a Parcelable. Gson fills the fields from JSON through the public no-argument
 * constructor, while writeToParcel and the protected Parcel constructor flatten and rebuild an
 * instance field by field. Those two methods must visit the same 23 fields in the same order,
 * because a Parcel is read back sequentially with no field names. CREATOR is the hook Android
 * calls to run that constructor when unparcelling.
 */
package com.meltavel.user.models.BankDetails_Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatedInfo implements Parcelable {

    /**
     * user_id is a String here but an Integer in BankList_Model, so the same server key is parsed
     * differently by the two models.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("account_holder_name")
    @Expose
    private String accountHolderName;

    @SerializedName("is_default")
    @Expose
    private Integer isDefault;

    @SerializedName("OriginalAccountNumber")
    @Expose
    private String originalAccountNumber;

    @SerializedName("OriginalSortCode")
    @Expose
    private String originalSortCode;

    /**
     * IsCorrect and IsDirectDebitCapable are Boolean here, so the JSON must carry true or false; a
     * numeric value such as 1 makes Gson throw instead of converting.
     */
    @SerializedName("IsCorrect")
    @Expose
    private Boolean isCorrect;

    @SerializedName("IsDirectDebitCapable")
    @Expose
    private Boolean isDirectDebitCapable;

    @SerializedName("StatusInformation")
    @Expose
    private String statusInformation;

    @SerializedName("CorrectedSortCode")
    @Expose
    private String correctedSortCode;

    @SerializedName("CorrectedAccountNumber")
    @Expose
    private String correctedAccountNumber;

    @SerializedName("IBAN")
    @Expose
    private String iBAN;

    @SerializedName("Bank")
    @Expose
    private String bank;

    @SerializedName("BankBIC")
    @Expose
    private String bankBIC;

    @SerializedName("Branch")
    @Expose
    private String branch;

    @SerializedName("BranchBIC")
    @Expose
    private String branchBIC;

    @SerializedName("ContactAddressLine1")
    @Expose
    private String contactAddressLine1;

    @SerializedName("ContactAddressLine2")
    @Expose
    private String contactAddressLine2;

    @SerializedName("ContactPostTown")
    @Expose
    private String contactPostTown;

    @SerializedName("ContactPostcode")
    @Expose
    private String contactPostcode;

    @SerializedName("ContactPhone")
    @Expose
    private String contactPhone;

    @SerializedName("ContactFax")
    @Expose
    private String contactFax;

    /**
     * status is a key that BankList_Model does not carry, while that model's created and modified
     * keys are absent here.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each readValue returns the next
     * value in write order, and the cast assumes its type: if isDefault and originalAccountNumber
     * were swapped in only one of the two methods, the third value would be an Integer cast to
     * String and throw ClassCastException. Values written as null come back as null, because
     * writeValue records a null marker.
     */
    protected UpdatedInfo(Parcel in) {
        userId = (String) in.readValue(String.class.getClassLoader());
        accountHolderName = (String) in.readValue(String.class.getClassLoader());
        isDefault = (Integer) in.readValue(Integer.class.getClassLoader());
        originalAccountNumber = (String) in.readValue(String.class.getClassLoader());
        originalSortCode = (String) in.readValue(String.class.getClassLoader());
        isCorrect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isDirectDebitCapable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        statusInformation = (String) in.readValue(String.class.getClassLoader());
        correctedSortCode = (String) in.readValue(String.class.getClassLoader());
        correctedAccountNumber = (String) in.readValue(String.class.getClassLoader());
        iBAN = (String) in.readValue(String.class.getClassLoader());
        bank = (String) in.readValue(String.class.getClassLoader());
        bankBIC = (String) in.readValue(String.class.getClassLoader());
        branch = (String) in.readValue(String.class.getClassLoader());
        branchBIC = (String) in.readValue(String.class.getClassLoader());
        contactAddressLine1 = (String) in.readValue(String.class.getClassLoader());
        contactAddressLine2 = (String) in.readValue(String.class.getClassLoader());
        contactPostTown = (String) in.readValue(String.class.getClassLoader());
        contactPostcode = (String) in.readValue(String.class.getClassLoader());
        contactPhone = (String) in.readValue(String.class.getClassLoader());
        contactFax = (String) in.readValue(String.class.getClassLoader());
        // status and id are read last because they were written last; a new field must be added at
        // the same position in both methods.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Used by Gson and by code that builds an instance through the setters; declaring the Parcel
     * constructor removes Java's implicit default one, so deleting this breaks every new
     * UpdatedInfo() call.
     */
    public UpdatedInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getOriginalAccountNumber() {
        return originalAccountNumber;
    }

    public void setOriginalAccountNumber(String originalAccountNumber) {
        this.originalAccountNumber = originalAccountNumber;
    }

    public String getOriginalSortCode() {
        return originalSortCode;
    }

    public void setOriginalSortCode(String originalSortCode) {
        this.originalSortCode = originalSortCode;
    }

    /**
     * Returns the Boolean as stored, which is null when the reply lacked the key; unboxing it in a
     * condition then throws NullPointerException.
     */
    public Boolean getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(Boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public Boolean getIsDirectDebitCapable() {
        return isDirectDebitCapable;
    }

    public void setIsDirectDebitCapable(Boolean isDirectDebitCapable) {
        this.isDirectDebitCapable = isDirectDebitCapable;
    }

    public String getStatusInformation() {
        return statusInformation;
    }

    public void setStatusInformation(String statusInformation) {
        this.statusInformation = statusInformation;
    }

    public String getCorrectedSortCode() {
        return correctedSortCode;
    }

    public void setCorrectedSortCode(String correctedSortCode) {
        this.correctedSortCode = correctedSortCode;
    }

    public String getCorrectedAccountNumber() {
        return correctedAccountNumber;
    }

    public void setCorrectedAccountNumber(String correctedAccountNumber) {
        this.correctedAccountNumber = correctedAccountNumber;
    }

    public String getIBAN() {
        return iBAN;
    }

    public void setIBAN(String iBAN) {
        this.iBAN = iBAN;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankBIC() {
        return bankBIC;
    }

    public void setBankBIC(String bankBIC) {
        this.bankBIC = bankBIC;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBranchBIC() {
        return branchBIC;
    }

    public void setBranchBIC(String branchBIC) {
        this.branchBIC = branchBIC;
    }

    public String getContactAddressLine1() {
        return contactAddressLine1;
    }

    public void setContactAddressLine1(String contactAddressLine1) {
        this.contactAddressLine1 = contactAddressLine1;
    }

    public String getContactAddressLine2() {
        return contactAddressLine2;
    }

    public void setContactAddressLine2(String contactAddressLine2) {
        this.contactAddressLine2 = contactAddressLine2;
    }

    public String getContactPostTown() {
        return contactPostTown;
    }

    public void setContactPostTown(String contactPostTown) {
        this.contactPostTown = contactPostTown;
    }

    public String getContactPostcode() {
        return contactPostcode;
    }

    public void setContactPostcode(String contactPostcode) {
        this.contactPostcode = contactPostcode;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactFax() {
        return contactFax;
    }

    public void setContactFax(String contactFax) {
        this.contactFax = contactFax;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only case that needs the
     * CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 23 fields in the order the Parcel constructor reads them. writeValue stores a
     * type tag before each value, which is how nulls and the boxed Integer and Boolean values
     * survive the trip; nothing written here depends on flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(accountHolderName);
        dest.writeValue(isDefault);
        dest.writeValue(originalAccountNumber);
        dest.writeValue(originalSortCode);
        dest.writeValue(isCorrect);
        dest.writeValue(isDirectDebitCapable);
        dest.writeValue(statusInformation);
        dest.writeValue(correctedSortCode);
        dest.writeValue(correctedAccountNumber);
        dest.writeValue(iBAN);
        dest.writeValue(bank);
        dest.writeValue(bankBIC);
        dest.writeValue(branch);
        dest.writeValue(branchBIC);
        dest.writeValue(contactAddressLine1);
        dest.writeValue(contactAddressLine2);
        dest.writeValue(contactPostTown);
        dest.writeValue(contactPostcode);
        dest.writeValue(contactPhone);
        dest.writeValue(contactFax);
        dest.writeValue(status);
        dest.writeValue(id);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so renaming
     * it or making it non-static breaks reading an UpdatedInfo back from an Intent or Bundle.
     */
    public static final Parcelable.Creator<UpdatedInfo> CREATOR = new Parcelable.Creator<UpdatedInfo>() {
        @Override
        public UpdatedInfo createFromParcel(Parcel in) {
            return new UpdatedInfo(in);
        }

        @Override
        public UpdatedInfo[] newArray(int size) {
            return new UpdatedInfo[size];
        }
    };
}
