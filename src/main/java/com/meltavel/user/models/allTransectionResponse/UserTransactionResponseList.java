/*
 * Holds one transaction row parsed from JSON (amounts, balances, identifiers, status and time
 * strings) and lets Android pass it between components as a Parcelable. Gson fills the fields by
 * their @SerializedName keys. writeToParcel flattens them in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two nullable
 * Integer fields travel behind a one-byte presence flag, while strings and primitive doubles are
 * written directly.
 */
package com.meltavel.user.models.allTransectionResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserTransactionResponseList implements Parcelable {

    @SerializedName("payment_method")
    @Expose
    private String payment_method;

    /**
     * Primitive doubles, like balance and amount, fall back to 0.0 when their key is missing, so a
     * zero cannot be told apart from an absent value; only the Integer fields can be null.
     */
    @SerializedName("rev_balance")
    @Expose
    private double rev_balance;

    @SerializedName("balance")
    @Expose
    private double balance;
    @SerializedName("transaction_id")
    @Expose
    private Integer transactionId;
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("transaction_amount_type")
    @Expose
    private String transactionAmountType;
    @SerializedName("transaction_type")
    @Expose
    private String transactionType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * Matched to the upper-case key TXNID. Gson compares keys case-sensitively, so a txnid key
     * would leave this null.
     */
    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("transaction_type_id")
    @Expose
    private Integer transaction_type_id;


    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public double getRev_balance() {
        return rev_balance;
    }

    public void setRev_balance(double rev_balance) {
        this.rev_balance = rev_balance;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTransactionAmountType() {
        return transactionAmountType;
    }

    public void setTransactionAmountType(String transactionAmountType) {
        this.transactionAmountType = transactionAmountType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public Integer getTransaction_type_id() {
        return transaction_type_id;
    }

    public void setTransaction_type_id(Integer transaction_type_id) {
        this.transaction_type_id = transaction_type_id;
    }


    /**
     * Reads must mirror writeToParcel exactly: balance, type id, TXNID, time, transaction id,
     * amount, created, amount type, type, status, payment method, reserve balance. A new field
     * has to go in the same position in
     * both methods, or every later read is misaligned.
     */
    protected UserTransactionResponseList(Parcel in) {
        balance = in.readDouble();
        // Flag byte 0 means the writer saw null, and then no int follows; reading an int
        // regardless would shift every later field.
        if (in.readByte() == 0) {
            transaction_type_id = null;
        } else {
            transaction_type_id = in.readInt();
        }
        // Strings need no flag, because Parcel.writeString records null itself and readString
        // returns it as null.
        TXNID = in.readString();
        time = in.readString();
        // Same presence flag as transaction_type_id, in the same position as on the write side.
        if (in.readByte() == 0) {
            transactionId = null;
        } else {
            transactionId = in.readInt();
        }
        amount = in.readDouble();
        created = in.readString();
        transactionAmountType = in.readString();
        transactionType = in.readString();
        status = in.readString();
        payment_method = in.readString();
        rev_balance = in.readDouble();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds instances,
     * for example from an Intent extra, so the field must keep that name.
     */
    public static final Creator<UserTransactionResponseList> CREATOR = new Creator<UserTransactionResponseList>() {
        @Override
        public UserTransactionResponseList createFromParcel(Parcel in) {
            return new UserTransactionResponseList(in);
        }

        @Override
        public UserTransactionResponseList[] newArray(int size) {
            // Returns an array of nulls that the Parcel code fills when reading a typed array or
            // list.
            return new UserTransactionResponseList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * The flags argument i is unused. For balance 50.0, transaction_type_id null and transactionId
     * 42, the stream begins 50.0, byte 0, TXNID, time, byte 1, int 42, then amount and the rest.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(balance);
        if (transaction_type_id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(transaction_type_id);
        }
        parcel.writeString(TXNID);
        parcel.writeString(time);
        if (transactionId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(transactionId);
        }
        parcel.writeDouble(amount);
        parcel.writeString(created);
        parcel.writeString(transactionAmountType);
        parcel.writeString(transactionType);
        parcel.writeString(status);
        parcel.writeString(payment_method);
        // Written last to match the constructor's final read; a new field goes after it on both
        // sides.
        parcel.writeDouble(rev_balance);
    }
}
