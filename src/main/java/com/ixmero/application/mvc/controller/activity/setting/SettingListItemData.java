/*
 * Holds one row of a settings list, either a category header or a detail row, copying its values
 * out of the builder it is given. The kind follows the last builder setter called:
 * setCategroyBuilder marks a category and clears the detail builder and id, while setDetailBuilder
 * marks a detail and clears the category builder. CategoryBuilder and DetailBuilder gather values
 * through chained setters before a row is made. The int constants give detail rows distinct ids
 * that callers compare against getDetailId.
 */
package com.ixmero.application.mvc.controller.activity.setting;

import com.ixnovik.framework.widget.adapterview.ItemData;

/**
 * 설정화면의 Category,Detail 조합을 이용하여 설정화면을 구성하기 위한 DataClass
 * 예) 타이트정보 Category, 버전정보 Detail
 *     알림설정 Category, 알림on-off Detail, 알림 설정시간 Detail...
 *
 * 1. SettingListItemData Instance를 생성한다.
 * 2. List<SettingListItemData> datas = new ArrayList<SettingListItemData>() 생성한다.
 * 3. 2번의 List에 SettingListItemData 인스턴스를 순서대로 add 한다.
 * 4. 이 List를 ManjongAdapter에 세팅한다.
 * 5. 4번의 ManjongAdapter을 ListView에 전달한다.
 *
 * @see ManjongAdapter - Context, Class, ItemDatas를 받아 List 사용시 중복코드를 줄여주기 위한 Adapter
 */
public class SettingListItemData extends ItemData {

    /**
     * Once a builder setter has run, only one of these two is non-null; the setter clears the
     * other.
     */
    private CategoryBuilder categoryBuilder;
    private DetailBuilder detailBuilder;

    /**
     * False until a builder is set, so a row from the no-argument constructor reads as a detail
     * row with empty values.
     */
    private boolean isCategory;
    /**
     * Starts true; only setEnabled changes it.
     */
    private boolean isEnabled = true;
    /**
     * 아래 변수들은 DetailListItem을 위해 사용되는 변수들입니다.
     */
    public final static int NO_DETAIL_ID = -1;
    /**
     * Defaults to NO_DETAIL_ID; setCategroyBuilder resets it to -1, while setDetailBuilder leaves
     * it untouched.
     */
    private int detailId = NO_DETAIL_ID;
    private CharSequence categoryTitle;
    private int detailIcon;
    private CharSequence detailTitle;
    private CharSequence detailSubTitle;
    private int detailSubIcon;


    /**
     * Leaves every field at its default until a builder setter runs.
     */
    public SettingListItemData() {}

    public SettingListItemData(CategoryBuilder categoryBuilder) {
        this.setCategroyBuilder(categoryBuilder);
    }

    public SettingListItemData(DetailBuilder detailBuilder) {
        this.setDetailBuilder(detailBuilder);
    }


    public CategoryBuilder getCategoryBuilder() {
        return categoryBuilder;
    }

    public CharSequence getCategoryTitle() {
        return categoryTitle;
    }

    public DetailBuilder getDetailBuilder() {
        return detailBuilder;
    }

