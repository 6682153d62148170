/*
 * Maps GameDataBase model objects to the SQLite table `GameDataBase` and back through DBFlow's
 * ModelAdapter contract. The static Property fields name the sixteen columns for building queries.
 * The SQL strings list those columns in one fixed order. The bind methods fill the statements'
 * positional placeholders in that same order from the model's getters, and loadFromCursor reads a
 * row back through the setters. The integer column id is the key used by update, delete, exists
 * and the primary-key clause. Adding or moving a column means changing the properties, every SQL
 * string, every bind method and loadFromCursor together.
 */
package dbflow;

import com.dbflow5.StringUtils;
import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.DBFlowDatabase;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.SQLite;
import com.dbflow5.query.property.IProperty;
import com.dbflow5.query.property.Property;

public final class GameDataBase_Table extends ModelAdapter<GameDataBase> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(GameDataBase.class, "id");

  public static final Property<String> app_name = new Property<>(GameDataBase.class, "app_name");

  public static final Property<String> cn_name = new Property<>(GameDataBase.class, "cn_name");

  public static final Property<String> en_name = new Property<>(GameDataBase.class, "en_name");

  public static final Property<Integer> game_download_status = new Property<>(GameDataBase.class, "game_download_status");

  public static final Property<String> game_icon = new Property<>(GameDataBase.class, "game_icon");

  public static final Property<Integer> game_id = new Property<>(GameDataBase.class, "game_id");

  public static final Property<String> game_prompt_info = new Property<>(GameDataBase.class, "game_prompt_info");

  public static final Property<String> game_remark = new Property<>(GameDataBase.class, "game_remark");

  public static final Property<Integer> game_status = new Property<>(GameDataBase.class, "game_status");

  public static final Property<String> game_version = new Property<>(GameDataBase.class, "game_version");

  public static final Property<Integer> level = new Property<>(GameDataBase.class, "level");

  public static final Property<Integer> trial_type = new Property<>(GameDataBase.class, "trial_type");

  public static final Property<Integer> select_zone_id = new Property<>(GameDataBase.class, "select_zone_id");

  public static final Property<String> select_zone_name = new Property<>(GameDataBase.class, "select_zone_name");

  public static final Property<Integer> no_read_num = new Property<>(GameDataBase.class, "no_read_num");

  /**
   * Holds the columns in the same order as the CREATE, INSERT, UPDATE and save statements; keep
   * that order when a column is added.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,app_name,cn_name,en_name,game_download_status,game_icon,game_id,game_prompt_info,game_remark,game_status,game_version,level,trial_type,select_zone_id,select_zone_name,no_read_num};

  public GameDataBase_Table(DBFlowDatabase databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<GameDataBase> getTable() {
    return GameDataBase.class;
  }

  @Override
  public final String getTableName() {
    // Returned already back-quoted, the same form used inside the SQL strings below.
    return "`GameDataBase`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      GameDataBase model) {
    // Indexes 1 to 16 follow the column list of the insert statement. A null id is bound as SQL
    // NULL, and SQLite then assigns a key to the INTEGER PRIMARY KEY AUTOINCREMENT column.
    sqLiteStatement.bindNumberOrNull(1,model.getId());
    sqLiteStatement.bindStringOrNull(2,model.getApp_name());
    sqLiteStatement.bindStringOrNull(3,model.getCn_name());
    sqLiteStatement.bindStringOrNull(4,model.getEn_name());
    sqLiteStatement.bindNumberOrNull(5,model.getGame_download_status());
    sqLiteStatement.bindStringOrNull(6,model.getGame_icon());
    sqLiteStatement.bindNumberOrNull(7,model.getGame_id());
    sqLiteStatement.bindStringOrNull(8,model.getGame_prompt_info());
    sqLiteStatement.bindStringOrNull(9,model.getGame_remark());
    sqLiteStatement.bindNumberOrNull(10,model.getGame_status());
    sqLiteStatement.bindStringOrNull(11,model.getGame_version());
    sqLiteStatement.bindNumberOrNull(12,model.getLevel());
    sqLiteStatement.bindNumberOrNull(13,model.getTrial_type());
    sqLiteStatement.bindNumberOrNull(14,model.getSelect_zone_id());
    sqLiteStatement.bindStringOrNull(15,model.getSelect_zone_name());
    sqLiteStatement.bindNumberOrNull(16,model.getNo_read_num());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      GameDataBase model) {
    // Indexes 1 to 16 fill the SET list, which writes id as well, in the same order as the insert
    // binding.
    sqLiteStatement.bindNumberOrNull(1,model.getId());
    sqLiteStatement.bindStringOrNull(2,model.getApp_name());
    sqLiteStatement.bindStringOrNull(3,model.getCn_name());
    sqLiteStatement.bindStringOrNull(4,model.getEn_name());
    sqLiteStatement.bindNumberOrNull(5,model.getGame_download_status());
    sqLiteStatement.bindStringOrNull(6,model.getGame_icon());
    sqLiteStatement.bindNumberOrNull(7,model.getGame_id());
    sqLiteStatement.bindStringOrNull(8,model.getGame_prompt_info());
    sqLiteStatement.bindStringOrNull(9,model.getGame_remark());
    sqLiteStatement.bindNumberOrNull(10,model.getGame_status());
    sqLiteStatement.bindStringOrNull(11,model.getGame_version());
    sqLiteStatement.bindNumberOrNull(12,model.getLevel());
    sqLiteStatement.bindNumberOrNull(13,model.getTrial_type());
    sqLiteStatement.bindNumberOrNull(14,model.getSelect_zone_id());
    sqLiteStatement.bindStringOrNull(15,model.getSelect_zone_name());
    sqLiteStatement.bindNumberOrNull(16,model.getNo_read_num());
    // Index 17 fills the WHERE `id`=? placeholder, so the row is located by the model's current
    // id. Because SET writes the same id, the key itself stays unchanged.
    sqLiteStatement.bindNumberOrNull(17,model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      GameDataBase model) {
    // The delete statement has one placeholder, the id in its WHERE clause.
    sqLiteStatement.bindNumberOrNull(1,model.getId());
  }

  @Override
  public final void updateAutoIncrement(GameDataBase model, Number number) {
    // Receives the key generated for a new row. intValue narrows it, so only keys up to
    // Integer.MAX_VALUE come back unchanged.
    model.setId(number.intValue());
  }

  @Override
  public final String getCreationQuery() {
    // Only id has constraints; every other column accepts NULL, which matches the nullable getters
    // bound above.
    return "CREATE TABLE IF NOT EXISTS `GameDataBase`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `app_name` TEXT, `cn_name` TEXT, `en_name` TEXT, `game_download_status` INTEGER, `game_icon` TEXT, `game_id` INTEGER, `game_prompt_info` TEXT, `game_remark` TEXT, `game_status` INTEGER, `game_version` TEXT, `level` INTEGER, `trial_type` INTEGER, `select_zone_id` INTEGER, `select_zone_name` TEXT, `no_read_num` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists all sixteen columns, including id, so an explicit id is inserted as given and a null
    // id lets SQLite generate one.
    return "INSERT INTO `GameDataBase`(`id`,`app_name`,`cn_name`,`en_name`,`game_download_status`,`game_icon`,`game_id`,`game_prompt_info`,`game_remark`,`game_status`,`game_version`,`level`,`trial_type`,`select_zone_id`,`select_zone_name`,`no_read_num`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Pairs with bindToUpdateStatement: sixteen SET placeholders, then one for the WHERE clause,
    // seventeen in total.
    return "UPDATE `GameDataBase` SET `id`=?,`app_name`=?,`cn_name`=?,`en_name`=?,`game_download_status`=?,`game_icon`=?,`game_id`=?,`game_prompt_info`=?,`game_remark`=?,`game_status`=?,`game_version`=?,`level`=?,`trial_type`=?,`select_zone_id`=?,`select_zone_name`=?,`no_read_num`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `GameDataBase` WHERE `id`=?";
  }

  @Override
  public final String getSaveStatementQuery() {
    // INSERT OR REPLACE means a row that already has the same id is replaced instead of raising a
    // conflict. It keeps the insert statement's column and placeholder order.
    return "INSERT OR REPLACE INTO `GameDataBase`(`id`,`app_name`,`cn_name`,`en_name`,`game_download_status`,`game_icon`,`game_id`,`game_prompt_info`,`game_remark`,`game_status`,`game_version`,`level`,`trial_type`,`select_zone_id`,`select_zone_name`,`no_read_num`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final boolean exists(GameDataBase model,
      DatabaseWrapper wrapper) {
    // The guard reduces to "id is null or greater than zero", so an id of 0 or below returns false
    // without touching the database. Otherwise a COUNT query filtered by the primary-key clause
    // decides. For example, id 0 gives false, and id 5 gives true only if a row with id 5 exists.
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf()
            .from(GameDataBase.class)
            .where(getPrimaryConditionClause(model))
            .hasData(wrapper);}

  @Override
  public final OperatorGroup getPrimaryConditionClause(GameDataBase model) {
    // Builds a single `id` equals model-id condition; exists uses it as its WHERE clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String str) {
    // Normalises the name to the back-quoted form used by the cases, so "level" and "`level`" both
    // resolve to the level property.
    String name = StringUtils.quoteIfNeeded(str);
    switch (name) {
      case "`id`":{ return id;}
      case "`app_name`":{ return app_name;}
      case "`cn_name`":{ return cn_name;}
      case "`en_name`":{ return en_name;}
      case "`game_download_status`":{ return game_download_status;}
      case "`game_icon`":{ return game_icon;}
      case "`game_id`":{ return game_id;}
      case "`game_prompt_info`":{ return game_prompt_info;}
      case "`game_remark`":{ return game_remark;}
      case "`game_status`":{ return game_status;}
      case "`game_version`":{ return game_version;}
      case "`level`":{ return level;}
      case "`trial_type`":{ return trial_type;}
      case "`select_zone_id`":{ return select_zone_id;}
      case "`select_zone_name`":{ return select_zone_name;}
      case "`no_read_num`":{ return no_read_num;}
      // Any name that is not one of the sixteen columns is rejected.
      default:{ throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");}
    }
  }

  @Override
  public final GameDataBase loadFromCursor(FlowCursor cursor,
      DatabaseWrapper wrapper) {
    // Creates a new model for each row. Integer columns are read with a null default, so a NULL
    // value gives a null field instead of 0.
    GameDataBase model = new GameDataBase();
    model.setId(cursor.getIntOrDefault("id",null));
    model.setApp_name(cursor.getStringOrDefault("app_name"));
    model.setCn_name(cursor.getStringOrDefault("cn_name"));
    model.setEn_name(cursor.getStringOrDefault("en_name"));
    model.setGame_download_status(cursor.getIntOrDefault("game_download_status",null));
    model.setGame_icon(cursor.getStringOrDefault("game_icon"));
    model.setGame_id(cursor.getIntOrDefault("game_id",null));
    model.setGame_prompt_info(cursor.getStringOrDefault("game_prompt_info"));
    model.setGame_remark(cursor.getStringOrDefault("game_remark"));
    model.setGame_status(cursor.getIntOrDefault("game_status",null));
    model.setGame_version(cursor.getStringOrDefault("game_version"));
    model.setLevel(cursor.getIntOrDefault("level",null));
    model.setTrial_type(cursor.getIntOrDefault("trial_type",null));
    model.setSelect_zone_id(cursor.getIntOrDefault("select_zone_id",null));
    model.setSelect_zone_name(cursor.getStringOrDefault("select_zone_name"));
    model.setNo_read_num(cursor.getIntOrDefault("no_read_num",null));
    return model;
  }
}
