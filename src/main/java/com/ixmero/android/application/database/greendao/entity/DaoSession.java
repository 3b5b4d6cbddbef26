/*
 * Builds one greenDAO session over a database. For each of the eleven entity DAOs it copies the
 * config from the given map, sets up that copy's identity scope with the given type, constructs
 * the DAO with this session and registers it by entity class. Each DAO is handed this session;
 * entities receive it through __setDaoSession and use its getters for relations and for delete,
 * update and refresh. clear empties every identity cache without closing anything.
 */
package com.ixmero.android.application.database.greendao.entity;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig preferenceDaoConfig;
    private final DaoConfig dailyTotalResultDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig weekDaoConfig;
    private final DaoConfig dayDaoConfig;
    private final DaoConfig diaryDaoConfig;
    private final DaoConfig timeHistoryDaoConfig;
    private final DaoConfig timeLogDaoConfig;
    private final DaoConfig amountLogDaoConfig;

    private final UserDao userDao;
    private final PreferenceDao preferenceDao;
    private final DailyTotalResultDao dailyTotalResultDao;
    private final CategoryDao categoryDao;
    private final TaskDao taskDao;
    private final WeekDao weekDao;
    private final DayDao dayDao;
    private final DiaryDao diaryDao;
    private final TimeHistoryDao timeHistoryDao;
    private final TimeLogDao timeLogDao;
    private final AmountLogDao amountLogDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for every DAO class below, since a missing one yields null
        // here. Cloning first means the identity scope initialised next lives on this session's
        // copy, leaving the map entry as a template for other sessions.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        preferenceDaoConfig = daoConfigMap.get(PreferenceDao.class).clone();
        preferenceDaoConfig.initIdentityScope(type);

        dailyTotalResultDaoConfig = daoConfigMap.get(DailyTotalResultDao.class).clone();
        dailyTotalResultDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        weekDaoConfig = daoConfigMap.get(WeekDao.class).clone();
        weekDaoConfig.initIdentityScope(type);

        dayDaoConfig = daoConfigMap.get(DayDao.class).clone();
        dayDaoConfig.initIdentityScope(type);

        diaryDaoConfig = daoConfigMap.get(DiaryDao.class).clone();
        diaryDaoConfig.initIdentityScope(type);

        timeHistoryDaoConfig = daoConfigMap.get(TimeHistoryDao.class).clone();
        timeHistoryDaoConfig.initIdentityScope(type);

        timeLogDaoConfig = daoConfigMap.get(TimeLogDao.class).clone();
        timeLogDaoConfig.initIdentityScope(type);

        amountLogDaoConfig = daoConfigMap.get(AmountLogDao.class).clone();
        amountLogDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config is ready, and each gets this session, so
        // entities they hand out can resolve relations through the getters below.
        userDao = new UserDao(userDaoConfig, this);
        preferenceDao = new PreferenceDao(preferenceDaoConfig, this);
        dailyTotalResultDao = new DailyTotalResultDao(dailyTotalResultDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        weekDao = new WeekDao(weekDaoConfig, this);
        dayDao = new DayDao(dayDaoConfig, this);
        diaryDao = new DiaryDao(diaryDaoConfig, this);
        timeHistoryDao = new TimeHistoryDao(timeHistoryDaoConfig, this);
        timeLogDao = new TimeLogDao(timeLogDaoConfig, this);
        amountLogDao = new AmountLogDao(amountLogDaoConfig, this);

        // Registration maps each entity class to its DAO, so the generic AbstractDaoSession
        // operations such as insert, update and load pick the right DAO from an entity's class. An
        // entity type left unregistered could not go through those calls.
        registerDao(User.class, userDao);
        registerDao(Preference.class, preferenceDao);
        registerDao(DailyTotalResult.class, dailyTotalResultDao);
        registerDao(Category.class, categoryDao);
        registerDao(Task.class, taskDao);
        registerDao(Week.class, weekDao);
        registerDao(Day.class, dayDao);
        registerDao(Diary.class, diaryDao);
        registerDao(TimeHistory.class, timeHistoryDao);
        registerDao(TimeLog.class, timeLogDao);
        registerDao(AmountLog.class, amountLogDao);
    }
    
    /**
     * Empties each identity scope so later loads read rows afresh instead of returning cached
     * instances. Entities already handed out keep their state and their session. DBSession.end
     * calls this before dropping the session.
     */
    public void clear() {
        userDaoConfig.getIdentityScope().clear();
        preferenceDaoConfig.getIdentityScope().clear();
        dailyTotalResultDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        taskDaoConfig.getIdentityScope().clear();
        weekDaoConfig.getIdentityScope().clear();
        dayDaoConfig.getIdentityScope().clear();
        diaryDaoConfig.getIdentityScope().clear();
        timeHistoryDaoConfig.getIdentityScope().clear();
        timeLogDaoConfig.getIdentityScope().clear();
        amountLogDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the one DAO built in the constructor, so repeated calls share its config
     * and identity cache.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public PreferenceDao getPreferenceDao() {
        return preferenceDao;
    }

    public DailyTotalResultDao getDailyTotalResultDao() {
        return dailyTotalResultDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public WeekDao getWeekDao() {
        return weekDao;
    }

    public DayDao getDayDao() {
        return dayDao;
    }

    public DiaryDao getDiaryDao() {
        return diaryDao;
    }

    public TimeHistoryDao getTimeHistoryDao() {
        return timeHistoryDao;
    }

    public TimeLogDao getTimeLogDao() {
        return timeLogDao;
    }

    public AmountLogDao getAmountLogDao() {
        return amountLogDao;
    }

}