    public boolean isCategory() {
        return isCategory;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public int getDetailIcon() {
        return detailIcon;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getDetailSubIcon() {
        return detailSubIcon;
    }

    public CharSequence getDetailSubTitle() {
        return detailSubTitle;
    }

    public CharSequence getDetailTitle() {
        return detailTitle;
    }

    /**
     * The title is read from the builder once here, so later edits to the builder do not change
     * categoryTitle.
     */
    public SettingListItemData setCategroyBuilder(CategoryBuilder categoryBuilder) {
        this.isCategory = true;
        // Resets the id so a row switched from detail to category does not keep its old detail id.
        this.detailId = NO_DETAIL_ID;
        this.categoryBuilder = categoryBuilder;
        this.detailBuilder = null;
        this.categoryTitle = categoryBuilder.getCategoryTitle();

        // Category으로 등록하고 categoryBuilder data로 세팅

        return this;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    /**
     * Unlike the category setter, this keeps detailId and categoryTitle as they were, so
     * setDetailId works before or after it.
     */
    public SettingListItemData setDetailBuilder(DetailBuilder detailBuilder) {
        this.isCategory = false;
        this.categoryBuilder = null;
        this.detailBuilder = detailBuilder;

        // detailItem으로 등록하고 detailBuilder data로 세팅
        this.detailIcon = detailBuilder.getDetailIcon();
        // Values are copied once here, so later builder edits do not reach the row; an icon never
        // set on the builder arrives as -1.
        this.detailTitle = detailBuilder.getDetailTitle();
        this.detailSubTitle = detailBuilder.getDetailSubTitle();
        this.detailSubIcon = detailBuilder.getDetailSubIcon();

        return this;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }


    /**
     * 설정 Activity의 Category:항목 을 생성할 때 필요한 DataBuilder
     *
     */
    public static class CategoryBuilder {

        private CharSequence categoryTitle = null;

        public CharSequence getCategoryTitle() {
            return categoryTitle;
        }

        public CategoryBuilder setCategoryTitle(CharSequence categoryTitle) {
            this.categoryTitle = categoryTitle;
            return this;
        }
    }

    /**
     * 설정 Activity의 Detail:항목 을 생성할 때 필요한 DataBuilder
     *
     */
    public static class DetailBuilder {
        /**
         * -1, the same value as NO_ICON_ID, stands for an icon that was never set.
         */
        private int detailIcon = -1;
        private CharSequence detailTitle = null;
        private CharSequence detailSubTitle = null;
        private int detailSubIcon = -1;

        public int getDetailSubIcon() {
            return detailSubIcon;
        }

        public DetailBuilder setDetailSubIcon(int detailSubIcon) {
            this.detailSubIcon = detailSubIcon;
            return this;
        }
        public int getDetailIcon() {
            return detailIcon;
        }

        public CharSequence getDetailSubTitle() {
            return detailSubTitle;
        }

        public CharSequence getDetailTitle() {
            return detailTitle;
        }

        public DetailBuilder setDetailIcon(int detailIcon) {
            this.detailIcon = detailIcon;
            return this;
        }

        public DetailBuilder setDetailSubTitle(CharSequence detailSubTitle) {
            this.detailSubTitle = detailSubTitle;
            return this;
        }

        public DetailBuilder setDetailTitle(CharSequence detailTitle) {
            this.detailTitle = detailTitle;
            return this;
        }




    }

    public static final int NO_ICON_ID = -1;

    /**
     * Ids are not contiguous; no constant here takes 3, 5, 6, 10 or 17 to 19, and each new row
     * needs a value not already used so lookups by id stay unambiguous.
     */
    public static final int DETAIL_ID_SETTING_VERSION_INFO = 0;
    public static final int DETAIL_ID_SETTING_NOTI_TIME    = 1;
    public static final int DETAIL_ID_SETTING_FINISH_TIME    = 2;

    public static final int DETAIL_ID_SETTING_RECO_KAKAO = 4;
    public static final int DETAIL_ID_SETTING_OPEN_SOURCE_LICENSE = 7;

    public static final int DETAIL_ID_SETTING_STOPWATCH_SCREEN_DIM = 8;

    public static final int DETAIL_ID_SETTING_BLOG   = 9;


    public static final int DETAIL_ID_SETTING_FEEDBACK = 11;


    public static final int DETAIL_ID_SETTING_MAIN_IMAGE = 12;
    public static final int DETAIL_ID_SETTING_FAQ = 13;
    public static final int DETAIL_ID_SETTING_CHECK_PRO_CODE = 14;
    public static final int DETAIL_ID_SETTING_KAKAO_YELLOW_ID = 15;
    public static final int DETAIL_ID_SETTING_SIGN_OUT = 16;

    // 알림 설정
    public static final int DETAIL_ID_NOTIFICATION_SETTING_ON           = 20;
    public static final int DETAIL_ID_NOTIFICATION_SETTING_OFF          = 21;
    public static final int DETAIL_ID_NOTIFICATION_SETTING_TIME         = 22;
    // 타이트 정보
    public static final int DETAIL_ID_SETTING_IXMERO_INFO               = 23;
    public static final int DETAIL_ID_SETTING_IXMERO_INSTAGRAM          = 24;
    public static final int DETAIL_ID_SETTING_STOPWATCH_BACKGOUND       = 25 ;
    public static final int DETAIL_ID_SETTING_GOOGLE_PLAY_APP_INVITE    = 26 ;
    public static final int DETAIL_ID_SETTING_LOCK                      = 27 ;
    public static final int DETAIL_ID_LOCK_ON                      = 28 ;
    public static final int DETAIL_ID_LOCK_OFF                      = 29 ;
    /**
     * The motivation on/off pair follows the plain notification on/off pair at 20 and 21, each
     * pair naming the two rows of one toggle.
     */
    public static final int DETAIL_ID_NOTIFICATION_SETTING_MOTIVATION_ON= 30;
    public static final int DETAIL_ID_NOTIFICATION_SETTING_MOTIVATION_OFF= 31;
    public static final int DETAIL_ID_SETTING_D_DAY = 32;



}
