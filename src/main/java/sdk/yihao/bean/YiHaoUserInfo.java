/*
 * Holds the signed-in account and two values the user centre forms fill in later. The account is
 * fixed at login, and the other two start as empty strings rather than null.
 */
package sdk.yihao.bean;

/**
 * The signed-in user. Id card and phone are empty until the user centre stores them.
 */
public class YiHaoUserInfo {

    /**
     * Final, so the account only changes by creating a new user object at the next login.
     */
    private final String mAccount;
    private String mIdCardNumber = "";
    private String mPhone = "";

    public YiHaoUserInfo(String account) {
        mAccount = account;
    }

    public String getmAccount() {
        return mAccount;
    }

    public String getmIdCardNumber() {
        return mIdCardNumber;
    }

    public void setmIdCardNumber(String idCardNumber) {
        mIdCardNumber = idCardNumber;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String phone) {
        mPhone = phone;
    }
}
