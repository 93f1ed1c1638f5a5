/*
 * Holds descriptive fields for one ECU and carries them across processes as a Parcelable. The
 * Parcel constructor reads the fields in the order writeToParcel writes them: one string, one int,
 * then five strings. Adding or reordering a field means changing both methods together; otherwise
 * unparcelled objects get shifted values. CREATOR is the hook Android's Parcel code uses to
 * rebuild instances and arrays. The fields are public and also have getters and setters;
 * IHyAgentImpl fills only ecuPn.
 */
package com.norvetro.gear;

import android.os.Parcel;
import android.os.Parcelable;

public class abup_AECU implements Parcelable {
    // ECU零件号
    public String ecuPn;
    // ECU ID
    public int ecuDid;
    // 软件版本号
    public String ecuSVer;
    // 硬件版本号
    public String ecuHVer;
    // 硬件序列号
    public String ecuHsn;
    // 供应商名称
    public String tieroneName;
    // 零件生产日期
    public String productDate;

    /**
     * Leaves every string null and ecuDid 0, which is what getEcuInfo returns for the fields it
     * does not set.
     */
    public abup_AECU() {

    }

    /**
     * Arguments follow the field order, which is also the parcel order.
     */
    public abup_AECU(String ecuPn, int ecuDid, String ecuSVer, String ecuHVer, String ecuHsn, String tieroneName, String productDate) {
        this.ecuPn = ecuPn;
        this.ecuDid = ecuDid;
        this.ecuSVer = ecuSVer;
        this.ecuHVer = ecuHVer;
        this.ecuHsn = ecuHsn;
        this.tieroneName = tieroneName;
        this.productDate = productDate;
    }


    /**
     * Must mirror writeToParcel step for step; a mismatched read order would put a string into the
     * wrong field.
     */
    protected abup_AECU(Parcel in) {
        ecuPn = in.readString();
        ecuDid = in.readInt();
        ecuSVer = in.readString();
        ecuHVer = in.readString();
        ecuHsn = in.readString();
        tieroneName = in.readString();
        productDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString gives the null back, so unset fields survive
        // the round trip.
        dest.writeString(ecuPn);
        dest.writeInt(ecuDid);
        dest.writeString(ecuSVer);
        dest.writeString(ecuHVer);
        dest.writeString(ecuHsn);
        dest.writeString(tieroneName);
        dest.writeString(productDate);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up a public static field with exactly this name when unparcelling.
     */
    public static final Creator<abup_AECU> CREATOR = new Creator<abup_AECU>() {
        @Override
        public abup_AECU createFromParcel(Parcel in) {
            return new abup_AECU(in);
        }

        @Override
        public abup_AECU[] newArray(int size) {
            // Returns an array whose slots are all null; the Parcel code fills them.
            return new abup_AECU[size];
        }
    };

    public String getEcuPn() {
        return ecuPn;
    }

    public void setEcuPn(String ecuPn) {
        this.ecuPn = ecuPn;
    }

    public int getEcuDid() {
        return ecuDid;
    }

    public void setEcuDid(int ecuDid) {
        this.ecuDid = ecuDid;
    }

    public String getEcuSVer() {
        return ecuSVer;
    }

    public void setEcuSVer(String ecuSVer) {
        this.ecuSVer = ecuSVer;
    }

    public String getEcuHVer() {
        return ecuHVer;
    }

    public void setEcuHVer(String ecuHVer) {
        this.ecuHVer = ecuHVer;
    }

    public String getEcuHsn() {
        return ecuHsn;
    }

    public void setEcuHsn(String ecuHsn) {
        this.ecuHsn = ecuHsn;
    }

    public String getTieroneName() {
        return tieroneName;
    }

    public void setTieroneName(String tieroneName) {
        this.tieroneName = tieroneName;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    @Override
    public String toString() {
        // Used for logging; unset strings print as 'null'.
        return "abup_AECU{" +
                "ecuPn='" + ecuPn + '\'' +
                ", ecuDid=" + ecuDid +
                ", ecuSVer='" + ecuSVer + '\'' +
                ", ecuHVer='" + ecuHVer + '\'' +
                ", ecuHsn='" + ecuHsn + '\'' +
                ", tieroneName='" + tieroneName + '\'' +
                ", productDate='" + productDate + '\'' +
                '}';
    }
}
