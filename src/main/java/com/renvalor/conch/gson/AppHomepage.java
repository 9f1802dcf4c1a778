/*
 * Models the home page data: a loan status with tip text and image, an order reference, a banner
 * list, a Category list and a channel entry with image, link and hidden flag. Each nested type is
 * its own Parcelable. The outer writeToParcel and Parcel constructor nest them in one fixed order,
 * using writeParcelable/readParcelable for single objects and writeTypedList/createTypedArrayList
 * for lists. The no-arg constructor gives every reference a non-null default, so a freshly built
 * object can be read before any data is filled in.
 */
package com.renvalor.conch.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class AppHomepage implements Parcelable {

    /**
     * Starts at 1 in the no-arg constructor and crosses the Parcel as a plain int.
     */
    public int can_loan_status;
    public String loan_tip;
    public String loan_tip_img;
    /**
     * Private; reached through setLoan_info and getLoanInfo, and rebuilt from a Parcel by
     * readParcelable.
     */
    private AppHomepage.LoanInfoEntity loan_info;
    private List<AppHomepage.BannersEntity> banners;
    /**
     * Has a getter but no setter, so it is filled only by the no-arg constructor or by the Parcel
     * constructor.
     */
    private List<Category> shop_list;
    private StudentsChannel students_channel;


    public void setLoan_info(LoanInfoEntity loan_info) {
        this.loan_info = loan_info;
    }

    public void setBanners(List<BannersEntity> banners) {
        this.banners = banners;
    }

    public int getCan_loan_status() {
        return can_loan_status;
    }

    public void setCan_loan_status(int can_loan_status) {
        this.can_loan_status = can_loan_status;
    }

    public AppHomepage.LoanInfoEntity getLoanInfo() {
        return loan_info;
    }

    public List<AppHomepage.BannersEntity> getBanners() {
        return banners;
    }

    /**
     * Image, link and a hidden flag. The no-arg constructor starts with hidden set to true, so an
     * entry built without data stays hidden until the flag is set to false.
     */
    public static class StudentsChannel implements Parcelable {
        public String image_url;
        public String target_url;
        public boolean hidden;

        public StudentsChannel(){
            image_url = "";
            target_url = "";
            hidden = true;
        }

        protected StudentsChannel(Parcel in) {
            image_url = in.readString();
            target_url = in.readString();
            // The flag is read back from a single byte, so any nonzero value is true.
            hidden = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image_url);
            dest.writeString(target_url);
            dest.writeByte((byte) (hidden ? 1 : 0));
        }

        public static final Creator<StudentsChannel> CREATOR = new Creator<StudentsChannel>() {
            @Override
            public StudentsChannel createFromParcel(Parcel in) {
                return new StudentsChannel(in);
            }

            @Override
            public StudentsChannel[] newArray(int size) {
                return new StudentsChannel[size];
            }
        };
    }

    /**
     * Width and height are kept as Strings, so nothing is parsed here. The empty constructor
     * leaves the Strings null and id and type at 0.
     */
    public static class BannersEntity implements Parcelable {

        private int id;
        private String title;
        private String img;
        private String width;
        private String height;
        private int type;
        private String url;

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The fields are written in the same order the Parcel constructor reads them: int,
            // four Strings, int, String. Moving any write would misalign every read after it.
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.img);
            dest.writeString(this.width);
            dest.writeString(this.height);
            dest.writeInt(this.type);
            dest.writeString(this.url);
        }

        public BannersEntity() {
        }

        protected BannersEntity(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.img = in.readString();
            this.width = in.readString();
            this.height = in.readString();
            this.type = in.readInt();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<BannersEntity> CREATOR = new Parcelable.Creator<BannersEntity>() {
            @Override
            public BannersEntity createFromParcel(Parcel source) {
                return new BannersEntity(source);
            }

            @Override
            public BannersEntity[] newArray(int size) {
                return new BannersEntity[size];
            }
        };
    }

    /**
     * Two ints. The empty constructor leaves both at 0, so a default AppHomepage reports order id
     * 0 and type 0.
     */
    public static class LoanInfoEntity implements Parcelable {
        private int order_id;
        private int order_type;

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getOrderId() {
            return order_id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public LoanInfoEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.order_id);
            dest.writeInt(this.order_type);
        }

        protected LoanInfoEntity(Parcel in) {
            this.order_id = in.readInt();
            this.order_type = in.readInt();
        }

        public static final Parcelable.Creator<LoanInfoEntity> CREATOR = new Parcelable.Creator<LoanInfoEntity>() {
            @Override
            public LoanInfoEntity createFromParcel(Parcel source) {
                return new LoanInfoEntity(source);
            }

            @Override
            public LoanInfoEntity[] newArray(int size) {
                return new LoanInfoEntity[size];
            }
        };
    }

    /**
     * Lists start empty rather than null and the nested objects are new instances, so callers can
     * iterate getBanners or getShop_list on a default object without null checks.
     */
    public AppHomepage() {
        can_loan_status = 1;
        loan_tip = "";
        loan_tip_img = "";
        loan_info = new AppHomepage.LoanInfoEntity();
        banners = new ArrayList<>();
        shop_list = new ArrayList<>();
        students_channel = new StudentsChannel();
    }

    protected AppHomepage(Parcel in) {
        can_loan_status = in.readInt();
        loan_tip = in.readString();
        loan_tip_img = in.readString();
        // readParcelable needs the nested type's own class loader to find its CREATOR; if null was
        // written, null comes back.
        loan_info = in.readParcelable(LoanInfoEntity.class.getClassLoader());
        // Pairs with writeTypedList. A list written as null is read back as null, not as an empty
        // list.
        banners = in.createTypedArrayList(BannersEntity.CREATOR);
        shop_list = in.createTypedArrayList(Category.CREATOR);
        students_channel = in.readParcelable(StudentsChannel.class.getClassLoader());
    }

    public static final Creator<AppHomepage> CREATOR = new Creator<AppHomepage>() {
        @Override
        public AppHomepage createFromParcel(Parcel in) {
            return new AppHomepage(in);
        }

        @Override
        public AppHomepage[] newArray(int size) {
            return new AppHomepage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: status, two Strings, loan info, banners, shop list, channel. This is
        // exactly the order the Parcel constructor reads.
        dest.writeInt(can_loan_status);
        dest.writeString(loan_tip);
        dest.writeString(loan_tip_img);
        // The flags are passed on so the nested objects are written with the same context as this
        // one.
        dest.writeParcelable(loan_info, flags);
        dest.writeTypedList(banners);
        dest.writeTypedList(shop_list);
        dest.writeParcelable(students_channel, flags);
    }

    /**
     * Returns the field itself, so changes the caller makes to the list change this object.
     */
    public List<Category> getShop_list() {
        return shop_list;
    }

    public StudentsChannel getStudents_channel() {
        return students_channel;
    }

    public void setStudents_channel(StudentsChannel students_channel) {
        this.students_channel = students_channel;
    }
}
