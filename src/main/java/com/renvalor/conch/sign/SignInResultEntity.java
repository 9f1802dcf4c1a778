/*
 * Parcelable holder for the sign-in status reply: coin count, date, status, day count and a nested
 * reward block. Both classes write their fields in a fixed order in writeToParcel and read them
 * back in that same order in their Parcel constructor. Each exposes a CREATOR that rebuilds
 * instances from a parcel. Plain setters and getters expose each field without validation.
 */
package com.renvalor.conch.sign;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInResultEntity implements Parcelable {

    private int coins;
    private String date;
    private int status;
    private int days;
    private RewardsEntity rewards;

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setRewards(RewardsEntity rewards) {
        this.rewards = rewards;
    }

    public int getCoins() {
        return coins;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public int getDays() {
        return days;
    }

    public RewardsEntity getRewards() {
        return rewards;
    }

    /**
     * Reward settings for a sign-in cycle; the sign-in screen reads only the two stage amounts.
     */
    public static class RewardsEntity implements Parcelable {

        private int daily_type;
        private int daily_amount;
        private int stage_size;
        private int stage_type;
        private int stage_ticket_amount;
        private int stage_trust_amount;

        public int getDaily_type() {
            return daily_type;
        }

        public void setDaily_type(int daily_type) {
            this.daily_type = daily_type;
        }

        public int getDaily_amount() {
            return daily_amount;
        }

        public void setDaily_amount(int daily_amount) {
            this.daily_amount = daily_amount;
        }

        public int getStage_size() {
            return stage_size;
        }

        public void setStage_size(int stage_size) {
            this.stage_size = stage_size;
        }

        public int getStage_type() {
            return stage_type;
        }

        public void setStage_type(int stage_type) {
            this.stage_type = stage_type;
        }

        public int getStage_ticket_amount() {
            return stage_ticket_amount;
        }

        public void setStage_ticket_amount(int stage_ticket_amount) {
            this.stage_ticket_amount = stage_ticket_amount;
        }

        public int getStage_trust_amount() {
            return stage_trust_amount;
        }

        public void setStage_trust_amount(int stage_trust_amount) {
            this.stage_trust_amount = stage_trust_amount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six ints are written in declaration order, and the Parcel constructor must read the
            // same six in the same order. Otherwise every later field shifts; for example,
            // swapping the first two reads would put daily_amount into daily_type.
            dest.writeInt(this.daily_type);
            dest.writeInt(this.daily_amount);
            dest.writeInt(this.stage_size);
            dest.writeInt(this.stage_type);
            dest.writeInt(this.stage_ticket_amount);
            dest.writeInt(this.stage_trust_amount);
        }

        /**
         * The empty constructor leaves all six amounts at zero until they are set.
         */
        public RewardsEntity() {
        }

        protected RewardsEntity(Parcel in) {
            this.daily_type = in.readInt();
            this.daily_amount = in.readInt();
            this.stage_size = in.readInt();
            this.stage_type = in.readInt();
            this.stage_ticket_amount = in.readInt();
            this.stage_trust_amount = in.readInt();
        }

        /**
         * Lets a parcel reader rebuild rewards, which the outer readParcelable call relies on.
         */
        public static final Parcelable.Creator<RewardsEntity> CREATOR = new Parcelable.Creator<RewardsEntity>() {
            @Override
            public RewardsEntity createFromParcel(Parcel source) {
                return new RewardsEntity(source);
            }

            @Override
            public RewardsEntity[] newArray(int size) {
                return new RewardsEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.coins);
        // writeString accepts a null date and readString returns it as null, so the date may be
        // absent after a round trip.
        dest.writeString(this.date);
        dest.writeInt(this.status);
        dest.writeInt(this.days);
        // Writes the reward block with its class name, or a null marker when rewards is null, so a
        // missing block round-trips as null.
        dest.writeParcelable(this.rewards, 0);
    }

    /**
     * A fresh instance has zero counts, a null date and null rewards until the setters run.
     */
    public SignInResultEntity() {
    }

    protected SignInResultEntity(Parcel in) {
        this.coins = in.readInt();
        this.date = in.readString();
        this.status = in.readInt();
        this.days = in.readInt();
        // The nested class's loader is supplied so readParcelable can find RewardsEntity by name
        // when unparceling.
        this.rewards = in.readParcelable(RewardsEntity.class.getClassLoader());
    }

    /**
     * Recreates the reply from a parcel; newArray only allocates, leaving every element null.
     */
    public static final Parcelable.Creator<SignInResultEntity> CREATOR = new Parcelable.Creator<SignInResultEntity>() {
        @Override
        public SignInResultEntity createFromParcel(Parcel source) {
            return new SignInResultEntity(source);
        }

        @Override
        public SignInResultEntity[] newArray(int size) {
            return new SignInResultEntity[size];
        }
    };
}
