/*
 * Opens the app's SQLite database through DaoMaster.OpenHelper and handles its creation and
 * stepwise migration. On a fresh database, onCreate builds four tables through their table helpers
 * before running the superclass's own onCreate. On an upgrade, onUpgrade enters at the stored
 * version and falls through every later migration step in order, so an older database reaches the
 * newest schema in one call.
 */
package com.ixmero.application.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixmero.android.application.database.greendao.entity.DaoMaster;
import com.ixmero.application.database.model.IxmeroDBScheme;
import com.ixmero.application.database.model.post.PostTable;
import com.ixmero.application.database.model.task.OffDayTable;
import com.ixmero.application.database.model.task.ReviewTaskTable;
import com.ixmero.application.database.model.user.DDayTable;

public class IxmeroDBHelper extends DaoMaster.OpenHelper {

    /**
     * Kept for the table helpers in onCreate and for the V14 migration, which takes it as an
     * argument.
     */
    private Context context;

    public IxmeroDBHelper(Context context) {
        // A null cursor factory means SQLite's default cursors are used; the schema version comes
        // from the superclass.
        super(context, "autoyogi.db", null);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PostTable.from(context).createTable(db);
        OffDayTable.from(context).createTable(db);
        ReviewTaskTable.from(context).createTable(db);
        DDayTable.from(context).createTable(db);
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 코드 순서 중요. 왜냐하면 여기에서 버전 업 진행하며 계속 순차적으로 내려가야 하기 때문에.
        switch (oldVersion) {
            // No case has a break, so each case runs its own step and every step below it. For
            // example, oldVersion 12 applies the updates to V13, V14, V15, V17, V18, V19, V20 and
            // V21, in that order.
            case 1:
                IxmeroDBScheme.SchemeUpdater.updatToV2FromV1(db);
            case 2:
                IxmeroDBScheme.SchemeUpdater.updateToV3FromV2(db);
            case 3:
                IxmeroDBScheme.SchemeUpdater.updateToV4FromV3(db);
            case 4:
                IxmeroDBScheme.SchemeUpdater.updateToV5FromV4(db);
            case 5:
                IxmeroDBScheme.SchemeUpdater.updateToV6FromV5(db);
            case 6:
                IxmeroDBScheme.SchemeUpdater.updateToV7FromV6(db);
            case 7:
                IxmeroDBScheme.SchemeUpdater.updateToV8FromV7(db);
            case 8:
                IxmeroDBScheme.SchemeUpdater.updateToV9FromV8(db);
            case 9:
                // There is no case for 10: this step goes from 9 straight to 11, and an oldVersion
                // of 10 matches no case and runs no migration.
                IxmeroDBScheme.SchemeUpdater.updateToV11FromV9(db);
            case 11:
                IxmeroDBScheme.SchemeUpdater.updateToV12FromV11(db);
            case 12:
                IxmeroDBScheme.SchemeUpdater.updateToV13FromV12(db);
            case 13:
                // This is the only migration step that also receives the Context.
                IxmeroDBScheme.SchemeUpdater.updateToV14FromV13(db, context);
            case 14:
                IxmeroDBScheme.SchemeUpdater.updateToV15FromV14(db);
            // Versions 15 and 16 share one entry point, so both run updateToV17FromV15 next.
            case 15:
            case 16:
                IxmeroDBScheme.SchemeUpdater.updateToV17FromV15(db);
            case 17:
                IxmeroDBScheme.SchemeUpdater.updateToV18FromV17(db);
            case 18:
                IxmeroDBScheme.SchemeUpdater.updateToV19FromV18(db);
            case 19:
                IxmeroDBScheme.SchemeUpdater.updateToV20FromV19(db);
            // This is the last step; an oldVersion below 1, or of 21 and above, matches no case
            // and leaves the schema unchanged.
            case 20:
                IxmeroDBScheme.SchemeUpdater.updateToV21FromV20(db);
        }
    }

}
