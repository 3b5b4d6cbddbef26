/*
 * Maps CustomDay objects onto rows of the "CustomDay" table in a Realm database: a proxy instance
 * reads and writes each persisted field straight through its Row, using column keys resolved once
 * into the nested ColumnInfo subclass. Static helpers build the table's schema, create or update
 * rows from JSON objects or JSON streams, copy unmanaged objects into a Realm, bulk-insert them
 * through native table calls, and turn managed rows back into plain detached objects. A proxy is
 * usable only after realm$injectObjectContext has taken the realm, row and column info from the
 * thread's BaseRealm.objectContext, which each caller here fills just before constructing f1 and
 * clears right after. The single taskDate link is handled by calling p2's same-named static
 * methods with the same identity cache, so a linked object reached twice is processed once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.CustomDay;
import com.ixmero.android.application.entity.realm.model.TaskDate;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one CustomDay row: the values live in the database row held by the proxy state
 * b, and every accessor below reads or writes that row instead of the inherited Java fields.
 */
public class f1 extends CustomDay
    implements RealmObjectProxy, g1 {

  /**
   * Holds the column key of each of the 14 persisted CustomDay properties, looked up by name in
   * the object schema of the Realm this info was created for.
   */
  static final class a_2 extends ColumnInfo {
    /**
     * Key fields in schema order: e serverId, f syncUuid, g date, h isActivated, i expectCheck, j
     * expectAmount, k expectSecond, l recentExpectAmount, m recentExpectSecond, n
     * recentExpectCheck, o archived, p taskDate, q id, r dirty.
     */
    long e;
    long f;
    long g;
    long h;
    long i;
    long j;
    long k;
    long l;
    long m;
    long n;
    long o;
    long p;
    /**
     * q is the primary key column, used by every lookup by id in the static helpers below.
     */
    long q;
    long r;

    a_2(OsSchemaInfo schemaInfo) {
      // The capacity passed here equals the number of columns registered below; adding a property
      // means raising this count, the count given to OsObjectSchemaInfo.Builder in a(), and adding
      // a field and a copy line here.
      super(14);
      // The schema is looked up by the literal class name, which must match the table name used in
      // a() and returned by getSimpleClassName.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CustomDay");
      // Java name and internal column name are identical for every property, and the returned key
      // is stored for later row access.
      this.e = addColumnDetails("serverId", "serverId", objectSchemaInfo);
      this.f = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
      this.g = addColumnDetails("date", "date", objectSchemaInfo);
      this.h = addColumnDetails("isActivated", "isActivated", objectSchemaInfo);
      this.i = addColumnDetails("expectCheck", "expectCheck", objectSchemaInfo);
      this.j = addColumnDetails("expectAmount", "expectAmount", objectSchemaInfo);
      this.k = addColumnDetails("expectSecond", "expectSecond", objectSchemaInfo);
      this.l = addColumnDetails("recentExpectAmount", "recentExpectAmount", objectSchemaInfo);
      this.m = addColumnDetails("recentExpectSecond", "recentExpectSecond", objectSchemaInfo);
      this.n = addColumnDetails("recentExpectCheck", "recentExpectCheck", objectSchemaInfo);
      this.o = addColumnDetails("archived", "archived", objectSchemaInfo);
      this.p = addColumnDetails("taskDate", "taskDate", objectSchemaInfo);
      this.q = addColumnDetails("id", "id", objectSchemaInfo);
      this.r = addColumnDetails("dirty", "dirty", objectSchemaInfo);
    }

    @Override
    protected final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.e = srcInfo.e;
      dstInfo.f = srcInfo.f;
      dstInfo.g = srcInfo.g;
      dstInfo.h = srcInfo.h;
      dstInfo.i = srcInfo.i;
      dstInfo.j = srcInfo.j;
      dstInfo.k = srcInfo.k;
      dstInfo.l = srcInfo.l;
      dstInfo.m = srcInfo.m;
      dstInfo.n = srcInfo.n;
      dstInfo.o = srcInfo.o;
      dstInfo.p = srcInfo.p;
      dstInfo.q = srcInfo.q;
      dstInfo.r = srcInfo.r;
    }
  }

  /**
   * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every caller
   * sees the same schema description.
   */
  private static final OsObjectSchemaInfo c = a();

  /**
   * Column keys of the Realm this proxy is bound to; set only by realm$injectObjectContext.
   */
  private a_2 a;
  /**
   * Holds the realm, the row, the default-value flag and the excluded field names; stays null
   * until realm$injectObjectContext runs.
   */
  private ProxyState<CustomDay> b;

  f1() {
    // b must already be set when this runs, so the thread's object context has to be filled before
    // new f1() is called, as every constructing site in this file does; until this call the
    // setters follow their isUnderConstruction branch.
    b.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // A proxy that already has state keeps it, so repeated calls never rebind it to a different
    // row.
    if (this.b != null) {
      return;
    }

    // This thread-local context is what the static factories fill just before new f1(); reading it
    // here is how the constructor learns which row it wraps.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast assumes the context was set with column info created for CustomDay, as every set
    // call in this file passes.
    this.a = (a_2) context.getColumnInfo();
    this.b = new ProxyState<CustomDay>(this);
    b.setRealm$realm(context.a());
    b.setRow$realm(context.getRow());
    b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    b.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public Long realmGet$serverId() {
    // Every getter and setter outside construction first calls b() on the owning realm before it
    // touches the row.
    b.getRealm$realm().b();
    // serverId is a nullable column, so a null cell comes back as null rather than as 0.
    if (b.getRow$realm().isNull(a.e)) {
      return null;
    }
    return (long) b.getRow$realm().getLong(a.e);
  }

  public void realmSet$serverId(Long value) {
    // While the object is still being built, writes go straight to the table with the default flag
    // set, and are dropped entirely when the creating call asked not to accept default values.
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.e, row.getObjectKey(), true);
      } else {
        // The final true marks this write as a default value rather than an ordinary change.
        row.getTable().setLong(a.e, row.getObjectKey(), (long)value, true);
      }
      return;
    }

    b.getRealm$realm().b();
    if (value == null) {
      // After construction, writes go through the row, clearing the cell when value is null.
      b.getRow$realm().setNull(a.e);
    } else {
      b.getRow$realm().setLong(a.e, (long)value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$syncUuid() {
    b.getRealm$realm().b();
    // syncUuid is required in the schema, so this read is not guarded by an isNull check.
    return (java.lang.String) b.getRow$realm().getString(a.f);
  }

  public void realmSet$syncUuid(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        // Null is rejected in both phases because the column is required; the row is left
        // unchanged.
        throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
      }
      row.getTable().setString(a.f, row.getObjectKey(), value, true);
      return;
    }

    b.getRealm$realm().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
    }
    b.getRow$realm().setString(a.f, value);
  }

  @SuppressWarnings("cast")
  public int realmGet$date() {
    b.getRealm$realm().b();
    // The column stores a 64-bit integer; the cast narrows it to the int the model uses.
    return (int) b.getRow$realm().getLong(a.g);
  }

  public void realmSet$date(int value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      // The int is widened to long for storage, so any int value fits.
      row.getTable().setLong(a.g, row.getObjectKey(), value, true);
      return;
    }

    b.getRealm$realm().b();
    b.getRow$realm().setLong(a.g, value);
  }

  @SuppressWarnings("cast")
  public boolean realmGet$isActivated() {
    b.getRealm$realm().b();
    // isActivated is a required boolean, so no null check precedes the read.
    return (boolean) b.getRow$realm().getBoolean(a.h);
  }

  public void realmSet$isActivated(boolean value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setBoolean(a.h, row.getObjectKey(), value, true);
      return;
    }

    b.getRealm$realm().b();
    b.getRow$realm().setBoolean(a.h, value);
  }

  @SuppressWarnings("cast")
  public boolean realmGet$expectCheck() {
    b.getRealm$realm().b();
    return (boolean) b.getRow$realm().getBoolean(a.i);
  }

  public void realmSet$expectCheck(boolean value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setBoolean(a.i, row.getObjectKey(), value, true);
      return;
    }

    b.getRealm$realm().b();
    b.getRow$realm().setBoolean(a.i, value);
  }

  @SuppressWarnings("cast")
  public int realmGet$expectAmount() {
    b.getRealm$realm().b();
    // expectAmount is required and read as a plain int; a fresh row reads whatever the table holds
    // for it.
    return (int) b.getRow$realm().getLong(a.j);
  }

  public void realmSet$expectAmount(int value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setLong(a.j, row.getObjectKey(), value, true);
      return;
    }

    b.getRealm$realm().b();
    b.getRow$realm().setLong(a.j, value);
  }

  @SuppressWarnings("cast")
  public int realmGet$expectSecond() {
    b.getRealm$realm().b();
    return (int) b.getRow$realm().getLong(a.k);
  }

  public void realmSet$expectSecond(int value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setLong(a.k, row.getObjectKey(), value, true);
      return;
    }

    b.getRealm$realm().b();
    b.getRow$realm().setLong(a.k, value);
  }

  @SuppressWarnings("cast")
  public Integer realmGet$recentExpectAmount() {
    b.getRealm$realm().b();
    if (b.getRow$realm().isNull(a.l)) {
      return null;
    }
    return (int) b.getRow$realm().getLong(a.l);
  }

  public void realmSet$recentExpectAmount(Integer value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.l, row.getObjectKey(), true);
      } else {
        // The Integer is unboxed only in this branch, after the null case has been handled above.
        row.getTable().setLong(a.l, row.getObjectKey(), (int)value, true);
      }
      return;
    }

    b.getRealm$realm().b();
    if (value == null) {
      b.getRow$realm().setNull(a.l);
    } else {
      b.getRow$realm().setLong(a.l, (int)value);
    }
  }

  @SuppressWarnings("cast")
  public Integer realmGet$recentExpectSecond() {
    b.getRealm$realm().b();
    if (b.getRow$realm().isNull(a.m)) {
      return null;
    }
    return (int) b.getRow$realm().getLong(a.m);
  }

  public void realmSet$recentExpectSecond(Integer value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.m, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(a.m, row.getObjectKey(), (int)value, true);
      }
      return;
    }

    b.getRealm$realm().b();
    if (value == null) {
      b.getRow$realm().setNull(a.m);
    } else {
      b.getRow$realm().setLong(a.m, (int)value);
    }
  }

  @SuppressWarnings("cast")
  public Boolean realmGet$recentExpectCheck() {
    b.getRealm$realm().b();
    // A null cell gives null, so callers can tell an unset check from false.
    if (b.getRow$realm().isNull(a.n)) {
      return null;
    }
    return (boolean) b.getRow$realm().getBoolean(a.n);
  }

  public void realmSet$recentExpectCheck(Boolean value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.n, row.getObjectKey(), true);
      } else {
        row.getTable().setBoolean(a.n, row.getObjectKey(), (boolean)value, true);
      }
      return;
    }

    b.getRealm$realm().b();
    if (value == null) {
      b.getRow$realm().setNull(a.n);
    } else {
      b.getRow$realm().setBoolean(a.n, (boolean)value);
    }
  }

  @SuppressWarnings("cast")
  public boolean realmGet$archived() {
    b.getRealm$realm().b();
    return (boolean) b.getRow$realm().getBoolean(a.o);
  }

  public void realmSet$archived(boolean value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setBoolean(a.o, row.getObjectKey(), value, true);
      return;
    }

    b.getRealm$realm().b();
    b.getRow$realm().setBoolean(a.o, value);
  }

  @SuppressWarnings("cast")
  public TaskDate realmGet$taskDate() {
    b.getRealm$realm().b();
    if (b.getRow$realm().isNullLink(a.p)) {
      return null;
    }
    // The linked row's key is turned into a TaskDate through the realm, with no excluded fields.
    return b.getRealm$realm().a(TaskDate.class, b.getRow$realm().getLink(a.p), false, Collections.<String>emptyList());
  }

  public void realmSet$taskDate(TaskDate value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      // During construction the link is skipped when "taskDate" is in the excluded fields;
      // createOrUpdateUsingJsonObject adds it there so the link is set afterwards from the JSON
      // value instead of a default.
      if (b.getExcludeFields$realm().contains("taskDate")) {
        return;
      }
      // An unmanaged TaskDate is first copied into this Realm so the link can point at a real row;
      // the cast assumes the proxy belongs to a Realm instance.
      if (value != null && !RealmObject.isManaged(value)) {
        final Realm realm = (Realm)b.getRealm$realm();
        value = realm.copyToRealm(value);
      }
      final Row row = b.getRow$realm();
      // A null value clears the link rather than deleting the linked TaskDate row.
      if (value == null) {
        row.nullifyLink(a.p);
      } else {
        // The value must pass checkValidObject before its row key is read through its own proxy
        // state.
        b.checkValidObject(value);
        row.getTable().setLink(a.p, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }

    b.getRealm$realm().b();
    if (value == null) {
      b.getRow$realm().nullifyLink(a.p);
    } else {
      b.checkValidObject(value);
      // Only the linked row's object key is stored; the TaskDate object itself is not copied here.
      b.getRow$realm().setLink(a.p, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  @SuppressWarnings("cast")
  public long realmGet$id() {
    b.getRealm$realm().b();
    // id is the required primary key column, read as a long with no null check.
    return (long) b.getRow$realm().getLong(a.q);
  }

  public void realmSet$id(long value) {
    // During construction the call is ignored, because the primary key is supplied when the row is
    // created; any later call throws, so an object's id cannot change once it exists.
    if (b.isUnderConstruction()) {
      return;
    }
    b.getRealm$realm().b();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public boolean realmGet$dirty() {
    b.getRealm$realm().b();
    // dirty is a required boolean, read without a null check.
    return (boolean) b.getRow$realm().getBoolean(a.r);
  }

  public void realmSet$dirty(boolean value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setBoolean(a.r, row.getObjectKey(), value, true);
      return;
    }

    b.getRealm$realm().b();
    b.getRow$realm().setBoolean(a.r, value);
  }

  // Builds the schema description of the CustomDay table.
  private static OsObjectSchemaInfo a() {
    // 14 persisted properties and no computed ones; in each addPersistedProperty call the three
    // flags after the type are primary key, indexed and required.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CustomDay", 14, 0);
    // serverId is indexed but not required, which is why its accessors accept null.
    builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
    builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
    builder.addPersistedProperty("date", RealmFieldType.INTEGER, false, true, true);
    builder.addPersistedProperty("isActivated", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("expectCheck", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("expectAmount", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("expectSecond", RealmFieldType.INTEGER, false, false, true);
    // The three recentExpect columns are neither indexed nor required, matching their boxed
    // Integer and Boolean accessors.
    builder.addPersistedProperty("recentExpectAmount", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("recentExpectSecond", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("recentExpectCheck", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, true, true);
    // taskDate is a link to rows of the "TaskDate" table; links take no required flag.
    builder.addPersistedLinkProperty("taskDate", RealmFieldType.OBJECT, "TaskDate");
    // id is the only property marked as primary key; it is also indexed and required.
    builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
    builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    // Returns the description built once in the static initializer; it is never rebuilt.
    return c;
  }

  public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    // A new column info is built for each schema passed in, so keys always come from that schema.
    return new a_2(schemaInfo);
  }

  public static String getSimpleClassName() {
    // Table name of this class, the same literal used in a() and in the column info lookup.
    return "CustomDay";
  }

  @SuppressWarnings("cast")
  public static CustomDay createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Only "taskDate" is ever added, hence the capacity of one.
    final List<String> excludeFields = new ArrayList<String>(1);
    CustomDay obj = null;
    if (update) {
      Table table = realm.a(CustomDay.class);
      a_2 columnInfo = (a_2) realm.getSchema().a(CustomDay.class);
      long pkColumnIndex = columnInfo.q;
      long rowIndex = Table.NO_MATCH;
      // JSONObject.isNull is also true for a missing key, so a missing or null "id" skips the
      // lookup and leaves NO_MATCH.
      if (!json.isNull("id")) {
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        // The existing row is wrapped by filling the context, constructing the proxy, and clearing
        // the context in finally, so a failing constructor cannot leave this row in the context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().a(CustomDay.class), false, Collections.<String> emptyList());
          obj = new f1();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Excluding taskDate keeps the creation step from setting a default link that the JSON value
      // below would then replace.
      if (json.has("taskDate")) {
        excludeFields.add("taskDate");
      }
      // An object without "id" always reaches the throw below: a missing key was treated as null,
      // so no lookup took place and obj is still null.
      if (json.has("id")) {
        if (json.isNull("id")) {
          // A JSON null id is passed on as a null primary key; whether that is accepted is decided
          // by realm.a.
          obj = (f1) realm.a(CustomDay.class, null, true, excludeFields);
        } else {
          obj = (f1) realm.a(CustomDay.class, json.getLong("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }

    // Each property below is written only when its key is present, so with update true an input
    // such as {"id":5,"date":3} on an existing row 5 changes date alone and keeps every other
    // column.
    if (json.has("serverId")) {
      if (json.isNull("serverId")) {
        ((g1) obj).realmSet$serverId(null);
      } else {
        ((g1) obj).realmSet$serverId((long) json.getLong("serverId"));
      }
    }
    if (json.has("syncUuid")) {
      if (json.isNull("syncUuid")) {
        ((g1) obj).realmSet$syncUuid(null);
      } else {
        ((g1) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
      }
    }
    if (json.has("date")) {
      if (json.isNull("date")) {
        // Required columns reject an explicit JSON null with an exception, and properties earlier
        // in this list have already been written by then.
        throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
      } else {
        ((g1) obj).realmSet$date((int) json.getInt("date"));
      }
    }
    if (json.has("isActivated")) {
      if (json.isNull("isActivated")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isActivated' to null.");
      } else {
        ((g1) obj).realmSet$isActivated((boolean) json.getBoolean("isActivated"));
      }
    }
    if (json.has("expectCheck")) {
      if (json.isNull("expectCheck")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'expectCheck' to null.");
      } else {
        ((g1) obj).realmSet$expectCheck((boolean) json.getBoolean("expectCheck"));
      }
    }
    if (json.has("expectAmount")) {
      if (json.isNull("expectAmount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'expectAmount' to null.");
      } else {
        ((g1) obj).realmSet$expectAmount((int) json.getInt("expectAmount"));
      }
    }
    if (json.has("expectSecond")) {
      if (json.isNull("expectSecond")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'expectSecond' to null.");
      } else {
        ((g1) obj).realmSet$expectSecond((int) json.getInt("expectSecond"));
      }
    }
    if (json.has("recentExpectAmount")) {
      if (json.isNull("recentExpectAmount")) {
        ((g1) obj).realmSet$recentExpectAmount(null);
      } else {
        ((g1) obj).realmSet$recentExpectAmount((int) json.getInt("recentExpectAmount"));
      }
    }
    if (json.has("recentExpectSecond")) {
      if (json.isNull("recentExpectSecond")) {
        ((g1) obj).realmSet$recentExpectSecond(null);
      } else {
        ((g1) obj).realmSet$recentExpectSecond((int) json.getInt("recentExpectSecond"));
      }
    }
    if (json.has("recentExpectCheck")) {
      if (json.isNull("recentExpectCheck")) {
        ((g1) obj).realmSet$recentExpectCheck(null);
      } else {
        ((g1) obj).realmSet$recentExpectCheck((boolean) json.getBoolean("recentExpectCheck"));
      }
    }
    if (json.has("archived")) {
      if (json.isNull("archived")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
      } else {
        ((g1) obj).realmSet$archived((boolean) json.getBoolean("archived"));
      }
    }
    if (json.has("taskDate")) {
      if (json.isNull("taskDate")) {
        ((g1) obj).realmSet$taskDate(null);
      } else {
        // The nested object is created or updated first with the same update flag, then linked, so
        // the link always targets a managed TaskDate.
        TaskDate taskDateObj = p2.createOrUpdateUsingJsonObject(realm, json.getJSONObject("taskDate"), update);
        ((g1) obj).realmSet$taskDate(taskDateObj);
      }
    }
    if (json.has("dirty")) {
      if (json.isNull("dirty")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
      } else {
        ((g1) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
      }
    }
    // The result is managed in every path: either the wrapped existing row or the object created
    // above.
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static CustomDay createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Set only when an "id" value is read, and checked only after the whole object has been
    // consumed.
    boolean jsonHasPrimaryKey = false;
    // A plain object, so nothing reaches the database until copyToRealm at the end.
    final CustomDay obj = new CustomDay();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("serverId")) {
        if (reader.peek() == JsonToken.NULL) {
          // The null token has to be consumed explicitly so the reader stays in step for the next
          // name.
          reader.skipValue();
          ((g1) obj).realmSet$serverId(null);
        } else {
          ((g1) obj).realmSet$serverId((long) reader.nextLong());
        }
      } else if (name.equals("syncUuid")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((g1) obj).realmSet$syncUuid(null);
        } else {
          ((g1) obj).realmSet$syncUuid((String) reader.nextString());
        }
      } else if (name.equals("date")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          // The null is consumed before throwing, but the parse stops here and nothing is copied
          // into the Realm.
          throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
        } else {
          ((g1) obj).realmSet$date((int) reader.nextInt());
        }
      } else if (name.equals("isActivated")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isActivated' to null.");
        } else {
          ((g1) obj).realmSet$isActivated((boolean) reader.nextBoolean());
        }
      } else if (name.equals("expectCheck")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'expectCheck' to null.");
        } else {
          ((g1) obj).realmSet$expectCheck((boolean) reader.nextBoolean());
        }
      } else if (name.equals("expectAmount")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'expectAmount' to null.");
        } else {
          ((g1) obj).realmSet$expectAmount((int) reader.nextInt());
        }
      } else if (name.equals("expectSecond")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'expectSecond' to null.");
        } else {
          ((g1) obj).realmSet$expectSecond((int) reader.nextInt());
        }
      } else if (name.equals("recentExpectAmount")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((g1) obj).realmSet$recentExpectAmount(null);
        } else {
          ((g1) obj).realmSet$recentExpectAmount((int) reader.nextInt());
        }
      } else if (name.equals("recentExpectSecond")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((g1) obj).realmSet$recentExpectSecond(null);
        } else {
          ((g1) obj).realmSet$recentExpectSecond((int) reader.nextInt());
        }
      } else if (name.equals("recentExpectCheck")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((g1) obj).realmSet$recentExpectCheck(null);
        } else {
          ((g1) obj).realmSet$recentExpectCheck((boolean) reader.nextBoolean());
        }
      } else if (name.equals("archived")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
        } else {
          ((g1) obj).realmSet$archived((boolean) reader.nextBoolean());
        }
      } else if (name.equals("taskDate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((g1) obj).realmSet$taskDate(null);
        } else {
          // The nested call consumes the whole nested object from the same reader before the link
          // is set.
          TaskDate taskDateObj = p2.createUsingJsonStream(realm, reader);
          ((g1) obj).realmSet$taskDate(taskDateObj);
        }
      } else if (name.equals("id")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          // The primary key may not be null, so a JSON null id aborts the parse.
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        } else {
          ((g1) obj).realmSet$id((long) reader.nextLong());
        }
        // Reached only after a non-null id was read, since the null branch has already thrown.
        jsonHasPrimaryKey = true;
      } else if (name.equals("dirty")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
        } else {
          ((g1) obj).realmSet$dirty((boolean) reader.nextBoolean());
        }
      } else {
        // Unknown names are skipped together with their whole value, including nested objects or
        // arrays.
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      // An object lacking "id" is rejected after parsing, so no partial row is written.
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // copyToRealm persists obj along with its taskDate and returns the managed proxy.
    return realm.copyToRealm(obj);
  }

  // Wraps the given row in a new proxy instance.
  private static f1 a(BaseRealm realm, Row row) {
    // The context only has to hold these values for the duration of the constructor call, after
    // which it is cleared for the next object.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().a(CustomDay.class), false, Collections.<String>emptyList());
    f1 obj = new f1();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed CustomDay for object: an object already managed by a Realm at the same path
   * is returned as is, and otherwise it is either merged into the row with the same id (when
   * update is true and such a row exists) or copied into a new row.
   */
  public static CustomDay copyOrUpdate(Realm realm, a_2 columnInfo, CustomDay object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects skip this check and are copied like unmanaged ones.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // b identifies the thread that owns the Realm instance.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same thread and same path means the object already lives in this database, so no copy is
        // made.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to managed counterparts for the whole operation, so an object
    // reached again through links is returned instead of copied twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CustomDay) cachedRealmObject;
    }

    f1 realmObject = null;
    boolean canUpdate = update;
    // With update, a row with the same id is looked up; when none exists, canUpdate becomes false
    // and a new row is created below.
    if (canUpdate) {
      Table table = realm.a(CustomDay.class);
      long rowIndex = table.findFirstLong(columnInfo.q, ((g1) object).realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new f1();
          // The wrapped row is cached before its fields are written, so a cycle leading back to
          // object finds this proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    if (canUpdate) {
      // Overwrites every column of the found row from object, including the taskDate link.
      return a(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      // update is passed on so that a linked TaskDate can still be merged with an existing row.
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  public static CustomDay copy(Realm realm, a_2 columnInfo, CustomDay newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Returns the earlier copy when this object has already been handled in this operation.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CustomDay) cachedRealmObject;
    }

    g1 unmanagedSource = (g1) newObject;

    Table table = realm.a(CustomDay.class);
    // The flags are handed to the builder and steer how it writes the values.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    builder.addInteger(columnInfo.e, unmanagedSource.realmGet$serverId());
    builder.addString(columnInfo.f, unmanagedSource.realmGet$syncUuid());
    builder.addInteger(columnInfo.g, unmanagedSource.realmGet$date());
    builder.addBoolean(columnInfo.h, unmanagedSource.realmGet$isActivated());
    builder.addBoolean(columnInfo.i, unmanagedSource.realmGet$expectCheck());
    builder.addInteger(columnInfo.j, unmanagedSource.realmGet$expectAmount());
    builder.addInteger(columnInfo.k, unmanagedSource.realmGet$expectSecond());
    builder.addInteger(columnInfo.l, unmanagedSource.realmGet$recentExpectAmount());
    builder.addInteger(columnInfo.m, unmanagedSource.realmGet$recentExpectSecond());
    builder.addBoolean(columnInfo.n, unmanagedSource.realmGet$recentExpectCheck());
    builder.addBoolean(columnInfo.o, unmanagedSource.realmGet$archived());
    // id is written with the other scalars, so the row is created with its primary key in one
    // call.
    builder.addInteger(columnInfo.q, unmanagedSource.realmGet$id());
    builder.addBoolean(columnInfo.r, unmanagedSource.realmGet$dirty());

    // createNewObject writes all collected values as one new row, and a() wraps that row in a
    // proxy.
    f1 managedCopy = a(realm, builder.createNewObject());
    // Cached before the link is followed, so a TaskDate that leads back to this object resolves to
    // this copy instead of recursing.
    cache.put(newObject, managedCopy);

    // The link is set after the object exists, so that cycles resolve through the cache.
    TaskDate taskDateObj = unmanagedSource.realmGet$taskDate();
    if (taskDateObj == null) {
      managedCopy.realmSet$taskDate(null);
    } else {
      TaskDate cachetaskDate = (TaskDate) cache.get(taskDateObj);
      if (cachetaskDate != null) {
        managedCopy.realmSet$taskDate(cachetaskDate);
      } else {
        // A TaskDate not yet copied in this operation goes through p2.copyOrUpdate with the same
        // update flag and cache, and the managed result is linked.
        managedCopy.realmSet$taskDate(p2.copyOrUpdate(realm, (p2.a_2) realm.getSchema().a(TaskDate.class), taskDateObj, update, cache, flags));
      }
    }

    return managedCopy;
  }

  /**
   * Writes object as a new row through native table calls without creating proxies and returns its
   * row key; the cache maps each written object to its key.
   */
  public static long insert(Realm realm, CustomDay object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // An object already managed by a Realm at this path is not written again; its own key is
      // returned.
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.a(CustomDay.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().a(CustomDay.class);
    long pkColumnIndex = columnInfo.q;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((g1) object).realmGet$id();
    if (primaryKeyValue != null) {
      // The id is looked up first so that a clash with an existing row is caught before anything
      // is written.
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((g1) object).realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((g1) object).realmGet$id());
    } else {
      // An existing row with the same id is reported through throwDuplicatePrimaryKeyException
      // instead of being overwritten.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before the link is written, so a linked object that leads back here finds this key.
    cache.put(object, rowIndex);
    Long realmGet$serverId = ((g1)object).realmGet$serverId();
    // Nullable columns are written only when the value is non-null; a null leaves the new row's
    // cell as created.
    if (realmGet$serverId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
    }
    String realmGet$syncUuid = ((g1)object).realmGet$syncUuid();
    if (realmGet$syncUuid != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
    }
    int realmGet$date = ((g1)object).realmGet$date();
    // The final false marks an ordinary value, not a default.
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$date, false);
    boolean realmGet$isActivated = ((g1)object).realmGet$isActivated();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, realmGet$isActivated, false);
    boolean realmGet$expectCheck = ((g1)object).realmGet$expectCheck();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, realmGet$expectCheck, false);
    int realmGet$expectAmount = ((g1)object).realmGet$expectAmount();
    Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$expectAmount, false);
    int realmGet$expectSecond = ((g1)object).realmGet$expectSecond();
    Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$expectSecond, false);
    Integer realmGet$recentExpectAmount = ((g1)object).realmGet$recentExpectAmount();
    if (realmGet$recentExpectAmount != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$recentExpectAmount, false);
    }
    Integer realmGet$recentExpectSecond = ((g1)object).realmGet$recentExpectSecond();
    if (realmGet$recentExpectSecond != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$recentExpectSecond, false);
    }
    Boolean realmGet$recentExpectCheck = ((g1)object).realmGet$recentExpectCheck();
    if (realmGet$recentExpectCheck != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, realmGet$recentExpectCheck, false);
    }
    boolean realmGet$archived = ((g1)object).realmGet$archived();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, realmGet$archived, false);

    TaskDate taskDateObj = ((g1)object).realmGet$taskDate();
    if (taskDateObj != null) {
      // A TaskDate not inserted yet in this run is inserted first, and its row key becomes the
      // link target.
      Long cacheitem_taskDate = cache.get(taskDateObj);
      if (cacheitem_taskDate == null) {
        cacheitem_taskDate = p2.insert(realm, taskDateObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheitem_taskDate, false);
    }
    boolean realmGet$dirty = ((g1)object).realmGet$dirty();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, realmGet$dirty, false);
    // The returned key is the same value stored in the cache for object.
    return rowIndex;
  }

  /**
   * Bulk form of insert for a sequence of CustomDay objects, sharing one table pointer and column
   * info for all of them.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.a(CustomDay.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().a(CustomDay.class);
    long pkColumnIndex = columnInfo.q;
    RealmModel object = null;
    while (objects.hasNext()) {
      object = (RealmModel) objects.next();
      // Objects already in the cache, whether repeated in the iterator or inserted earlier through
      // a link, are skipped.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A managed object at the same path is recorded with its existing key and not written.
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((g1) object).realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((g1) object).realmGet$id());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((g1) object).realmGet$id());
      } else {
        // Same rule as the single-object insert: a clashing id is reported instead of overwriting
        // the row.
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      Long realmGet$serverId = ((g1)object).realmGet$serverId();
      if (realmGet$serverId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
      }
      String realmGet$syncUuid = ((g1)object).realmGet$syncUuid();
      if (realmGet$syncUuid != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
      }
      int realmGet$date = ((g1)object).realmGet$date();
      Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$date, false);
      boolean realmGet$isActivated = ((g1)object).realmGet$isActivated();
      Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, realmGet$isActivated, false);
      boolean realmGet$expectCheck = ((g1)object).realmGet$expectCheck();
      Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, realmGet$expectCheck, false);
      int realmGet$expectAmount = ((g1)object).realmGet$expectAmount();
      Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$expectAmount, false);
      int realmGet$expectSecond = ((g1)object).realmGet$expectSecond();
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$expectSecond, false);
      Integer realmGet$recentExpectAmount = ((g1)object).realmGet$recentExpectAmount();
      if (realmGet$recentExpectAmount != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$recentExpectAmount, false);
      }
      Integer realmGet$recentExpectSecond = ((g1)object).realmGet$recentExpectSecond();
      if (realmGet$recentExpectSecond != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$recentExpectSecond, false);
      }
      Boolean realmGet$recentExpectCheck = ((g1)object).realmGet$recentExpectCheck();
      if (realmGet$recentExpectCheck != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, realmGet$recentExpectCheck, false);
      }
      boolean realmGet$archived = ((g1)object).realmGet$archived();
      Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, realmGet$archived, false);

      TaskDate taskDateObj = ((g1)object).realmGet$taskDate();
      if (taskDateObj != null) {
        Long cacheitem_taskDate = cache.get(taskDateObj);
        // The linked TaskDate is inserted only if no key for it is cached yet.
        if (cacheitem_taskDate == null) {
            cacheitem_taskDate = p2.insert(realm, taskDateObj, cache);
        }
        table.setLink(columnInfo.p, rowIndex, cacheitem_taskDate, false);
      }
      boolean realmGet$dirty = ((g1)object).realmGet$dirty();
      Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, realmGet$dirty, false);
    }
  }

  /**
   * Like insert, but a row with the same id is reused instead of reported, and every column is
   * written, nulls included, so the row ends up matching object exactly.
   */
  public static long insertOrUpdate(Realm realm, CustomDay object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.a(CustomDay.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().a(CustomDay.class);
    long pkColumnIndex = columnInfo.q;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((g1) object).realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((g1) object).realmGet$id());
    }
    // No duplicate report here: a found row is simply overwritten below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((g1) object).realmGet$id());
    }
    cache.put(object, rowIndex);
    Long realmGet$serverId = ((g1)object).realmGet$serverId();
    if (realmGet$serverId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
    } else {
      // Writing null explicitly clears an old value; for example a stored serverId 9 becomes null
      // when object has no serverId, where insert would leave the cell alone.
      Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
    }
    String realmGet$syncUuid = ((g1)object).realmGet$syncUuid();
    if (realmGet$syncUuid != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
    } else {
      // syncUuid is a required column, and this call still passes a null through to the native
      // layer.
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    int realmGet$date = ((g1)object).realmGet$date();
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$date, false);
    boolean realmGet$isActivated = ((g1)object).realmGet$isActivated();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, realmGet$isActivated, false);
    boolean realmGet$expectCheck = ((g1)object).realmGet$expectCheck();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, realmGet$expectCheck, false);
    int realmGet$expectAmount = ((g1)object).realmGet$expectAmount();
    Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$expectAmount, false);
    int realmGet$expectSecond = ((g1)object).realmGet$expectSecond();
    Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$expectSecond, false);
    Integer realmGet$recentExpectAmount = ((g1)object).realmGet$recentExpectAmount();
    if (realmGet$recentExpectAmount != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$recentExpectAmount, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
    }
    Integer realmGet$recentExpectSecond = ((g1)object).realmGet$recentExpectSecond();
    if (realmGet$recentExpectSecond != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$recentExpectSecond, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
    }
    Boolean realmGet$recentExpectCheck = ((g1)object).realmGet$recentExpectCheck();
    if (realmGet$recentExpectCheck != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, realmGet$recentExpectCheck, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
    }
    boolean realmGet$archived = ((g1)object).realmGet$archived();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, realmGet$archived, false);

    TaskDate taskDateObj = ((g1)object).realmGet$taskDate();
    if (taskDateObj != null) {
      Long cacheitem_taskDate = cache.get(taskDateObj);
      if (cacheitem_taskDate == null) {
          // The linked TaskDate is upserted the same way, so its existing row is updated rather
          // than reported as a duplicate.
          cacheitem_taskDate = p2.insertOrUpdate(realm, taskDateObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheitem_taskDate, false);
    } else {
      // With no TaskDate on object, any link the existing row had is cleared.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
    }
    boolean realmGet$dirty = ((g1)object).realmGet$dirty();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, realmGet$dirty, false);
    // The key of either the reused or the newly created row is returned.
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate, applying the same per-object rules to each item not already
   * cached.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.a(CustomDay.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().a(CustomDay.class);
    long pkColumnIndex = columnInfo.q;
    RealmModel object = null;
    while (objects.hasNext()) {
      object = (RealmModel) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((g1) object).realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((g1) object).realmGet$id());
      }
      if (rowIndex == Table.NO_MATCH) {
        // A new row is created only when no row has this id; otherwise the found row is rewritten.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((g1) object).realmGet$id());
      }
      cache.put(object, rowIndex);
      Long realmGet$serverId = ((g1)object).realmGet$serverId();
      if (realmGet$serverId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
      }
      String realmGet$syncUuid = ((g1)object).realmGet$syncUuid();
      if (realmGet$syncUuid != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
      }
      int realmGet$date = ((g1)object).realmGet$date();
      Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$date, false);
      boolean realmGet$isActivated = ((g1)object).realmGet$isActivated();
      Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, realmGet$isActivated, false);
      boolean realmGet$expectCheck = ((g1)object).realmGet$expectCheck();
      Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, realmGet$expectCheck, false);
      int realmGet$expectAmount = ((g1)object).realmGet$expectAmount();
      Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$expectAmount, false);
      int realmGet$expectSecond = ((g1)object).realmGet$expectSecond();
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$expectSecond, false);
      Integer realmGet$recentExpectAmount = ((g1)object).realmGet$recentExpectAmount();
      if (realmGet$recentExpectAmount != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$recentExpectAmount, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
      }
      Integer realmGet$recentExpectSecond = ((g1)object).realmGet$recentExpectSecond();
      if (realmGet$recentExpectSecond != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$recentExpectSecond, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
      }
      Boolean realmGet$recentExpectCheck = ((g1)object).realmGet$recentExpectCheck();
      if (realmGet$recentExpectCheck != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, realmGet$recentExpectCheck, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
      }
      boolean realmGet$archived = ((g1)object).realmGet$archived();
      Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, realmGet$archived, false);

      TaskDate taskDateObj = ((g1)object).realmGet$taskDate();
      if (taskDateObj != null) {
        Long cacheitem_taskDate = cache.get(taskDateObj);
        if (cacheitem_taskDate == null) {
            cacheitem_taskDate = p2.insertOrUpdate(realm, taskDateObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheitem_taskDate, false);
      } else {
        // Clearing the link keeps a reused row from pointing at an old TaskDate.
        Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
      }
      boolean realmGet$dirty = ((g1)object).realmGet$dirty();
      Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, realmGet$dirty, false);
    }
  }

  @SuppressWarnings("cast")
  public static CustomDay createDetachedCopy(CustomDay realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past the depth limit, or for a null input, the result is null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CustomDay unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CustomDay();
      // The empty copy is cached at this depth before its fields are filled, so a cycle back to
      // realmObject returns this same instance.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse the cached object; refill it when it is now reached at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (CustomDay) cachedObject.object;
      } else {
        unmanagedObject = (CustomDay) cachedObject.object;
        // Recording the lower depth lets later visits from deeper levels reuse the copy without
        // filling it again.
        cachedObject.minDepth = currentDepth;
      }
    }
    ((g1) unmanagedObject).realmSet$serverId(((g1) realmObject).realmGet$serverId());
    ((g1) unmanagedObject).realmSet$syncUuid(((g1) realmObject).realmGet$syncUuid());
    ((g1) unmanagedObject).realmSet$date(((g1) realmObject).realmGet$date());
    ((g1) unmanagedObject).realmSet$isActivated(((g1) realmObject).realmGet$isActivated());
    ((g1) unmanagedObject).realmSet$expectCheck(((g1) realmObject).realmGet$expectCheck());
    ((g1) unmanagedObject).realmSet$expectAmount(((g1) realmObject).realmGet$expectAmount());
    ((g1) unmanagedObject).realmSet$expectSecond(((g1) realmObject).realmGet$expectSecond());
    ((g1) unmanagedObject).realmSet$recentExpectAmount(((g1) realmObject).realmGet$recentExpectAmount());
    ((g1) unmanagedObject).realmSet$recentExpectSecond(((g1) realmObject).realmGet$recentExpectSecond());
    ((g1) unmanagedObject).realmSet$recentExpectCheck(((g1) realmObject).realmGet$recentExpectCheck());
    ((g1) unmanagedObject).realmSet$archived(((g1) realmObject).realmGet$archived());

    // Deep copy of taskDate
    ((g1) unmanagedObject).realmSet$taskDate(p2.createDetachedCopy(((g1) realmObject).realmGet$taskDate(), currentDepth + 1, maxDepth, cache));
    ((g1) unmanagedObject).realmSet$id(((g1) realmObject).realmGet$id());
    ((g1) unmanagedObject).realmSet$dirty(((g1) realmObject).realmGet$dirty());
    // The copy carries every column value, including id, and a detached taskDate when the depth
    // allows one.
    return unmanagedObject;
  }

  // Writes all fields of newObject into the existing row behind realmObject.
  static CustomDay a(Realm realm, a_2 columnInfo, CustomDay realmObject, CustomDay newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Collects every column of newObject, including id and the taskDate link, into one builder;
    // updateExistingObject then applies them to the existing row with that id, and realmObject
    // itself is only returned.
    g1 realmObjectSource = (g1) newObject;
    Table table = realm.a(CustomDay.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.addInteger(columnInfo.e, ((g1) realmObjectSource).realmGet$serverId());
    builder.addString(columnInfo.f, ((g1) realmObjectSource).realmGet$syncUuid());
    builder.addInteger(columnInfo.g, ((g1) realmObjectSource).realmGet$date());
    builder.addBoolean(columnInfo.h, ((g1) realmObjectSource).realmGet$isActivated());
    builder.addBoolean(columnInfo.i, ((g1) realmObjectSource).realmGet$expectCheck());
    builder.addInteger(columnInfo.j, ((g1) realmObjectSource).realmGet$expectAmount());
    builder.addInteger(columnInfo.k, ((g1) realmObjectSource).realmGet$expectSecond());
    builder.addInteger(columnInfo.l, ((g1) realmObjectSource).realmGet$recentExpectAmount());
    builder.addInteger(columnInfo.m, ((g1) realmObjectSource).realmGet$recentExpectSecond());
    builder.addBoolean(columnInfo.n, ((g1) realmObjectSource).realmGet$recentExpectCheck());
    builder.addBoolean(columnInfo.o, ((g1) realmObjectSource).realmGet$archived());

    TaskDate taskDateObj = ((g1) realmObjectSource).realmGet$taskDate();
    if (taskDateObj == null) {
      // A missing TaskDate is written as an empty link, so an existing link is cleared.
      builder.addNull(columnInfo.p);
    } else {
      // A TaskDate already handled in this operation is linked through its cached managed copy.
      TaskDate cachetaskDate = (TaskDate) cache.get(taskDateObj);
      if (cachetaskDate != null) {
        builder.addObject(columnInfo.p, cachetaskDate);
      } else {
        // A TaskDate not yet handled is merged with update true here, whatever flag the outer call
        // was given.
        builder.addObject(columnInfo.p, p2.copyOrUpdate(realm, (p2.a_2) realm.getSchema().a(TaskDate.class), taskDateObj, true, cache, flags));
      }
    }

    builder.addInteger(columnInfo.q, ((g1) realmObjectSource).realmGet$id());
    builder.addBoolean(columnInfo.r, ((g1) realmObjectSource).realmGet$dirty());
    // All collected values are written in this one call; nothing reaches the row before it.
    builder.updateExistingObject();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A deleted or closed object prints a fixed marker instead of reading its row.
    if (!RealmObject.isValid(this)) {
        return "Invalid object";
    }
    // Output is a single line such as CustomDay =
    // proxy[{serverId:null},{syncUuid:...},...,{dirty:false}].
    StringBuilder stringBuilder = new StringBuilder("CustomDay = proxy[");
    stringBuilder.append("{serverId:");
    stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{syncUuid:");
    stringBuilder.append(realmGet$syncUuid());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{date:");
    stringBuilder.append(realmGet$date());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isActivated:");
    stringBuilder.append(realmGet$isActivated());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{expectCheck:");
    stringBuilder.append(realmGet$expectCheck());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{expectAmount:");
    stringBuilder.append(realmGet$expectAmount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{expectSecond:");
    stringBuilder.append(realmGet$expectSecond());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{recentExpectAmount:");
    stringBuilder.append(realmGet$recentExpectAmount() != null ? realmGet$recentExpectAmount() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{recentExpectSecond:");
    stringBuilder.append(realmGet$recentExpectSecond() != null ? realmGet$recentExpectSecond() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{recentExpectCheck:");
    stringBuilder.append(realmGet$recentExpectCheck() != null ? realmGet$recentExpectCheck() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{archived:");
    stringBuilder.append(realmGet$archived());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{taskDate:");
    // Only the type name of the linked TaskDate is printed, so printing never walks into linked
    // objects.
    stringBuilder.append(realmGet$taskDate() != null ? "TaskDate" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{dirty:");
    stringBuilder.append(realmGet$dirty());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return b;
  }

  @Override
  public int hashCode() {
    // The hash combines realm path, table name and object key, so two proxies on the same row of
    // the same file hash alike; the realm version is not included.
    String realmName = b.getRealm$realm().getPath();
    String tableName = b.getRow$realm().getTable().getName();
    long rowIndex = b.getRow$realm().getObjectKey();

    // Standard 17/31 scheme: each part multiplies the running result by 31 before being added.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int by XOR of its high and low halves; for example key 1 gives
    // 1 and key 2^32 also gives 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // An exact class check, so a plain CustomDay is never equal to a proxy even if its values
    // match.
    if (f1.class != o.getClass()) return false;

    f1 aCustomDay = (f1)o;

    BaseRealm realm = this.b.getRealm$realm();
    BaseRealm otherRealm = aCustomDay.b.getRealm$realm();
    String path1 = realm.getPath();
    String path2 = otherRealm.getPath();
    if (path1 == null ? path2 != null : !path1.equals(path2)) return false;

    // A frozen and a live view of one row compare unequal.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies read at different realm versions compare unequal even for the same row.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = this.b.getRow$realm().getTable().getName();
    String otherTableName = aCustomDay.b.getRow$realm().getTable().getName();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    // The object key is the last and deciding check once realm and table match.
    if (this.b.getRow$realm().getObjectKey() != aCustomDay.b.getRow$realm().getObjectKey()) return false;

    return true;
  }

}
