package com.ixmero.application.mvc.controller.activity.propurchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixnovik.framework.util.SharedPreferenceManager;
import com.ixmero.android.application.mvc.dataservice.pro.IxmeroPurchaseDataService_;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.application.mvc.controller.IxmeroApplication;

/**
 * 유료 결재 완료와 관련된 설정을 저장, 관리한다
 */
public class CertificationPreference extends SharedPreferenceManager {

    /**
     * The single instance stores everything in the preference file named
     * "certification_preference".
     */
    private CertificationPreference() {super("certification_preference");}

    /**
     * 해당 액티비티를 사용할 수 있는지 체크합니다.
     * *
     * @param activity 체크할 액티비티
     * @return 사용 가능하다면 true 반환, 불가능하다면 액티비티를 finish 시키고 false 반환
     */
    public static boolean canAvailableProActivity(Activity activity) {
        // Uses the expiry for the email of the current account. A false result also closes the
        // activity, so callers should return right after a false result.
        boolean isActivityAvailable = CertificationPreference.getInstance().isCertificated(activity);
        if (!isActivityAvailable) {
            activity.finish();
            return false;
        }
        return true;
    }

    /**
     * Singleton 생성자
     */
    private static CertificationPreference instance;

    /**
     * The instance is created lazily on first use.
     */
    public static CertificationPreference getInstance() {
        if (instance == null) {
            instance = new CertificationPreference();
        }
        return instance;
    }

    /**
     * 기준 시간
     *
     * @return 기준 시간 (초 단위)
     */
    public long getCertificationBaseTime() {
        // Whole seconds since the epoch, so it can be compared directly with stored expiry times
        // in seconds. For example, 1500000123456 ms becomes 1500000123.
        long CERTIFICATION_BASE_TIME = System.currentTimeMillis() / 1000;
        return CERTIFICATION_BASE_TIME;
    }

    /**
     * 인증과 관련된 키값 및 구글 공개키
     */
    public static final String PRODUCT_ID = "com.draradex.proto.pro49";
    private static final String KEY_GP_PUBLIC_KEY_01 = "MIIBIjANBgkqhki";
    private static final String KEY_GP_PUBLIC_KEY_02 = "G9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtbeZeOz46/sW2";
    private static final String KEY_GP_PUBLIC_KEY_03 = "AjDPw";
    private static final String KEY_GP_PUBLIC_KEY_04 = "cUx8ppPDOAHfhPlbFL4whJWJnTVX5+LG7";
    private static final String KEY_GP_PUBLIC_KEY_05 = "iImB1LbdEIfxdFD+6h8eRiqCvli1wXUp58bkvJ/n5WHMcnew6/qFxN";
    private static final String KEY_GP_PUBLIC_KEY_06 = "Ql9rrk2Jx30Jth9ftYrhr6ahSezpXx91CdMUdrFjJ5";
    private static final String KEY_GP_PUBLIC_KEY_07 = "AVnLQZbaismE29+DM6ciZm5qX7ZJNBl+6ZZuAzYd1Vq5tD6JZD6IraygmYkn1LQw+Pv0";
    private static final String KEY_GP_PUBLIC_KEY_08 = "DtQEdSNFyrBvRnsztqphZRge8MBHXS2SZdbSzldv";
    private static final String KEY_GP_PUBLIC_KEY_09 = "lwFzb+BVSXQYFLwSOn9O+HS7O0a8iHG";
    private static final String KEY_GP_PUBLIC_KEY_10 = "Slx2itXY5UfRlDl37jI4g3jYPgiotaGPeCDJX5FwVslHUkog4MJcevPwIDAQAB";
    private static final String KEY_CERTIFICATION_CODE = "key_certification_code";
    private static final String KEY_IS_SHOW_CONGRATULATE_DIALOG = "key_is_show_congratulate_dialog";
    private static final String KEY_LAST_DB_BACK_UP_TIME = "key_last_db_back_up_time";

    /*
     *  나눠서 둔 구글 공개키 조각들을 순서대로 이어 붙여 반환한다.
     */
    public String getGoolgePlayPublicKey() {
        // The pieces must be appended in numeric order, 01 through 10. Reordering or dropping one
        // changes the key that is returned.
        StringBuilder publicKey = new StringBuilder()
                .append(KEY_GP_PUBLIC_KEY_01)
                .append(KEY_GP_PUBLIC_KEY_02)
                .append(KEY_GP_PUBLIC_KEY_03)
                .append(KEY_GP_PUBLIC_KEY_04)
                .append(KEY_GP_PUBLIC_KEY_05)
                .append(KEY_GP_PUBLIC_KEY_06)
                .append(KEY_GP_PUBLIC_KEY_07)
                .append(KEY_GP_PUBLIC_KEY_08)
                .append(KEY_GP_PUBLIC_KEY_09)
                .append(KEY_GP_PUBLIC_KEY_10);
        return publicKey.toString();
    }

    /**
     * 마지막 DB back-up 마친 시간
     *
     * @param context context
     * @return back-up 마친 시간 (초 단위)
     */
    public long getLastDbBackUpTime(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Returns 0 when no backup time has been stored yet.
        long lastDbBackUpTime = sharedPreferences.getLong(KEY_LAST_DB_BACK_UP_TIME, 0L);
        return lastDbBackUpTime;
    }

