package com.renvalor.conch.sign;

/**
 * Result of /activity/signin: the member's coins, signed-in days and sign-in status
 * (1 = already signed in today).
 */
public class SignInEntity {

    private int coins;
    private int days;
    private int status;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