    /**
     * 이 값이 true(Default)로 저장 되어있으면 성공 다이얼 로그를 띄어야한다.
     */
    private boolean getIsShowCongratulateDialog(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Returns true when nothing has been stored yet, so a user who has never been marked as
        // shown will see the dialog.
        boolean isCongratulate = sharedPreferences.getBoolean(KEY_IS_SHOW_CONGRATULATE_DIALOG, true);
        return isCongratulate;
    }

    /**
     * 이 값이 true(Default)로 저장 되어있으면 성공 다이얼 로그를 띄어야한다.
     *
     * @param isCongratulate : 성공 다이얼로그를 보여줘야하면 true, 보여줬으면 false;
     */
    public void setIsShowCongratulateDialog(Context context, boolean isCongratulate) {
        SharedPreferences.Editor editor = getEditor(context);
        // commit() writes synchronously before returning, so a read straight after sees the new
        // value.
        editor.putBoolean(KEY_IS_SHOW_CONGRATULATE_DIALOG, isCongratulate).commit();
    }

    /**
     * 마지막 DB back-up 마친 시간 업데이트
     *
     * @param context         context
     * @param lastDbBackUpTime back-up 마친 시간 (초 단위)
     */
    public void setLastDbBackUpTime(Context context, long lastDbBackUpTime) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(KEY_LAST_DB_BACK_UP_TIME, lastDbBackUpTime).commit();
    }

    /**
     * 구매 인증 코드
     *
     * @return 구매 인증 코드 (Default: null)
     */
    public String getCertificationCode(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Returns null when no code has been saved, so callers must handle null.
        String certificationCode = sharedPreferences.getString(KEY_CERTIFICATION_CODE, null);
        return certificationCode;
    }

    /**
     * 입력된 인증 코드의 형식이 네자리 영문 숫자 하이픈 네자리 영문숫자의 형식이면 true 반환, 아니라면 false 반환
     */
    public static boolean isMatchCertificationCode(String certificationCode) {
        // The TextUtils.isEmpty check rejects null before matches() runs. The \w class also
        // accepts underscore. "AB12-cd34" matches, while "AB12cd34" and "AB1-cd34" do not.
        return !TextUtils.isEmpty(certificationCode)
                && certificationCode.matches("^\\w{4}(-)\\w{4}$");
    }

    /**
     * 구매 인증 코드 설정
     */
    void setCertificationCode(Context context, String certificationCode) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(KEY_CERTIFICATION_CODE, certificationCode).commit();
    }

    /**
     * 현재 저장된 인증 기한을 바탕으로 인증 여부를 가져옵니다.
     * @return 인증되었으면 true, 아니면 false
     */
    public boolean isCertificated() {
        // Reads the account email through the application context, so this overload needs no
        // caller context.
        long certificatedExpiredAt = IxmeroPurchaseDataService_.getInstance_(IxmeroApplication.get().getApplicationContext())
                .getProExpiry(AccountHelper.from(IxmeroApplication.get().getApplicationContext()).getEmail());
        return isCertificated(certificatedExpiredAt);
    }

    /**
     * @return 인증되었으면 true, 아니면 false
     */
    public boolean isCertificated(Context context, String email) {
        long certificatedExpiredAt = IxmeroPurchaseDataService_.getInstance_(context)
                .getProExpiry(email);
        return isCertificated(certificatedExpiredAt);
    }

    /**
     * @return 인증되었으면 true, 아니면 false
     */
    public boolean isCertificated(Context context) {
        long certificatedExpiredAt = IxmeroPurchaseDataService_.getInstance_(context)
                .getProExpiry(AccountHelper.from(context).getEmail());
        return isCertificated(certificatedExpiredAt);
    }

    /**
     * @param certificatedExpiredAt 구매 인증 기한
     * @return 인증되었으면 true, 아니면 false
     */
    public boolean isCertificated(long certificatedExpiredAt) {
        // This is a strict comparison, so an expiry equal to the current second counts as expired.
        return getCertificationBaseTime() < certificatedExpiredAt;
    }

    /**
     * @return 사용자 성공 다이얼로그를 보여줘야하면 True, 아니면 False
     */
    public boolean isShowCongratulateDialog(Context context) {
        // The dialog shows only while the flag is still set and the account is currently
        // certified.
        return getIsShowCongratulateDialog(context) && isCertificated(context);
    }

    /**
     * 해당 유저의 인증 정보(무료, 구독, 영구) 제공
     */
    public ProductType getCertificatedProductType(Context context) {
        long certificatedExpiredAt = IxmeroPurchaseDataService_.getInstance_(context)
                .getProExpiry(AccountHelper.from(context).getEmail());

        return getCertificatedProductType(certificatedExpiredAt);
    }

    /**
     * @param certificatedExpiredAt 구매 인증 기한
     * @return ProductType
     */
    public ProductType getCertificatedProductType(long certificatedExpiredAt) {
        // Despite the name, this is a difference in seconds, not days. Anything at or above
        // 10000000000 seconds (about 317 years) left is treated as lifetime.
        long restDays = certificatedExpiredAt - getCertificationBaseTime();
        // A zero remainder falls through to SUBSCRIPTION, even though isCertificated reports false
        // for the same expiry.
        if (restDays < 0) {
            return ProductType.FREE;
        } else if (restDays < 10000000000L) {
            return ProductType.SUBSCRIPTION;
        } else {
            return ProductType.LIFETIME;
        }
    }

    public enum ProductType {
        FREE("free"),
        SUBSCRIPTION("subscription"),
        LIFETIME("lifetime"),;

        private String type;

        private ProductType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Returns the lowercase label, such as "free", rather than the constant name.
            return this.type;
        }
    }

}
